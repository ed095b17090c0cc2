/*
 * Opens the web view screen from the registration screen, passing a page title under "hand" and
 * the agreement page address under "url".
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;

final class AgreementClickListener implements View.OnClickListener {
	final RegisterPhotoActivity activity;

	AgreementClickListener(RegisterPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("hand", "用户协议");
		intent.putExtra("url", "http://h5.school.example/static/pk/agreement.html");
		activity.startActivity(intent);
	}
}
