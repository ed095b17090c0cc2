/*
 * A single-field text editor for the basic profile, where the "fieldid" extra decides which User
 * value is prefilled and how long the input may be. Ids 6, 7 and 8 edit the scope, the response
 * time and the WeChat id, with limits of 10, 10 and 25 characters. Any other id, including the
 * default 0 when the extra is missing, leaves the box empty with no limit. Save and back clicks go
 * to TextEditClickListener, which is given this activity.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;

public class MebasicTextEdit extends BaseActivity {

	/** 返回 */
	private TextView backText;

	/** 标题*/
	private TextView titleText;

	/** 输入框 */
	EditText contentEdit;

	/** 发送按钮 */
	private Button saveButton;

	/** 监听器 */
	private ClickHandler clickListener = new TextEditClickListener(this, this);

	/** 修改之后的字符串 */
	String value;

	/** 字段id*/
	int fieldId;

	/** 用户对象 */
	User user;
	
	private SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	@Override
	public final void initViews() {

		// Opens an editor on the same "user" preference file that the profile screen writes to.
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		user = UserSession.loadSession(this).user;

		backText = (TextView) super.findViewById(R.id.title_left_button);
		titleText = (TextView) super.findViewById(R.id.title_middle_text);

		saveButton = (Button) super.findViewById(R.id.send_message_button);
		contentEdit  = (EditText) super.findViewById(R.id.mebasic_edit_text);

		Intent intent = getIntent();

		// A missing extra gives 0, which falls to the default case in initData.
		fieldId = intent.getIntExtra("fieldid", 0);

	}

	@Override
	public final void initData() {

		titleText.setText("基本信息编辑");
		saveButton.setText("完成");
		saveButton.setTextColor(Color.parseColor("#ffffff"));
		saveButton.setOnClickListener(clickListener);

		backText.setOnClickListener(clickListener);

		switch (fieldId) {
		case 6:
			// 教学范围
			contentEdit.setText(user.getScope());
			contentEdit.setHint("请输入您教学活动范围");
			// setFilters replaces any earlier filters, so each case installs exactly one length
			// limit.
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10)});
			break;

		case 7:
			// 方便接听电话 
			contentEdit.setText(user.getResptime());
			contentEdit.setHint("请输入您方便接听电话时间：");
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10)});
			break;

		case 8:
			// 微信号码
			contentEdit.setText(user.getWechatid());
			contentEdit.setHint("请输入您的微信账号");
			contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25)});
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mebasic_text_edit);
		super.onCreate(savedInstanceState);
	}

}
