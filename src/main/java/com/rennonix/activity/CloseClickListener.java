/*
 * Closes AddFriendPhoneActivity by calling finish whenever the view it is attached to is clicked.
 */
package com.rennonix.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final AddFriendPhoneActivity activity;

    CloseClickListener(final AddFriendPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.finish();
    }
}
