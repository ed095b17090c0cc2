/*
 * Turns share-popup result messages into toasts: what 0 and 1 both show "分享失败" (share failed), and
 * 2 shows "取消" (cancel). Any other code is ignored.
 */
package com.rennonix.adapter;

import android.os.Handler;
import android.os.Message;

import com.rennonix.view.ToastHelper;

/**
 * 课程分享消息处理
 */
final class CourseShareHandler extends Handler {
	final CourseListAdapter adapter;

	CourseShareHandler(CourseListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			new ToastHelper(adapter.context).showToast("分享失败");
			break;
		case 1:
			new ToastHelper(adapter.context).showToast("分享失败");
			break;
		case 2:
			new ToastHelper(adapter.context).showToast("取消");
			break;
		}

	}

}
