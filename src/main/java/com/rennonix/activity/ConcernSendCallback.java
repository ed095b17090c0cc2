package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ConcernSendCallback implements ResultCallback {
	final ConcernSendHandler owner;
	ConcernSendCallback(final ConcernSendHandler owner){
		this.owner = owner;
	}
	@Override
	public final void onResult(final Result result) {
		// Success clears and reloads the followed list from its first page, and any other res is ignored.
		if (Integer.parseInt(result.getRes()) == 0) {
			owner.activity.collects.clear();
			owner.activity.page = 1;
			owner.activity.loadConcerns();
		}
	}
}
