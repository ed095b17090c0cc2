package com.rennonix.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 第三个分享选项: 用短信发送邀请文字和链接.
 */
final class ShareOptionThreeListener implements View.OnClickListener {

	final ShareDialog shareDialog;

	ShareOptionThreeListener(ShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", shareDialog.shareText + shareDialog.shareUrl);
		shareDialog.context.startActivity(intent);
		shareDialog.dialog.dismiss();
	}

}
