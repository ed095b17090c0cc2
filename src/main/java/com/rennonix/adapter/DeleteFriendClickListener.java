/*
 * Deletes a friend on click. It removes the entry from the adapter list at once, shows the loading
 * dialog, and sends the delete request with the session ids and the friend's ids.
 * DeleteFriendCallback then finishes the work.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DeleteFriendClickListener implements View.OnClickListener {
	CircleFriendAdapter owner;

	private final int position;

	private final CicleFriendBean bean;

	DeleteFriendClickListener(CircleFriendAdapter owner, int position,
			CicleFriendBean bean) {
		this.owner = owner;
		this.position = position;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		// Removes by the position captured at bind time; notifyDataSetChanged at the end rebinds
		// the rows so later listeners get fresh positions.
		owner.friends.remove(position);

		owner.loadingDialog.show();
		String userId = UserSession.loadSession(owner.context).user.getUserid();
		String uuId = UserSession.loadSession(owner.context).user.getUuid();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userId);
		map.put("uuid", uuId);
		// The ids come from the bean, because the list entry is already gone.
		map.put("deleteUserId", bean.getFriendID());
		map.put("deleteWeixiaoId", bean.getWeiXiaoId());
		VolleyRequests
				.sendRequest(
						owner.context,
						"https://h5.campus-service.example/index.php/App/RequestInterface/send/taskid/TD203",
						map, new DeleteFriendCallback(owner, bean));
		owner.notifyDataSetChanged();
	}
}
