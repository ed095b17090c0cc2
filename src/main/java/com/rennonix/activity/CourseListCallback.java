/*
 * Fills the share class list from a server result. The info field is parsed with fastjson as a
 * JSON array of Course objects, and each course is copied into a ShareClassBean. Code 1 then goes
 * to the activity's handler so the list refreshes. A result with any res other than "0" is
 * dropped.
 */
package com.rennonix.activity;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.model.ShareClassBean;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class CourseListCallback implements ResultCallback {
    final CicleShareClassListActivity activity;

    CourseListCallback(CicleShareClassListActivity cicle) 
    {
        activity = cicle;
    }

    @Override
    public final void onResult(Result result)
    {
        if(result.getRes().equals("0"))
            {
                Log.i("-TAG-", (new StringBuilder("-----------")).append(result.getInfo()).toString());
                List list = JSON.parseArray(result.getInfo(), Course.class);
                Log.i("TAG-SIZE", (new StringBuilder("---------")).append(list.size()).toString());
                // Beans are appended to selectedClasses without clearing it first, so each
                // successful result adds to whatever the list already held.
                for(int i = 0; i < list.size(); i++)
                {
                    Course course = (Course)list.get(i);
                    ShareClassBean shareclassbean = new ShareClassBean(course.getCourseShareUrl(), course.getCourseGrade(), course.getCourseSubject(), course.getCourseTitle(), course.getCourseType(), course.getCoursePrice(), course.getCourseTime(), course.getCourseId());
                    activity.selectedClasses.add(shareclassbean);
                }
                Message message = Message.obtain();
                message.what = 1;
                // Code 1 is the one ShareClassListHandler uses to refresh the adapter and close
                // the loading dialog.
                activity.handler.sendMessage(message);
                return;
            } else
            {
                return;
            }
    }
}
