/*
 * Single-field input screen: tapping the confirm button returns the typed text to the caller under
 * the extra "inputinfo" with RESULT_OK and closes it, while tapping the cancel text only closes
 * it, so the caller gets the default RESULT_CANCELED.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 班课表自己编辑输入信息界面，数字输入
 */
public class ClassTableEditInfoNum extends BaseActivity implements View.OnClickListener {

	private Button confirmButton;// 完成按钮
	private TextView tipText;// 顶部文字内容显示框
	private TextView cancelButton;// 取消文本框按钮
	private EditText inputEdit;// 输入框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate so that the findViewById lookups in initViews
		// can resolve if the base class runs them from there.
		setContentView(R.layout.activity_input_info_alert2);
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
	}

	@Override
	public final void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// There is no break here: once the result is set, execution falls through into the cancel
		// case and reaches finish().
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
