/*
 * Click listener that opens the fragment's photoPopup with show(100) whenever its view is clicked,
 * whichever view that is.
 */
package com.rennonix.fragment;

import android.view.View;

final class ClassTableEditPhotoClickListener implements View.OnClickListener {

    private final ClassTableEidtPhotoFragment fragment;

    ClassTableEditPhotoClickListener(ClassTableEidtPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.photoPopup.show(100);
    }

}
