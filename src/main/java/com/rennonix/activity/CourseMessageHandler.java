/*
 * Runs course-list actions that are posted as messages to CourseActivity, each carrying the list
 * position in arg1. Message 1 deletes the course through TD003. Message 3 flips its state and
 * updates it through TU003. Message 2 fills shareData and shows the share popup. Both requests
 * reuse the activity's shared requestParams map, which is cleared first so fields from an earlier
 * request are not sent again.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Course;

final class CourseMessageHandler extends Handler {
	
	final CourseActivity activity;

	CourseMessageHandler(final CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			int idx = msg.arg1;
			activity.requestParams.clear();
			Course delCourse = activity.courses.get(idx);
			activity.requestParams.put("courseid", delCourse.getCourseId());
			activity.sendTaskRequest(activity.requestParams, 
					"TD003", idx);
			break;

		case 3:
			int index = msg.arg1;
			activity.requestParams.clear();
			Course course = activity.courses.get(index);
			activity.requestParams.put("courseid", course.getCourseId());
			String cstatus = course.getCourseState();
			// The state flips between "1" and "2"; any other value is sent unchanged. A null state
			// would throw here.
			if (cstatus.equals("1")) {
				cstatus = "2";
			} else if (cstatus.equals("2")) {
				cstatus = "1";
			} 
			activity.requestParams.put("coursestate", cstatus);
			activity.requestParams.put("coursetype", course.getCourseType());

			activity.sendTaskRequest(activity.requestParams,
					"TU003", index);
			break;

		case 2:
			int position = msg.arg1;

			// Only the share path checks arg1 against the list bounds; a position out of range is
			// ignored.
			if (position < 0 || position >= activity.courses.size()) {
				break;
			}
			Course c = activity.courses.get(position);
			activity.shareData.setImageUrl(activity.user.getIcon());
			StringBuilder sb = new StringBuilder();
			// Grade G, subject S, title T and surname X give "G/S T X" followed by the new-course
			// suffix. The same text is used as site, text and title, and the share URL is used for
			// every link field.
			sb.append(c.getCourseGrade()).append("/")
				.append(c.getCourseSubject())
				.append(" ").append(c.getCourseTitle())
				.append(" ").append(activity.user.getXing()).append("老师新课推荐");
			activity.shareData.setSite(sb.toString());
			activity.shareData.setSiteUrl(c.getCourseShareUrl());
			activity.shareData.setText(sb.toString());
			activity.shareData.setTitle(sb.toString());
			activity.shareData.setTitleUrl(c.getCourseShareUrl());
			activity.shareData.setUrl(c.getCourseShareUrl());

			activity.sharePopup.show();
			break;
		default:
			break;
		}
	}
}
