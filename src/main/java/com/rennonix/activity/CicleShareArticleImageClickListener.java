/*
 * Records which image slot was tapped: the anchor view's position in imageContainer becomes
 * replacePosition, then the photo picker opens with code 102. indexOfChild gives -1 if the anchor
 * is no longer a child.
 */
package com.rennonix.activity;

import android.view.View;

final class CicleShareArticleImageClickListener implements
		View.OnClickListener {
	final CicleShareArticleActivity activity;
	private final View anchorView;

	CicleShareArticleImageClickListener(
			CicleShareArticleActivity activity,
			View anchorView) {
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final void onClick(View view) {
		this.activity.replacePosition = this.activity.imageContainer.indexOfChild(this.anchorView);
		this.activity.photoPicker.show(102);
	}
}
