package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.model.User;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ProfileTasks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The basic info editor (基本信息编辑) the user guide opens. */
@RunWith(StubRunner.class)
public class MebasicEditTest {

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/** Opens the basic info editor as a new user reaches it: My WeiXiao's first-run user guide, then its first button. */
	static MebasicEditActivity openEditor() throws Exception {
		MyWeiXiaoActivity page = open(new Intent(RuntimeEnvironment.getApplication(), MyWeiXiaoActivity.class));
		waitFor(() -> page.aboutInfo != null);
		GuiDanceUserActivity guide = open(ChatTest.started(GuiDanceUserActivity.class));
		guide.findViewById(R.id.guilance_user_first).performClick();
		MebasicEditActivity edit = open(ChatTest.started(MebasicEditActivity.class));
		// The editor's own first-run guide leads on to the courses.
		assertEquals(GuidanceAddCourseActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		return edit;
	}

	@Test
	public void basicInfoEditorSavesItsFields() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("郭");
		MebasicEditActivity edit = openEditor();
		edit.femaleButton.performClick();
		waitFor(() -> user.sex == 2);
		edit.findViewById(R.id.edit_age_text).performClick();
		edit.agePicker.provinceWheel.setCurrentItem(3);
		edit.agePicker.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> text(edit, R.id.edit_age_text).equals("30"));
		edit.findViewById(R.id.edit_location_text).performClick();
		edit.provincePicker.provinceWheel.setCurrentItem(18);
		edit.provincePicker.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> text(edit, R.id.edit_location_text).equals("广州"));
		edit.findViewById(R.id.edit_wechat_text).performClick();
		MebasicTextEdit wechat = open(shadowOf(edit).getNextStartedActivity());
		wechat.contentEdit.setText("guo_laoshi");
		wechat.findViewById(R.id.send_message_button).performClick();
		waitFor(wechat::isFinishing);
		assertEquals("guo_laoshi", user.wechatid);
		// Immediate response: the first tap clears the hours to answer calls, the second sends nothing.
		assertTrue(text(edit, R.id.edit_resptime_text).length() > 0);
		edit.findViewById(R.id.edit_resptime_text).performClick();
		waitFor(() -> user.resptime.isEmpty() && text(edit, R.id.edit_resptime_text).isEmpty());
		edit.findViewById(R.id.edit_resptime_arrow_image).performClick();
		// The specialty's two wheels are sent joined by a slash.
		edit.findViewById(R.id.edit_specialty_text).performClick();
		edit.cityPicker.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> "/".equals(user.specality) && text(edit, R.id.edit_specialty_text).equals("/"));
		assertEquals(1, BackEnd.log.stream().filter(l -> l.contains("TN002") && l.contains("fieldid=7")
				&& l.contains("userid=" + user.userid + ",")).count());
		// After a restart the screen shows what was saved.
		UserSession.instance = null;
		MebasicEditActivity again = open(new Intent(RuntimeEnvironment.getApplication(), MebasicEditActivity.class));
		assertTrue(again.femaleButton.isChecked());
		assertEquals("30", text(again, R.id.edit_age_text));
		assertEquals("广州", text(again, R.id.edit_location_text));
		assertEquals("guo_laoshi", text(again, R.id.edit_wechat_text));
		assertEquals("/", text(again, R.id.edit_specialty_text));
		assertEquals("", again.user.getResptime());
	}

	@Test
	public void photosUploadAndTheCardsGoForReview() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("冯");
		// On the way, My WeiXiao tells the session that neither card was sent yet, which lets the editor take them.
		MebasicEditActivity edit = openEditor();
		edit.findViewById(R.id.edit_avatar_layout).performClick();
		UserEditTest.pickAndCrop(edit);
		waitFor(() -> !user.icon.isEmpty() && edit.avatarLayout.getBackground() != null);
		assertEquals(View.GONE, edit.findViewById(R.id.mebasic_photo_hint).getVisibility());
		edit.idCardView.performClick();
		UserEditTest.pickAndCrop(edit);
		waitFor(() -> !user.idCardURL.isEmpty() && edit.idCardView.getBackground() instanceof BitmapDrawable);
		edit.teacherIdCardView.performClick();
		UserEditTest.pickAndCrop(edit);
		waitFor(() -> !user.teacherIdCardURL.isEmpty() && edit.teacherIdCardView.getBackground() instanceof BitmapDrawable);
		// Sent cards wait for review and can no longer be replaced from here.
		assertEquals("1", ProfileTasks.profile(user.userid).idVerifyState);
		assertEquals("1", ProfileTasks.profile(user.userid).teacherIdVerifyState);
		assertFalse(edit.idCardView.hasOnClickListeners() || edit.teacherIdCardView.hasOnClickListeners());
		UserSession.instance = null;
		User saved = UserSession.loadSession(edit).user;
		assertEquals(user.icon, saved.getIcon());
		assertEquals(user.idCardURL, saved.getIdCardURL());
		assertEquals(user.teacherIdCardURL, saved.getTeacherIdCardURL());
	}
}
