/*
 * Opens WebViewActivity for the course: the url is read from shareClass at click time, and the
 * hand extra carries a fixed label.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;

final class CicleShareClassWebClickListener implements
		View.OnClickListener {
	final CicleShareClassActivity activity;

	CicleShareClassWebClickListener(
			CicleShareClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("hand", "课程详情");
		intent.putExtra("url", activity.shareClass.getUrl());
		activity.startActivity(intent);
	}
}
