// Stand-in for the umeng analytics helper the app calls by its short name `f`: records nothing.
package com.umeng.analytics;

/**
 * 统计服务的替身：a() 在 onCreate 中调用，a(String) 在 onResume、b(String) 在 onPause 中调用。
 */
public class f {

	private f() {
	}

	/** Called once from onCreate. */
	public static void a() {
	}

	/** Page start, called from onResume with the page tag. */
	public static void a(String pageName) {
	}

	/** Page end, called from onPause with the page tag. */
	public static void b(String pageName) {
	}
}
