/*
 * Once agePicker completes, sends its provinceName and cityName joined with no separator as
 * fieldid 3 through sendUpdateRequest, passing 3 again as the request type.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;

import java.util.HashMap;

final class MebasicEditSaveTitleCallback implements VoidCallback {

	final MebasicEditActivity activity;

	MebasicEditSaveTitleCallback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		final String firstValue = activity.agePicker.provinceName;
		final String secondValue = activity.agePicker.cityName;

		// requestParams is replaced rather than reused, so no key from an earlier update is sent.
		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", "3");
		activity.requestParams.put("data", firstValue + secondValue);
		activity.sendUpdateRequest(activity.requestParams, 3);
	}
}
