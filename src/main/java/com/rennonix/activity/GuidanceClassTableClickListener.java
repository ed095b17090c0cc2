/*
 * Handles the class table guidance screen, where one image reports success to the caller and the
 * other dismisses the guidance.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.GuidanceHelper;

final class GuidanceClassTableClickListener extends ClickHandler {

	final GuidanceClassTableActivity activity;

	GuidanceClassTableClickListener(GuidanceClassTableActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.guidance_lead_sign_image:
			// RESULT_OK is set before finish so the starting activity sees it in its result
			// callback.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case R.id.guidance_lead_sign_second_image:
			// Unlike the first image, this one neither sets a result nor finishes the activity
			// here.
			GuidanceHelper.dismissGuidance(activity);
			break;
		default:
			break;
		}
	}
}
