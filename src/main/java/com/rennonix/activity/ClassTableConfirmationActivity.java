package com.rennonix.activity;

import java.util.HashMap;
import java.util.Map;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.ClassTable;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

/**
 * 课时费确认：填写本次课的费用，向服务器取得付款链接，再到分享页发给学生
 */
public class ClassTableConfirmationActivity extends BaseActivity implements View.OnClickListener {

	ClassTable classTable;
	EditText priceInput;
	LoadingDialog loadingDialog;
	// what 1: 拿到链接，打开分享页
	Handler responseHandler = new ConfirmationHandler(this);

	private View backButton;
	private View submitButton;
	private TextView nameText, studentText, timeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.class_table_confirmation_activity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.class_confirmation_back);
		submitButton = findViewById(R.id.class_confirmation_submit);
		priceInput = (EditText) findViewById(R.id.class_confirmation_price);
		nameText = (TextView) findViewById(R.id.class_confirmation_name);
		studentText = (TextView) findViewById(R.id.class_confirmation_student);
		timeText = (TextView) findViewById(R.id.class_confirmation_time);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loadingDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public void initData() {
		classTable = (ClassTable) getIntent().getSerializableExtra("classtable");
		if (classTable != null) {
			nameText.setText(classTable.getClassTableName());
			studentText.setText(classTable.getClassTableStuName());
			timeText.setText(classTable.getTimestring());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.class_confirmation_back) {
			finish();
		} else if (v.getId() == R.id.class_confirmation_submit) {
			String money = priceInput.getText().toString().trim();
			if (money.length() == 0) {
				showToast("请输入课时费");
				return;
			}
			User user = UserSession.loadSession(this).user;
			Map<String, String> map = new HashMap<String, String>();
			map.put("userid", user.getUserid());
			map.put("uuid", user.getUuid());
			map.put("money", money);
			if (classTable != null) {
				map.put("coursetableid", classTable.getClassTableID());
				map.put("coursemanageid", classTable.getClassManageId());
				map.put("coursetime", classTable.getTimestring());
			}
			loadingDialog.show();
			VolleyRequests.sendRequest(this,
					"https://h5.school.example/index.php/App/RequestInterface/send/taskid/TN010", map,
					new ConfirmationUrlCallback(this));
		}
	}
}
