package com.rennonix.activity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.ClassTablePageAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.fragment.ClassTableFragment;
import com.rennonix.model.ClassTable;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.BadgeView;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PopupView;

/**
 * 课程表：每页一周（从周日开始），左右翻页；上方显示选中课程的摘要
 */
public class ClassTableActivity extends BaseActivity implements View.OnClickListener {

	private static final String SERVER = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/";
	/** 一周的毫秒数 */
	private static final long WEEK_MILLIS = 604800000L;
	private static final String[] WEEKDAY_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	BadgeView badgeView;
	// 未设置时间的课程（新课程表编辑）
	View remindButton;
	LoadingDialog loadingDialog;

	// 121 显示未设置时间课程数，153 隐藏
	Handler refreshHandler = new ClassTableBadgeHandler(this);
	// 8 显示选中的课程，120 显示空周提示
	Handler fragmentHandler = new ClassTableHandler(this);

	LinkedList<ClassTableFragment> fragments = new LinkedList<ClassTableFragment>();
	ClassTablePageAdapter pageAdapter;
	ViewPager viewPager;
	TextView yearView, monthView;
	View headerLayout, footerLayout;
	ClassTable classTable;
	// 1 日期 2 星期 3 起止时间 4 课程名 5 学生 6 老师 7 知识点 8 备注
	TextView slotView1, slotView2, slotView3, slotView4, slotView5, slotView6, slotView7, slotView8;

	private View backButton;
	private View addButton;
	private View confirmButton;
	private PopupView popupView;

	/** 清空上方课程摘要 */
	static void resetViewState(ClassTableActivity activity) {
		activity.slotView1.setText("");
		activity.slotView2.setText("");
		activity.slotView3.setText("");
		activity.slotView4.setText("");
		activity.slotView5.setText("");
		activity.slotView6.setText("");
		activity.slotView7.setText("");
		activity.slotView8.setText("");
	}

	/**
	 * "y/M/d H:m" → [0] "M月d日", [1] "周X", [2] 时, [3] 分, [4] 年, [5] 月, [6] 日
	 */
	static String[] splitTimeString(String timeString) {
		String[] parts = timeString.trim().split(" |/|:");
		int year = Integer.parseInt(parts[0]);
		int month = Integer.parseInt(parts[1]);
		int day = Integer.parseInt(parts[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		String[] result = new String[7];
		result[0] = month + "月" + day + "日";
		result[1] = WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		result[2] = String.valueOf(Integer.parseInt(parts[3]));
		result[3] = String.valueOf(Integer.parseInt(parts[4]));
		result[4] = String.valueOf(year);
		result[5] = String.valueOf(month);
		result[6] = String.valueOf(day);
		return result;
	}

	/** "H:m" → "HH:mm" */
	static String formatTime(String time) {
		String[] parts = time.split(":");
		int hour = Integer.parseInt(parts[0].trim());
		int minute = Integer.parseInt(parts[1].trim());
		return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
	}

	/** 课程时间（"y/M/d H:m"）是否已过 */
	public static boolean isTimePassed(String timeString) {
		String[] parts = timeString.trim().split(" |/|:");
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
				Integer.parseInt(parts[2]), Integer.parseInt(parts[3]), Integer.parseInt(parts[4]));
		return calendar.getTimeInMillis() < System.currentTimeMillis();
	}

	/** 各周的页面（ClassTableFragment）由构造参数建成，重建时无法恢复；onCreate 会重新按当前时间建好，故不保存 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.class_table_activity);
		super.onCreate(savedInstanceState);
		// 第一次进入课程表时显示添加课表引导页
		SharedPreferences prefs = getSharedPreferences("guidance", MODE_PRIVATE);
		if (prefs.getBoolean("isShow", true) && prefs.getBoolean("classTableIsShow", true)) {
			prefs.edit().putBoolean("classTableIsShow", false).commit();
			startActivityForResult(new Intent(this, GuidanceClassTableActivity.class), 0);
		}
	}

	@Override
	public void initViews() {
		backButton = findViewById(R.id.class_table_back);
		addButton = findViewById(R.id.class_table_add);
		remindButton = findViewById(R.id.class_table_remind);
		viewPager = (ViewPager) findViewById(R.id.class_table_viewpager);
		yearView = (TextView) findViewById(R.id.class_table_year);
		monthView = (TextView) findViewById(R.id.class_table_month);
		headerLayout = findViewById(R.id.class_table_header_layout);
		footerLayout = findViewById(R.id.class_table_footer_layout);
		confirmButton = findViewById(R.id.class_table_confirm);
		slotView1 = (TextView) findViewById(R.id.class_table_slot_date);
		slotView2 = (TextView) findViewById(R.id.class_table_slot_weekday);
		slotView3 = (TextView) findViewById(R.id.class_table_slot_time);
		slotView4 = (TextView) findViewById(R.id.class_table_slot_name);
		slotView5 = (TextView) findViewById(R.id.class_table_slot_student);
		slotView6 = (TextView) findViewById(R.id.class_table_slot_teacher);
		slotView7 = (TextView) findViewById(R.id.class_table_slot_knowledge);
		slotView8 = (TextView) findViewById(R.id.class_table_slot_note);

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		remindButton.setOnClickListener(this);
		headerLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// 添加课程菜单：关联订单 / 自定义课程 / 取消
		popupView = new PopupView(this, R.layout.class_table_popupwindows);
		ClassTableDialogClickListener popupListener = new ClassTableDialogClickListener(this, this, popupView);
		popupView.contentView.findViewById(R.id.class_table_popup_relevance).setOnClickListener(popupListener);
		popupView.contentView.findViewById(R.id.class_table_popup_custom).setOnClickListener(popupListener);
		popupView.contentView.findViewById(R.id.class_table_popup_cancel).setOnClickListener(popupListener);

		loadingDialog = LoadingDialog.createLoading(this);
		headerLayout.setVisibility(View.GONE);
		footerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		pageAdapter = new ClassTablePageAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new ClassTablePageListener(this));
		showWeeks(System.currentTimeMillis());
		requestNoTimeCount();
	}

	/** 以 millis 所在的周为当前页，前后各一周 */
	private void showWeeks(long millis) {
		fragments.clear();
		fragments.add(new ClassTableFragment(millis - WEEK_MILLIS, fragmentHandler, 0));
		fragments.add(new ClassTableFragment(millis, fragmentHandler, 2));
		fragments.add(new ClassTableFragment(millis + WEEK_MILLIS, fragmentHandler, 0));
		pageAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(1, false);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		yearView.setText(calendar.get(Calendar.YEAR) + "年");
		monthView.setText((calendar.get(Calendar.MONTH) + 1) + "月");
	}

	/** 重新加载当前显示的一周 */
	private void reloadPages() {
		long millis = System.currentTimeMillis();
		int current = viewPager.getCurrentItem();
		if (current >= 0 && current < fragments.size()) {
			millis = fragments.get(current).getTimeMillis();
		}
		showWeeks(millis);
	}

	/** 查询订单课程中还未设置上课时间的数量 */
	private void requestNoTimeCount() {
		User user = UserSession.loadSession(this).user;
		if (user == null || user.getUserid() == null || user.getUuid() == null) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", user.getUserid());
		map.put("uuid", user.getUuid());
		VolleyRequests.sendRequest(this, SERVER + "TQ016", map, new ClassTableCountCallback(this));
	}

	/** 课时确认：只在课程时间已过时发送 */
	private void confirmClassHours() {
		if (classTable == null || classTable.getTimestring() == null) {
			return;
		}
		if (!isTimePassed(classTable.getTimestring())) {
			showToast("此课程未结束，不能进行课时确认");
			return;
		}
		if ("3".equals(classTable.getClassTableOrderType())) {
			startActivity(new Intent(this, ClassTableConfirmationActivity.class).putExtra("classtable", classTable));
			return;
		}
		User user = UserSession.loadSession(this).user;
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", user.getUserid());
		map.put("uuid", user.getUuid());
		if ("1".equals(classTable.getClassTableOrderType())) {
			map.put("coursecount", classTable.getClassTableDruation());
		}
		if ("2".equals(classTable.getClassTableOrderType())) {
			map.put("coursecount", "1");
		}
		map.put("coursemanageid", classTable.getClassManageId());
		map.put("coursetime", classTable.getTimestring());
		loadingDialog.show();
		VolleyRequests.sendRequest(this, SERVER + "TN008", map, new ClassTableConfirmCallback(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.class_table_back) {
			finish();
		} else if (id == R.id.class_table_add) {
			popupView.showAt(v);
		} else if (id == R.id.class_table_remind) {
			startActivityForResult(new Intent(this, ClassTableNewClassEdit.class), 153);
		} else if (id == R.id.class_table_header_layout) {
			if (classTable != null) {
				Intent intent = new Intent(this, ClassTableDetailActivity.class);
				intent.putExtra("classtable", classTable);
				startActivityForResult(intent, 101);
			}
		} else if (id == R.id.class_table_confirm) {
			confirmClassHours();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 引导页确认后打开添加课程菜单
		if (requestCode == 0 && resultCode == RESULT_OK) {
			popupView.showAt(addButton);
		}
		// 新增、编辑或删除课程后重新加载
		if ((requestCode == 153 && resultCode == RESULT_OK) || requestCode == 101) {
			reloadPages();
			requestNoTimeCount();
		}
	}
}
