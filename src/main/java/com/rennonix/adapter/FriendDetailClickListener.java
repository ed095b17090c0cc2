/*
 * On an avatar click, opens WebViewActivity for the friend's home page and passes a title, the
 * url, an is_from_add flag and the bean.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.CicleFriendBean;

final class FriendDetailClickListener implements View.OnClickListener {
	CircleFriendAdapter owner;

	private final CicleFriendBean bean;

   FriendDetailClickListener(CircleFriendAdapter owner, CicleFriendBean bean)
	{
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {

		// Sets IS_ADDED before the bean is put into the intent, so the passed bean carries that
		// value.
		bean.setIsAdded(CicleFriendBean.IS_ADDED);
		Intent intent = new Intent(owner.context, WebViewActivity.class);
		intent.putExtra("hand", "好友详情");
		intent.putExtra("url", bean.getFriendHomePage());
		intent.putExtra("is_from_add", true);
		intent.putExtra("bean", bean);
		owner.context.startActivity(intent);
	}
}
