package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Result;

final class RegisterPhotoHandler extends Handler {
	final RegisterPhotoActivity activity;

	RegisterPhotoHandler(RegisterPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Cast for every code, but only cases 1 and 2 read it.
		Result result = (Result) msg.obj;
		switch (msg.what) {
		case 0:
			Intent intent = new Intent(activity, RegisterCaptchaActivity.class);
			intent.putExtra("mobile", activity.phone);
			activity.startActivity(intent);
			break;
		case 1:
			activity.showMessageDialog(result.getMsg());
			break;
		case 2:
			activity.showMessageDialog(result.getMsg());
			break;
		default:
			break;
		}
	}
}
