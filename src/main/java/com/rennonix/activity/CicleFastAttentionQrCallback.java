/*
 * Handles the reply carrying the user's QR code image path and share URL. Both are read from the
 * info JSON into activity fields and saved in the "weixinqr" preferences, then the image is
 * displayed and the dialog closes. A failed result toasts the server message instead.
 */
package com.rennonix.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CicleFastAttentionQrCallback implements ResultCallback {
	final CicleFastAttentionToMeActivity activity;
 
	CicleFastAttentionQrCallback(CicleFastAttentionToMeActivity cicleFastAttentionToMeActivity) {
		this.activity = cicleFastAttentionToMeActivity;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			try {
				JSONObject jsonObject = new JSONObject(result.getInfo());
				activity.imagePath = jsonObject.optString("weChatQrcode");
				activity.shareUrl = jsonObject.optString("weChatShareUrl");
				// Mode 0 is MODE_PRIVATE. commit writes synchronously, so both values are stored
				// before displayImage is called.
				SharedPreferences.Editor editor = activity.getSharedPreferences("weixinqr", 0).edit();
				editor.putString("wxqr", activity.imagePath);
				editor.putString("weChatShareUrl", activity.shareUrl);
				editor.commit();
				ImageGridLayout.displayImage(activity.shareImage, activity.imagePath);
				activity.loadingDialog.dismiss();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}
