/*
 * Receives a role-change reply and, only when res is "0", posts successWhat with the row position
 * to the adapter's handler.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.util.Log;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class FollowResultCallback implements ResultCallback {
	CircleFriendAdapter owner;

	/**
	 * 1 for teacher or 2 for student, the codes CircleHandler matches on.
	 */
	private final int successWhat;
	private final int position;

	FollowResultCallback(CircleFriendAdapter owner, int successWhat, int position) {
		this.owner = owner;
		this.successWhat = successWhat;
		this.position = position;
	}

	@Override
	public final void onResult(Result res) {

		Log.i("set_res", res.getRes());
		Log.i("set_info", res.getInfo());
		Log.i("set_msg", res.getMsg());

		// Any other res posts nothing, so CircleHandler makes no change.
		if (res.getRes().equals("0")) {
			Message msg = Message.obtain();
			msg.what = successWhat;
			msg.obj = position;
			owner.handler.sendMessage(msg);
		}

	}
}
