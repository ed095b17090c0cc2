/*
 * Rebuilds the row of avatar views for the current selection in SelectFriendActivity's main layout
 * whenever any message arrives, whatever its what code. When choiceType is 0, it first clears
 * selection flags and removes entries from the mark list matching dataType, then notifies that
 * list's adapter. It then detaches every old avatar view and builds one view per remaining friend
 * mark (from its photo icon) or per circle mark. Finally it attaches them to mainLayout in list
 * order.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

final class SelectFriendHandler extends Handler {

    final SelectFriendActivity activity;

    SelectFriendHandler(SelectFriendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int size;
        int i;
        String icon;
        if (activity.choiceType == 0) {
            if (activity.dataType == 0) {
                size = activity.marks.size();
                Log.i("SelectFriendActivity", "size" + size);
                for (i = 0; i < size - 1; i++) {
                    activity.marks.get(i).data.setSelect(false);
                    activity.marks.remove(i);
                    activity.friendListFragment.getAdapter().notifyDataSetChanged();
                }
            } else {
                size = activity.circleMarks.size();
                for (i = 0; i < size; i++) {
                    activity.circleMarks.get(i).circleData.setSelect(false);
                    activity.circleMarks.remove(i);
                }
                activity.circleFragment.getAdapter().notifyDataSetChanged();
            }
        }
        for (i = 0; i < activity.views.size(); i++) {
            activity.mainLayout.removeView(activity.views.get(i));
        }
        // A fresh list replaces the old one after its views are detached, so each redraw starts
        // from no avatar views.
        activity.views = new ArrayList<View>();
        if (activity.dataType == 0) {
            for (i = 0; i < activity.marks.size(); i++) {
                icon = activity.marks.get(i).data.getPhotoIcon();
                View view = SelectFriendActivity.createAvatarView(activity, icon);
                activity.views.add(view);
            }
        } else if (activity.dataType == 1) {
            for (i = 0; i < activity.circleMarks.size(); i++) {
                String groupId = activity.circleMarks.get(i).circleData.getGroupId();
                // Circle marks are drawn with an empty icon string.
                icon = "";
                View view = SelectFriendActivity.createAvatarView(activity, icon);
                activity.views.add(view);
            }
        }
        // Views are attached only after the whole list is built, in the same order as the marks.
        for (i = 0; i < activity.views.size(); i++) {
            activity.mainLayout.addView(activity.views.get(i));
        }
    }
}
