/*
 * Handles the reply to adding the current user to a new group. On res "0" it parses the group,
 * stores its id in pendingText, posts message 151 carrying the bean and dismisses the progress
 * dialog. Any other res does nothing, so the dialog stays open.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.CicleBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

final class CicleMainAddMeListener implements ResultCallback {
	final CicleMainActivity activity;

	CicleMainAddMeListener(CicleMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		String info = result.getInfo();
		if (result.getRes().equals("0")) {
			Log.i("TAG", "---------------------info_add_me");
			CicleBean bean = SocialJsonParser.parseGroup(info);
			activity.pendingText = bean.getGroupId();
			Message message = Message.obtain();
			message.what = 151;
			message.obj = bean;
			activity.handler.sendMessage(message);
			activity.progressDialog.dismiss();
		}
	}
}
