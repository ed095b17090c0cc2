/*
 * Runs the follow-up work for request callbacks on the handler's thread. Every message first
 * reloads the session user id and sets owner.imdbManager. Messages 1 and 2 set the friend at the
 * given position to teacher or student, store it with updateIDCardType, refresh the list and
 * dismiss the loading dialog. Message 3 deletes the given bean, sends a friend notify packet when
 * a service exists, and dismisses the dialog.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.os.Message;

import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.IQFriendAndGroup;

final class CircleHandler extends Handler {
	CircleFriendAdapter owner;

	CircleHandler(CircleFriendAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Reloaded on every message, so the manager always matches the user currently logged in.
		String ownerId = UserSession.loadSession(owner.context).user
				.getUserid();
		owner.imdbManager = IMDBMannger.getInstance(owner.context,ownerId);
		if (msg.what == 1) {
			// msg.obj is an Integer position captured when the role menu was built, and it is read
			// against the current list.
			int position = (Integer) msg.obj;
			owner.friends.get(position).setTeacherORstudent(CicleFriendBean.TYPE_IS_TEACHER);
			owner.imdbManager.updateIDCardType(owner.friends
					.get(position));
			owner.notifyDataSetChanged();
			owner.loadingDialog.dismiss();
		}
		if (msg.what == 2) {
			int position = (Integer) msg.obj;
			owner.friends.get(position).setTeacherORstudent(CicleFriendBean.TYPE_IS_STUDENT);
			owner.imdbManager.updateIDCardType(owner.friends
					.get(position));
			owner.notifyDataSetChanged();
			owner.loadingDialog.dismiss();
		}
		// Here msg.obj is the bean itself rather than a position, because the click had already
		// removed the row from the list.
		if (msg.what == 3) {
			CicleFriendBean bean = (CicleFriendBean) msg.obj;
			owner.imdbManager.deleteOneFriend(bean);
			IQFriendAndGroup iq = NotifyPacketFactory.createNotifyPacket(
					owner.context, bean.getWeiXiaoId(), "friend");
			// With no service, the packet is skipped but the local delete still happens.
			if (owner.service != null) {
				owner.service.sendPacket(iq);
			}
			owner.loadingDialog.dismiss();
		}

	}

}
