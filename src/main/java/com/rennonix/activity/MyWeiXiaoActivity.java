/*
 * Runs a user's micro-school page: a profile block, an about section, a course list, a list of
 * Collect entries, a course popup and a choice dialog, plus sharing. initViews finds the views,
 * builds the share text, the adapters, the popup and the dialog. initData wires the listeners:
 * most go to one shared clickListener and the dialog's go to tabClickListener. It also adds a
 * profile fragment when any profile field is filled. Each onStart posts a TQ001 request to
 * requestCallback, and sendRequest posts other tasks behind a loading dialog.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.adapter.CollectAdapter2;
import com.rennonix.adapter.CourseListAdapter;
import com.rennonix.fragment.AboutMyWeiXiaoFragment;
import com.rennonix.fragment.ProfileobjMyWeiXiaoFragment;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Aboutobj;
import com.rennonix.model.Collect;
import com.rennonix.model.Course;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.ShareHelper;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PopupView;
import com.rennonix.data.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyWeiXiaoActivity extends BaseActivity
{
	/**
	 * Set in initViews; initData and onStart read this user, while sendRequest loads the session
	 * itself.
	 */
	UserSession userManager;
	User user;
	/**
	 * Set only when initData adds the profile fragment; otherwise it stays null.
	 */
	Handler profileHandler;
	
	private ShareData shareData;
	ShareHelper shareHelper;
	
	private LinearLayout profileContainer;
	private Button editButton;
	
	private ImageView editProfileImage;
	private TextView profileHintText;
	
	LinearLayout fragmentContainer;
	
	private TextView titleText;
	private TextView actionText;
	private Button addCourseButton;
	
	private ListView coursesList;
	CourseListAdapter courseAdapter;	
	List<Course> courses;
	private LinearLayout courseContainer;
	private TextView emptyCoursesText;
	

	private LinearLayout emptyLayout;
	
	private Button loadMoreButton;
	
	TextView aboutText;
	ImageView aboutImage;
	LinearLayout aboutLayout;
	
	private ListView collectsList;
	CollectAdapter2 collectAdapter;
	List<Collect> collects;
	private RelativeLayout collectEmptyLayout;
	/**
	 * The request code onActivityResult matches to add a returned Collect.
	 */
	private final int REQUEST_CODE_ADD_COLLECT = 2;
	private TextView emptyCollectsText;
	
	ScrollView scrollView;
	/**
	 * showAboutFragment passes this to the fragment, so it should be set before that call.
	 */
	Aboutobj aboutInfo;
	
	View popupView;
	PopupWindow popupWindow;
	private LinearLayout popupOptionOne;
	private LinearLayout popupOptionTwo;
	private LinearLayout popupOptionThree;
	private LinearLayout popupOptionFour;
	private LinearLayout popupOptionFive;
	private ImageView closeImage;
	private Button closeButton;
	
	private Button tabOneButton;
	private Button tabTwoButton;
	
	PopupView dialogHelper;
	private View dialogContentView;
	private TextView oneToOneText;
	private TextView oneToManyText;
	private TextView extraOptionText;
	private Button extraOptionButton;
	
	/**
	 * Created in initData and shown by sendRequest, so sendRequest must not run before initData.
	 */
	LoadingDialog loadingDialog;
	
	
	/**
	 * Built in field initializers, so each helper holds this activity from construction, before
	 * onCreate runs.
	 */
	private Handler courseHandler = new CourseActionHandler(this);
	private Handler shareHandler = new ShareResultHandler2(this);
	private ResultCallback requestCallback = new MyWeiXiaoResultCallback(this);
	private AdapterView.OnItemClickListener courseItemClickListener = new CourseItemClickListener2(this);
	private ClickHandler clickListener = new MyWeiXiaoClickListener(this, this);
	private AdapterView.OnItemClickListener collectItemClickListener = new MyWeiXiaoItemClickListener(this);
	private ClickHandler tabClickListener = new MyWeiXiaoAddCourseClickListener(this, this);
	
	// Starts the given activity with the bundle passed as the "bundle" extra
	void openActivity(Class<?> activityClass, Bundle bundle)
	{
		// The target reads the data with getBundleExtra("bundle").
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("bundle", bundle);
		this.startActivity(intent);
	}
	
	// Adds the user credentials to the map and sends it to the given task
	void sendRequest(HashMap<String, String> map, String taskId, int requestType)
	{
		// The caller's map is changed in place: userid and uuid replace any keys with the same
		// name. The task id is added to the URL path, e.g. "TQ001" ends it in /taskid/TQ001.
		// taskId and requestType go to the callback with this activity.
		loadingDialog.show();
		User currentUser = UserSession.loadSession(this).user;
		String userid = currentUser.getUserid();
		String uuid = currentUser.getUuid();
		map.put("userid", userid);
		map.put("uuid", uuid);
		VolleyRequests.sendRequest(this, "https://h5.school.example/index.php/App/RequestInterface/send/taskid/" + taskId, map, new MyWeiXiaoActionCallback(this, taskId, requestType));
	}
	
	static boolean isNotEmpty(String text)
	{
		// Whitespace counts as text: " " gives true; null and "" give false.
		return text != null && text.length() != 0;
	}
	
	void showAboutFragment()
	{
		this.fragmentContainer.setBackgroundResource(R.drawable.common_card);
		this.aboutText.setVisibility(View.GONE);
		this.aboutImage.setVisibility(View.GONE);
		// replace removes any fragment already in the container, so repeated calls do not stack
		// copies.
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		AboutMyWeiXiaoFragment fragment = new AboutMyWeiXiaoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("about", this.aboutInfo);
		fragment.setArguments(bundle);
		transaction.replace(R.id.container, fragment);
		transaction.commit();
		this.aboutLayout.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_weixiao);
		super.onCreate(savedInstanceState);
		// 第一次进入我的微校时显示用户引导页，确定进入基本信息编辑
		SharedPreferences preferences = getSharedPreferences("guidance", MODE_PRIVATE);
		// Each flag counts as true when missing. commit writes userIsShow as false before the
		// guide starts, so the guide opens only on the first visit, and never while isShow is
		// false.
		if (preferences.getBoolean("isShow", true) && preferences.getBoolean("userIsShow", true)) {
			preferences.edit().putBoolean("userIsShow", false).commit();
			startActivity(new Intent(this, GuiDanceUserActivity.class));
		}
	}
	
	
	@Override
	public void initViews()
	{
		userManager = UserSession.loadSession(this);
		user = userManager.user;
		
		profileContainer = (LinearLayout) findViewById(R.id.my_profile_content);
		editButton = (Button) findViewById(R.id.edit_button);
		
		fragmentContainer = (LinearLayout) findViewById(R.id.container);
		
		aboutLayout = (LinearLayout) findViewById(R.id.about_me_content);
		emptyCoursesText = (TextView) findViewById(R.id.content_text);
		
		emptyCollectsText = (TextView) findViewById(R.id.recommands_empty_text);
		actionText = (TextView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.title_text);
	    addCourseButton = (Button) findViewById(R.id.common_text_btn);
	    
	    editProfileImage = (ImageView) findViewById(R.id.arrow_image);
	    profileHintText = (TextView)findViewById(R.id.edit_profile_text);
	    
		coursesList = (ListView) this.findViewById(R.id.lessons_list);
		
		aboutText = (TextView) this.findViewById(R.id.about_me_text);
		aboutImage = (ImageView) this.findViewById(R.id.about_me_img);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_content);
	    
		collectsList = (ListView) findViewById(R.id.recommands_list);
		collectEmptyLayout = (RelativeLayout) findViewById(R.id.recommands_layout);
	    loadMoreButton = (Button) findViewById(R.id.more_button);
	    
	    
	    tabOneButton = (Button) findViewById(R.id.button_one);
		tabTwoButton = (Button) findViewById(R.id.button_two);
		
		courseContainer = (LinearLayout) findViewById(R.id.category_items);
		courses = new ArrayList<Course>();
	    scrollView = (ScrollView) findViewById(R.id.container_2);

	    // A local user read from the session hides the field while the share text is built.
	    User user = UserSession.loadSession(this).user;
	    StringBuilder sb = new StringBuilder();
	    sb.append("私人推荐");
	    String specality = user.getSpecality();
	    
	    // Adds the part after the first "/" plus a slash: "Math/Piano" adds "Piano/", "A/B/C" adds
	    // "B/C/", and text without a slash adds nothing.
	    int pos = 0;
	    if (specality != null && specality.length() > 0) {
	    	pos = specality.indexOf("/");
	    	if (pos != -1) {
	    		sb.append(specality.substring(pos+1, specality.length())+"/");
	    	}
	    }
	    sb.append(user.getXing());
	    sb.append("老师，微校新课发布，速来围观");
	    shareData = new ShareData(sb.toString(), user.getTurl(), "微校", user.getTurl(), user.getTurl(), user.getIcon(), sb.toString());
	    shareHelper = new ShareHelper(shareData, this, shareHandler);
	    // post runs the runnable later on the UI thread's message queue, not during this call.
	    scrollView.post(new MyWeiXiaoScrollToTopRunnable(this));
	    
	    collects = new ArrayList<Collect>();
	    courseAdapter = new CourseListAdapter(courses, this, courseHandler);
	    collectAdapter = new CollectAdapter2(collects, this, new MyWeiXiaoRefreshCallback(this));
	    
	    popupView = LayoutInflater.from(this).inflate(R.layout.activity_my_course_choosing, null);
		// Fills the screen and is focusable (last argument true), so it takes key and touch input
		// while shown.
		popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		
		closeButton = (Button) popupView.findViewById(R.id.popup_close_button);
		closeImage = (ImageView) popupView.findViewById(R.id.popup_image);
		
		popupOptionOne = (LinearLayout) popupView.findViewById(R.id.layout_2);
		popupOptionTwo = (LinearLayout) popupView.findViewById(R.id.layout_3);
		popupOptionThree = (LinearLayout) popupView.findViewById(R.id.layout_4);
		popupOptionFour = (LinearLayout) popupView.findViewById(R.id.layout_5);
		// Option five maps to layout_1, while options one to four map to layout_2 to layout_5.
		popupOptionFive = (LinearLayout) popupView.findViewById(R.id.layout_1);
	    
	    dialogHelper = new PopupView(this, R.layout.activity_teacher_choosing_dialog);

	    // Dialog views come from PopupView's contentView, not from the activity layout.
	    dialogContentView = dialogHelper.contentView;
	    oneToOneText = (TextView) dialogContentView.findViewById(R.id.text);
	    oneToManyText = (TextView) dialogContentView.findViewById(R.id.text2);
	    extraOptionText = (TextView) dialogContentView.findViewById(R.id.text3);
	    extraOptionButton = (Button) dialogContentView.findViewById(R.id.agree_button);
	}
	
	public void showCourses(Boolean hasRecord)
	{
		// The container is shown in both cases; hasRecord only picks between the list and the
		// empty text.
		if (hasRecord)
		{
			courseContainer.setVisibility(View.VISIBLE);
			this.emptyCoursesText.setVisibility(View.GONE);
			this.coursesList.setVisibility(View.VISIBLE);
		}
		else
		{
			courseContainer.setVisibility(View.VISIBLE);
			this.emptyCoursesText.setVisibility(View.VISIBLE);
			this.coursesList.setVisibility(View.GONE);
			
		}
	}
	
	@Override
	public void initData()
	{
		loadingDialog = LoadingDialog.createLoading(this);
		this.editProfileImage.setOnClickListener(clickListener);
		this.addCourseButton.setText("添加课程");
		this.addCourseButton.setTextColor(Color.parseColor("#ffffff"));
		this.titleText.setText("我的微校");
		this.addCourseButton.setOnClickListener(clickListener);
		
		this.profileHintText.setOnClickListener(clickListener);
		this.actionText.setOnClickListener(clickListener);
		this.aboutText.setOnClickListener(clickListener);
		this.emptyCoursesText.setOnClickListener(clickListener);
		this.aboutLayout.setOnClickListener(clickListener);
	    
		coursesList.setAdapter(courseAdapter);
		this.collectsList.setAdapter(collectAdapter);
	    this.collectsList.setOnItemClickListener(this.collectItemClickListener);
	    
	    this.editButton.setOnClickListener(clickListener);
	    this.emptyCollectsText.setOnClickListener(clickListener);
	    this.loadMoreButton.setOnClickListener(clickListener);
	    this.closeImage.setOnClickListener(clickListener);
	    this.fragmentContainer.setOnClickListener(clickListener);
		
		this.profileContainer.setOnClickListener(clickListener);
	    
		// A non-null, fully transparent background lets setOutsideTouchable dismiss the popup on
		// older platform versions.
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	    popupWindow.setOutsideTouchable(true);
	    popupWindow.setContentView(this.popupView);
	    
	    this.popupOptionOne.setOnClickListener(clickListener);
	    this.popupOptionTwo.setOnClickListener(clickListener);
	    this.popupOptionThree.setOnClickListener(clickListener);
	    this.popupOptionFour.setOnClickListener(clickListener);
	    this.popupOptionFive.setOnClickListener(clickListener);
	    this.closeButton.setOnClickListener(clickListener);
	    
	    this.tabOneButton.setOnClickListener(clickListener);
	    this.tabTwoButton.setOnClickListener(clickListener);
	    
	    User user = this.user;
		// Any one test is enough: icon set with sex and age above 0; a non-empty speciality,
		// response time, ID card URL or teacher ID card URL; experience above 0; or a scope longer
		// than one character. An empty icon with speciality "Math" qualifies. Otherwise the edit
		// hint stays visible.
		if ((user.getIcon().length() > 0 && user.getSex() > 0 && user.getAge() > 0)
			|| user.getSpecality().length() > 0
			|| user.getExpvalue() > 0
			|| user.getScope().length() > 1
			|| user.getResptime().length() > 0
			|| user.getIdCardURL().length() > 0
			|| user.getTeacherIdCardURL().length() > 0)
		{
			this.profileContainer.setBackgroundResource(R.drawable.common_card);
			this.editProfileImage.setVisibility(View.GONE);
			this.profileHintText.setVisibility(View.GONE);
			this.editButton.setVisibility(View.VISIBLE);
			FragmentManager manager = this.getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			ProfileobjMyWeiXiaoFragment fragment = new ProfileobjMyWeiXiaoFragment();
			// The handler is taken from the new fragment before the transaction is committed.
			profileHandler = fragment.getHandler();
			transaction.add(R.id.my_profile_content, fragment);
			transaction.commit();
		}
	    
		this.coursesList.setOnItemClickListener(this.courseItemClickListener);
		
		// If the extra is true, CourseActivity opens at once on top of this page.
		boolean isRelevance = getIntent().getBooleanExtra("isRelevance", false);
		if (isRelevance)
			this.startActivity(new Intent(this, CourseActivity.class));
		
		// The dialog's views use tabClickListener, not the shared clickListener.
		this.oneToOneText.setOnClickListener(tabClickListener);
		this.oneToManyText.setOnClickListener(tabClickListener);
		this.extraOptionText.setOnClickListener(tabClickListener);
		this.extraOptionButton.setOnClickListener(tabClickListener);
		
		// Only the first two labels are set here; extraOptionText keeps its layout text.
		this.oneToOneText.setText("一对一课程");
		this.oneToManyText.setText("一对多课程");
		
	}
	
	public void showCollects(Boolean hasRecord)
	{
		// true hides the list and the empty layout and shows emptyCollectsText; false shows both
		// and hides that text.
		if (hasRecord)
		{
			this.collectEmptyLayout.setVisibility(View.GONE);
			this.collectsList.setVisibility(View.GONE);
			this.emptyCollectsText.setVisibility(View.VISIBLE);
		}
		else
		{
			this.collectEmptyLayout.setVisibility(View.VISIBLE);
			this.collectsList.setVisibility(View.VISIBLE);
			this.emptyCollectsText.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Runs on every start, including returns from child activities, so the page data is
		// requested each time. It uses the user field from initViews and does not show
		// loadingDialog.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uuid", this.user.getUuid());
		map.put("userid", this.user.getUserid());
		VolleyRequests.sendRequest(this, "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TQ001", map, this.requestCallback);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Only RESULT_OK with REQUEST_CODE_ADD_COLLECT is handled: the "collect" extra is added to
		// collects, the list given to collectAdapter, and the adapter is notified. Other codes are
		// ignored.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case REQUEST_CODE_ADD_COLLECT:
					Collect collect = (Collect) intent.getSerializableExtra("collect");
					this.collects.add(collect);
					collectAdapter.notifyDataSetChanged();
					break;
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, not a key repeat, sets RESULT_OK before default handling closes
		// the page, so a caller that started it for a result gets OK.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
		
	}
}
