/*
 * Handles the server reply to setting a friend's role. A res of "0" stores the new type locally
 * and updates the subtitle and userRole. Failure shows the server message. Both paths close the
 * loading dialog and the role popup.
 */
package com.rennonix.activity;

import android.util.Log;
import android.widget.Toast;

import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

/** 
 * @ClassName IdentityTypeCallback 
 */
final class IdentityTypeCallback implements ResultCallback{
	
	final ChatDetileActivity activity;
	private final int userType;

	IdentityTypeCallback(ChatDetileActivity activity,int userType)
	{
		this.activity = activity;
		this.userType = userType;
	}

	@Override
	public void onResult(Result result) {
		String res = result.getRes();
		String info = result.getInfo();
		String msg = result.getMsg();
		Log.i("set_res", res);
		Log.i("set_info", info);
		Log.i("set_msg", msg);
		if (res.equals("0")) {
			CicleFriendBean f = new CicleFriendBean();
			// The chat id is used as the friend's id for the local update.
			f.setWeiXiaoId(activity.chatId);
			f.setTeacherORstudent(userType);
			activity.dbManager.updateIDCardType(f);
			Log.i("TAG_CARD", "------------" + userType);
			// Only 1 maps to teacher; any other userType, such as 2 or 3, sets userRole to 2.
			if (userType == 1) {
				activity.subtitleView.setText("老师");
				activity.userRole = 1;
			} else {
				activity.subtitleView.setText("家长");
				activity.userRole = 2;
			}
			activity.loadingDialog.dismiss();
			activity.rolePopup.dismiss();
		} else {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			activity.loadingDialog.dismiss();
			activity.rolePopup.dismiss();
		}
	}


	
}
