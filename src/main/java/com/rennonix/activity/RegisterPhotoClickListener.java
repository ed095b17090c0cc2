package com.rennonix.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.RegexConstants;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegisterPhotoClickListener extends ClickHandler {
	final RegisterPhotoActivity activity;

	RegisterPhotoClickListener(RegisterPhotoActivity activity, Context ct) {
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
			// The number is stored on the activity so RegisterPhotoHandler can forward it as the
			// mobile extra.
			activity.phone = activity.photoCodeEdit.getText().toString().trim();
			Map<String, String> paramsMap = new HashMap<String, String>();
			paramsMap.put("mobile", activity.phone);
			paramsMap.put("type", "1");
			VolleyRequests.sendRequest(activity,
					"https://h5.school.example/index.php/App/RequestInterface/send/taskid/UV004", paramsMap,
					new RegisterPhotoResultCallback(this));
			break;
		case R.id.agreeToggleButton:
			String mobile = activity.photoCodeEdit.getText().toString().trim();
			Pattern pattern = Pattern.compile(RegexConstants.PHONE);
			Matcher isNum = pattern.matcher(mobile);

			// Both conditions are needed; unticking the box disables the button even with a valid
			// number. Unlike the watcher, this branch sets the state without checking the previous
			// flag.
			if (isNum.matches()
					&& activity.agreeToggle.isChecked()) {
				activity.agreeUnchecked = true;
				activity.nextButton.setTextColor(Color
						.parseColor("#ffffff"));
				activity.nextButton
						.setOnClickListener(activity.clickListener);
			} else {
				activity.agreeUnchecked = false;
				activity.nextButton.setTextColor(Color
						.parseColor("#008663"));
				activity.nextButton.setOnClickListener(null);
			}
			break;
		}
	}
}
