/*
 * Handles the text edit screen. The left title button closes it. The send button trims the entered
 * text, keeps it in activity.value and posts it to the TN002 task with the user id, uuid and field
 * id.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class TextEditClickListener extends ClickHandler {
	TextEditClickListener(MebasicTextEdit activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_button:
			activity.finish();
			break;
		case R.id.send_message_button:
			activity.value = activity.contentEdit.getText().toString().trim();
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("userid", activity.user.getUserid());
			hashMap.put("uuid", activity.user.getUuid());
			// The int field id is sent as decimal text, so 7 becomes "7"; the reply handler
			// switches on the same field.
			hashMap.put("fieldid", new StringBuilder(String.valueOf(activity.fieldId)).toString());
			hashMap.put("data", activity.value);
			VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", hashMap, new TextEditResultCallback(this));
			break;
		default:
			break;
		}
	}

	final MebasicTextEdit activity;
}
