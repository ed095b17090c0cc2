/*
 * Each tap on the share view opens a new SharePopupWindow over the web view screen, with the
 * activity's current shareData and a new Handler.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.view.View;

import com.rennonix.view.SharePopupWindow;

final class WebViewShareClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharePopupWindow popupWindow = new SharePopupWindow(activity,
                activity.shareData, new Handler());
        popupWindow.show();
    }
}
