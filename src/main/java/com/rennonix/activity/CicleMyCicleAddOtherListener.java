/*
 * After members are added, a res "0" reply posts an empty message 3. CicleMyCicleHandler answers 3
 * by saving the group locally and opening its chat. The progress dialog is dismissed after
 * posting.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CicleMyCicleAddOtherListener implements ResultCallback {
	final CicleMyCicleActivity activity;

	CicleMyCicleAddOtherListener(CicleMyCicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Log.i("TAG", "---------------------info_add_other");
			Message message = Message.obtain();
			message.what = 3;
			activity.handler.sendMessage(message);
			activity.progressDialog.dismiss();
		}
	}
}
