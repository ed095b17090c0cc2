/*
 * Same as the first share option, except that it calls shareToWechat with 4.
 */
package com.rennonix.view;

import android.view.View;

final class ShareOptionTwoListener implements View.OnClickListener {
	
	final ShareDialog shareDialog;
	
	ShareOptionTwoListener(ShareDialog shareDialog){
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		shareDialog.shareHelper.shareToWechat(4);
	}

}
