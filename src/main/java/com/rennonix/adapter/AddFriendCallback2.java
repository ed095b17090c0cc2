/*
 * Handles the server reply to an add-friend request made from CircleFriendAdapter2. It always
 * dismisses the adapter's loading dialog first. On res "0" it posts message 1 carrying the row
 * position to the adapter's handler, and on res "1" it shows the server's message as a toast.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class AddFriendCallback2 implements ResultCallback {

	final CircleFriendAdapter2 owner;
	
	private final int position;

	AddFriendCallback2(CircleFriendAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onResult(Result result) {
		//加载框消失
		owner.loadingDialog.dismiss();
		// Success is passed to AddFriendHandler through the handler, which does the list and
		// database work. Any res other than "0" or "1" only closes the dialog.
		if (result.getRes().equals("0")) {
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = position;
			owner.handler.sendMessage(msg);
		}
		if (result.getRes().equals("1")) {
			// 显示弹出信息
			Toast.makeText(owner.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}
}
