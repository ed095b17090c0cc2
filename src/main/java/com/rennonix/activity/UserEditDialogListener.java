/*
 * Handles the upload-helper dialog's button choice: while imageState is non-zero, choice 2 reopens
 * the photo picker in that mode, and any choice dismisses the dialog. With imageState 0 nothing
 * happens.
 */
package com.rennonix.activity;

import com.rennonix.callbacks.IntCallback;

final class UserEditDialogListener implements IntCallback {
    final UserEditActivity activity;

    UserEditDialogListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int which) {
        if (this.activity.imageState != 0) {
            switch (which) {
                case 2:
                    this.activity.photoPicker.show(this.activity.imageState);
                    break;
            }
            this.activity.uploadHelper.dialog.dismiss();
        }
    }
}
