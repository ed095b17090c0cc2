package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.Course;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CourseTasks;
import com.rennonix.util.Md5Util;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My courses: the list with its on/off and delete actions, and the course editors. */
@RunWith(StubRunner.class)
public class CourseTest {

	private BackEnd.User user;

	/** A new teacher, logged in (the home screen is not opened). */
	@Before
	public void loggedIn() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		String mobile = HomeTest.newMobile();
		user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "钱", "老师");
		HomeTest.login(mobile, "secret1");
	}

	/** A course of the stand-in's user, as an earlier session would have saved it. */
	private Map<String, Object> storedCourse(String type, String title) {
		Map<String, Object> course = CourseTasks.newCourse(type);
		course.put("courseTitle", title);
		course.put("coursePrice", "120");
		user.courses.add(course);
		return course;
	}

	/** Opens My courses from the Thing screen and waits for the list. */
	private CourseActivity openCourses() throws Exception {
		ThingActivity thing = Robolectric.buildActivity(ThingActivity.class).setup().get();
		thing.findViewById(R.id.launch_course_btn).performClick();
		CourseActivity courses = open(shadowOf(thing).getNextStartedActivity());
		waitFor(() -> !courses.progressDialog.isShowing());
		return courses;
	}

	private static View row(CourseActivity activity, int index) {
		ListView list = (ListView) activity.findViewById(R.id.listCourses);
		return list.getAdapter().getView(index, null, list);
	}

	@Test
	public void courseListTurnsOffAndDeletes() throws Exception {
		Map<String, Object> math = storedCourse("1", "数学提高");
		storedCourse("2", "英语小班");
		CourseActivity activity = openCourses();
		assertEquals(2, activity.courses.size());
		View first = row(activity, 0);
		assertEquals("数学提高", ((TextView) first.findViewById(R.id.item_course_one_name)).getText().toString());
		TextView state = (TextView) first.findViewById(R.id.item_course_state);
		assertEquals("下架", state.getText().toString());
		state.performClick();
		waitFor(() -> "2".equals(activity.courses.get(0).getCourseState()));
		assertEquals("2", math.get("courseState"));
		assertEquals("上架", ((TextView) row(activity, 0).findViewById(R.id.item_course_state)).getText().toString());
		row(activity, 1).findViewById(R.id.item_course_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> activity.courses.size() == 1);
		assertEquals(1, user.courses.size());
		assertEquals("数学提高", activity.courses.get(0).getCourseTitle());
	}
}
