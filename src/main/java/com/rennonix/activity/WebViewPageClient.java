package com.rennonix.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the page's own web view instead of handing them to the browser.
 */
final class WebViewPageClient extends WebViewClient {
	final WebViewActivity activity;

	WebViewPageClient(WebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
