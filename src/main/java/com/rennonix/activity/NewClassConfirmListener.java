/*
 * Confirms the new-class screen by returning RESULT_OK with an empty Intent to the caller and
 * finishing.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class NewClassConfirmListener implements OnClickListener{
	
	final ClassTableNewClassEdit activity;
	
	NewClassConfirmListener(final ClassTableNewClassEdit activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
