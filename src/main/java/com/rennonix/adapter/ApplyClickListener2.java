/*
 * Apply-button listener, created once per group row of NewFriendAdapter. It reads the session
 * user's id and uuid and sends the same add-friend task as the circle list, naming the row's
 * weixiao id held in the holder's groupId. AddFriendResultCallback handles the reply, and no
 * loading dialog is shown.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class ApplyClickListener2 implements View.OnClickListener {
	
	final NewFriendGroupViewHolder owner;
	
	ApplyClickListener2(NewFriendGroupViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// owner.owner is the NewFriendAdapter behind this row's holder. Its context is used for
		// the session, the request and the callback.
		UserSession session = UserSession.loadSession(owner.owner.context);
		User user = session.user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId);
		params.put("uuid", uuid);
		params.put("addUserWeixiaoId", owner.groupId);
		// 发送请求，添加好友
		VolleyRequests
				.sendRequest(
						owner.owner.context,
						"https://h5.app-server.example/index.php/App/RequestInterface/send/taskid/TN203",
						params, new AddFriendResultCallback(owner.owner));
	}
}
