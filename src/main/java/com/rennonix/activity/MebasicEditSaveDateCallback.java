/*
 * Once cityPicker completes, sends its provinceName and cityName joined by "/" as fieldid 5
 * through sendUpdateRequest.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;

import java.util.HashMap;

final class MebasicEditSaveDateCallback implements VoidCallback {

	final MebasicEditActivity activity;

	MebasicEditSaveDateCallback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		final String firstValue = activity.cityPicker.provinceName;
		final String secondValue = activity.cityPicker.cityName;

		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", "5");
		// For example, "A" and "B" become "A/B", and a null name appears as the text "null".
		activity.requestParams.put("data", firstValue + "/" + secondValue);
		activity.sendUpdateRequest(activity.requestParams, 5);
	}
}
