// Stand-in for the app's obfuscated base response handler `g` over android-async-http's AsyncHttpResponseHandler.
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

/**
 * 响应处理的基类：成功时把响应体交给 a(byte[])，失败时把异常交给 a(Throwable)。
 */
public abstract class g extends AsyncHttpResponseHandler {

	public g() {
		super();
	}

	/** Failure: the request failed or the server answered with an error status. */
	public abstract void a(Throwable error);

	/** Success: the response body. */
	public abstract void a(byte[] responseBody);

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		a(responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		a(error != null ? error : new Exception("HTTP status " + statusCode));
	}
}
