/*
 * Worker thread that downloads the APK described by the activity's versions, passing the
 * activity's handler and progress dialog to the downloader, then stores the file and clears
 * isDownloading.
 */
package com.rennonix.activity;

import com.rennonix.util.ApkDownloader;

/**
 * 下载apk
 */
final class SettingsSaveThread extends Thread {

    final SettingsClickListener owner;

    SettingsSaveThread(SettingsClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.apkFile = ApkDownloader.downloadApk(owner.activity.versions, owner.activity.handler,
                owner.activity.progressDialog);
        // Cleared only after downloadApk returns, so a later confirm can start a download again
        // only after a new version check sets the flag.
        owner.activity.isDownloading = false;
    }
}
