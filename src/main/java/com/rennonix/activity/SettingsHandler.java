/*
 * Main-thread side of the APK update: a message with what 100 installs activity.apkFile and then
 * closes the progress dialog; other codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.util.ApkDownloader;

final class SettingsHandler extends Handler {

    final SettingsActivity activity;

    SettingsHandler(SettingsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                ApkDownloader.installApk(activity.apkFile, activity);
                activity.progressDialog.dismiss();
                break;
        }

    }
}
