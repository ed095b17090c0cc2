/*
 * Same steps as the image click: the anchor's index in imageContainer becomes replacePosition (-1
 * if the anchor was removed), then the picker opens with request code 102.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleShareArticleTagClickListener implements
		View.OnClickListener {
	final CicleShareArticleActivity activity;
	private final View anchorView;

	CicleShareArticleTagClickListener(
			CicleShareArticleActivity activity,
			View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final void onClick(View view) {
		this.activity.replacePosition = this.activity.imageContainer
				.indexOfChild(this.anchorView);
		this.activity.photoPicker.show(102);
	}
}
