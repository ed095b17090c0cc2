/*
 * Forwards every click on the view it is attached to into sendRequest on the
 * AboutEditPhotoFragment given at construction.
 */
package com.rennonix.fragment;

import android.view.View;

final class AboutEditPhotoClickListener implements View.OnClickListener {

    private final AboutEditPhotoFragment fragment;

    AboutEditPhotoClickListener(AboutEditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.sendRequest();
    }

}
