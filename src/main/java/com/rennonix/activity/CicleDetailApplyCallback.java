/*
 * Handles the server reply to an apply or delete request on the circle detail screen, where result
 * "0" means success. A committed circle is marked as applied in place; any other circle is flagged
 * locally and the user is sent to CicleMainActivity. Failures show the server message, and every
 * path closes the loading dialog.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CicleDetailApplyCallback implements ResultCallback {
	final CicleDetailActivity activity;
	CicleDetailApplyCallback(CicleDetailActivity cicleDetailActivity) {
		this.activity = cicleDetailActivity;
	}
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			if (activity.fromCommit) {
				Toast.makeText(activity, "成功提交申请", 0).show();
				activity.actionButton.setText("已申请");
				// Clearing the listener stops a second apply once the button shows the applied
				// state.
				activity.actionButton.setOnClickListener(null);
				activity.dbManager.updateCommitCicleIsApply(1, activity.groupId);
			} else {
				activity.dbManager.changeCicleDeleteStute(activity.groupId);
				Intent intent = new Intent(activity, CicleMainActivity.class);
				intent.putExtra("from_home_page", 1);
				activity.startActivity(intent);
				activity.finish();
			}
			activity.loadingDialog.dismiss();
		} else {
			Toast.makeText(activity, result.getMsg(), 0).show();
			activity.loadingDialog.dismiss();
		}
	}
}
