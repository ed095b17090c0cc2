/*
 * Closes the course screen after the final request answers: it dismisses the progress dialog and
 * shows the server message when res is non-zero.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CourseOneFinishCallback implements ResultCallback {
    final CourseOneActivity activity;

    CourseOneFinishCallback(CourseOneActivity courseoneactivity)
    {
        activity = courseoneactivity;
    }

    @Override
    public final void onResult(Result result)
    {
        activity.progressDialog.dismiss();
        if (Integer.parseInt(result.getRes()) != 0)
        {
            activity.showMessageDialog(result.getMsg());
        }
        // finish runs for success and for error alike.
        activity.finish();
    }
}
