/*
 * Runs when provincePicker completes. It reads the selected City and sends its id as fieldid 11
 * through sendUpdateRequest, passing 11 again as the request type.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;
import com.rennonix.model.City;

import java.util.HashMap;

final class MebasicEditSaveCityCallback implements VoidCallback {

	final MebasicEditActivity activity;

	MebasicEditSaveCityCallback(MebasicEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		City city = activity.provincePicker.getSelectedCity();

		activity.requestParams = new HashMap<String, String>();
		activity.requestParams.put("fieldid", "11");
		activity.requestParams.put("data", city.getId()+"");
		activity.sendUpdateRequest(activity.requestParams, 11);
	}
}
