package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class SelectAgencyClickListener extends ClickHandler {
	final SelectAgencyActivity activity;

	SelectAgencyClickListener(SelectAgencyActivity activity, Context ct) {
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
		case R.id.id_searchBar_searchText:
			activity.pickerDialog.show();
			break;
		case R.id.select_agency_mask_layout:
			activity.pickerDialog.dismiss();
			break;
		case R.id.nextButton:
			// This is the last case, so no break is needed.
			activity.submitCampuses();
		}
	}
}
