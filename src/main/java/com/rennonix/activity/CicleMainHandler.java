/*
 * Dispatches messages for CicleMainActivity on the handler's thread. Code 151 stores the chosen
 * circle, shows the loading dialog and starts CreateRoomRunnable on a new thread with its group
 * id. Code 3 saves the circle with the current user added and opens its group chat. Codes 4 and 5
 * close the dialog, then invite members or toast a failure.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rennonix.data.UserSession;
import com.rennonix.fragment.CicleFriendFragment;
import com.rennonix.model.CicleBean;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.model.User;

final class CicleMainHandler extends Handler {
	final CicleMainActivity activity;
 
	CicleMainHandler(CicleMainActivity cicleMainActivity) {
		super();
		this.activity = cicleMainActivity;
	}
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 151) {//151 is create room by group id
			activity.currentCicle = (CicleBean)message.obj;
			String string = activity.currentCicle.getGroupId();
			activity.loadingDialog.show();
			new Thread(new CreateRoomRunnable(this, string)).start();
		}
		// These are separate ifs, not else-if, so a code matching more than one test runs every
		// matching branch.
		if (message.what == CicleFriendFragment.requestCode) {
			Intent intent = new Intent(activity, AddFriendActivity.class);
			activity.startActivityForResult(intent, CicleFriendFragment.requestCode);
		}
		if (message.what == 3) {
			// Without selected members or pending text nothing is stored, but the chat below still
			// opens for the current circle.
			if (activity.selectedMarks != null && activity.pendingText != null) {
				SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
				User user = UserSession.loadSession(activity).user;
				mark.data = new SelectFriendBean();
				mark.data.setWeiXiaoId(user.getWeixiaoid());
				mark.data.setFriendID(user.getUserid());
				mark.data.setPhotoIcon(user.getIcon());
				// The current user is added before counting, so three picked friends give a group
				// size of 4.
				activity.selectedMarks.add(mark);
				activity.currentCicle.setGroupNumbers(activity.selectedMarks.size());
				activity.imdbManager.insertOneCicle(activity.currentCicle, activity.selectedMarks);
				activity.imdbManager.insertUserToCicleFriendTable(activity.selectedMarks, activity.pendingText);
			}
			Intent intent = new Intent(activity, ChatActivity.class);
			intent.putExtra("chatType", 2);
			intent.putExtra("group_id", activity.currentCicle.getGroupId());
			activity.startActivity(intent);
		}
		if (message.what == 4) {
			activity.loadingDialog.dismiss();
			CicleMainActivity.inviteMembers(activity, activity.currentCicle.getGroupId());
		}
		if (message.what == 5) {
			activity.loadingDialog.dismiss();
			activity.showToast("创建房间失败");
		}
	}
}
