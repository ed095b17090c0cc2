package com.rennonix.activity;

import static com.rennonix.StubRunner.nextStarted;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.newMobile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.stub.BackEnd;
import com.rennonix.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Version probe, login, auto-login, register and retrieve password against the stand-in. */
@RunWith(StubRunner.class)
public class AccountTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loggedOut() {
		UserSession.instance = null;
	}

	private LandingActivity typeLogin(String mobile, String password) {
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		landing.phoneInput.setText(mobile);
		landing.passwordInput.setText(password);
		assertTrue(landing.findViewById(R.id.login_btn).performClick());
		return landing;
	}

	@Test
	public void versionProbeSetsVersions() throws Exception {
		GlobalState.versions = null;
		Robolectric.buildActivity(OpenActivity.class).setup();
		waitFor(() -> GlobalState.versions != null);
		assertEquals("1.0", GlobalState.versions.getVersion());
	}

	@Test
	public void loginSavesTheUserAndOpensHome() throws Exception {
		String mobile = newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "王", "老师");
		typeLogin(mobile, "secret1");
		assertEquals(TheHomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
		UserSession session = UserSession.loadSession(app);
		assertEquals(user.weixiaoid, session.user.getWeixiaoid());
		assertEquals(user.userid, session.user.getUserid());
		assertEquals("北京", session.user.getCity());
		// The saved session skips the form next time.
		LandingActivity again = Robolectric.buildActivity(LandingActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(TheHomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loginRefusesWrongPasswordAndUnknownMobile() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "王", "老师");
		LandingActivity landing = typeLogin(mobile, "secret2");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		typeLogin(newMobile(), "secret1");
		waitFor(() -> "此手机号还未注册！".equals(ShadowToast.getTextOfLatestToast()));
		// A space in the password is refused on the spot and the loading dialog goes away.
		LandingActivity spaced = typeLogin(mobile, "sec ret1");
		assertEquals("密码不能含有特殊字符", spaced.errorText.getText().toString());
		assertFalse(spaced.loadingDialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(landing.isFinishing());
	}

	@Test
	public void loginButtonWaitsForPhoneAndPassword() {
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		Button login = (Button) landing.findViewById(R.id.login_btn);
		landing.phoneInput.setText("13900000000");
		landing.passwordInput.setText("12345");
		assertFalse(login.hasOnClickListeners());
		landing.passwordInput.setText("123456");
		assertTrue(login.hasOnClickListeners());
		landing.phoneInput.setText("1390000abc");
		assertFalse(login.hasOnClickListeners());
	}

	@Test
	public void registerCreatesTheUserAndLogsIn() throws Exception {
		String mobile = newMobile();
		RegisterPhotoActivity photo = Robolectric.buildActivity(RegisterPhotoActivity.class).setup().get();
		((EditText) photo.findViewById(R.id.photoCodeEdit)).setText(mobile);
		((ToggleButton) photo.findViewById(R.id.agreeToggleButton)).setChecked(true);
		assertTrue(photo.findViewById(R.id.nextButton).performClick());
		RegisterCaptchaActivity captcha = open(nextStarted());
		assertEquals(mobile, captcha.mobile);
		captcha.captchaEdit.setText(BackEnd.lastSmsCode(mobile));
		assertTrue(captcha.findViewById(R.id.common_text_btn).performClick());
		RegisterNameActivity name = open(nextStarted());
		name.surnameEdit.setText("李");
		name.givenNameEdit.setText("明");
		assertTrue(name.findViewById(R.id.nextButton).performClick());
		RegisterPasswordActivity password = open(nextStarted());
		password.passwordEdit.setText("secret9");
		password.confirmPasswordEdit.setText("secret9");
		assertTrue(password.findViewById(R.id.nextButton).performClick());
		Intent home = nextStarted();
		assertEquals(TheHomePageActivity.class.getName(), home.getComponent().getClassName());
		BackEnd.User user = BackEnd.userByMobile(mobile);
		assertEquals("李", user.xing);
		assertEquals(Md5Util.md5("secret9"), user.password);
		assertEquals(user.weixiaoid, UserSession.loadSession(app).user.getWeixiaoid());
		// The same mobile can't register twice.
		UserSession.instance = null;
		app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
		RegisterPhotoActivity again = Robolectric.buildActivity(RegisterPhotoActivity.class).setup().get();
		((EditText) again.findViewById(R.id.photoCodeEdit)).setText(mobile);
		((ToggleButton) again.findViewById(R.id.agreeToggleButton)).setChecked(true);
		again.findViewById(R.id.nextButton).performClick();
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerChecksPhoneNameAndPasswords() throws Exception {
		RegisterPhotoActivity photo = Robolectric.buildActivity(RegisterPhotoActivity.class).setup().get();
		Button next = (Button) photo.findViewById(R.id.nextButton);
		((ToggleButton) photo.findViewById(R.id.agreeToggleButton)).setChecked(true);
		((EditText) photo.findViewById(R.id.photoCodeEdit)).setText("1234567");
		assertFalse(next.hasOnClickListeners());
		((EditText) photo.findViewById(R.id.photoCodeEdit)).setText("13912345678");
		assertTrue(next.hasOnClickListeners());

		Intent intent = new Intent(app, RegisterNameActivity.class).putExtra("mobile", "13912345678");
		RegisterNameActivity name = Robolectric.buildActivity(RegisterNameActivity.class, intent).setup().get();
		name.surnameEdit.setText("李");
		name.givenNameEdit.setText("12");
		assertFalse(name.canNext);
		name.givenNameEdit.setText("明");
		assertTrue(name.canNext);

		RegisterPasswordActivity password = Robolectric.buildActivity(RegisterPasswordActivity.class, intent).setup().get();
		assertFalse(password.findViewById(R.id.nextButton).hasOnClickListeners());
		password.passwordEdit.setText("sm123");
		password.confirmPasswordEdit.setText("sm123");
		assertFalse(password.findViewById(R.id.nextButton).performClick());
		password.passwordEdit.setText("secret9");
		password.confirmPasswordEdit.setText("secret8");
		password.findViewById(R.id.nextButton).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void captchaRefusesAWrongCodeAndOffersResendAfterTheCountdown() throws Exception {
		Intent intent = new Intent(app, RegisterCaptchaActivity.class).putExtra("mobile", newMobile());
		RegisterCaptchaActivity captcha = Robolectric.buildActivity(RegisterCaptchaActivity.class, intent).setup().get();
		captcha.countdownSeconds = 2;
		waitFor(() -> captcha.resendButton.hasOnClickListeners());
		assertEquals("重新发送验证码", captcha.resendButton.getText().toString());
		captcha.resendButton.performClick();
		waitFor(() -> BackEnd.lastSmsCode(captcha.mobile) != null);
		assertFalse(captcha.resendButton.hasOnClickListeners());
		captcha.captchaEdit.setText("000000".equals(BackEnd.lastSmsCode(captcha.mobile)) ? "111111" : "000000");
		captcha.findViewById(R.id.common_text_btn).performClick();
		waitFor(() -> "验证码不正确，请重新输入！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void retrievePasswordSetsANewPassword() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("oldpass1"), "赵", "老师");
		// Recreated (a configuration change) before the number is typed, the screen holds one number form.
		RetrievePhotoActivity photo = Robolectric.buildActivity(RetrievePhotoActivity.class).setup().recreate().get();
		assertEquals(1, ((ViewGroup) photo.findViewById(R.id.registerPhotoLayout)).getChildCount());
		((EditText) photo.findViewById(R.id.phone_edit)).setText(mobile);
		photo.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> BackEnd.lastSmsCode(mobile) != null);
		((EditText) photo.findViewById(R.id.code_edit)).setText(BackEnd.lastSmsCode(mobile));
		assertTrue(photo.findViewById(R.id.confirmButton).performClick());
		RetrievePasswordActivty reset = open(nextStarted());
		((EditText) reset.findViewById(R.id.passwordEdit)).setText("newpass1");
		((EditText) reset.findViewById(R.id.confirmPasswordEdit)).setText("newpass2");
		assertTrue(reset.findViewById(R.id.nextButton).performClick());
		assertEquals("两次密码不一致，请核对后输入！", ShadowToast.getTextOfLatestToast());
		((EditText) reset.findViewById(R.id.confirmPasswordEdit)).setText("newpass1");
		assertTrue(reset.findViewById(R.id.nextButton).performClick());
		assertEquals(TheHomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(Md5Util.md5("newpass1"), BackEnd.userByMobile(mobile).password);
		assertNotNull(UserSession.loadSession(app));
	}
}
