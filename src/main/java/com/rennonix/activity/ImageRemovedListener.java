/*
 * Removes the image whose index matches the one reported by the image view and refreshes the
 * add-photo control of ClassTableDetailEditActivity.
 */
package com.rennonix.activity;

import com.rennonix.data.IntCallback;
import com.rennonix.model.ImageFiles;

final class ImageRemovedListener implements IntCallback {
    final ClassTableDetailEditActivity activity;

    ImageRemovedListener(ClassTableDetailEditActivity classtabledetaileditactivity) {
        activity = classtabledetaileditactivity;
    }

    @Override
    public final void onResult(int i) {
        // Matches on ImageFiles.getIndex rather than on list position, and calls
        // updateAddPhotoVisibility after each removal.
        for (int j = 0; j < activity.imageFiles.size(); j++)
            if (activity.imageFiles.get(j).getIndex() == i) {
                activity.imageFiles.remove(j);
                activity.updateAddPhotoVisibility();
            }

    }
}
