package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.GlobalState;
import com.rennonix.listener.ClickHandler;

final class RelevanceAowClickListener extends ClickHandler {
	final RelevanceAowActivity activity;

	RelevanceAowClickListener(RelevanceAowActivity activity, Context ct) {
		super(ct);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.backButton:
			activity.finish();
			break;
		case R.id.noinfo:
			Intent intent = new Intent(activity, TheHomePageActivity.class);
			// The flag is set before the home page is started. Any other view id falls through the
			// switch without action.
			GlobalState.loggedIn = true;
			activity.startActivity(intent);
			break;
		}
	}
}
