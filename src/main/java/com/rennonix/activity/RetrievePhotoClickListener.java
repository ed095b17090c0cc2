package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class RetrievePhotoClickListener extends ClickHandler {

	final RetrievePhotoActivity activity;

	public RetrievePhotoClickListener(RetrievePhotoActivity activity, Context ct) {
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
		case R.id.confirmButton:
			Map<String, String> paramsMap = new HashMap<String, String>();
			// Stored on the activity because RetrievePhotoHandler reads phone and captchaCode when
			// the success code arrives.
			activity.phone = activity.photoFragment.getPhone();
			activity.captchaCode = activity.photoFragment
					.getCode();
			paramsMap.put("mobile", activity.phone);
			paramsMap.put("authcode", activity.captchaCode);
			paramsMap.put("type", "2");
			VolleyRequests.sendRequest(activity,
					"https://h5.school.example/index.php/App/RequestInterface/send/taskid/UQ004", paramsMap,
					new RetrievePhotoResultCallback(this));
			break;
		}
	}
}
