/*
 * Finishes a successful add when it receives message what == 1; other message codes are ignored.
 * It marks the bean at the posted position as added and stores the friend plus a first message in
 * the per-user database. It then redraws the list, sends a "friend" notify packet when the adapter
 * has a service, and toasts the nickname.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.IQFriendAndGroup;
import com.rennonix.model.User;

final class AddFriendHandler extends Handler {
	
	final CircleFriendAdapter2 owner;
	
	AddFriendHandler(CircleFriendAdapter2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// msg.obj carries the boxed row index that AddFriendCallback2 put there.
			int position = (Integer) msg.obj;
			UserSession session = UserSession.loadSession(owner.context);
			User user = session.user;
			String userId = user.getUserid();
			// IS_ADDED is set before notifyDataSetChanged, so getView redraws this row's button in
			// the grey "already friend" state with no listener.
			owner.friendList.get(position).setIsAdded(CicleFriendBean.IS_ADDED);
			// The database manager is fetched for the current session user on each message and
			// kept on the adapter.
			owner.imdb = IMDBMannger.getInstance(owner.context, userId);
			Log.i("insertOneFriend", "-----------"
					+ owner.friendList.get(position).getIfReceive());
			// 插入好友数据
			owner.imdb.insertOneFriend(owner.friendList.get(position));
			// 通知适配器刷新列表
			owner.notifyDataSetChanged();
			// 插入一条消息
			owner.imdb.addNewFriendInsertMessage(owner.friendList.get(position)
					.getWeiXiaoId(), owner.friendList.get(position)
					.getNickName());
			// 发通知
			IQFriendAndGroup iq = NotifyPacketFactory.createNotifyPacket(
					owner.context, owner.friendList.get(position).getWeiXiaoId(),
					"friend");
			// With no service the packet is built but not sent; the local insert, redraw and toast
			// still happen.
			if (owner.service != null) {
				owner.service.sendPacket(iq);
			}
			Toast.makeText(
					owner.context,
					"成功添加 "
							+ owner.friendList.get(position).getNickName(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
