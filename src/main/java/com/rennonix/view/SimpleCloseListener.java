/*
 * Closes the SimpleDialog's AlertDialog when its view is clicked and does nothing else.
 */
package com.rennonix.view;

import android.view.View;

public final class SimpleCloseListener implements View.OnClickListener {
	
	final SimpleDialog simpleDialog;
	
	public SimpleCloseListener(SimpleDialog simpleDialog){
		this.simpleDialog = simpleDialog;
	}

	@Override
	public void onClick(View view) {
		simpleDialog.dialog.dismiss();
	}

}
