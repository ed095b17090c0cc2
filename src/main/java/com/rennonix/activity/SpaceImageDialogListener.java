/*
 * Finishes the space image detail screen on state 2 from the watched dialog view, ignoring every
 * other state.
 */
package com.rennonix.activity;

import com.rennonix.view.StateListener;

final class SpaceImageDialogListener implements StateListener{
    final ClassTableSpaceImageDetailActivity activity;
    SpaceImageDialogListener(final ClassTableSpaceImageDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onStateChanged(final int state) {
        if (state == 2) {
        	activity.finish();
        }
    }
}
