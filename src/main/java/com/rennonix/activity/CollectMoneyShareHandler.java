/*
 * Turns share-result messages into toasts for the collect-money screen. Codes 0 and 1 both show
 * the share-failed text and 2 shows the cancel text. Any other code is ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.view.ToastHelper;

final class CollectMoneyShareHandler extends Handler{
	
	final CollectMoneySendUrlActivity activity;
	
	CollectMoneyShareHandler(final CollectMoneySendUrlActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			new ToastHelper(activity).showToast("分享失败");
			break;
		case 1:
			new ToastHelper(activity).showToast("分享失败");
			break;
		case 2:
			new ToastHelper(activity).showToast("取消");
			break;
		default:
			break;
		}
	}
	
}
