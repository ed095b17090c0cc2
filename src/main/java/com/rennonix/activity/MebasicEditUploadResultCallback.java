/*
 * Handles the reply to a profile field update. It closes loadingDialog, shows the server message
 * for any non-zero res, and then passes info to updateField with the request type in every case.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class MebasicEditUploadResultCallback implements ResultCallback {

	final MebasicEditActivity activity;
	private final int requestType;

	MebasicEditUploadResultCallback(MebasicEditActivity activity, int requestType) {
		super();
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onResult(Result result) {
		activity.loadingDialog.dismiss();
		if (Integer.parseInt(result.getRes())!=0) {
			activity.showMessageDialog(result.getMsg());
		}
		activity.updateField(result.getInfo(), requestType);
	}
}
