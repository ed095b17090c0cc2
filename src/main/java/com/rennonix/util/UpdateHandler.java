/*
 * Handler owned by UpdateChecker. Message 100 installs the APK that DownloadThread stored in
 * apkFile and closes the progress dialog; other messages are ignored.
 */
package com.rennonix.util;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler {

	final UpdateChecker owner;

	UpdateHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			ApkDownloader.installApk(owner.apkFile, owner.context);
			owner.progressDialog.dismiss();
			break;
		}
	}
}
