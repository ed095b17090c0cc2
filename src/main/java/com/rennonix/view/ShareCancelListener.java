/*
 * Dismisses the share dialog on click without sending anything to the share handler.
 */
package com.rennonix.view;

import android.view.View;

final class ShareCancelListener implements View.OnClickListener {

	final ShareDialog shareDialog;
	
	ShareCancelListener(ShareDialog shareDialog){
		this.shareDialog = shareDialog;
	}
	
	@Override
	public void onClick(View view) {
		shareDialog.dialog.dismiss();
	}

}
