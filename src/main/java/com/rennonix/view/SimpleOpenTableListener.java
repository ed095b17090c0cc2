/*
 * On click, opens ClassTableActivity from the SimpleDialog's stored context and then dismisses the
 * dialog.
 */
package com.rennonix.view;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.ClassTableActivity;

public final class SimpleOpenTableListener implements View.OnClickListener{
	
	final SimpleDialog simpleDialog;
	
	public SimpleOpenTableListener(SimpleDialog simpleDialog){
		this.simpleDialog = simpleDialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(simpleDialog.context, ClassTableActivity.class);
		simpleDialog.context.startActivity(intent);
		// Dismissal comes after startActivity, so the dialog closes as the new screen is launched.
		simpleDialog.dialog.dismiss();
	}

}
