/*
 * Ends the delete flow by reaching the activity through the confirm listener and its click
 * listener. A non-zero res shows the server message and keeps the screen open, while zero closes
 * it.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CourseOneDeleteCallback implements ResultCallback {
    final CourseOneDeleteConfirmListener parent;

    CourseOneDeleteCallback(CourseOneDeleteConfirmListener courseonedeleteconfirmlistener)
    {
        parent = courseonedeleteconfirmlistener;
    }

    @Override
    public final void onResult(Result result)
    {
        if (Integer.parseInt(result.getRes()) != 0)
        {
            parent.parent.activity.showMessageDialog(result.getMsg());
            return;
        } else
        {
            parent.parent.activity.finish();
            return;
        }
    }
}
