/*
 * Displays one scheduled class from a ClassTable passed in the Intent and lets the teacher edit,
 * delete or confirm it. onCreate copies the ClassTable's fields into local strings and fills the
 * date, weekday, time, student, duration, topic, note and up to four images. It also shows or
 * hides tuition details by order type. Editing goes through ClassTableDetailEditActivity with
 * request code 272; its result refreshes both the views and the held ClassTable and sets a flag
 * that makes leaving the screen return result 101 instead of RESULT_OK. Delete and confirm post
 * the session user's ids to the remote interface, and callback objects given this activity receive
 * the outcome.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.model.ClassTable;
import com.rennonix.model.User;
import com.rennonix.util.CommonUtils;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.data.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassTableDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvBack, tvTitle;
	private Button btnEdit;
	private TextView tvStuName, tvDuration, tvKnowledge, tvNote, tvDate,
			tvTime, tvWeek, tvClassName;
	private ImageView ivImage1, ivImage2, ivImage3, ivImage4;
	private LinearLayout layoutImages;
	private TextView tvTuition;
	private Button btnDelete, btnConfirm;
	private String classTableStuName,orderType;
	String classTableId;
	LoadingDialog loadingDialog;
	/**
	 * Set once an edit result arrives and never cleared; it picks result 101 over RESULT_OK when
	 * the screen is left.
	 */
	private boolean changed;
	private ClassTable classTable;
	/**
	 * Copies taken from the ClassTable in onCreate; timeString, stuName, duration, knowledge and
	 * note are overwritten after an edit, and duration and timeString are what the confirm request
	 * sends.
	 */
	private String classManageId, timeString, duration, location, stuName,
			teacherName, note, knowledge;

	Handler handler = new ClassTableDetailHandler(this);
	private int openMode = 0;// 打开方式

	/**
	 * Each thumbnail gets its own listener holding its URL and view, so a tap acts on that picture
	 * alone.
	 */
	private void bindImageClick(ImageView imageView, String imgUrl) {
		imageView.setOnClickListener(new ClassTableImageClickListener(this,
				imgUrl, imageView));
	}

	/**
	 * Turns a "year/month/day time" string into the array formatted date, weekday name, time part.
	 * Each date piece goes through parseInt, so a piece written 03 shows as 3, and the text after
	 * the first space, such as 14:00, becomes time[2]; anything after a second space is ignored.
	 * The weekday comes from CommonUtils.getWeekDay, and a value outside 1 to 7 leaves time[1]
	 * null. A string with no space or fewer than three date pieces throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric piece throws NumberFormatException.
	 */
	private static String[] splitDateInfo(String timeString) {
		Log.i("weixiao", timeString);
		String[] time = new String[3];
		String[] byTimeAndDate = timeString.split(" ");
		String[] bydate = byTimeAndDate[0].split("/");
		time[2] = byTimeAndDate[1];
		int dateNum1 = Integer.parseInt(bydate[0]);
		int dateNum2 = Integer.parseInt(bydate[1]);
		int dateNum3 = Integer.parseInt(bydate[2]);
		time[0] = dateNum1 + "年" + dateNum2 + "月" + dateNum3 + "日";
		int x = CommonUtils.getWeekDay(dateNum1, dateNum2, dateNum3);
		switch (x) {
		case 1:
			time[1] = "星期一";
			break;
		case 2:
			time[1] = "星期二";
			break;
		case 3:
			time[1] = "星期三";
			break;
		case 4:
			time[1] = "星期四";
			break;
		case 5:
			time[1] = "星期五";
			break;
		case 6:
			time[1] = "星期六";
			break;
		case 7:
			time[1] = "星期日";
			break;
		}
		return time;
	}

	/**
	 * 删除课程表
	 */
	private void delete() {
		// The dialog is shown before the request goes out; the table id plus the session user's id
		// and uuid are sent, and ClassTableDetailDeleteCallback receives the outcome.
		loadingDialog.show();
		Map<String, Object> map = new HashMap<String, Object>();
		User user = UserSession.loadSession(this).user;
		String userId = user.getUserid();
		String uuid = user.getUuid();
		map.put("coursetableid", classTableId);
		map.put("userid", userId);
		map.put("uuid", uuid);
		String url = "https://h5.tutoring-api.example/index.php/App/RequestInterface/send/taskid/TD009";
		VolleyRequests.sendRequest(this, url, map,
				new ClassTableDetailDeleteCallback(this));
	}

	@Override
	public final void initViews() {
		tvBack = (TextView) findViewById(R.id.nav_back);
		tvTitle = (TextView) findViewById(R.id.nav_title);
		btnEdit = (Button) findViewById(R.id.nav_button_right);
		tvStuName = (TextView) findViewById(R.id.tv_weixiao_class_table_stuname);
		tvDuration = (TextView) findViewById(R.id.tv_weixiao_class_druation);
		tvKnowledge = (TextView) findViewById(R.id.tv_weixiao_class_table_knowledge);
		tvNote = (TextView) findViewById(R.id.tv_weixiao_class_table_note);
		tvDate = (TextView) findViewById(R.id.tv_weixiao_class_table_date);
		tvWeek = (TextView) findViewById(R.id.tv_weixiao_class_table_week);
		tvTime = (TextView) findViewById(R.id.tv_weixiao_class_table_time);
		layoutImages = (LinearLayout) findViewById(R.id.layout_weixiao_class_table_images);
		tvTuition = (TextView) findViewById(R.id.tv_weixiao_class_table_tuition);
		ivImage1 = (ImageView) findViewById(R.id.iv_weixiao_class_table_image_1);
		ivImage2 = (ImageView) findViewById(R.id.iv_weixiao_class_table_image_2);
		ivImage3 = (ImageView) findViewById(R.id.iv_weixiao_class_table_image_3);
		ivImage4 = (ImageView) findViewById(R.id.iv_weixiao_class_table_image_4);
		tvClassName = (TextView) findViewById(R.id.tv_weixiao_class_table_classname);
		btnConfirm = (Button) findViewById(R.id.btn_weixiao_class_table_confirm);
		btnDelete = (Button) findViewById(R.id.btn_weixiao_class_table_delete);

		tvBack.setOnClickListener(this);
		tvTitle.setText("课程表详情");
		btnEdit.setText("编辑");
		btnEdit.setTextColor(Color.WHITE);
		btnEdit.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
		btnDelete.setOnClickListener(this);

		loadingDialog = LoadingDialog.createLoading(this);

	}

	@Override
	public final void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 272 matches the request code used when starting the edit screen, so only results
			// from that screen update this page.
			case 272:
				changed = true;

				// These extra keys, including the spelling druation, must match what the edit
				// screen puts in its result, and the time must keep the shape splitDateInfo
				// parses.
				timeString = data.getStringExtra("time");
				stuName = data.getStringExtra("stuname");
				duration = data.getStringExtra("druation");
				knowledge = data.getStringExtra("knowledge");
				note = data.getStringExtra("note");

				String[] time = splitDateInfo(timeString);
				tvDate.setText(time[0]);
				tvWeek.setText(time[1]);
				tvTime.setText(time[2]);
				tvStuName.setText(stuName);
				tvDuration.setText("本次课程" + duration + "个小时");
				tvKnowledge.setText(knowledge);
				tvNote.setText(note);

				// The held ClassTable is updated as well, so a later edit starts from the new
				// values and the confirm check uses the edited time.
				classTable.setTimestring(timeString);
				classTable.setClassTableStuName(stuName);
				classTable.setClassTableDruation(duration);
				classTable.setKnowledge(knowledge);
				classTable.setNote(note);

				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Same result choice as the title-bar back button: 101 signals that an edit happened,
		// RESULT_OK that none did.
		Intent intent = new Intent();
		if (changed) {
			setResult(101, intent);
		} else {
			setResult(RESULT_OK, intent);
		}
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nav_back:
			Intent intent = new Intent();
			Log.v("TAG", "cTDisChange--->" + changed);
			if (changed) {
				setResult(101, intent);
			} else {
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		case R.id.btn_weixiao_class_table_delete:
			delete();
			break;
		case R.id.nav_button_right:
			Intent intent2 = new Intent(ClassTableDetailActivity.this,
					ClassTableDetailEditActivity.class);
			intent2.putExtra("flag", "bg");
			intent2.putExtra("classtable", classTable);
			startActivityForResult(intent2, 272);
			break;
		case R.id.btn_weixiao_class_table_confirm:
			// Confirmation is only allowed once ClassTableActivity.isTimePassed reports the class
			// time as past; otherwise a toast explains it cannot be confirmed yet.
			if (ClassTableActivity.isTimePassed(classTable.getTimestring())) {
				
				// Order type 3 skips the request entirely and opens CollectTuitionActivity
				// instead.
				if(classTable.getClassTableOrderType().equals("3")){
					Intent intent3 = new Intent(ClassTableDetailActivity.this, CollectTuitionActivity.class);
					startActivity(intent3);
					return ;
				}
				
				loadingDialog.show();
				Map<String, Object> map = new HashMap<String, Object>();
				User user = UserSession.loadSession(this).user;
				String userId = user.getUserid();
				String uuid = user.getUuid();
				map.put("uuid", uuid);
				map.put("userid", userId);
				// coursecount depends on order type: type 1 sends the duration, type 2 always
				// sends 1, and any other type sends no coursecount at all.
				if(classTable.getClassTableOrderType().equals("1")){
					map.put("coursecount", duration);
				}
				if(classTable.getClassTableOrderType().equals("2")){
					map.put("coursecount", "1");
				}
				// classManageId is set once in onCreate and edits never change it, while
				// timeString reflects the latest edit.
				map.put("coursemanageid", classManageId);
				map.put("coursetime", timeString);
				String url = "https://h5.tutoring-api.example/index.php/App/RequestInterface/send/taskid/"
						+ "TN008";
				VolleyRequests.sendRequest(this, url, map,
						new ClassTableDetailConfirmCallback(this));
			} else {
				Toast.makeText(this, "此课程未结束，不能进行课时确认", Toast.LENGTH_LONG)
						.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_class_table_detail);
		super.onCreate(savedInstanceState);
		// Reads the ClassTable from the launching Intent; a missing extra throws a
		// NullPointerException at the order-type check. Type 3 hides the tuition view, and every
		// other type shows the class name.
		if (openMode != 1) {
			classTable = (ClassTable) getIntent().getSerializableExtra(
					"classtable");
			if(classTable.getClassTableOrderType().equals("3")){
				tvTuition.setVisibility(View.GONE);
			}else{
				tvClassName.setText(classTable.getClassTableName());
			}
		
		}

		classManageId = classTable.getClassManageId();
		timeString = classTable.getTimestring();
		duration = classTable.getClassTableDruation();
		location = classTable.getClassTableLocation();
		classTableStuName = classTable.getClassTableStuName();
		orderType = classTable.getClassTableOrderType();
		stuName = classTable.getClassTableStuName();
		teacherName = classTable.getTeacherName();
		note = classTable.getNote();
		knowledge = classTable.getKnowledge();
		classTableId = classTable.getClassTableID();
		// Each image entry is a String array whose index 1 holds the URL. A null list leaves the
		// image row as the layout sets it, and an empty list shows the row with no pictures. One
		// to four URLs fill the thumbnails in order, while five or more fall to default and show
		// none.
		List<String[]> imgList = classTable.getImgs();
		List<String> reallyImgList = new ArrayList<String>();
		if (imgList != null) {
			layoutImages.setVisibility(View.VISIBLE);
			for (int i = 0; i < imgList.size(); i++) {
				reallyImgList.add(imgList.get(i)[1]);
			}
			switch (reallyImgList.size()) {
			case 4:
				CommonUtils.displayImage(reallyImgList.get(0), ivImage1);
				bindImageClick(ivImage1, reallyImgList.get(0));
				CommonUtils.displayImage(reallyImgList.get(1), ivImage2);
				bindImageClick(ivImage2, reallyImgList.get(1));
				CommonUtils.displayImage(reallyImgList.get(2), ivImage3);
				bindImageClick(ivImage3, reallyImgList.get(2));
				CommonUtils.displayImage(reallyImgList.get(3), ivImage4);
				bindImageClick(ivImage4, reallyImgList.get(3));
				break;
			case 3:
				CommonUtils.displayImage(reallyImgList.get(0), ivImage1);
				bindImageClick(ivImage1, reallyImgList.get(0));
				CommonUtils.displayImage(reallyImgList.get(1), ivImage2);
				bindImageClick(ivImage2, reallyImgList.get(1));
				CommonUtils.displayImage(reallyImgList.get(2), ivImage3);
				bindImageClick(ivImage3, reallyImgList.get(2));
				break;
			case 2:
				CommonUtils.displayImage(reallyImgList.get(0), ivImage1);
				bindImageClick(ivImage1, reallyImgList.get(0));
				CommonUtils.displayImage(reallyImgList.get(1), ivImage2);
				bindImageClick(ivImage2, reallyImgList.get(1));
				break;
			case 1:
				CommonUtils.displayImage(reallyImgList.get(0), ivImage1);
				bindImageClick(ivImage1, reallyImgList.get(0));
				break;
			default:
				break;
			}

		}

		// Uses the same split as onActivityResult, so the first display and any post-edit refresh
		// show date, weekday and time alike.
		String[] time = splitDateInfo(timeString);
		tvDate.setText(time[0]);
		tvWeek.setText(time[1]);
		tvTime.setText(time[2]);
		tvStuName.setText(stuName);
		tvDuration.setText("本次课程" + duration + "个小时");
		tvKnowledge.setText(knowledge);
		tvNote.setText(note);
	}
}
