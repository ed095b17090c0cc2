/*
 * Drives group creation on the main thread as a chain of messages. 151 saves the parsed group and
 * starts room creation on a worker thread, and 4 means the room exists and members are invited. 3
 * saves the group and its members locally and opens its chat, and 5 reports that the room could
 * not be created.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.data.UserSession;
import com.rennonix.model.CicleBean;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.model.User;

final class CicleMyCicleHandler extends Handler {
	final CicleMyCicleActivity activity;

	CicleMyCicleHandler(CicleMyCicleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 151) {
			// cicleBean must be set here, because messages 3 and 4 read it later.
			activity.cicleBean = ((CicleBean) message.obj);
			String groupId = activity.cicleBean.getGroupId();
			activity.loadingDialog.show();
			new Thread(new CicleMyCicleCreateRoomRunnable(this, groupId)).start();
		}
		if (message.what == 3) {
			// Both fields must be set for the local save. If either is null, the chat still opens
			// but nothing is stored.
			if ((activity.selectedMarks != null)
					&& (activity.pendingText != null)) {
				SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
				User user = UserSession.loadSession(activity).user;
				mark.data = new SelectFriendBean();
				mark.data.setWeiXiaoId(user.getWeixiaoid());
				mark.data.setFriendID(user.getUserid());
				mark.data.setPhotoIcon(user.getIcon());
				// The current user is appended as one more member, so three selected friends give
				// a group count of four.
				activity.selectedMarks.add(mark);
				activity.cicleBean.setGroupNumbers(activity.selectedMarks
						.size());
				activity.imdbManager.insertOneCicle(activity.cicleBean,
						activity.selectedMarks);
				activity.imdbManager.insertUserToCicleFriendTable(
						activity.selectedMarks, activity.pendingText);
			}

			Intent intent = new Intent(activity, ChatActivity.class);
			// chatType 2 with group_id matches the extras CicleMyCicleItemClickListener sends when
			// opening an existing group.
			intent.putExtra("chatType", 2);
			intent.putExtra("group_id", activity.cicleBean.getGroupId());
			activity.startActivity(intent);
		}
		if (message.what == 4) {
			activity.loadingDialog.dismiss();
			// inviteMembers is called only after the room exists; its answer returns as message 3.
			CicleMyCicleActivity.inviteMembers(activity, activity.cicleBean.getGroupId());
		}
		if (message.what == 5){
			activity.loadingDialog.dismiss();
			activity.showToast("创建房间失败");
		}	
	}
}
