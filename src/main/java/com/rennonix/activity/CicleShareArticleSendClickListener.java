/*
 * Opens the photo picker with code 102 without touching replacePosition, so any earlier value
 * stays in place.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleShareArticleSendClickListener implements View.OnClickListener {
	final CicleShareArticleActivity activity;

	CicleShareArticleSendClickListener(CicleShareArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.photoPicker.show(102);
	}
}
