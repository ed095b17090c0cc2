/*
 * Dialog click listener for RetrievePhotoFragment. Its onClick body is empty, so a button press
 * runs no code here.
 */
package com.rennonix.fragment;

import android.content.DialogInterface;

final class RetrievePhotoCancelListener implements DialogInterface.OnClickListener {

    private final RetrievePhotoFragment fragment;

    RetrievePhotoCancelListener(RetrievePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
