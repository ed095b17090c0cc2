/*
 * Handles the reply to a text field edit. On res 0 it reads the saved value for field 6, 7 or 8
 * from info, sets it on the user, and stores it through DesCipher.encrypt in preferences. It then
 * commits and closes the screen.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class TextEditResultCallback implements ResultCallback {
	TextEditResultCallback(TextEditClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Result result) {
		System.out.println(result.getInfo());
		if (Integer.parseInt(result.getRes()) == 0) {
			try {
				JSONObject jsonObject = new JSONObject(result.getInfo());
				String info;
				// fieldId tells which profile field was edited
				switch (owner.activity.fieldId) {
				case 6:
					info = jsonObject.getString("scope");
					owner.activity.user.setScope(info);
					owner.activity.prefsEditor.putString("scope", DesCipher.encrypt(Md5Util.md5("user"), info));
					break;
				case 7:
					info = jsonObject.getString("respTime");
					owner.activity.user.setResptime(info);
					owner.activity.prefsEditor.putString("resptime", DesCipher.encrypt(Md5Util.md5("user"), info));
					break;
				case 8:
					info = jsonObject.getString("weChat");
					owner.activity.user.setWechatid(info);
					owner.activity.prefsEditor.putString("wechatid", DesCipher.encrypt(Md5Util.md5("user"), info));
					break;
				default:
					break;
				}
				// Commit and finish run for any field id, so ids other than 6 to 8 still close the
				// screen without changing anything; a missing key throws JSONException and leaves
				// the screen open.
				owner.activity.prefsEditor.commit();
				owner.activity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final TextEditClickListener owner;
}
