/*
 * Shows a toast for the outcome of a share, posted as a message. Codes 0 and 1 both show the
 * share-failed text, 2 shows the cancel text, and any other code shows nothing. Toasts are built
 * on the context given at construction.
 */
package com.rennonix.activity;

import android.content.Context;

import android.os.Handler;
import android.os.Message;

import com.rennonix.view.ToastHelper;

final class ShareResultHandler extends Handler {
	final Context activity;
	
	ShareResultHandler(final Context activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			new ToastHelper(activity).showToast("分享失败");
			break;
		case 1: // 失败
			ToastHelper toast = new ToastHelper(activity);
			toast.showToast("分享失败");
			break;
		case 2: // 取消
			ToastHelper toast2 = new ToastHelper(activity);
			toast2.showToast("取消");
			break;
		default:
			break;
		}
	}
}
