/*
 * Sends a delete request for one profile picture when its delete icon is clicked, and passes the
 * row position to AboutImageDeleteCallback, which updates the list when the reply arrives.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.AboutImage;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class AboutImageDeleteListener extends ClickHandler {
	private final AboutImage image;
	private final int position;
	final AboutImageAdapter adapter;

	AboutImageDeleteListener(final AboutImageAdapter adapter, Context context,
			AboutImage image, int position) {
		super(context);
		this.adapter = adapter;
		this.image = image;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		// Runs the base ClickHandler behaviour before sending the request.
		super.onClick(view);
		// 删除相关后台交互
		String uuidString = null;
		String useridString = null;
		HashMap<String, String> map = new HashMap<String, String>();
		// The session is loaded on each click, so the uuid and userid sent are the current ones.
		User user = UserSession.loadSession(adapter.context).user;
		uuidString = user.getUuid();
		useridString = user.getUserid();
		map.put("uuid", uuidString);
		map.put("userid", useridString);
		map.put("actiontype", "3");
		map.put("datatype", "2");
		// The server is given the picture's own index, while the list position goes only to the
		// callback.
		map.put("index", image.getImgIndex());
		String url = "https://h5.school-chat.example/index.php/App/RequestInterface/send/taskid/TU004";
		VolleyRequests.sendRequest(adapter.context, url, map,
				new AboutImageDeleteCallback(this, position));
	}

}
