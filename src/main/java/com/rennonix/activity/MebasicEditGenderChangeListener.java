/*
 * Sends a gender update for the profile screen whenever the checked item in the sex radio group
 * changes.
 */
package com.rennonix.activity;

import android.widget.RadioGroup;

import com.rennonix.R;

import java.util.HashMap;

final class MebasicEditGenderChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MebasicEditActivity activity;

	MebasicEditGenderChangeListener(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// A new map replaces requestParams each time, with fieldid 2 and data 1 for male or 2 for
		// female. Any other checked id still sends the map, but without a data entry.
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", "2");
		switch (arg1) {
		case R.id.edit_sex_male:	// 男
			activity.sex = 1;
			activity.requestParams.put("data", activity.sex + "");
			break;
		case R.id.edit_sex_female:	// 女
			activity.sex = 2;
			activity.requestParams.put("data", activity.sex + "");
			break;
		default:
			break;
		}
		activity.sendUpdateRequest(activity.requestParams, 2);
	}
}
