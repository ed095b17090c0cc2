/*
 * Click handler that opens the fragment's photo picker by calling its show method with the
 * argument 100.
 */
package com.rennonix.fragment;

import android.view.View;

final class AboutEditPhotoClickListener2 implements View.OnClickListener {

    AboutEditPhotoClickListener2(AboutEditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoPicker.show(100);
    }

    private final AboutEditPhotoFragment fragment;

}
