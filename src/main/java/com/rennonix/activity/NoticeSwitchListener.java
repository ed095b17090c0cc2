/*
 * Shows the reminder details when the notice switch turns on. Turning it off hides them and calls
 * the activity's cancelAlarm.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class NoticeSwitchListener implements OnCheckedChangeListener{
	final ClassTableDetailEditActivityForNotice activity;
	NoticeSwitchListener(final ClassTableDetailEditActivityForNotice activity){
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(final CompoundButton paramCompoundButton, final boolean paramBoolean) {
		if(paramBoolean){
			activity.reminderDetailLayout.setVisibility(View.VISIBLE);
		} else {
			activity.reminderDetailLayout.setVisibility(View.GONE);
			activity.cancelAlarm();
		}
	}
}
