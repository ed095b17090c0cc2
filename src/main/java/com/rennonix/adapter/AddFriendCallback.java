/*
 * Applies the server's reply to an add-friend request made from a contact row. When the result
 * code is "0", it parses the friend from the reply and stores it, with a new-friend message, in
 * the current user's local database. It then sends a friend notification if a service is set, and
 * marks the contact as added in the database and on its bean before restyling the button in place.
 * Any other code only shows the server's message.
 */
package com.rennonix.adapter;

import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.model.Result;
import com.rennonix.model.User;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

final class AddFriendCallback implements ResultCallback {

	final ContactFriendAdapter adapter;
	private final CicleFriendPhoneBean bean;
	private final Button button;

	AddFriendCallback(ContactFriendAdapter adapter,
			CicleFriendPhoneBean bean, Button button) {
		this.adapter = adapter;
		this.bean = bean;
		this.button = button;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			CicleFriendBean friend = SocialJsonParser.parseFriend(result
					.getInfo());
			User user = UserSession.loadSession(adapter.context).user;
			String userid = user.getUserid();
			IMDBMannger imdb = IMDBMannger.getInstance(adapter.context, userid);
			imdb.insertOneFriend(friend);
			imdb.addNewFriendInsertMessage(friend.getWeiXiaoId(),
					friend.getNickName());
			IQFriendAndGroup iqBean = NotifyPacketFactory
					.createNotifyPacket(adapter.context, friend.getWeiXiaoId(), "friend");
			// The adapter's service can still be null; the friend is then saved locally but no
			// notification is sent.
			if (adapter.service != null) {
				adapter.service.sendPacket(iqBean);
			}
			imdb.updateAddressState(2, bean.getPhoneNum());
			bean.setState(2);

			// Same look as the state-2 branch in ContactFriendAdapter.getView, so the row looks
			// the same when it is rebound.
			button.setOnClickListener(null);
			button.setBackgroundColor(Color.TRANSPARENT);
			button.setTextColor(Color.GRAY);
			button.setText(R.string.item_already_add);

			Toast.makeText(adapter.context, "添加好友成功", Toast.LENGTH_SHORT).show();

		} else {
			Toast.makeText(adapter.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		}

	}

}
