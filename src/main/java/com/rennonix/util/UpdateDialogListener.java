/*
 * Handles the update dialog's button choice. A value of 1 clears GlobalState.versions and closes
 * the dialog. A value of 2 shows a progress dialog on the owning UpdateChecker and starts
 * DownloadThread. Other values do nothing.
 */
package com.rennonix.util;

import android.app.ProgressDialog;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.data.GlobalState;
import com.rennonix.model.Versions;

final class UpdateDialogListener implements IntCallback {

	final UpdateChecker owner;
	private final Versions versions;

	UpdateDialogListener(UpdateChecker owner, Versions versions) {
		this.owner = owner;
		this.versions = versions;
	}

	@Override
	public final void onResult(int res) {
		switch (res) {
		case 1:
			GlobalState.versions = null;
			owner.updateDialog.dialog.dismiss();
			break;
		case 2:
			owner.progressDialog = new ProgressDialog(owner.context);
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			owner.progressDialog.setCanceledOnTouchOutside(false);
			owner.progressDialog.setTitle("提示");
			owner.progressDialog.setMessage("正在玩命加载ing");
			// 设置刷新样式
			owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			owner.progressDialog.show();
			new DownloadThread(this, versions).start();
			break;
		}
	}
}
