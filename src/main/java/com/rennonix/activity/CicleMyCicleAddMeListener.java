/*
 * On res "0", parses the group reply, keeps its id in pendingText and posts message 151 with the
 * bean; CicleMyCicleHandler treats 151 as the cue to create the chat room. Any other result leaves
 * the progress dialog showing.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.CicleBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

final class CicleMyCicleAddMeListener implements ResultCallback {
	final CicleMyCicleActivity activity;

	CicleMyCicleAddMeListener(CicleMyCicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		String info = result.getInfo();
		if (result.getRes().equals("0")) {
			Log.i("TAG", "---------------------info_add_me");
			CicleBean bean = SocialJsonParser.parseGroup(info);
			this.activity.pendingText = bean.getGroupId();
			Message message = Message.obtain();
			message.what = 151;
			message.obj = bean;
			this.activity.handler.sendMessage(message);
			this.activity.progressDialog.dismiss();
		}
	}
}
