/*
 * Click handler for the add button on one circle-friend row. It shows a new loading dialog and
 * stores it on the adapter, then builds the request from the logged-in session user and the row's
 * friend. The request goes out with an AddFriendCallback2 for the same position. The dialog has to
 * be assigned to owner.loadingDialog before sending, because the callback dismisses whatever
 * dialog that field holds.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

final class AddFriendClickListener2 implements View.OnClickListener {

	final CircleFriendAdapter2 owner;
	
	private final int position;

	AddFriendClickListener2(CircleFriendAdapter2 owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		//初始化加载框
		owner.loadingDialog = LoadingDialog.createLoading(owner.context);
		owner.loadingDialog.show();
		// position was captured when the row was bound, so this reads whichever bean sits at that
		// index in friendList at click time.
		CicleFriendBean cicleFriendBean = owner.friendList.get(position);
		UserSession session = UserSession.loadSession(owner.context);
		User user = session.user;
		String uuid = user.getUuid();
		String userId = user.getUserid();
		// The three form fields are the user's id and uuid, which identify the sender, and
		// addUserWeixiaoId, which names the friend to add.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userId);
		params.put("uuid", uuid);
		params.put("addUserWeixiaoId", cicleFriendBean.getWeiXiaoId());
		VolleyRequests
				.sendRequest(
						owner.context,
						"https://h5.app-server.example/index.php/App/RequestInterface/send/taskid/TN203",
						params, new AddFriendCallback2(owner, position));
	}

}
