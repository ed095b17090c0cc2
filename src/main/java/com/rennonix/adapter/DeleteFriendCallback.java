/*
 * Handles the delete request's reply by logging its fields and posting message 3 with the deleted
 * bean to the adapter's handler.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class DeleteFriendCallback implements ResultCallback {
	CircleFriendAdapter owner;
	private final CicleFriendBean bean;

	public DeleteFriendCallback(CircleFriendAdapter owner,
			CicleFriendBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public final void onResult(Result res) {

		// Posts whatever res contains, so the local delete follows any reply.
		Log.i("delete_res", res.getRes());
		Log.i("delete_info", res.getInfo());
		Log.i("delete_msg", res.getMsg());
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = bean;
		owner.handler.sendMessage(msg);

	}
}
