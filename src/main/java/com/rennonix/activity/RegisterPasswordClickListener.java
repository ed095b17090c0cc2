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

import java.util.HashMap;
import java.util.Map;

final class RegisterPasswordClickListener extends ClickHandler {
	final RegisterPasswordActivity activity;

	RegisterPasswordClickListener(RegisterPasswordActivity activity, Context ct) {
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
			activity.password = activity.passwordEdit.getText().toString()
					.trim();
			activity.confirmPassword = activity.confirmPasswordEdit.getText().toString()
					.trim();
			if (activity.password.equals(activity.confirmPassword)) {
				// 得到手机唯一标识IMEI（国际移动设备身份码）
				String imei = ((TelephonyManager) (activity
						.getSystemService(Context.TELEPHONY_SERVICE)))
						.getDeviceId();
				// An id made only of zeros, such as "000000000000000", splits on "0" into an empty
				// array. It therefore falls back to the Wi-Fi MAC address, just like a null or
				// empty id.
				if (imei == null || imei.length() == 0
						|| imei.split("0") == null
						|| imei.split("0").length == 0) { // 没有IMEI时，尝试getMacAddress()
					WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
					WifiInfo info = wifi.getConnectionInfo();
					imei = info.getMacAddress();
				}
				String uid = imei;
				Map<String, String> paramsMap = new HashMap<String, String>();

				// Only the MD5 digest is sent; the two fields are equal here, so hashing either
				// one gives the same value.
				String password = Md5Util.md5(activity.confirmPassword);
				paramsMap.put("mobile", activity.mobile);
				paramsMap.put("authcode", activity.authCode);
				paramsMap.put("password", password);
				paramsMap.put("xing", activity.surname);
				paramsMap.put("ming", activity.givenName);
				// String.valueOf turns a null id into the text "null".
				paramsMap.put("uuid", new StringBuilder(String.valueOf(uid))
						.toString());
				paramsMap.put("devicetype", "2");

				// RegisterPasswordResultCallback dismisses this dialog on every reply.
				activity.loadingDialog.show();
				String url = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/UN002";
				VolleyRequests.sendRequest(activity, url, paramsMap,
						new RegisterPasswordResultCallback(this));
			} else {
				activity.showMessageDialog("两次密码不一致，请核对后输入！");
			}
		}
	}
}
