/*
 * Sends the request to remove the member at a grid position from the circle. It passes the current
 * user's id and uuid, the group id, and the member's WeiXiao id when there is one; the reply goes
 * to DeleteCallback.
 */
package com.rennonix.adapter;

import android.util.Log;
import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DeleteClickListener implements View.OnClickListener{


	private final int position;
	final CircleDetailGridAdapter adapter;
	
	DeleteClickListener(CircleDetailGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		Log.i("删除", "----------点击了删除按钮");

		// Stored on the adapter because DeleteCallback reads it later to open the local database.
		adapter.userId = UserSession.loadSession(adapter.context).user
				.getUserid();
		String uuid = UserSession.loadSession(adapter.context).user.getUuid();

		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", adapter.userId);
		map.put("uuid", uuid);
		map.put("groupId", adapter.groupId);

		if (adapter.items.get(position).getWeiXiaoId() != null) {
			map.put("deleteUserWeixiaoId", adapter.items.get(position).getWeiXiaoId());
			Log.i("deleteUserWeixiaoId", adapter.items.get(position).getWeiXiaoId());

		}

		Log.i("userid", adapter.userId);
		Log.i("groupId", adapter.groupId);
		// DeleteCallback is built here, so it captures the member at this position before the
		// request goes out.
		VolleyRequests.sendRequest(adapter.context,
				"https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TD214", map,
				new DeleteCallback(adapter, position));

	}

}
