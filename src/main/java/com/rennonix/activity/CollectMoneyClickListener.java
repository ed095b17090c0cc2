/*
 * Routes clicks on the collect-money share screen. It builds one share text from the session
 * user's subject and surname and the activity's money and payUrl. That text goes to the share
 * helper or the contacts list, or the handler opens friend selection for a result. rightText only
 * closes the screen.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;

final class CollectMoneyClickListener extends ClickHandler{
	
	final CollectMoneySendUrlActivity activity;
	
	CollectMoneyClickListener(final CollectMoneySendUrlActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The session is loaded and the text is built on every click, before the view id is
		// checked, so even the close button reads the session user.
		UserSession userSession = UserSession.loadSession(activity);
		User user = userSession.user;
		String name = user.getXing();
		String shareText = "【微校】你的教师好友，"+user.getSubject2()+name+"老师，发起收取此次"+activity.money+"元课时费，点击链接进入付款 "+activity.payUrl;
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightText:
			activity.finish();
			break;
		case R.id.frame_estimate_share_wechat_friend:
			activity.shareData.setTitle(shareText);
			// The same text is passed as title, image URL and body.
			activity.shareData.setImageUrl(shareText);
			activity.shareData.setText(shareText);
			activity.shareHelper.shareToWechat(3);
			break;
		case R.id.frame_estimate_share_btn:
			Intent intent = new Intent(activity, ContactsListActivity.class);
			intent.putExtra("text", shareText);
			activity.startActivity(intent);
			break;
		case R.id.frame_estimate_share_pay:
			intent = new Intent(activity, SelectFriendActivity.class);
			intent.putExtra("choiceType", 0);
			// choiceType 0 is passed to SelectFriendActivity, and its reply comes back to the
			// activity under request code 1.
			activity.startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	
}
