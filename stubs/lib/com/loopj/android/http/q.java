// Stand-in for the app's obfuscated request parameters `q`: a(key, value) puts into android-async-http's RequestParams.
package com.loopj.android.http;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 请求参数：a(key, value) 即 put。
 */
public class q extends RequestParams {

	public q() {
		super();
	}

	public void a(String key, String value) {
		put(key, value);
	}

	public void a(String key, int value) {
		put(key, value);
	}

	public void a(String key, long value) {
		put(key, value);
	}

	public void a(String key, File file) throws FileNotFoundException {
		put(key, file);
	}

	public void a(String key, Object value) {
		put(key, value);
	}
}
