package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

/**
 * Routes taps on the money screen to its back button and its sub-screens.
 */
final class MoneyClickListener extends ClickHandler {
	MoneyClickListener(MoneyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.upload_basis:
			activity.finish();
			break;
		case R.id.i_need_earn_money: {
			String iNeedWebVersion = activity.earnMoneyVersion;
			ContentResolver resolver = activity.contentResolver;
			// checkWebVersion runs before each sub-screen opens.
			ThingActivity.checkWebVersion();
			activity.openActivity(CollectTuitionActivity.class);
			break;
		}
		case R.id.listener_audition: {
			String listenerAuditionWebVersion = activity.auditionVersion;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			// Each entry marks its own notice code as read before opening its screen. The
			// earn-money entry marks none.
			activity.dbHelper.updateCaoWuChuMsgNoticeIsRead(56);//更新未读消息
			activity.openActivity(OrderActivity.class);
			break;
		}
		case R.id.aow_verify: {
			String aowVerifyWebVersion = activity.aowVerifyVersion;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			activity.dbHelper.updateCaoWuChuMsgNoticeIsRead(57);//更新未读消息
			activity.openActivity(AffirmAowActivity.class);
			break;
		}
		case R.id.my_money: {
			String webversion = activity.myMoneyVersion;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			activity.dbHelper.updateCaoWuChuMsgNoticeIsRead(53);//更新未读消息
			activity.openActivity(MyMoneyActivity.class);
			break;
		}
		default:
			break;
		}
	}

	final MoneyActivity activity;
}
