/*
 * Background thread that downloads the APK described by versions, reaching UpdateChecker through
 * owner.owner.
 */
package com.rennonix.util;

import com.rennonix.model.Versions;

final class DownloadThread extends Thread {

	final UpdateDialogListener owner;
	private final Versions versions;

	DownloadThread(UpdateDialogListener owner, Versions versions) {
		this.owner = owner;
		this.versions = versions;
	}

	public final void run() {
		// apkFile is written on this thread and later read by UpdateHandler on its own thread.
		owner.owner.apkFile = ApkDownloader.downloadApk(versions, owner.owner.handler,
				owner.owner.progressDialog);
	}
}
