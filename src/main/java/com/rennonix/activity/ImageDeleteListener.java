/*
 * Removes from the edit screen's photo list the entries whose getIndex equals the value passed in,
 * and refreshes the photo button after each removal.
 */
package com.rennonix.activity;

import com.rennonix.data.IntCallback;
import com.rennonix.model.ImageFiles;

final class ImageDeleteListener implements IntCallback {
    final ClassTableDetailConstomEditActivity activity;

    ImageDeleteListener(ClassTableDetailConstomEditActivity classtabledetailconstomeditactivity) {
        activity = classtabledetailconstomeditactivity;
    }

    @Override
    public final void onResult(int i) {
        for (int j = 0; j < activity.photoFiles.size(); j++)
            if (activity.photoFiles.get(j).getIndex() == i) {
                // Entries are matched by their stored index, not by their position in the list.
                activity.photoFiles.remove(j);
                activity.refreshPhotoButton();
            }

    }
}
