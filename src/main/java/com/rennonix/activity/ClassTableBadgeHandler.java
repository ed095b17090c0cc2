/*
 * Shows or hides a count badge on the activity's remind button, driven by message codes: 121
 * carries the count to show and 153 hides the badge.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.view.BadgeView;

 final class ClassTableBadgeHandler extends Handler {
        final ClassTableActivity activity;

        ClassTableBadgeHandler(ClassTableActivity classtableactivity) {
            super();
            activity = classtableactivity;
        }

        @Override
        public final void handleMessage(Message message)
        {
            if(message.what == 121) {
                // obj must be an Integer. Each 121 builds a fresh BadgeView and overwrites
                // activity.badgeView with it.
                int i = ((Integer)message.obj).intValue();
                activity.badgeView = new BadgeView(activity);
                // 0x35 is Gravity.TOP | Gravity.RIGHT, so the badge sits at the button's top-right
                // corner.
                activity.badgeView.setBadgeGravity(0x35);
                activity.badgeView.setTargetView(activity.remindButton);
                activity.badgeView.setBadgeMargin(12, 3, 0, 0);
                activity.badgeView.setBadgeCount(i);
            }
            // 8 is View.GONE. The null check covers a 153 that arrives before any 121 has created
            // a badge.
            if(message.what == 153 && activity.badgeView != null)
                activity.badgeView.setVisibility(8);
        }
    }
