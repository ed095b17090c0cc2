/*
 * Handles a server reply for a course action started from CourseActivity, using the action code
 * and the list position it concerns. It dismisses the progress dialog first. On res 0, TQ003
 * replaces the whole list, TD003 removes the item at position, and TU003 swaps it for the returned
 * course, and then the adapter is refreshed. Any other res shows the server message.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

/**
 * 课程返回的结果
 */
final class CourseResultCallback implements ResultCallback {

	final CourseActivity activity;
	private final String action;
	private final int position;
	
	CourseResultCallback(final CourseActivity activity,
			final String action, final int position) {
		this.activity = activity;
		this.action = action;
		this.position = position;
	}
	
	@Override
	public final void onResult(final Result result) {
		activity.progressDialog.dismiss();
		// res must be a numeric string, because parseInt throws otherwise.
		int res = Integer.parseInt(result.getRes());
		if (res == 0) {
			if (action.equals("TQ003")) { // 查询
				activity.courses.clear();
				activity.courses.addAll(JSON.parseArray(
						result.getInfo(), Course.class));
			} else if (action.equals("TD003")) { // 删除课程
				activity.courses.remove(position);
			} else if (action.equals("TU003")) { // 修改课程
				Course c = JSON.parseObject(result.getInfo(), Course.class);
				activity.courses.remove(position);
				activity.courses.add(position, c);
			}
			activity.courseAdapter.notifyDataSetChanged();
		} else { // 其他情况
			activity.showMessageDialog(result.getMsg());
		}
	}

}
