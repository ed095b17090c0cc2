/*
 * Sends a phone contact's number to the server as a recommend of type 1, with the current
 * session's uuid and user id, and hands the reply to CollectAddCallback along with the number.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.db.FavoriteDao;
import com.rennonix.model.Collect;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class CollectPhoneClickListener implements View.OnClickListener {
	final CollectAdapter adapter;
	
	private final Collect collect;
	
	CollectPhoneClickListener(CollectAdapter adapter,Collect collect){
		super();
		this.adapter=adapter;
		this.collect=collect;
	}

	@Override
	public void onClick(View v) {
		Context context=adapter.context;
		String number=collect.getPhoneNum();
		// The adapter's dao is created on the first click and kept, because CollectAddCallback
		// reads it without checking.
		if (adapter.dao == null) {
			adapter.dao = FavoriteDao.getInstance(context);
		}
		// 给数据加uuid
		HashMap<String, String> params = new HashMap<String, String>();
		// The session is read again on each click rather than taken from the adapter's stored ids.
		User user=UserSession.loadSession(context).user;
		String uuid=user.getUuid();
		String userId=user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userId);
		params.put("recommend", number);
		params.put("type", "1");

		VolleyRequests
		.sendRequest(
				context,
				"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN011",
				params, new CollectAddCallback(adapter,context,number));
	}
}
