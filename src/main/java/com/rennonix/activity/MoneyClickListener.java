/*
 * Routes taps on the money screen. The title's left button closes the screen. Each of the four
 * rows runs ThingActivity.checkWebVersion and then opens its own screen.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

final class MoneyClickListener extends ClickHandler {
	MoneyClickListener(MoneyActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_left_button:
			activity.finish();
			break;
		case R.id.money_firstLayout: {
			String iNeedWebVersion = activity.cacheA;
			ContentResolver resolver = activity.contentResolver;
			// checkWebVersion is static and takes no argument, so it behaves the same for every
			// row.
			ThingActivity.checkWebVersion();
			activity.openActivity(CollectTuitionActivity.class);
			break;
		}
		case R.id.money_second: {
			String listenerAuditionWebVersion = activity.cacheB;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			// Rows two to four mark their own notice type as read (56, 57 and 53 respectively)
			// before opening; the first row marks none.
			activity.imdbManager.updateCaoWuChuMsgNoticeIsRead(56);//更新未读消息
			activity.openActivity(OrderActivity.class);
			break;
		}
		case R.id.money_third: {
			String aowVerifyWebVersion = activity.cacheC;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			activity.imdbManager.updateCaoWuChuMsgNoticeIsRead(57);//更新未读消息
			activity.openActivity(AffirmAowActivity.class);
			break;
		}
		case R.id.money_fourth: {
			String webversion = activity.cacheD;
			ContentResolver resolver = activity.contentResolver;
			ThingActivity.checkWebVersion();
			activity.imdbManager.updateCaoWuChuMsgNoticeIsRead(53);//更新未读消息
			activity.openActivity(MyMoneyActivity.class);
			break;
		}
		default:
			break;
		}
	}

	final MoneyActivity activity;
}
