/*
 * Single-field text input screen whose hint, prefilled value and length limit depend on the
 * caller's extras "type", "info", "stuname" and "where". The confirm button returns the typed text
 * as "inputinfo" with RESULT_OK, and the cancel text closes the screen without a result. When
 * "info" is present it is shown for editing; otherwise a type-specific hint appears, and names and
 * locations may get a length cap.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 班课表自己编辑输入信息界面，一般文字
 */
public class ClassTableEditInfoText extends BaseActivity implements View.OnClickListener {

	private String info;// 从上个界面传进来的内容
	private Button confirmButton;// 完成按钮
	private TextView tipText;// 顶部文字内容显示框
	private TextView cancelButton;// 取消文本框按钮
	private EditText inputEdit;// 输入框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_input_info_alert);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		confirmButton = (Button) findViewById(R.id.rightButton);
		tipText = (TextView) findViewById(R.id.titleTextView);
		cancelButton = (TextView) findViewById(R.id.rightText);
		inputEdit = (EditText) findViewById(R.id.input_info_edit);
		// 设置初始显示内容
		tipText.setText("请输入信息");
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// 接受上个界面传来的tag
		Intent tag = getIntent();
		String getinfo;
		// A null "info" marks a new entry, so each branch below then shows a hint instead of
		// prefilled text.
		info = tag.getStringExtra("info");
		// 根据不同的tag加载不同的内容

		// 判断是否是姓名类型
		getinfo = tag.getStringExtra("type");
		// The "type" extra is read afresh before each check, and since the four compared values
		// differ, at most one branch runs.
		if (getinfo.equals("name")) {
			if (info == null) {
				inputEdit.setHint("请输入学生姓名");
				// 根据stuname决定是否限制长度
				getinfo = tag.getStringExtra("stuname");
				// The four-character cap applies only to a new name and only when "stuname" is
				// "st"; an existing name is shown with no limit.
				if (getinfo.equals("st")) {
					inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							4) });// 限制长度
				}
			} else {
				inputEdit.setText(info);
			}
		}

		// 判断是否是上课地点类型
		getinfo = tag.getStringExtra("type");
		if (getinfo.equals("location")) {
			if (info == null) {
				inputEdit.setHint("请输入上课地点");
				// 根据where决定是否限制长度
				getinfo = tag.getStringExtra("where");
				// Locations follow the same pattern: a 50-character cap is set only when "where"
				// is "wh" and no prior value was passed.
				if (getinfo.equals("wh")) {
					inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							50) });// 限制长度
				}
			} else {
				inputEdit.setText(info);
			}
		}
		// 判断是否是知识点类型
		getinfo = tag.getStringExtra("type");
		if (getinfo.equals("knowleage")) {
			if (info == null) {
				inputEdit.setHint("请输入知识点");
			} else {
				inputEdit.setText(info);
			}
		}

		// 判断是否是备注类型
		getinfo = tag.getStringExtra("type");
		if (getinfo.equals("note")) {
			if (info == null) {
				inputEdit.setHint("请输入备注");
			} else {
				inputEdit.setText(info);
			}
		}

	}


	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Falls through to finish(), so the result set here is delivered as the screen closes.
		case R.id.rightButton:
			Intent intent = new Intent();
			intent.putExtra("inputinfo", inputEdit.getText().toString());
			this.setResult(Activity.RESULT_OK, intent);
			// 设置结果后继续关闭界面
		case R.id.rightText:
			finish();
			break;
		}
	}

}
