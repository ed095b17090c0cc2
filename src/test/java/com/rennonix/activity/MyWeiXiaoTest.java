package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Aboutobj;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.Collect;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CircleTasks;
import com.rennonix.stub.ProfileTasks;
import com.rennonix.util.Md5Util;

import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The My WeiXiao page: what the stand-in holds about the teacher, and removing a recommended teacher. */
@RunWith(StubRunner.class)
public class MyWeiXiaoTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() throws Exception {
		HomeTest.startLoggedOut();
	}

	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	/** A new teacher, logged in on the landing screen (the session the home screen would have). */
	static BackEnd.User loggedIn(String xing) throws Exception {
		String mobile = HomeTest.newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), xing, "老师");
		user.specality = "初中/数学";
		HomeTest.login(mobile, "secret1");
		return user;
	}

	/** Opens My WeiXiao as the home tile does (its first-run guide already seen) and waits for its TQ001 answer. */
	static MyWeiXiaoActivity openPage() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("guidance", 0).edit().putBoolean("isShow", false).commit();
		MyWeiXiaoActivity page = open(new Intent(RuntimeEnvironment.getApplication(), MyWeiXiaoActivity.class));
		waitFor(() -> page.aboutInfo != null);
		return page;
	}

	@Test
	public void pageShowsTheProfileAndRemovesARecommendedTeacher() throws Exception {
		BackEnd.User user = loggedIn("秦");
		BackEnd.User other = BackEnd.addUser(HomeTest.newMobile(), Md5Util.md5("x"), "林", "老师");
		CircleTasks.follow(user.userid, other.userid).isRecommend = "2";
		ProfileTasks.Profile profile = ProfileTasks.profile(user.userid);
		profile.desc = "十年教龄";
		profile.idVerifyState = "2";
		profile.schoolZones.add(BackEnd.map("schoolZoneId", "9", "schoolName", "东校区"));
		user.courses.add(BackEnd.map("courseId", "c1", "courseType", "1", "courseTitle", "初二数学", "courseGrade", "初二",
				"courseSubject", "数学", "courseCanAudition", "0", "coursePriceNegotiable", "1", "coursePrice", "150",
				"courseState", "1"));
		MyWeiXiaoActivity page = openPage();
		waitFor(() -> page.collects.size() == 1 && page.courses.size() == 1);
		assertEquals("林老师", page.collects.get(0).getName());
		assertEquals("东校区", CampusTheList.getSingleton().getList().get(0).getSchoolName());
		assertEquals("十年教龄", ((TextView) page.findViewById(R.id.setting_about_desc)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.lessons_list).getVisibility());
		ImageView level = (ImageView) page.findViewById(R.id.activity_my_profile_face_front);
		assertEquals(R.drawable.write_heavy, shadowOf(level.getDrawable()).getCreatedFromResId());
		View row = page.collectAdapter.getView(0, null, null);
		row.findViewById(R.id.item_friend_collect_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> page.collects.isEmpty());
		assertEquals("1", CircleTasks.followOf(user.userid, other.userid).isRecommend);
	}

	/** Adds a photo on the about-me editor: gallery pick, then the crop screen writes the cropped file. */
	static void addPhoto(MyWeiXiaoEditAboutMeActivity edit) throws Exception {
		edit.findViewById(R.id.iv_edit_about_add_photo).performClick();
		UserEditTest.pickAndCrop(edit);
	}

	@Test
	public void aboutMeTextAndPhotosAreSavedAndShown() throws Exception {
		BackEnd.User user = loggedIn("罗");
		MyWeiXiaoActivity page = openPage();
		page.findViewById(R.id.about_me_content).performClick();
		MyWeiXiaoEditAboutMeActivity edit = open(shadowOf(page).getNextStartedActivity());
		ProfileTasks.Profile profile = ProfileTasks.profile(user.userid);
		addPhoto(edit);
		waitFor(() -> edit.aboutMe.getImages().size() == 1);
		addPhoto(edit);
		waitFor(() -> edit.aboutMe.getImages().size() == 2 && ((ViewGroup) edit.findViewById(R.id.ll_edit_about_container)).getChildCount() == 2);
		assertEquals(2, profile.images.size());
		((ViewGroup) edit.findViewById(R.id.ll_edit_about_container)).getChildAt(0).findViewById(R.id.edit_photo_delete).performClick();
		waitFor(() -> edit.aboutMe.getImages().size() == 1);
		assertEquals("[2]", profile.images.keySet().toString());
		// Tapping the remaining photo replaces it under the same index.
		String before = profile.images.get(2);
		((ViewGroup) edit.findViewById(R.id.ll_edit_about_container)).getChildAt(0).findViewById(R.id.signin_photo_image).performClick();
		UserEditTest.pickAndCrop(edit);
		waitFor(() -> !before.equals(profile.images.get(2)));
		edit.descEditText.setText("擅长奥数");
		edit.findViewById(R.id.common_text_btn).performClick();
		waitFor(edit::isFinishing);
		MyWeiXiaoActivity again = openPage();
		assertEquals("擅长奥数", ((TextView) again.findViewById(R.id.setting_about_desc)).getText().toString());
		assertEquals(profile.images.get(2), again.aboutInfo.getImages().get(0).getAboutImgUrl());
		ImageView shown = (ImageView) again.findViewById(R.id.setting_about_image);
		waitFor(() -> shadowOf(shown.getDrawable()).getCreatedFromResId() != R.drawable.app_icon);
	}

	@Test
	public void aboutMeEditorWithFourPhotosKeepsTheAddButtonHiddenWhenRecreated() throws Exception {
		loggedIn("韩");
		List<AboutImage> images = new ArrayList<AboutImage>();
		for (int i = 1; i <= 4; i++) {
			images.add(new AboutImage(BackEnd.putFile(new byte[] { 1 }, "image/jpeg"), String.valueOf(i)));
		}
		Intent intent = new Intent(app, MyWeiXiaoEditAboutMeActivity.class).putExtra("aboutme", new Aboutobj(images, "十年教龄"));
		ActivityController<MyWeiXiaoEditAboutMeActivity> edit = Robolectric.buildActivity(MyWeiXiaoEditAboutMeActivity.class, intent).setup();
		assertEquals(View.GONE, edit.get().findViewById(R.id.iv_edit_about_add_photo).getVisibility());
		edit.recreate();
		assertEquals(View.GONE, edit.get().findViewById(R.id.iv_edit_about_add_photo).getVisibility());
	}

	@Test
	public void pagePreviewsSharesAndAddsCoursesAndRecommendations() throws Exception {
		String mobile = HomeTest.newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "魏", "老师");
		HomeTest.login(mobile, "secret1");
		MyWeiXiaoActivity page = openPage();
		page.findViewById(R.id.button_one).performClick();
		Intent preview = shadowOf(page).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(user.previewUrl, preview.getStringExtra("url"));
		assertEquals("魏老师", preview.getStringExtra("hand"));
		page.findViewById(R.id.button_two).performClick();
		int shares = ShareSDK.shared.size();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.layout_5).performClick();
		assertEquals(shares + 1, ShareSDK.shared.size());
		assertEquals("Wechat", ShareSDK.shared.get(shares).platform);
		page.findViewById(R.id.common_text_btn).performClick();
		page.dialogHelper.contentView.findViewById(R.id.text).performClick();
		Intent course = shadowOf(page).getNextStartedActivity();
		assertEquals(CourseOneActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(0, course.getBundleExtra("bundle").getInt("position"));
		page.findViewById(R.id.recommands_empty_text).performClick();
		Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(2, add.getIntExtra("type", 0));
		Collect teacher = new Collect();
		teacher.setName("严老师");
		shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("collect", teacher));
		assertEquals("严老师", page.collects.get(0).getName());
	}
}
