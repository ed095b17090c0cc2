/*
 * Handles the reply to adding other members. On res "0" it posts an empty message 3 to the
 * activity handler and dismisses the progress dialog; otherwise nothing happens and the dialog
 * stays shown.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CicleMainAddOtherListener implements ResultCallback {
	final CicleMainActivity activity;

	CicleMainAddOtherListener(
			CicleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Log.i("TAG", "---------------------info_add_other");
			Message message = Message.obtain();
			message.what = 3;
			this.activity.handler.sendMessage(message);
			this.activity.progressDialog.dismiss();
		}
	}
}
