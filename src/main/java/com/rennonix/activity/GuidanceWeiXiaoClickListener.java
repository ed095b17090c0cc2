/*
 * Handles the welcome guidance. One image opens MyWeiXiaoActivity, and the other dismisses the
 * guidance through GuidanceHelper.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceWeiXiaoClickListener extends ClickHandler {

	final GuidanceWeiXiao activity;

	GuidanceWeiXiaoClickListener(GuidanceWeiXiao activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_image:
			Intent goToWeixiao = new Intent(activity,MyWeiXiaoActivity.class);
			
			activity.startActivity(goToWeixiao);
			
			
			// Finishing after startActivity replaces the guidance screen, so back from the new
			// screen does not return to it.
			activity.finish();
			break;
			
		case R.id.guidance_welcome_image:
			GuidanceHelper.dismissGuidance(activity);
			// Both branches finish, so the guidance is closed on either path.
			activity.finish();
			break;
		default:
			break;
		}
	}
}
