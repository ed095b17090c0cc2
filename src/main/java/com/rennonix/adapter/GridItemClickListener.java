/*
 * Opens a member's home page from the circle grid in WebViewActivity. It passes the member's
 * nickname, the page URL, and a friend bean marked as added when the member is in the current
 * user's local friend list.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.User;

import java.util.List;

final class GridItemClickListener implements View.OnClickListener{

	private final int position;
	final CircleDetailGridAdapter adapter;
	
	GridItemClickListener(CircleDetailGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view) {
		
		CicleFriendBean bean = new CicleFriendBean();
		bean.setFriendHomePage(adapter.items.get(position).getHomeUrl());
		bean.setWeiXiaoId(adapter.items.get(position).getWeiXiaoId());

		String userid = UserSession.loadSession(adapter.context).user
				.getUserid();
		IMDBMannger imdb = IMDBMannger.getInstance(adapter.context, userid);
		List<CicleFriendBean> friends = imdb.selectFriendList();

		// Every friend is checked and any match sets the flag, so duplicate entries have no
		// further effect.
		for (int i = 0; i < friends.size(); i++) {
			if (adapter.items.get(position).getWeiXiaoId()
					.equals(friends.get(i).getWeiXiaoId())) {
				bean.setIsAdded(CicleFriendBean.IS_ADDED);
			}
		}

		User user = UserSession.loadSession(adapter.context).user;
		// For the user's own cell, the stored home URL is replaced with the preview URL, and the
		// change stays on the item for later clicks.
		if (adapter.items.get(position).getWeiXiaoId()
				.equals(user.getWeixiaoid())) {
			adapter.items.get(position).setHomeUrl(user.getPreviewUrl());
		}
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra("hand", adapter.items.get(position).getNickName());
		intent.putExtra("url", adapter.items.get(position).getHomeUrl());
		intent.putExtra("is_from_add", true);
		intent.putExtra("bean", bean);

		adapter.context.startActivity(intent);
		
	}

}
