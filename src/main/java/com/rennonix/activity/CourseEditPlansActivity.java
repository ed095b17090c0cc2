/*
 * Edits one teaching-plan entry: its 1-based number, a month/day time and its content text.
 * onCreate reads the "coursePlans" bundle; type 0 starts a new Plans, and any other type loads the
 * passed one and shows its time and content. It relies on the views already being found by the
 * time super.onCreate returns. The picker starts with 12 months and 28 days. Each month change
 * reaches PlanMonthSelectListener, which can read the 29-, 30- and 31-day arrays kept in fields.
 * Clicks on the back button, the confirm button and the picker area all go to
 * PlanEditClickListener.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.IntPairCallback;
import com.rennonix.data.IntValueCallback;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Plans;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.TwoWheelPicker;

/**
 *@description: 教学计划
 * 
 */
public class CourseEditPlansActivity extends BaseActivity {
	
	/**
	 * planType 0 means a new plan. planNumber is the zero-based position, shown plus one.
	 */
	int planType = 0, planNumber = -1;
	TextView timeView;
	Plans plans;
	String selectedTime;
	/**
	 * Package-visible so the month listener can swap the day wheel's data.
	 */
	String[] days29, days30, days31;
	EditText contentEdit;
	private TextView backButton, titleView, numberView;
	private Button confirmButton;
	private RelativeLayout pickerContainer;
	private String[] months, days28;
	private IntValueCallback pickerListener = new PlanMonthSelectListener(this);
	private IntPairCallback wheelListener = new PlanDaySelectListener(this);
	private ClickHandler clickListener = new PlanEditClickListener(this, this);
	TwoWheelPicker picker;
	int dataIndex;
	
	@Override
	public final void initViews() {
		
		backButton = (TextView) findViewById(R.id.common_back_btn);
		titleView = (TextView) findViewById(R.id.title);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		titleView.setText("教学计划编辑");
		numberView = (TextView) findViewById(R.id.listNumberView);
		timeView = (TextView) findViewById(R.id.listTimeView);
		pickerContainer = (RelativeLayout) findViewById(R.id.pickerContainer);
		contentEdit = (EditText) findViewById(R.id.planContentEdit);
		months = createNumberStrings(12);
		days28 = createNumberStrings(28);
		days29 = createNumberStrings(29);
		days30 = createNumberStrings(30);
		days31 = createNumberStrings(31);
		// Starts with the 28-day array until the month listener picks the right length.
		picker = new TwoWheelPicker(this, months, days28);
	}

	@Override
	public final void initData() {
		
		backButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		confirmButton.setText("完成");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		pickerContainer.setOnClickListener(clickListener);
		picker.firstListener = pickerListener;
		// Runs the month listener once for the initially selected month, so the day range matches
		// before any scroll.
		pickerListener.onValue(picker.firstWheel.getCurrentItem());
		picker.setDataListener(wheelListener);
		// Adds no prefix, "月" after the month and "日" after the day.
		picker.setAffixes("","月","日");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_course_edit_plans);
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getBundleExtra("coursePlans");
		planType = bundle.getInt("type");
		planNumber = bundle.getInt("num");
		// A num of 0 is shown as "1".
		DensityUtil.setText(planNumber + 1 + "", numberView);
		if (planType == 0) {
			plans = new Plans();
		} else {
			plans = (Plans) bundle.getSerializable("plans");
			// A missing plan leaves the time and content empty, and plans stays null.
			if (plans != null) {
				DensityUtil.setText(plans.getPlanTime(), timeView);
				DensityUtil.setText(plans.getContent(), contentEdit);
			}
		}
	}

	/**
	 * Builds two-digit labels from 1 to len; for len 12 this gives "01" to "09", then "10", "11",
	 * "12".
	 */
	private static String[] createNumberStrings(int len) {
		
		String[] result = new String[len];
		for (int i = 0; i < len; i ++) {
			// Indexes 0–8 hold the values 1–9, the only ones that need a leading zero.
			if (i < 9) {
				result[i] = "0" + (i + 1);
			} else {
				result[i] = (i + 1) + "";
			}
		}
		
		return result;
	}
}
