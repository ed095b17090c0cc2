package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class CollectTuitionClickListener extends ClickHandler{
	
	final CollectTuitionActivity activity;
	
	CollectTuitionClickListener(final CollectTuitionActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The base ClickHandler runs first for every click. Only the header back button is handled
		// here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightText:
			activity.finish();
			break;

		default:
			break;
		}
	}
	
}
