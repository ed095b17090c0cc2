/*
 * Handles the reply to a group nickname change. On result "0" the new nickname is saved locally
 * for that group; otherwise the server message is shown. The loading dialog closes in both cases.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CicleDetailNickCallback implements ResultCallback {
	private final String nickName;
	private final String groupId;
	final CicleDetailActivity activity;
	CicleDetailNickCallback(CicleDetailActivity cicleDetailActivity, String string, String string2) {
		this.activity = cicleDetailActivity;
		this.groupId = string;
		this.nickName = string2;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			// The local copy changes only after the server accepts, so a failure keeps the old
			// nickname.
			activity.dbManager.updateGroupNick(groupId, nickName);
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}
