/*
 * Shows a toast for the outcome of a share, chosen by the message's what code; codes other than 0,
 * 1 or 2 are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.view.ToastHelper;

final class ShareResultHandler2 extends Handler {

	ShareResultHandler2(MyWeiXiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// 0 failed, 1 succeeded, 2 cancelled
		switch (msg.what) {
		case 0:
			new ToastHelper(activity).showToast("分享失败");
			break;
		case 1:
			new ToastHelper(activity).showToast("分享成功");
			break;
		case 2:
			new ToastHelper(activity).showToast("取消分享");
			break;
		default:
			break;
		}
	}

	final MyWeiXiaoActivity activity;
}
