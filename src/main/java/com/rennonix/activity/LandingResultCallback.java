/*
 * Handles the login request's reply for LandingActivity. Success saves the returned user info and
 * moves to the home page, while codes 1 and 2 show a message and close loadingDialog.
 */
package com.rennonix.activity;

import android.content.Intent;

import com.rennonix.model.Result;
import com.rennonix.util.AppUtils;
import com.rennonix.util.ResultCallback;

final class LandingResultCallback implements ResultCallback {

	final LandingActivity activity;

	LandingResultCallback(LandingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Result result) {
		int res = Integer.parseInt(result.getRes());
		// Any res code other than 0, 1 or 2 shows nothing and leaves loadingDialog open.
		switch (res) {
		case 0:		// 登录成功，保存个人信息，关闭登录页，跳转到首页
			// 保存返回的个人信息（info字段）
			if (!AppUtils.saveUserInfo(result.getInfo() + "", activity)) {
				// A save failure dismisses loadingDialog here and returns early.
				activity.showMessageDialog("数据出现问题，请稍后重试");
				activity.loadingDialog.dismiss();
				return;
			}
			activity.loadingDialog.dismiss();
			// The login screen is finished after the home page is started, so back does not return
			// to it.
			Intent intent = new Intent(activity, TheHomePageActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;

		case 1:
			activity.showMessageDialog(result.getMsg() + "");

			activity.loadingDialog.dismiss();
			break;

		case 2:		// 手机号未注册
			activity.showMessageDialog("此手机号还未注册！");

			activity.loadingDialog.dismiss();
			break;
		}
	}
}
