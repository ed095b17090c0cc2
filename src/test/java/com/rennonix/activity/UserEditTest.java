package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ProfileTasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The personal info editor (个人信息) opened from My WeiXiao, and its field editors. */
@RunWith(StubRunner.class)
public class UserEditTest {

	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
		StubRunner.hostServices();
	}

	/** Opens 个人信息 from the My WeiXiao page's edit button. */
	static UserEditActivity openEditor() throws Exception {
		MyWeiXiaoActivity page = MyWeiXiaoTest.openPage();
		page.findViewById(R.id.edit_button).performClick();
		return open(shadowOf(page).getNextStartedActivity());
	}

	/** Opens the sub-screen a tap on the editor starts; returns it. */
	static <T extends Activity> T tap(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Hands a finished sub-screen's result back to the editor, as the system does. */
	static void finishInto(UserEditActivity editor, Activity sub) throws Exception {
		waitFor(sub::isFinishing);
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
	}

	static int labels(Activity a, int container) {
		return ((ViewGroup) a.findViewById(container)).getChildCount();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void fieldEditorsSaveAndShowAfterARestart() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("苏");
		UserEditActivity editor = openEditor();
		// Sex
		UserEditSexActivity sex = tap(editor, R.id.sex);
		sex.findViewById(R.id.userInfoSexOption2).performClick();
		sex.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, sex);
		assertEquals("女", text(editor, R.id.sex));
		// Age and city pickers
		editor.findViewById(R.id.age).performClick();
		editor.agePicker.firstWheel.setCurrentItem(1);
		editor.agePicker.firstWheel.getRootView().findViewById(R.id.ok_button).performClick();
		editor.findViewById(R.id.city).performClick();
		editor.cityPicker.provinceWheel.setCurrentItem(10);
		editor.cityPicker.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> text(editor, R.id.age).startsWith("3") && text(editor, R.id.city).contains("杭州"));
		// Grades, picked from the grade lists
		UserEditGradeActivity grade = tap(editor, R.id.grade);
		ListView junior = (ListView) grade.findViewById(R.id.subjectGroup2);
		junior.performItemClick(null, 2, 2);
		junior.performItemClick(null, 3, 3);
		grade.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, grade);
		waitFor(() -> labels(editor, R.id.layout_user_grade2) == 2);
		// Introduction
		UserEditIntroduceActivity intro = tap(editor, R.id.background);
		intro.introduceInput.setText("耐心细致");
		intro.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, intro);
		assertEquals("个人简介：耐心细致", text(editor, R.id.background));
		assertEquals(2, user.sex);
		assertEquals("初二^初三", user.grade2);
		assertEquals("耐心细致", ProfileTasks.profile(user.userid).desc);
		// A restart reads the session back from the stored preferences.
		UserSession.instance = null;
		UserEditActivity again = open(new Intent(RuntimeEnvironment.getApplication(), UserEditActivity.class));
		assertEquals("女", text(again, R.id.sex));
		assertTrue(text(again, R.id.age).startsWith("3"));
		assertTrue(text(again, R.id.city).contains("杭州"));
		waitFor(() -> labels(again, R.id.layout_user_grade2) == 2);
	}
}
