/*
 * Receives the answer from the delete confirmation dialog opened by CourseMoreClickListener. An
 * answer of 2 posts the course id and the user's id and uuid to the TD003 task, and
 * DeleteCourseResultCallback handles the reply. The dialog is dismissed for every answer.
 */
package com.rennonix.activity;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DeleteCourseConfirmListener implements IntCallback {
	
	final CourseMoreClickListener listener;
	
	DeleteCourseConfirmListener(final CourseMoreClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onResult(final int elapse) {
		if (elapse == 2) {
			Map<String, String> postParams = new HashMap<String, String>();
			postParams.put("courseid",
					listener.activity.course.getCourseId());
			postParams.put("userid", listener.activity.user.getUserid());
			postParams.put("uuid", listener.activity.user.getUuid());
			String url = "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TD003";
			VolleyRequests.sendRequest(listener.activity, url, postParams,
					new DeleteCourseResultCallback(this));
		}
		listener.activity.tipDialog.dialog.dismiss();
	}

}
