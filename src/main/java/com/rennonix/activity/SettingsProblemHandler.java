/*
 * Loads the HTML carried by a message with what 0 into SettingsProblemActivity's web view; other
 * message codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Result;

final class SettingsProblemHandler extends Handler {

    final SettingsProblemActivity activity;

    SettingsProblemHandler(SettingsProblemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                // obj must be a Result, and its info string is used as the page content.
                Result result = (Result) message.obj;
                activity.webView.loadDataWithBaseURL(null, result.getInfo(), null, "utf-8", null);
                break;
        }

    }
}
