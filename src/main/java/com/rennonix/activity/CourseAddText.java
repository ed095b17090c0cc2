/*
 * Edits a single piece of course text and saves or discards it through CourseTextClickListener.
 * The screen's title and starting text come from the "hand" and "detail" keys of the "text" bundle
 * extra. The title also selects the length limit: 50 characters for the class-location editor, 14
 * for the textbook-version editor, and none for any other title.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.DensityUtil;

/**
 * @description: 课程编辑
 * 
 */

public class CourseAddText extends BaseActivity {
	
	EditText contentEdit;
	private ClickHandler clickListener = new CourseTextClickListener(this, this);
	private TextView backButton, titleView, extraLabelOne, extraLabelTwo;
	private Button confirmButton;
	
	@Override
	public final void initViews() {
		
		backButton = (TextView) findViewById(R.id.common_back_btn);
		titleView = (TextView) findViewById(R.id.title);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		extraLabelOne = (TextView) findViewById(R.id.extraLabelOne);
		extraLabelTwo = (TextView) findViewById(R.id.extraLabelTwo);
		contentEdit = (EditText) findViewById(R.id.editText);
	}

	@Override
	public final void initData() {
		
		extraLabelOne.setVisibility(View.GONE);//GONE不显示也不占位置，invisible不显示但是会占位置
		extraLabelTwo.setVisibility(View.GONE);
		// The launching intent must supply this bundle with a "hand" title, since both are
		// dereferenced without a null check.
		Bundle bundle = getIntent().getBundleExtra("text");
		String title = bundle.getString("hand");
		if(title.equals("上课地点编辑")){ //设置长度
			InputFilter[] filters={new InputFilter.LengthFilter(50)};//最多输入50个字符
			contentEdit.setFilters(filters);
		}else if(title.equals("教材版本编辑")){
			InputFilter[] filters={new InputFilter.LengthFilter(14)};//最多输入14个字符
			contentEdit.setFilters(filters);
		}
		String content = bundle.getString("detail");
		// Prefills the field with the current value passed in.
		DensityUtil.setText(content, contentEdit);
		
		titleView.setText(title);
		confirmButton.setText("保存");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		backButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// Plain text input with no special keyboard variant.
		contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		contentEdit.setHint("请输入文字");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_add_text);
		super.onCreate(savedInstanceState);
	}
}
