/*
 * Toggles the extra start options. Switching on shows them and sets the tip to the trimmed
 * dateText with 起 appended. Switching off only hides them and leaves the tip text as it was.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class StartSwitchListener implements OnCheckedChangeListener{
	final ClassTableDetailEditActivityForNotice activity;
	StartSwitchListener(final ClassTableDetailEditActivityForNotice activity){
		this.activity = activity;
	}
	@Override
	public final void onCheckedChanged(final CompoundButton paramCompoundButton, final boolean paramBoolean) {
		if(paramBoolean){
			activity.extraLayout.setVisibility(View.VISIBLE);
			activity.tipText.setText(activity.dateText.getText().toString().trim()+"起");
		} else {
			activity.extraLayout.setVisibility(View.GONE);
		}
	}
}
