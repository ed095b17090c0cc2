/*
 * Mirrors the web page's load progress on the activity's progress bar. It hides the bar once
 * progress passes 99 and shows it again when a later load reports a lower value.
 */
package com.rennonix.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webViewActivity) {
        super();
        this.activity = webViewActivity;
    }

    @Override
    public final void onProgressChanged(WebView arg0, int progress) {
        activity.progressBar.setProgress(progress);
        // Progress runs from 0 to 100, so only a complete load hides the bar.
        if (progress > 99) {
            activity.progressBar.setVisibility(View.GONE);
        } else if (activity.progressBar.getVisibility() == View.GONE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(arg0, progress);
    }
}
