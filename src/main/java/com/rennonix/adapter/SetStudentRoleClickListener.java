/*
 * Handles the popup's student option. It shows the loading dialog, sends the role request with the
 * session ids, the friend id at position and userSourceType 2, and then closes the popup.
 * FollowResultCallback with code 2 lets CircleHandler make the friend a student on success.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class SetStudentRoleClickListener implements View.OnClickListener {
	CircleFriendAdapter owner;

	private final int position;
	private final PopupWindow popupWindow;

	SetStudentRoleClickListener(CircleFriendAdapter owner,int position, PopupWindow popupWindow) {
		this.owner = owner;
		this.position = position;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		owner.loadingDialog.show();
		String userId = UserSession.loadSession(owner.context).user.getUserid();
		String uuId = UserSession.loadSession(owner.context).user.getUuid();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userId);
		map.put("uuid", uuId);
		// Reads the friend from the list at click time, so the position must still be valid then.
		map.put("friendWeixiaoId", owner.friends.get(position).getFriendID());
		// Goes with successWhat 2 below, which CircleHandler maps to TYPE_IS_STUDENT.
		map.put("userSourceType", String.valueOf(2));
		VolleyRequests
				.sendRequest(
						owner.context,
						"https://h5.campus-service.example/index.php/App/RequestInterface/send/taskid/TU203",
						map, new FollowResultCallback(owner, 2,position));
		// Closes right after sending, before any reply; the loading dialog stays until
		// CircleHandler dismisses it.
		popupWindow.dismiss();
	}

}
