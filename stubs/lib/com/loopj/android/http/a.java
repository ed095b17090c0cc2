// Stand-in for the app's obfuscated async HTTP client `a`: a(url, params, handler) posts through android-async-http's AsyncHttpClient.
package com.loopj.android.http;

/**
 * 异步 HTTP 客户端：a(url, params, handler) 以表单（有文件时为 multipart）POST。
 */
public class a extends AsyncHttpClient {

	public a() {
		super();
	}

	/** POST params to url; the handler gets the reply on the main thread. */
	public RequestHandle a(String url, RequestParams params, ResponseHandlerInterface handler) {
		return post(url, params, handler);
	}
}
