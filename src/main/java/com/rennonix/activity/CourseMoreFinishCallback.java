/*
 * Closes the course screen as soon as a request answers, without reading the result, so an error
 * reply finishes the activity just as a success does.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CourseMoreFinishCallback implements ResultCallback {
    final CourseMoreActivity activity;

    CourseMoreFinishCallback(CourseMoreActivity coursemoreactivity)
    {
        activity = coursemoreactivity;
    }

    @Override
    public final void onResult(Result result)
    {
        activity.finish();
    }
}
