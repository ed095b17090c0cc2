/*
 * Redraws the agency list on the agency selection screen when a message with code 1 arrives. All
 * other codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

final class SelectAgencyHandler extends Handler {
	final SelectAgencyActivity activity;

	SelectAgencyHandler(SelectAgencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			activity.agencyAdapter.notifyDataSetChanged();
			break;
		}
	}
}
