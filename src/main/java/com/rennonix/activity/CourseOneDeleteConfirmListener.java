/*
 * Acts on the choice made in the delete confirmation popup. Action 2 sends the delete request with
 * course id, user id and uuid, and CourseOneDeleteCallback handles the reply; every action id then
 * closes the popup.
 */
package com.rennonix.activity;

import java.util.HashMap;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.util.VolleyRequests;

final class CourseOneDeleteConfirmListener implements IntCallback {
    final CourseOneClickListener parent;

    CourseOneDeleteConfirmListener(CourseOneClickListener courseoneclicklistener)
    {
        parent = courseoneclicklistener;
    }

    @Override
    public final void onResult(int actionId)
    {
        if (actionId == 2)
        {
            HashMap map = new HashMap();
            map.put("courseid", parent.activity.course.getCourseId());
            map.put("userid", parent.activity.user.getUserid());
            map.put("uuid", parent.activity.user.getUuid());
            VolleyRequests.sendRequest(parent.activity, "https://h5.courses.example/index.php/App/RequestInterface/send/taskid/TD003", map, new CourseOneDeleteCallback(this));
        }

        // Runs for every action id, including 2, so the popup closes while the request is still
        // under way.
        parent.activity.loadingPopup.dialog.dismiss();
    }
}
