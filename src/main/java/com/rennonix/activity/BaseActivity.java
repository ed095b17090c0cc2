package com.rennonix.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.rennonix.util.AppManager;
import com.rennonix.view.ToastHelper;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushManager.getInstance().initialize(this.getApplicationContext());
		// 禁止手机横屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 初始化activity栈
		AppManager.init();
		if (AppManager.activityStack == null) {
			AppManager.activityStack = new Stack<>();
		}
		AppManager.activityStack.add(this);

		initViews();
		initData();
	}

	@Override
	protected void onDestroy() {

		AppManager.init();
		AppManager.removeActivity(this);
		super.onDestroy();
	}

	public static ArrayList<PageInitializer> resumeCallbacks = new ArrayList<PageInitializer>();

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.b(this);

		if (resumeCallbacks.size() > 0) {
			for (PageInitializer listener : resumeCallbacks) {
				listener.initViews();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.a(this);
		if (resumeCallbacks.size() > 0) {
			for (PageInitializer handler : resumeCallbacks) {
				handler.initData();
			}
		}

	}

	public final void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public abstract void initViews();

	public abstract void initData();

	public final void showMessageDialog(String message) {
		ToastHelper toast = new ToastHelper(this);
		toast.showToast(message);
	}
}
