/*
 * Handles the buttons on the settings screen and its two dialogs. The version-check entry sends
 * the user's uuid and userid to the server, and VersionCheckCallback decides whether an update is
 * offered. Confirming the update dialog starts a SettingsSaveThread download only when that
 * callback has set isDownloading. The feedback entry shows updateBar, whose reset_ok button logs
 * the user out. The help and about entries open WebViewActivity with a page address in the url
 * extra and a title in the hand extra.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.util.AppUtils;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class SettingsClickListener extends ClickHandler {

    final SettingsActivity activity;

    SettingsClickListener(SettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.settings_feedback:
                activity.updateBar.show();
                break;
            case R.id.settings_update:
                Map<String, String> params = new HashMap<String, String>();
                // The session is loaded on each click, and its uuid and userid are the request's
                // only two parameters.
                User user = UserSession.loadSession(activity).user;
                String uuid = user.getUuid();
                String userId = user.getUserid();
                params.put("uuid", uuid);
                params.put("userid", userId);
                // The callback holds this listener and reaches the settings activity through its
                // activity field.
                VolleyRequests
                        .sendRequest(activity, "https://h5.schoolapp.example/index.php/App/RequestInterface/send/taskid/UQ100",
                                params, new VersionCheckCallback(this));
                break;
            case R.id.action_alter:
                activity.updateDialog.dialog.dismiss();
                // The dialog closes either way; the download starts only if VersionCheckCallback
                // found a differing version and set isDownloading.
                if (activity.isDownloading) {
                    // Shown on the main thread before the worker starts; SettingsHandler dismisses
                    // it after message 100 triggers the install.
                    activity.progressDialog.show();
                    new SettingsSaveThread(this).start();
                }
                break;
            case R.id.settings_problem:
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "http://h5.schoolapp.example/static/pk/help.html");
                intent.putExtra("hand", "常见问题");
                activity.startActivity(intent);
                break;
            case R.id.reset_cancel:
                activity.updateBar.dialog.dismiss();
                break;
            case R.id.reset_ok:
                activity.updateBar.dialog.dismiss();
                AppUtils.logout(activity);
                break;
            case R.id.settings_about:
                intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "http://h5.schoolapp.example/static/pk/about.html");
                intent.putExtra("hand", "关于微校");
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
