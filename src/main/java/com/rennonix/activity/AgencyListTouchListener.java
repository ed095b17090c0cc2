/*
 * Stops the agency list's parent from intercepting touches that start on the list, so the parent
 * does not take over the gesture; returning false leaves the event to the list's own handling.
 */
package com.rennonix.activity;

import android.view.MotionEvent;
import android.view.View;

final class AgencyListTouchListener implements View.OnTouchListener {

    final SelectAgencyActivity activity;

    AgencyListTouchListener(SelectAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.agencyListView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
