/*
 * Sends the prepared share content through the dialog's ShareHelper by calling shareToWechat with
 * 3.
 */
package com.rennonix.view;

import android.view.View;

final class ShareOptionOneListener implements View.OnClickListener {
	
	final ShareDialog shareDialog;
	
	ShareOptionOneListener(ShareDialog shareDialog){
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
			shareDialog.shareHelper.shareToWechat(3);
	}

}
