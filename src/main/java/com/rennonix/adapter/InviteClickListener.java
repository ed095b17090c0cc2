/*
 * Opens an SMS share popup inviting a phone contact to install the app. The message is built from
 * the current user's getSubject2 and getXing values, and the contact's number is passed to the
 * popup.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.view.SmsSharePopupWindow;

final class InviteClickListener implements View.OnClickListener {

	private final CicleFriendPhoneBean bean;
	final ContactFriendAdapter adapter;

	InviteClickListener(ContactFriendAdapter adapter, CicleFriendPhoneBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View view) {
		User user = UserSession.loadSession(adapter.context).user;

		String invite_content = "您的好友" + user.getSubject2() + "/"
				+ user.getXing() + "老师邀请您安装微校，"
				+ "请点击下面链接.\nhttp://h5.campus-app.example/static/download.html";

		final Handler mHandler = new ShareHandler(adapter);

		String sms_content = invite_content;
		// Texts over 100 characters are cut to their first 90, and the length check ensures
		// substring has enough characters. Example: a 120-character text becomes 90 characters,
		// while a 95-character one stays whole.
		if (invite_content.length() > 100) {
			sms_content = invite_content.substring(0, 90);
		}

		ShareData data = new ShareData(sms_content, "", "微校", "", "", "",
				sms_content);

		SmsSharePopupWindow popdialog = new SmsSharePopupWindow(adapter.context,
				data, mHandler, bean.getPhoneNum());
		// The content view is set before showAsDropDown, which anchors the popup at the tapped
		// button.
		popdialog.contentView = LayoutInflater.from(popdialog.context)
				.inflate(R.layout.popup_share_to_platform, null, false);
		popdialog.popupWindow.showAsDropDown(view);
	}

}
