/*
 * Finishes a class share. Message 1 carries the published link, a success toast is shown, and
 * ShareData is built from the link and the user's icon. Each set option flag then triggers a share
 * before the activity closes.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennonix.data.UserSession;
import com.rennonix.model.ShareData;
import com.rennonix.util.ShareHelper;

final class CicleShareClassHandler extends Handler {
	final CicleShareClassActivity activity;

	CicleShareClassHandler(CicleShareClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
			String url = (String) message.obj;
			String icon = UserSession.loadSession(activity).user.getIcon();
			activity.shareData = new ShareData(url, url, "微校", url, url, icon, url);
			activity.commonUtils = new ShareHelper(activity.shareData, activity, new Handler());
			// The order here is flag one to platform 3, three to 0, four to 1, and two to 2.
			// Unlike the article handler, this handler does not dismiss the progress dialog.
			if (activity.optionFlagOne) {
				activity.commonUtils.shareToPlatform(3);
				activity.postOptionOne();
			}
			if (activity.optionFlagThree) {
				activity.commonUtils.shareToPlatform(0);
				activity.postOptionThree();
			}
			if (activity.optionFlagFour) {
				activity.commonUtils.shareToPlatform(1);
			}
			if (activity.optionFlagTwo) {
				activity.commonUtils.shareToPlatform(2);
				activity.postOptionTwo();
			}

			activity.finish();
		}
	}
}
