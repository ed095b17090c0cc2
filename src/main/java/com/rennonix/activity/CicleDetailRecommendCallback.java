/*
 * Handles the reply to a recommend setting change. On result "0" the group's stored recommend
 * value is updated; otherwise the server message is toasted. The loading dialog is dismissed
 * either way.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CicleDetailRecommendCallback implements ResultCallback {
	private final int recommend;
	private final String groupId;
	final CicleDetailActivity activity;
	CicleDetailRecommendCallback(CicleDetailActivity activity, String string, int i) {
		this.activity = activity;
		this.groupId = string;
		this.recommend = i;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			// Local state follows the server, so a rejected change leaves the previous value
			// stored.
			activity.dbManager.updateGroupRecommend(groupId, recommend);
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.dismiss();
			Toast.makeText(activity, result.getMsg(), 0).show();
		}
	}
}
