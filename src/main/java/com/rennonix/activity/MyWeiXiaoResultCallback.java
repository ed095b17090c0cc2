/*
 * Applies the my-page reply. On res 0 with non-empty info, it copies the ID and teacher ID
 * verification states and rejection reasons into userManager, shows the about section, favorites
 * and courses when present, and stores the campus list. Both states then go to the profile handler
 * in one Message. A scroll to the top is posted after any res value, but empty info returns early
 * and skips it.
 */
package com.rennonix.activity;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Aboutobj;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.Collect;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class MyWeiXiaoResultCallback implements ResultCallback {
	MyWeiXiaoResultCallback(MyWeiXiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Result result) {
		if (Integer.parseInt(result.getRes()) == 0) {
			try {
				String info = result.getInfo();
				if (!MyWeiXiaoActivity.isNotEmpty(info)) {
					return;
				}
				JSONObject jsonObject = new JSONObject(info);
				String tmp;
				Message message;

				tmp = jsonObject.optString("idVerifyState");
				String verifyFailReason = jsonObject.optString("idVerifyFailReason");
				activity.userManager.idCardRejectReason = verifyFailReason;
				// arg1 carries the ID card state and arg2 the teacher card state; an absent state
				// leaves its arg at 0, as Message.obtain provides it.
				message = Message.obtain();
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					// A non-numeric state throws NumberFormatException, which the JSONException
					// catch does not handle.
					activity.userManager.token = tmp;
					message.arg1 = Integer.parseInt(tmp);
				}
				tmp = jsonObject.optString("teacherIdVerifyState");
				verifyFailReason = jsonObject.optString("tidVerifyFailReason");
				activity.userManager.teacherCardRejectReason = verifyFailReason;
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					activity.userManager.cachedUserId = tmp;
					message.arg2 = Integer.parseInt(tmp);
				}
				tmp = jsonObject.optString("aboutMe");
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					activity.aboutInfo = null;
					activity.aboutInfo = JSON.parseObject(tmp, Aboutobj.class);
					// The about fragment is shown only for a non-empty description or at least one
					// image.
					if (MyWeiXiaoActivity.isNotEmpty(activity.aboutInfo.getDesc()) || activity.aboutInfo.getImages() != null && activity.aboutInfo.getImages().size() > 0) {
						activity.showAboutFragment();
					}
				}
				tmp = jsonObject.optString("favorites");
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					activity.collects.clear();
					activity.collects.addAll(JSON.parseArray(tmp, Collect.class));
					if (activity.collects != null & activity.collects.size() > 0) {
						activity.showCollects(false);
						activity.collectAdapter.notifyDataSetChanged();
					}
				}
				tmp = jsonObject.optString("schoolZone");
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					CampusTheList.getSingleton().setList(tmp);
				}
				// Unlike the other keys, course is read with getString, so a reply without it
				// throws JSONException and skips both the course list and the handler message.
				tmp = jsonObject.getString("course");
				if (MyWeiXiaoActivity.isNotEmpty(tmp)) {
					activity.courses.clear();
					activity.courses.addAll(JSON.parseArray(tmp, Course.class));
					if (activity.courses != null && activity.courses.size() > 0) {
						activity.showCourses(true);
						activity.courseAdapter.notifyDataSetChanged();
					}
				}
				// Sent last, after every list has been refreshed. The handler exists only when the
				// profile fragment was added.
				if (activity.profileHandler != null) {
					activity.profileHandler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.scrollView.post(new ScrollToTopRunnable(this));
	}
	final MyWeiXiaoActivity activity;
}
