package com.rennonix.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.rennonix.R;
import com.rennonix.adapter.TimeWeekAdapter;
import com.rennonix.listener.WeekItemClickListener;
import com.rennonix.model.TimeWeek;

/**
 * 一键排课：选择每周上课的星期（周日起）和剩余课程数，返回 whichday(boolean[7]) 和 reman
 */
public class ClassOneKeyCreateTable extends BaseActivity implements View.OnClickListener {

	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	private View backButton;
	private View confirmButton;
	private ListView weekList;
	// 剩余课程数，点击后在数字输入界面填写
	private TextView countInput;
	private List<TimeWeek> weeks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.class_one_key_create_table);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.class_one_key_back);
		confirmButton = findViewById(R.id.class_one_key_confirm);
		weekList = (ListView) findViewById(R.id.class_one_key_week_list);
		countInput = (TextView) findViewById(R.id.class_one_key_count);
		countInput.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		weeks = new ArrayList<TimeWeek>();
		for (String name : WEEK_NAMES) {
			weeks.add(new TimeWeek(name, 0));
		}
		weekList.setAdapter(new TimeWeekAdapter(this, weeks));
		weekList.setOnItemClickListener(new WeekItemClickListener(weeks));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.class_one_key_count) {
			startActivityForResult(new Intent(this, ClassTableEditInfoNum.class), 1);
		} else if (v.getId() == R.id.class_one_key_back) {
			finish();
		} else if (v.getId() == R.id.class_one_key_confirm) {
			boolean[] whichDay = new boolean[7];
			boolean any = false;
			for (int i = 0; i < whichDay.length; i++) {
				whichDay[i] = weeks.get(i).getState() == 1;
				any |= whichDay[i];
			}
			String count = countInput.getText().toString().trim();
			if (!any) {
				showToast("请选择上课时间");
				return;
			}
			if (count.length() == 0 || !count.matches("\\d+") || Integer.parseInt(count) <= 0) {
				showToast("请输入剩余课程数");
				return;
			}
			Intent data = new Intent();
			data.putExtra("whichday", whichDay);
			data.putExtra("reman", String.valueOf(Integer.parseInt(count)));
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			countInput.setText(data.getStringExtra("inputinfo"));
		}
	}
}
