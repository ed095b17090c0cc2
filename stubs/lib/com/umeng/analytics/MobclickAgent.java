// Stand-in for the umeng analytics agent: a plain stand-in that records nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * 统计服务的替身：各方法只被调用，不上报任何数据。
 */
public class MobclickAgent {

	private MobclickAgent() {
	}

	/** Called from an activity's onResume. */
	public static void b(Context context) {
	}

	/** Called from an activity's onPause. */
	public static void a(Context context) {
	}

	/** Called when a fragment page becomes visible. */
	public static void onPageStart(String pageName) {
	}

	/** Called when a fragment page is left. */
	public static void onPageEnd(String pageName) {
	}
}
