/*
 * Click handler for ThingActivity's buttons, run after the ClickHandler base behavior: back
 * finishes the activity, and the two action buttons each open a screen and call
 * ThingActivity.refreshRecords. Unknown view ids do nothing.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class ThingActivityClickListener extends ClickHandler {
    final ThingActivity activity;

    ThingActivityClickListener(ThingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // Dispatches on the clicked view's resource id; ids from other layouts fall to default.
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                return;
            case R.id.launch_course_btn: {
                // Here the course screen is opened before records are refreshed; message_btn does
                // the reverse.
                this.activity.openActivity(CourseActivity.class);
                String keyword = this.activity.keywordA;
                ContentResolver contentResolver = this.activity.contentResolver;
                ThingActivity.refreshRecords();
                return;
            }
            case R.id.message_btn: {
                String keyword = this.activity.keywordB;
                ContentResolver contentResolver = this.activity.contentResolver;
                ThingActivity.refreshRecords();
                this.activity.openActivity(ClassTableActivity.class);
                return;
            }
            default:
                return;
        }
    }
}
