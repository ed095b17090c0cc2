/*
 * Lists the signed-in user's courses, fetched from the server, and lets the user add or edit them
 * through child screens. initViews builds the list and adapter, the share popup, the course-type
 * choice popup and the loading dialog, and takes the user from the saved session. initData binds
 * the listeners and sends request TQ003, whose response goes to CourseResultCallback.
 * onActivityResult handles what child screens return: request code 2 comes from the first-visit
 * guide and opens the type popup, and any other code inserts or replaces a course in the shared
 * list. One-time guide flags live in the "guidance" preferences.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.CourseListAdapter;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PopupView;
import com.rennonix.view.SharePopupWindow;
import com.rennonix.data.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseActivity extends BaseActivity {
	
	private ListView courseListView;
	CourseListAdapter courseAdapter;
	User user;
	/**
	 * adapterHandler is given to the list adapter and popupHandler to the share popup, so their
	 * messages come back to this activity.
	 */
	private Handler adapterHandler = new CourseMessageHandler(this), popupHandler = new ShareResultHandler(this);
	List<Course> courses;
	/**
	 * The map is reused for each request, so callers clear it first.
	 */
	HashMap<String, String> requestParams;
	private TextView backButton, titleView, emptyView, oneToOneText, oneToManyText, typeThreeText;
	private Button footerButton, confirmButton;
	private ClickHandler buttonListener = new CourseClickListener(this, this), 
			typeClickListener = new CourseTypeClickListener(this, this);
	SharePopupWindow sharePopup;
	ShareData shareData;
	LoadingDialog progressDialog;
	private View popupView;
	PopupView choicePopup;
	private AdapterView.OnItemClickListener itemClickListener = new CourseItemClickListener(this);

	/**
	 * Starts the given activity with the bundle under "bundle", using request code 1.
	 */
	static void openForResult(CourseActivity activity, Class target, Bundle bundle) {
		Intent intent = new Intent(activity, target);
		intent.putExtra("bundle", bundle);
		// Request code 1 is handled by the non-2 branch of onActivityResult.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public final void initViews() {
		
		backButton = (TextView) findViewById(R.id.common_back_btn);
		titleView = (TextView) findViewById(R.id.title);
		confirmButton = (Button) findViewById(R.id.common_text_btn);
		courseListView = (ListView) findViewById(R.id.listCourses);
		emptyView = (TextView) findViewById(R.id.emptyCourses);
		courses = new ArrayList<Course>();
		courseAdapter = new CourseListAdapter(courses, this, adapterHandler);
		shareData = new ShareData();
		sharePopup = new SharePopupWindow(this, shareData, popupHandler);
		// sendTaskRequest reads userid and uuid from this user.
		user = UserSession.loadSession(this).user;
		requestParams = new HashMap<String, String>();
		choicePopup = new PopupView(this, R.layout.course_choice_popup);
		popupView = choicePopup.contentView;
		oneToOneText = (TextView) popupView.findViewById(R.id.oneToOneText);
		oneToManyText = (TextView) popupView.findViewById(R.id.oneToManyText);
		typeThreeText = (TextView) popupView.findViewById(R.id.typeThreeText);
		footerButton = (Button) popupView.findViewById(R.id.popupFooterButton);
		progressDialog = LoadingDialog.createLoading(this);
	}

	@Override
	public final void initData() {
		
		titleView.setText(R.string.title_activity_course);
		confirmButton.setText(R.string.add);
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		backButton.setOnClickListener(buttonListener);
		confirmButton.setOnClickListener(buttonListener);
		courseListView.setAdapter(courseAdapter);
		courseListView.setOnItemClickListener(itemClickListener);
		// Clears keys left over from an earlier request before the list request reuses the map.
		requestParams.clear();
		// Request code 0 tells the callback this is the initial list load.
		sendTaskRequest(requestParams, "TQ003", 0);
		courseListView.setEmptyView(emptyView);
		oneToOneText.setOnClickListener(typeClickListener);
		oneToManyText.setOnClickListener(typeClickListener);
		typeThreeText.setOnClickListener(typeClickListener);
		oneToOneText.setText("一对一课程");
		oneToManyText.setText("一对多课程");
		footerButton.setOnClickListener(typeClickListener);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				choicePopup.showAt(confirmButton);
			} else {
				// A position at or past the list size means a new course. For example, with 3
				// courses a position of 3 inserts the new course at the top, while a position of 1
				// replaces the second course.
				int position = data.getIntExtra("position", -1);
				Course temp = (Course) data.getSerializableExtra("course");
				
				if (position >= courses.size()) {
					
					courses.add(0, temp);
					showToast("添加成功！");
					// 第一次添加课程后显示去教学圈的引导页，确定进入关注列表
					SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
					// Both flags default to true. toCollectIsShow is cleared before the guide
					// starts, so the guide appears at most once.
					if (preferences.getBoolean("isShow", true) && preferences.getBoolean("toCollectIsShow", true)) {
						preferences.edit().putBoolean("toCollectIsShow", false).commit();
						startActivity(new Intent(this, GuidanceCourseToColloctActivity.class));
					}
					
				} else {
					
					courses.remove(position);
					courses.add(position, temp);
				}
				
				// Redraws the rows after the shared list was changed in place.
				courseAdapter.notifyDataSetChanged();
			}
		}
	}

	public final void sendTaskRequest(HashMap<String, String> params, 
			String taskId, int requestCode) {
		
		// The loading dialog is shown before each request is sent.
		progressDialog.show();
		// The user's credentials are written into the caller's map, so every request carries them.
		String userid = user.getUserid(), uuid = user.getUuid();
		params.put("userid", userid);
		params.put("uuid", uuid);
		// The task id forms the URL's last segment. The callback also receives the task id and
		// request code so it can tell responses apart.
		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/" + taskId, params,
				new CourseResultCallback(this, taskId, requestCode));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.activity_course);
		super.onCreate(savedInstanceState);
		// The first visit shows the add-course guide; its "go add" answer (request code 2) opens
		// the course-type popup.
		SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
		// Clearing courseIsShow before launching means the add-course guide is shown only on the
		// first visit.
		if (preferences.getBoolean("isShow", true) && preferences.getBoolean("courseIsShow", true)) {
			preferences.edit().putBoolean("courseIsShow", false).commit();
			startActivityForResult(new Intent(this, GuidanceCourseListAddActivity.class), 2);
		}
	}
}
