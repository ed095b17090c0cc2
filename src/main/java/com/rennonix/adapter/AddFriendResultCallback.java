/*
 * Handles the reply to the apply button on NewFriendAdapter's group rows. On res "0" it parses the
 * returned info into a friend bean and stores the friend and a first message through the adapter's
 * database manager. It then sends a "friend" notify packet if a service is set and opens
 * ChatActivity for that friend. Any other res shows the server message as a toast.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.widget.Toast;

import com.rennonix.activity.ChatActivity;
import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

final class AddFriendResultCallback implements ResultCallback {
	
	final NewFriendAdapter owner;
	
	AddFriendResultCallback(NewFriendAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		if (result.getRes().equals("0")) {
			String resultInfo = result.getInfo();
			// The friend comes from the server's info payload, not from the row. The stored
			// friend, the packet and the opened chat therefore use the server's id and nickname.
			CicleFriendBean friendBean = SocialJsonParser
					.parseFriendInfo(resultInfo);

			// 插入好友数据
			owner.imdb.insertOneFriend(friendBean);
			// 插入第一条消息
			owner.imdb.addNewFriendInsertMessage(friendBean.getWeiXiaoId(),
					friendBean.getNickName());
			// 发通知
			IQFriendAndGroup iq = NotifyPacketFactory.createNotifyPacket(
					owner.context, friendBean.getWeiXiaoId(),
					"friend");
			if (owner.service != null) {
				owner.service.sendPacket(iq);
			}
			// 跳转到ChatActivity
			Intent intent = new Intent(owner.context, ChatActivity.class);
			// The chat is opened with type 0, the friend's weixiao id as chatId and the nickname
			// as headline.
			intent.putExtra("chatType", 0);
			intent.putExtra("chatId", friendBean.getWeiXiaoId());
			intent.putExtra("headline", friendBean.getNickName());
			owner.context.startActivity(intent);
		} else {
			Toast.makeText(owner.context, result.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
