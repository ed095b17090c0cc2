/*
 * Starts an add-friend request when a contact row's button is tapped, posting the current user's
 * id and uuid with the contact's WeiXiao id. The reply goes to AddFriendCallback together with the
 * row's button so that it can be restyled.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class AddFriendClickListener implements View.OnClickListener {

	private final int position;
	private final ContactViewHolder holder;
	final ContactFriendAdapter adapter;

	AddFriendClickListener(ContactFriendAdapter adapter, int position,
			ContactViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The bean is read at click time, using the position captured when the row was bound.
		final CicleFriendPhoneBean bean = adapter.beans.get(position);
		User user = UserSession.loadSession(adapter.context).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userid);
		map.put("uuid", uuid);
		map.put("addUserWeixiaoId", bean.getWeiXiaoId());

		VolleyRequests.sendRequest(adapter.context,
				"https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN203", map,
				new AddFriendCallback(adapter, bean, holder.actionButton));
	}

}
