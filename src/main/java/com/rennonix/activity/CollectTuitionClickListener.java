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
		// The base ClickHandler runs first for every click. The header back button and the two tabs
		// are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightText:
			activity.finish();
			break;
		case R.id.collect_money_collect_money_tab_one:
			activity.pager.setCurrentItem(0);
			break;
		case R.id.collect_money_collect_money_tab_two:
			activity.pager.setCurrentItem(1);
			break;

		default:
			break;
		}
	}
	
}
