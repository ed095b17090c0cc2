/*
 * Gallery taps in UserEditActivity: position 0 opens the photo picker in mode 121, and any other
 * position opens mode 123 and records the tapped AboutImage as currentImage.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.AboutImage;

final class UserEditImageItemClickListener implements AdapterView.OnItemClickListener {
    final UserEditActivity activity;

    UserEditImageItemClickListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Index 0 of aboutImages is where UserEditUploadHandler places the icon.
        if (position == 0) {
            this.activity.photoPicker.show(121);
        } else {
            this.activity.photoPicker.show(123);
            this.activity.currentImage = this.activity.aboutImages.get(position);
        }
    }
}
