package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * 事务界面：发布课程、课程表
 */
public class ThingActivity extends BaseActivity {

	/** 返回按钮 */
	private View backButton;

	/** 发布课程按钮 */
	private View launchCourseButton;

	/** 课程表按钮 */
	private View messageButton;

	/** 内容解析者 */
	ContentResolver contentResolver;

	/** 缓存字段 */
	String keywordA;

	/** 缓存字段 */
	String keywordB;

	/** 单击事件 */
	private ClickHandler clickListener = new ThingActivityClickListener(this, this);

	/** 刷新记录：调用方不传数据，也不用结果，没有要做的事 */
	static void refreshRecords() {
	}

	/** 网页版本检查：调用方不传数据，也不用结果，没有要做的事 */
	static void checkWebVersion() {
	}

	/** 跳转到指定页面 */
	void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	@Override
	public final void initViews() {
		backButton = findViewById(R.id.back);
		launchCourseButton = findViewById(R.id.launch_course_btn);
		messageButton = findViewById(R.id.message_btn);
		contentResolver = getContentResolver();
		keywordA = "";
		keywordB = "";
	}

	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		launchCourseButton.setOnClickListener(clickListener);
		messageButton.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.thing_activity);
		super.onCreate(savedInstanceState);
	}
}
