package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.stub.BackEnd;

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

	@Test
	public void basicInfoEditorSavesItsFields() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("郭");
		GuiDanceUserActivity guide = open(new Intent(RuntimeEnvironment.getApplication(), GuiDanceUserActivity.class));
		guide.findViewById(R.id.guilance_user_first).performClick();
		MebasicEditActivity edit = open(shadowOf(guide).getNextStartedActivity());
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
		// After a restart the screen shows what was saved.
		UserSession.instance = null;
		MebasicEditActivity again = open(new Intent(RuntimeEnvironment.getApplication(), MebasicEditActivity.class));
		assertTrue(again.femaleButton.isChecked());
		assertEquals("30", text(again, R.id.edit_age_text));
		assertEquals("广州", text(again, R.id.edit_location_text));
		assertEquals("guo_laoshi", text(again, R.id.edit_wechat_text));
	}
}
