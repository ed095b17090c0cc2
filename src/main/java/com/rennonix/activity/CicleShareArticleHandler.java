/*
 * After an article is published, message 1 carries its link. The handler dismisses the progress
 * dialog, builds ShareData from the link and the user's icon, shares to each platform whose option
 * flag is set, then finishes the activity.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rennonix.data.UserSession;
import com.rennonix.model.ShareData;
import com.rennonix.util.ShareHelper;

final class CicleShareArticleHandler extends Handler {
	final CicleShareArticleActivity activity;

	CicleShareArticleHandler(
			CicleShareArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
			String url = (String) message.obj;
			String icon = UserSession.loadSession(activity).user.getIcon();
			activity.shareData = new ShareData(url, url, "微校", url, url, icon, url);
			activity.commonUtils = new ShareHelper(activity.shareData, activity, new Handler());
			// Each flag is checked on its own, so several set flags share several times, in
			// platform order 3, 0, 1, 2. The first, second and fourth flags also call a post
			// method.
			if (activity.optionFlagOne) {
				activity.commonUtils.shareToPlatform(3);
				activity.postOptionOne();
			}
			if (activity.optionFlagTwo){
				activity.commonUtils.shareToPlatform(0);
				activity.postOptionThree();
			}	
			if (activity.optionFlagThree){
				activity.commonUtils.shareToPlatform(1);
			}
			if (activity.optionFlagFour) {
				activity.commonUtils.shareToPlatform(2);
				activity.postOptionTwo();
			}
			activity.finish();
		}
	}
}
