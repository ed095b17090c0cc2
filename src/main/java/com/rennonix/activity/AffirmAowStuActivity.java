package com.rennonix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.DateChangeListener;
import com.rennonix.listener.SlotChangeListener;
import com.rennonix.model.Order;
import com.rennonix.model.User;
import com.rennonix.util.AppUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.TwoWheelPicker;
import com.rennonix.view.WheelPickerDialog;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 确认课时
 */
public class AffirmAowStuActivity extends BaseActivity {
	int orderType;
	/**
	 * 订单图标
	 */
	private ImageView orderIcon;
	private TextView backView;
	/**
	 * 头部标题
	 */
	private TextView titleText;
	/**
	 * 学生姓名文本
	 */
	private TextView orderLabel;
	int mode = 1;
	/**
	 * 添加时间布局
	 */
	private LinearLayout timeLayout;
	EditText courseCountInput;
	TextView courseCountLabel;
	TextView unitLabel;
	/**
	 * 提示，个数，课时数
	 */
	private TextView countHint;
	private TextView countUnit;
	private Button selectButton;
	private Button confirmButton;
	WheelPickerDialog datePicker;
	TwoWheelPicker timePicker;
	/**
	 * 选择的订单
	 */
	Order selectedOrder;
	/**
	 * 年份选择 数组
	 */
	String[] yearOptions;
	/**
	 * 月份选择 数组
	 */
	String[] monthOptions;
	private String[] dayOptions;
	private String[] hourOptions;
	private String[] minuteOptions;
	String[] extraOptions;
	boolean canSubmit = true;
	String[] hourValues;
	String[] minuteValues;
	/** 选择订单的请求码 */
	int relevanceRequestCode = 1;


	private ClickHandler clickListener = new AffirmAowStuClickListener(this,this);
	private TextView orderNameText;

	private DateChangeListener datePickListener = new AffirmAowStuDateSelectListener(
			this);

	private SlotChangeListener timePickListener = new TimePickListener(this);
	String courseYear,courseMonth,courseDay,courseHour,courseMinute;

	// 校验订单、日期时间和课时数后提交课时确认
	static void submitCourseConfirm(AffirmAowStuActivity activity) {
		if (activity.selectedOrder == null) {
			activity.canSubmit = true;
			if (activity.orderType == 1) {
				activity.showMessageDialog("请选择学生");
			} else {
				activity.showMessageDialog("请选择订单");
			}
		} else {
			if (activity.orderType == 2) {
				String courseRest = activity.selectedOrder.getCourseRest();
				if (courseRest == null || courseRest.length() == 0) {
					return;
				}
				if (Integer.parseInt(courseRest) == 0) {
					activity.showMessageDialog("没有剩余课时数！");
					activity.canSubmit = true;
					return;
				}
			}
			HashMap<String, String> request = new HashMap<String, String>();
			User user = UserSession.loadSession(activity).user;
			String uuid = user.getUuid();
			String userid = user.getUserid();
			String countText = activity.courseCountInput.getText().toString().trim();
			if (isNotEmpty(activity.courseYear) && isNotEmpty(activity.courseMonth)
					&& isNotEmpty(activity.courseDay) && isNotEmpty(activity.courseHour)
					&& isNotEmpty(activity.courseMinute)) {
				if (countText != null && countText.length() != 0) {
					if (Integer.parseInt(countText) == 0) {
						activity.showMessageDialog("课时确认数不能为0");
						activity.canSubmit = true;
					} else {
						request.put("uuid", uuid);
						request.put("userid", userid);
						request.put("coursecount", String.valueOf(countText));
						request.put("coursemanageid", activity.selectedOrder.getCourseManageId());
						request.put("coursetime", activity.courseYear + "/" + activity.courseMonth + "/"
								+ activity.courseDay + " " + activity.courseHour + ":" + activity.courseMinute);
						VolleyRequests.sendRequest(activity,
								"https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN008", request,
								new AffirmResultCallback(activity));
					}
				} else {
					activity.canSubmit = true;
					activity.showMessageDialog("请填写课时数");
				}
			} else {
				activity.showMessageDialog("请选择日期和时间");
				activity.canSubmit = true;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			selectedOrder = (Order) data.getSerializableExtra("order");
			if (orderType == 1) {
				orderNameText.setText(selectedOrder.getStuName());
			} else {
				courseCountInput.setKeyListener(null);
				courseCountInput.setText("1");
				orderNameText.setText(selectedOrder.getOrderName());
			}
		}

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.affirm_aow_stu);
		super.onCreate(savedInstanceState);
	}

	static boolean isNotEmpty(String string) {
		return string != null && string.length() > 0;
	}
	@Override
	public final void initViews() {
		backView = (TextView) findViewById(R.id.top_leftside_tv);
		titleText = (TextView) findViewById(R.id.top_title);
		confirmButton = (Button) findViewById(R.id.top_right_button);
		orderLabel = (TextView) findViewById(R.id.order_group_title);
		orderNameText = (TextView) findViewById(R.id.affirm_name_text);
		courseCountLabel = (TextView) findViewById(R.id.course_count_text);
		unitLabel = (TextView) findViewById(R.id.course_count_unit);
		selectButton = (Button) findViewById(R.id.choose_aow_button);
		orderIcon = (ImageView) findViewById(R.id.order_photo);
		countHint = (TextView) findViewById(R.id.order_stu_hint);
		timeLayout = (LinearLayout) findViewById(R.id.time_picker_layout);
		courseCountInput = (EditText) findViewById(R.id.effort_count_input);
		countUnit = (TextView) findViewById(R.id.course_count_unit2);
		orderType = getIntent().getIntExtra("type", -1);
		monthOptions = AppUtils.buildNumberLabels(12);
		minuteOptions = AppUtils.buildNumberLabels(30);
		dayOptions = AppUtils.buildNumberLabels(28);
		hourOptions = AppUtils.buildNumberLabels(29);
		extraOptions = AppUtils.buildNumberLabels(31);
		yearOptions = new String[3];
		int year = Calendar.getInstance().get(Calendar.YEAR);
		yearOptions[0] = year + "";
		yearOptions[1] = (year + 1) + "";
		yearOptions[2] = (year + 2) + "";
		// 预处理月份显示
		for (int i = 1; i <= monthOptions.length; i++) {
			monthOptions[i - 1] = String.format("%02d", i);
		}
		datePicker = new WheelPickerDialog(this, yearOptions, monthOptions,
				extraOptions);
		hourValues = new String[24];

		for (int i = 0; i < hourValues.length; i++) {
			hourValues[i] = String.format("%02d", i);
		}
		minuteValues = new String[60];
		for (int i = 0; i < minuteValues.length; i++) {
			minuteValues[i] = String.format("%02d", i);
		}
		timePicker = new TwoWheelPicker(this, hourValues, minuteValues);

	}
	@Override
	public final void initData() {
		timeLayout.setOnClickListener(clickListener);
		backView.setOnClickListener(clickListener);
		titleText.setText("课时确认");
		confirmButton.setVisibility(View.GONE);
		selectButton.setOnClickListener(clickListener);
		unitLabel.setOnClickListener(clickListener);
		courseCountLabel.setOnClickListener(clickListener);
		if (orderType == 2) {
			orderIcon.setImageResource(R.drawable.product_picture);
			orderLabel.setText("订单名称:");
			countHint.setText("课时数");
			countUnit.setText("个");
		}
		datePicker.setConfirmListener(datePickListener);
		timePicker.setConfirmListener(timePickListener);
		timePicker.setAffixes("", ":", "");

	}
}
