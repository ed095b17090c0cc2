/*
 * Handles the version-check reply for SettingsClickListener. On code 0, it parses info into the
 * activity's versions and compares the version string with the installed version name. Equal
 * strings show the update dialog with its existing message. A different string sets an update-now
 * message, shows the dialog, and sets isDownloading so confirming starts the download. Other codes
 * show the server's message as a toast.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Result;
import com.rennonix.model.Versions;
import com.rennonix.util.ResultCallback;

final class VersionCheckCallback implements ResultCallback {

    final SettingsClickListener owner;

    VersionCheckCallback(SettingsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Result result) {
        int resCode = Integer.parseInt(result.getRes());
        switch (resCode) {
            case 0:
                owner.activity.versions = JSON.parseObject(result.getInfo(), Versions.class);
                // A null parse result or null version string returns without showing any dialog.
                if (owner.activity.versions == null) {
                    return;
                }
                String s = owner.activity.getVersionName();
                if (owner.activity.versions.getVersion() != null) {
                    // An exact string match counts as up to date; for example, "2.1" against
                    // "2.1.0" is treated as a newer version.
                    if (owner.activity.versions.getVersion().equals(s)) {
                        owner.activity.updateDialog.show();
                    } else {
                        owner.activity.updateDialog.setMessage("不是最新版马上更新");
                        owner.activity.updateDialog.show();
                        owner.activity.isDownloading = true;
                    }
                }
                return;
            default:
                owner.activity.showToast(result.getMsg());
        }
    }
}
