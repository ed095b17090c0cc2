/*
 * Handles the reply to a profile image upload for MebasicEditActivity, where taskType says which
 * image was sent. On success the returned URL is stored on the user, saved encrypted in the
 * preferences and shown through loadImage. On failure loadingDialog is closed and a toast is
 * shown.
 */
package com.rennonix.activity;

import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.Result;
import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class MebasicEditPhotoResponseHandler extends AsyncHttpResponseHandler {

	final MebasicEditActivity activity;
	/**
	 * taskType selects the key read from info: 1 reads icon, 9 reads idCardURL and 10 reads
	 * teacherIdCardURL.
	 */
	private final int taskType;

	MebasicEditPhotoResponseHandler(MebasicEditActivity activity, int taskType) {
		super();
		this.activity = activity;
		this.taskType = taskType;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable arg0) {
		// The throwable is printed, loadingDialog is dismissed and the user is told.
		arg0.printStackTrace();
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
		// The dialog is dismissed before parsing, so it closes even when the body cannot be read.
		activity.loadingDialog.dismiss();
		try {
			// The body is decoded with the platform's default charset.
			String sb = new String(arg2);
			// 封装数据到Result对象中
			Result result = JSON.parseObject(sb, Result.class);
			int res = Integer.parseInt(result.getRes());
			// Only res 0 is handled; any other code shows nothing to the user.
			switch (res) {
			case 0:	// 图片上传成功
				String photoUrlStr = null;
				String info = result.getInfo();
				JSONObject obj = new JSONObject(info);
				switch (taskType) {
				case 1:
					photoUrlStr = obj.getString("icon");
					activity.user.setIcon(photoUrlStr);
					// The URL is encrypted with DesCipher under a key from Md5Util and committed
					// at once, before the image is loaded.
					activity.prefsEditor.putString("icon", DesCipher.encrypt(Md5Util.md5("user"), photoUrlStr));	// 存储图片地址
					activity.prefsEditor.commit();
					break;
				case 9:
					photoUrlStr = obj.getString("idCardURL");
					activity.user.setIdCardURL(photoUrlStr);
					activity.prefsEditor.putString("idCardURL", DesCipher.encrypt(Md5Util.md5("user"), photoUrlStr));	// 存储图片地址
					activity.prefsEditor.commit();
					// Once an ID card image is stored, its view is locked through the activity.
					activity.lockIdCardView();
					break;
				case 10:
					photoUrlStr = obj.getString("teacherIdCardURL");
					activity.user.setTeacherIdCardURL(photoUrlStr);
					activity.prefsEditor.putString("teacherIdCardURL", DesCipher.encrypt(Md5Util.md5("user"), photoUrlStr));	// 存储图片地址
					activity.prefsEditor.commit();
					activity.lockTeacherIdCardView();
					break;
				}
				// For any other taskType, photoUrlStr reaches loadImage as null.
				activity.loadImage(photoUrlStr, activity.avatarLayout, taskType);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
