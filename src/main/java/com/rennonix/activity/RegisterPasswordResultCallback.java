package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.AppManager;
import com.rennonix.util.AppUtils;
import com.rennonix.util.ResultCallback;

final class RegisterPasswordResultCallback implements ResultCallback {
	final RegisterPasswordClickListener owner;

	RegisterPasswordResultCallback(RegisterPasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Result result) {
		// Dismissed first so the dialog closes on every outcome.
		owner.activity.loadingDialog.dismiss();

		// Integer.parseInt throws if res is not numeric.
		if (Integer.parseInt(result.getRes()) == 0) {
			boolean isSuccess = AppUtils.saveUserInfo(result
					.getInfo(), owner.activity);
			if (isSuccess) {

				Intent intent = new Intent(owner.activity,
						TheHomePageActivity.class);
				owner.activity.startActivity(intent);
				AppManager.getAppManager();
				AppManager.clearTopActivity();
			} else {
				owner.activity.showMessageDialog("数据出现问题，请稍后重试");
			}
		} else {
			owner.activity.showMessageDialog(result.getMsg());
		}
	}
}
