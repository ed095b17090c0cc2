/*
 * Handles the server reply to a follow request from AddConcernActivity. A res of 0 returns the
 * parsed Collect to the caller as RESULT_OK, shows a success dialog and closes the screen. Any
 * other res shows the server message and keeps the screen open.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Collect;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class AddConcernCallback implements ResultCallback{
	final AddConcernActivity activity;
	AddConcernCallback(final AddConcernActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResult(final Result result) {
		// res is parsed as an int, so a non-numeric res throws before the progress dialog is
		// dismissed.
		if (Integer.parseInt(result.getRes()) == 0) {
			activity.progressDialog.dismiss();
			Intent intent = new Intent();
			Collect collect = JSON.parseObject(result.getInfo(), Collect.class);
			intent.putExtra("collect", collect);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.showMessageDialog("您已成功关注好友" + collect.getName());
			activity.finish();
		} else {
			activity.progressDialog.dismiss();
			activity.showMessageDialog(result.getMsg());
		}
	}
	
}
