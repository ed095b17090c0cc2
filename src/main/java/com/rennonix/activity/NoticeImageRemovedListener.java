/*
 * Drops each ImageFiles entry whose own index equals the removed image's index on the notice edit
 * screen, and refreshes the photo button.
 */
package com.rennonix.activity;

import com.rennonix.data.IntCallback;
import com.rennonix.model.ImageFiles;

final class NoticeImageRemovedListener implements IntCallback {
    final ClassTableDetailEditActivityForNotice activity;

    NoticeImageRemovedListener(ClassTableDetailEditActivityForNotice classtabledetaileditactivityfornotice) {
        activity = classtabledetaileditactivityfornotice;
    }

    @Override
    public final void onResult(int i) {
        // Compares getIndex against i rather than using i as a list position. updatePhotoButton
        // runs after each removal.
        for (int j = 0; j < activity.imageFiles.size(); j++)
            if (activity.imageFiles.get(j).getIndex() == i) {
                activity.imageFiles.remove(j);
                activity.updatePhotoButton();
            }

    }
}
