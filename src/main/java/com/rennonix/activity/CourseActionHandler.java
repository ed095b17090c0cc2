/*
 * Turns row actions from the course screen into server requests, using arg1 as the course's list
 * position. A what of 1 sends TD003 with the course id. A what of 3 sends TU003 with the id, the
 * course type and a course state of 2. Other codes are ignored.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Course;

import java.util.HashMap;

final class CourseActionHandler extends Handler {
	CourseActionHandler(MyWeiXiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		final Course course;
		// arg1 is the position of the course in the list
		switch (message.what) {
		case 1:
			// The map is shared across messages, so clearing it first keeps keys from an earlier
			// request, such as coursestate, out of a TD003 call.
			paramMap.clear();
			course = activity.courses.get(message.arg1);
			paramMap.put("courseid", course.getCourseId());
			activity.sendRequest(paramMap, "TD003", message.arg1);
			break;
		case 3:
			paramMap.clear();
			course = activity.courses.get(message.arg1);
			paramMap.put("courseid", course.getCourseId());
			paramMap.put("coursestate", "2");
			paramMap.put("coursetype", course.getCourseType());
			activity.sendRequest(paramMap, "TU003", message.arg1);
			break;
		default:
			break;
		}
	}

	final MyWeiXiaoActivity activity;
	HashMap<String, String> paramMap = new HashMap<String, String>();
}
