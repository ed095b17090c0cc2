package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Result;
import com.rennonix.util.AppManager;
import com.rennonix.util.AppUtils;

final class RetrievePasswordHandler extends Handler {
	final RetrievePasswordActivty activity;

	RetrievePasswordHandler(RetrievePasswordActivty activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Result result = null;

		switch (msg.what) {
		case 0:
			result = (Result) msg.obj;
			boolean isSuccess = AppUtils.saveUserInfo(
					result.getInfo(), activity);
			if (isSuccess) {
				Intent intent = new Intent(activity, TheHomePageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				AppManager.getAppManager();
				AppManager.clearTopActivity();
			} else {
				// saveUserInfo returned false, so the user stays on this screen with a retry
				// message.
				activity.showMessageDialog("数据出现问题，请稍后重试");
			}
			break;
		case 1:
			result = (Result) msg.obj;
			activity.hintView.setText(result.getMsg());
			break;
		}
	}
}
