/*
 * Runs the phone-and-password login screen. onCreate opens the "user" preferences and, if a
 * weixiaoid is stored, finishes and starts TheHomePageActivity. initViews prepares editors for the
 * "user" and "photo" preferences, and initData refills the last phone number. login validates the
 * input and posts the credentials with an MD5 password hash and a device id, then hands the reply
 * to LandingResultCallback.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.util.VolleyRequests;
import com.rennonix.data.GlobalState;
import com.rennonix.util.Md5Util;
import com.rennonix.util.UpdateChecker;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;

/*
 * 登陆界面
 * */
public class LandingActivity extends BaseActivity {

    private Button loginButton, registerButton, agreementButton, helpButton;
    Button forgotButton;
    EditText phoneInput, passwordInput;
    TextView errorText;
    LandingClickListener clickListener;
    private LandingTextWatcher textWatcher;
    private SharedPreferences userPrefs, photoPrefs;
    private SharedPreferences.Editor userEditor;
    SharedPreferences.Editor photoEditor;
    LoadingDialog loadingDialog;
    boolean loggingIn = false;

	/**
	 * Returns the installed versionName, or an empty string if the package manager cannot find
	 * this package.
	 */
	final String getVersionName() {
		String versionName = "";
		PackageManager manager = getPackageManager();
		try {
			PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

    //登录请求
    static void login(LandingActivity activity) {
        activity.loadingDialog.show();
        String phone = activity.phoneInput.getText().toString().trim();
        if (phone != null) {
            // The trimmed phone is saved under "photo" before the password is checked, so it is
            // remembered even when the attempt is rejected.
            activity.photoEditor.putString("photo", phone);
            activity.photoEditor.commit();
        }
        String password = activity.passwordInput.getText().toString().trim();
        // A password with a space left after trimming is rejected locally: the error text is set,
        // the dialog is closed, and no request is sent. For example, "ab cd" fails, while " abcd "
        // passes as "abcd".
        if (password.indexOf(" ") != -1) {
            activity.errorText.setText("密码不能含有特殊字符");
            activity.loadingDialog.dismiss();
        } else {
            String md5Password = Md5Util.md5(password);
            String version = activity.getVersionName();
            // The MAC address fallback below applies when the id is null, empty or made only of
            // '0' digits. For example, "000000".split("0") drops all trailing empty strings and
            // returns a zero-length array.
            String deviceId = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
            //设备号无效时使用MAC地址
            String uuid = deviceId == null || deviceId.length() == 0 || deviceId.split("0") == null
                    || deviceId.split("0").length == 0
                    ? ((WifiManager) activity.getSystemService("wifi")).getConnectionInfo().getMacAddress() : deviceId;
            // devicetype is always the fixed string "2", and uuid passes through String.valueOf,
            // so a null MAC is sent as the text "null".
            HashMap<String, String> map = new HashMap<>();
            map.put("uuid", String.valueOf(uuid));
            map.put("mobile", phone);
            map.put("password", md5Password);
            map.put("version", version);
            map.put("devicetype", "2");
            VolleyRequests.sendRequest(activity, "https://api.example/index.php/App/RequestInterface/send/taskid/UQ001",
                    map, new LandingResultCallback(activity));
        }
    }

    //初始化控件
	@Override
	public final void initViews() {
        this.loginButton = (Button) findViewById(R.id.photo_retrieve_btn);
        this.registerButton = (Button) findViewById(R.id.photo_register_btn);
        this.forgotButton = (Button) findViewById(R.id.login_btn);
        this.agreementButton = (Button) findViewById(R.id.account_reset);
        this.helpButton = (Button) findViewById(R.id.password_reset);
        this.phoneInput = (EditText) findViewById(R.id.phone_no_input);
        this.passwordInput = (EditText) findViewById(R.id.password_input);
        this.errorText = (TextView) findViewById(R.id.error_text);

        this.clickListener = new LandingClickListener(this, this);
        this.textWatcher = new LandingTextWatcher(this);

        // userPrefs is not opened here. It must already be assigned by onCreate before the base
        // onCreate call, or userEditor cannot be created.
        photoPrefs = getSharedPreferences("photo", MODE_PRIVATE);
		userEditor = userPrefs.edit();
		photoEditor = photoPrefs.edit();
        this.loadingDialog = LoadingDialog.createLoading(this);
    }

    //初始化数据
	@Override
	public final void initData() {
        this.loginButton.setOnClickListener(clickListener);
        this.registerButton.setOnClickListener(clickListener);
        this.agreementButton.setOnClickListener(clickListener);
        this.helpButton.setOnClickListener(clickListener);
        this.phoneInput.addTextChangedListener(textWatcher);
        this.passwordInput.addTextChangedListener(textWatcher);
        // Refills the phone field with the number saved at the last login attempt, or an empty
        // string if none was saved.
        String photo = photoPrefs.getString("photo","");
        this.phoneInput.setText(photo);

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		String weixiaoid = this.userPrefs.getString("weixiaoid","");
		// finish() does not end this method, so after the home page starts, the layout is still
		// set and the update check still runs.
		if (weixiaoid.length() > 0){
			finish();
			Intent intent = new Intent(this, TheHomePageActivity.class);
			startActivity(intent);
		}
        this.setContentView(R.layout.landing_activity);
		super.onCreate(savedInstanceState);
        //版本更新
		new UpdateChecker(this).checkForUpdate(GlobalState.versions);
	}
}
