package com.rennonix.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/** 应用内Activity栈：BaseActivity在创建时入栈、销毁时出栈，登出与注册完成时据此关闭页面。 */
public final class AppManager {

	public static Stack<Activity> activityStack;
	private static AppManager instance;

	private AppManager() {
	}

	public static void init() {
		if (instance == null) {
			instance = new AppManager();
		}
	}

	public static AppManager getAppManager() {
		init();
		return instance;
	}

	public static void removeActivity(Activity activity) {
		if (activityStack != null) {
			activityStack.remove(activity);
		}
	}

	/** 关闭栈中已有的页面（注册、找回密码流程结束后调用，新启动的首页不在其中）。 */
	public static void clearTopActivity() {
		finishAll();
	}

	public static void finishAll() {
		if (activityStack == null) {
			return;
		}
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	public static void exitApp() {
		finishAll();
	}
}
