/*
 * Sends a join request for the recommended circle at a row's position, posting the current user's
 * id and uuid with the group id. The reply goes to ApplyCallback along with the row's apply
 * button.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.TextView;

import com.rennonix.data.UserSession;
import com.rennonix.model.RecommendCicleBean;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class ApplyClickListener implements View.OnClickListener{

	private final int position;
	private final RecommendViewHolder holder;
	final RecommendCircleAdapter adapter;
	
	ApplyClickListener(RecommendCircleAdapter adapter, int i ,RecommendViewHolder holder2) {
		this.adapter = adapter;
		position = i;
		this.holder = holder2;
	}
	
	@Override
	public final void onClick(View view) {
		
		// The group id is read at click time from the position captured at bind; it also keys the
		// local update in ApplyCallback.
		final String groupId = adapter.beans
				.get(position).getGroupId();
		final TextView textView = holder.applyButton;

		User user = UserSession.loadSession(adapter.context).user;

		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", user.getUserid());
		map.put("uuid", user.getUuid());
		map.put("groupId", groupId);
		VolleyRequests.sendRequest(adapter.context,
				 "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN211", map,
				new ApplyCallback(adapter, groupId, textView));
		
	}

}
