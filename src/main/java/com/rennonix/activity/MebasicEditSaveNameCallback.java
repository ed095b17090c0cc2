/*
 * Once expPicker completes, sends its provinceName and cityName as fieldid 4 through
 * sendUpdateRequest.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;

import java.util.HashMap;

final class MebasicEditSaveNameCallback implements VoidCallback {

	final MebasicEditActivity activity;

	MebasicEditSaveNameCallback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		final String firstValue = activity.expPicker.provinceName;
		final String secondValue = activity.expPicker.cityName;

		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", "4");
		// The two values are joined with no separator, so "x" and "y" become "xy".
		activity.requestParams.put("data", firstValue + secondValue);
		activity.sendUpdateRequest(activity.requestParams, 4);
	}
}
