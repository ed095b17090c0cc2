/*
 * Takes the reply to the response-time request sent by MebasicEditClickListener. On res 0 it
 * copies the returned respTime into the activity field, the user object, the encrypted preferences
 * and resptimeText. Other res codes are ignored.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class MebasicEditRespTimeCallback implements ResultCallback {

	final MebasicEditClickListener clickListener;

	MebasicEditRespTimeCallback(MebasicEditClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(Result result) {
		int res = Integer.parseInt(result.getRes());
		switch (res) {
		case 0:		// 请求成功。
			JSONObject obj = null;
			try {
				obj = new JSONObject(result.getInfo());
				// getString throws when respTime is absent, so nothing is updated in that case and
				// the exception is only printed.
				String respTimeStr = obj.getString("respTime");
				clickListener.activity.resptime = respTimeStr;
				clickListener.activity.user.setResptime(respTimeStr);
				clickListener.activity.prefsEditor.putString("resptime", DesCipher.encrypt(Md5Util.md5("user"), respTimeStr));	// 存储resptime
				clickListener.activity.prefsEditor.commit();
				clickListener.activity.resptimeText.setText(respTimeStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
