package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ProfileTasks;
import com.rennonix.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The personal info editor (个人信息) opened from My WeiXiao, and its field editors. */
@RunWith(StubRunner.class)
public class UserEditTest {

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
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
		editor.findViewById(R.id.exp_value).performClick();
		editor.expPicker.firstWheel.setCurrentItem(1);
		editor.expPicker.firstWheel.getRootView().findViewById(R.id.ok_button).performClick();
		editor.findViewById(R.id.city).performClick();
		editor.cityPicker.provinceWheel.setCurrentItem(3);
		editor.cityPicker.provinceWheel.getRootView().findViewById(R.id.ok_button).performClick();
		waitFor(() -> text(editor, R.id.age).startsWith("3") && text(editor, R.id.city).contains("太原")
				&& text(editor, R.id.exp_value).equals("10年"));
		// Grades, picked from the grade lists
		UserEditGradeActivity grade = tap(editor, R.id.grade);
		ListView junior = (ListView) grade.findViewById(R.id.subjectGroup2);
		junior.performItemClick(null, 2, 2);
		junior.performItemClick(null, 3, 3);
		grade.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, grade);
		waitFor(() -> labels(editor, R.id.layout_user_grade2) == 2);
		// Hours to answer calls, one of the offered options
		UserEditScopeTimeActivity hours = tap(editor, R.id.scope_time);
		hours.findViewById(R.id.userInfoTimeSet2).performClick();
		hours.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, hours);
		assertEquals("08:00-12:00", text(editor, R.id.scope_time));
		// Introduction
		UserEditIntroduceActivity intro = tap(editor, R.id.background);
		intro.introduceInput.setText("耐心细致");
		intro.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, intro);
		assertEquals("个人简介：耐心细致", text(editor, R.id.background));
		assertEquals(2, user.sex);
		assertEquals("初二^初三", user.grade2);
		assertEquals(4, user.provid);  // 太原's province in the app's city table
		assertEquals("耐心细致", ProfileTasks.profile(user.userid).desc);
		// A restart reads the session back from the stored preferences.
		UserSession.instance = null;
		UserEditActivity again = open(new Intent(RuntimeEnvironment.getApplication(), UserEditActivity.class));
		assertEquals("女", text(again, R.id.sex));
		assertTrue(text(again, R.id.age).startsWith("3"));
		assertTrue(text(again, R.id.city).contains("太原"));
		assertEquals("08:00-12:00", text(again, R.id.scope_time));
		assertEquals("10年", text(again, R.id.exp_value));
		waitFor(() -> labels(again, R.id.layout_user_grade2) == 2);
		// Logged out and in again, the hours are the stored ones.
		AppUtils.logout(again);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// drop the landing screen the logout started, so the login's home screen is awaited
		}
		HomeTest.login(user.mobile, "secret1");
		assertEquals("08:00-12:00", text(openEditor(), R.id.scope_time));
	}

	/** A picture the gallery hands back: a small JPEG file of the test's own. */
	static Intent picked(Activity a) throws Exception {
		java.io.File file = new java.io.File(a.getFilesDir(), "picked" + System.nanoTime() + ".jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		return new Intent().setData(android.net.Uri.fromFile(file));
	}

	@Test
	public void idCardUploadGoesForReview() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("钱");
		UserEditActivity editor = openEditor();
		assertEquals("未提交审核...", text(editor, R.id.tv_user_edit_id_card_status));
		editor.findViewById(R.id.front_photo_upload_text).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_one).performClick();
		Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, picked(editor));
		waitFor(() -> !user.idCardURL.isEmpty() && "审核中...".equals(text(editor, R.id.tv_user_edit_id_card_status)));
		assertEquals("1", ProfileTasks.profile(user.userid).idVerifyState);
		assertTrue(BackEnd.file(user.idCardURL.substring(user.idCardURL.lastIndexOf('/') + 1)).length > 0);
		UserSession.instance = null;
		assertEquals(user.idCardURL, UserSession.loadSession(editor).user.getIdCardURL());
	}

	@Test
	public void aLabelListTakesFiveAtMost() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("孙");
		UserEditActivity editor = openEditor();
		UserEditSubjectActivity subject = tap(editor, R.id.subject);
		for (int i = 0; i < 6; i++) {
			((ListView) subject.findViewById(i < 4 ? R.id.subjectGroup1 : R.id.subjectGroup2)).performItemClick(null, i % 4, 0);
		}
		assertEquals(5, subject.selectedLabels.size());
		subject.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, subject);
		waitFor(() -> labels(editor, R.id.layout_user_subject2) == 5);
		assertEquals(5, user.subject2.split("\\^").length);
	}

	@Test
	public void scopeTakesFiveDistinctPlacesAndALabelDeleteSavesTheRest() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("李");
		UserEditActivity editor = openEditor();
		UserEditScopeActivity scope = tap(editor, R.id.scope);
		for (String place : new String[] { "海淀", "海淀", "朝阳", "东城", "西城", "丰台", "通州" }) {
			scope.searchInput.setText(place);
			scope.findViewById(R.id.userInfoScopeSearchAdd).performClick();
		}
		assertEquals(5, scope.scopeItems.size());
		waitFor(() -> scope.scopeItems.get(0).fragment.getView() != null);
		scope.scopeItems.get(0).fragment.getView().findViewById(R.id.user_scope_delete).performClick();
		scope.findViewById(R.id.userInfoScopeFixedCity).performClick();
		scope.findViewById(R.id.common_text_btn).performClick();
		finishInto(editor, scope);
		assertEquals("朝阳^东城^西城^丰台^全北京", user.scope);
		waitFor(() -> labels(editor, R.id.layout_user_label_teaching_scope) == 5);
		((ViewGroup) editor.findViewById(R.id.layout_user_label_teaching_scope)).getChildAt(0)
				.findViewById(R.id.delete).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> "东城^西城^丰台^全北京".equals(user.scope));
	}

	@Test
	public void theIntroductionKeepsTo240Characters() throws Exception {
		MyWeiXiaoTest.loggedIn("周");
		UserEditActivity editor = openEditor();
		UserEditIntroduceActivity intro = tap(editor, R.id.background);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 300; i++) {
			text.append('好');
		}
		intro.introduceInput.setText(text);
		assertEquals(240, intro.introduceInput.getText().length());
		assertEquals("0/字", text(intro, R.id.userInfoTextCount));
	}

	/** Answers the shown photo menu: the gallery hands back a picture, the crop screen writes its output. */
	static void pickAndCrop(Activity a) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_one).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, picked(a));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		new java.io.File(picked(a).getData().getPath()).renameTo(new java.io.File(output.getPath()));
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
	}

	@Test
	public void avatarAlbumAndBackgroundPhotosUpload() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("吕");
		UserEditActivity editor = openEditor();
		GridView grid = (GridView) editor.findViewById(R.id.gv_user_images);
		grid.performItemClick(null, 0, 0);
		pickAndCrop(editor);
		waitFor(() -> !user.icon.isEmpty() && user.icon.equals(editor.aboutImages.get(0).getAboutImgUrl()));
		grid.performItemClick(null, 1, 1);
		pickAndCrop(editor);
		waitFor(() -> editor.aboutImages.size() == 3);
		editor.findViewById(R.id.avatar).performClick();
		pickAndCrop(editor);
		waitFor(() -> !user.backgroundImg.isEmpty());
		assertEquals(ProfileTasks.profile(user.userid).images.get(1), editor.aboutImages.get(1).getAboutImgUrl());
		UserSession.instance = null;
		assertEquals(user.icon, UserSession.loadSession(editor).user.getIcon());
	}

	@Test
	public void aFailedCardShowsTheReasonAndOffersAnotherUpload() throws Exception {
		BackEnd.User user = MyWeiXiaoTest.loggedIn("郑");
		ProfileTasks.profile(user.userid).teacherIdVerifyState = "3";
		ProfileTasks.profile(user.userid).tidVerifyFailReason = "照片模糊";
		UserEditActivity editor = openEditor();
		assertEquals("审核失败", text(editor, R.id.tv_user_edit_teacher_card_status));
		editor.findViewById(R.id.reject_teacher_text).performClick();
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("审核失败\n原因:照片模糊", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		dialog.findViewById(R.id.reset_ok).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_one).performClick();
		assertEquals(126, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}
}
