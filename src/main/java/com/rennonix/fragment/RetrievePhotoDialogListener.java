/*
 * Dialog click listener tied to a RetrievePhotoFragment. Its onClick body is empty, so pressing
 * the button does nothing here.
 */
package com.rennonix.fragment;

import android.content.DialogInterface;

final class RetrievePhotoDialogListener implements DialogInterface.OnClickListener {

    private final RetrievePhotoFragment fragment;

    RetrievePhotoDialogListener(RetrievePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
