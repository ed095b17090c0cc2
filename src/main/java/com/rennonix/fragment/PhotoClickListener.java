package com.rennonix.fragment;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
	
	final ClassTableEidtPhotoFragment fragment;
	
	PhotoClickListener(ClassTableEidtPhotoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Any click on the attached view deletes the image at once, with no confirmation step.
		fragment.deleteImage();
	}

}
