package com.rennonix.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.Md5Util;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

final class RetrievePasswordClickListener extends ClickHandler {
	final RetrievePasswordActivty activity;

	public RetrievePasswordClickListener(RetrievePasswordActivty activity,
			Context ct) {
		super(ct);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.backButton:
			activity.finish();
			break;
		case R.id.nextButton:
			// pendingMobile holds the first password field and pendingAuthCode the confirmation
			// field.
			activity.pendingMobile = activity.pwdEdit.getText().toString()
					.trim();
			activity.pendingAuthCode = activity.confirmPwdEdit.getText().toString()
					.trim();
			// Mismatch is checked before length: "abc12" in both fields passes this check and then
			// fails the six-character minimum below.
			if (!activity.pendingMobile.equals(activity.pendingAuthCode)) {
				ToastHelper toast = new ToastHelper(activity);
				toast.showToast("两次密码不一致，请核对后输入！");
				return;
			}
			if (activity.pendingMobile.length() < 6 || activity.pendingAuthCode.length() < 6) {
				ToastHelper toast = new ToastHelper(activity);
				toast.showToast("密码为6—16位字符，请重新设置！");
				return;
			}

			Map<String, String> paramsMap = new HashMap<String, String>();

			// 得到手机唯一标识IMEI（国际移动设备身份码）
			String imei = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			// An id made only of zeros splits on "0" into an empty array. Like a null or empty id,
			// it is then replaced by the Wi-Fi MAC address.
			if (imei == null || imei.length() == 0
					|| imei.split("0") == null || imei.split("0").length == 0) { // 没有IMEI时，尝试getMacAddress()
				WifiManager wifi = (WifiManager) activity
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				imei = info.getMacAddress();
			}
			String uid = imei;

			// Both fields are equal here, so hashing pendingMobile gives the MD5 of the confirmed
			// password.
			String password = Md5Util.md5(activity.pendingMobile);
			// RetrievePhotoHandler launches this activity with "photo" and "captcha" extras after
			// the code is verified.
			paramsMap.put("mobile", activity.photo);
			paramsMap.put("password", password);
			paramsMap.put("authcode", activity.captcha);
			paramsMap.put("uuid", new StringBuilder(String.valueOf(uid))
					.toString());
			paramsMap.put("devicetype", "2");

			VolleyRequests.sendRequest(activity,
					"https://h5.school.example/index.php/App/RequestInterface/send/taskid/UQ003", paramsMap,
					new RetrievePasswordResultCallback(this));
			break;
		}
	}
}
