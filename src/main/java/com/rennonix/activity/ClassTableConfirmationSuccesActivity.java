/*
 * Shows the screen reached after a class-hour confirmation is sent, letting the teacher pass a
 * payment link on by SMS or through the share helper. onCreate reads the link, amount and
 * ClassTable from the launching Intent. It builds one message text from the session user's
 * surname, the class time, the amount and the link, and hands it with the user's icon to a
 * ShareHelper. The click handler then closes the screen, opens the SMS composer prefilled with
 * that text, or asks the helper to share with target 3 or 4. Results from the helper come back
 * through a handler created along with the activity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.ShareHelper;
import com.rennonix.data.UserSession;

public class ClassTableConfirmationSuccesActivity extends BaseActivity implements View.OnClickListener {

	private String url;
	private TextView tvTitle, tvBack;
	private LinearLayout layoutSms, layoutSharePlatform3, layoutSharePlatform4;
	private Button btnEdit;
	private ShareHelper shareHelper;
	private ShareData shareData;
	private ClassTable classTable;
	private String smsBody;

	@Override
	public final void initViews() {
		btnEdit = (Button) findViewById(R.id.nav_button_right);
		btnEdit.setVisibility(View.GONE);
		tvTitle = (TextView) findViewById(R.id.nav_title);
		tvBack = (TextView) findViewById(R.id.nav_back);
		layoutSms = (LinearLayout) findViewById(R.id.layout_sms);
		layoutSharePlatform3 = (LinearLayout) findViewById(R.id.layout_share_platform_3);
		layoutSharePlatform4 = (LinearLayout) findViewById(R.id.layout_share_platform_4);

		tvBack.setOnClickListener(this);
		layoutSms.setOnClickListener(this);
		layoutSharePlatform3.setOnClickListener(this);
		layoutSharePlatform4.setOnClickListener(this);

	}

	@Override
	public final void initData() {
		tvTitle.setText("发送课时确认");
	}

	// Receives the results of the share helper
	private Handler handler = new ShareResultHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back:
			finish();
			break;
		// The screen closes right after launching the composer, so leaving the SMS app does not
		// return here.
		case R.id.layout_sms:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("sms_body", smsBody);
			startActivity(intent);
			finish();
			break;
		case R.id.layout_share_platform_3:
			shareHelper.shareToWechat(3);
			break;
		case R.id.layout_share_platform_4:
			shareHelper.shareToWechat(4);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_class_confirmation_succes);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		String money = intent.getStringExtra("money");
		classTable = (ClassTable) intent.getSerializableExtra("classtable");
		// A missing session user or classtable extra throws here, before shareHelper is assigned,
		// so both must be present when this screen starts.
		User user = UserSession.loadSession(this).user;
		smsBody = user.getXing() + "老师向你发起" + classTable.getTimestring()
				+ "对同学的" + money + "元辅导费用!点击此链接直接付款" + url;
		shareData = new ShareData(smsBody, url, "微校",
				"http://www.baidu.com", url, user.getIcon(), smsBody);
		shareHelper = new ShareHelper(shareData, getApplicationContext(),
				handler);
	}

}
