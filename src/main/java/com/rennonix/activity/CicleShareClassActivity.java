/*
 * Shares a course, passed in as a ShareClassBean intent extra named "bean", with a chosen
 * audience. initData fills the course card from the bean. The send button posts the course id, the
 * user's credentials and a releaseFile JSON string describing the audience through VolleyRequests,
 * and ShareUrlCallback handles the reply. The audience is all teachers, all parents, or a friend
 * list picked in SelectFriendActivity; once friends are picked, the two "all" toggles are locked.
 * The four option icons only flip their own flag and drawable.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ShareClassBean;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.ShareHelper;
import com.rennonix.util.VolleyRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CicleShareClassActivity extends BaseActivity implements View.OnClickListener {

	private TextView backView;
	private TextView titleView;
	private LinearLayout parentLayout;
	private LinearLayout teacherLayout;
	private LinearLayout selectedFriendsLayout;
	private TextView selectFriendsView;
	private ImageView teacherCheck;
	private ImageView parentCheck;
	private ImageView optionIconOne;
	private ImageView optionIconTwo;
	private ImageView optionIconThree;
	private ImageView optionIconFour;
	private TextView gradeSubjectView;
	private TextView classNameView;
	private TextView moneyView;
	private TextView describeView;
	private TextView detailView;
	private ImageView classTypeIcon;
	private final int typeOne = 1;
	private final int selectFriendRequest = 3;
	private Button sendButton;
	private List<SelectFriendActivity.Mark> selectedMarks;
	/**
	 * Both flags start false, and initData shows them with the clicked drawable. As elsewhere,
	 * true is paired with discover_checkbox_normal.
	 */
	private boolean allTeacher = false;
	private boolean allParent = false;
	/**
	 * Set once a non-empty friend list returns. Nothing in this class clears it, so from then on
	 * the two "all" toggles stay locked on this screen.
	 */
	private boolean hasSelectedFriends = false;
	boolean optionFlagOne = false;
	boolean optionFlagTwo = false;
	boolean optionFlagThree = false;
	boolean optionFlagFour = false;
	ShareClassBean shareClass;
	ShareData shareData;
	ShareHelper commonUtils;
	Handler handler = new CicleShareClassHandler(this);



	@Override
	public final void initViews() {

		titleView = (TextView)findViewById(R.id.tv_title_name);
		titleView.setText("分享课程");

		backView = (TextView)findViewById(R.id.tv_left_back);
		backView.setOnClickListener(this);
		
		sendButton = (Button)findViewById(R.id.btn_right);
		sendButton.setOnClickListener(this);
		
		parentLayout = (LinearLayout)findViewById(R.id.ll_all_parent);
		teacherLayout = (LinearLayout)findViewById(R.id.ll_all_techer);
		selectedFriendsLayout = (LinearLayout)findViewById(R.id.ll_has_select);
		parentLayout.setOnClickListener(this);
		teacherLayout.setOnClickListener(this);
		selectFriendsView = (TextView)findViewById(R.id.selectfriends);
		selectFriendsView.setOnClickListener(this);
		teacherCheck = (ImageView)findViewById(R.id.iv_select1);
		parentCheck = (ImageView)findViewById(R.id.iv_select2);
		
		optionIconOne = (ImageView)findViewById(R.id.tv_onlywifi);
		optionIconOne.setOnClickListener(this);
		optionIconTwo = (ImageView)findViewById(R.id.tv_red_packet);
		optionIconTwo.setOnClickListener(this);
		optionIconThree = (ImageView)findViewById(R.id.iv_red_money);
		optionIconThree.setOnClickListener(this);
		optionIconFour = (ImageView)findViewById(R.id.tv_add_room);
		optionIconFour.setOnClickListener(this);
		
		gradeSubjectView = (TextView)findViewById(R.id.tv_gs);
		classNameView = (TextView)findViewById(R.id.tv_class);
		moneyView = (TextView)findViewById(R.id.tv_hangqing_toast);
		describeView = (TextView)findViewById(R.id.tv_describe);
		detailView = (TextView)findViewById(R.id.tv_fenxiangurl);
		classTypeIcon = (ImageView)findViewById(R.id.iv_class_type);
	}

	

	@Override
	public final void initData() {

		selectedMarks = new ArrayList<SelectFriendActivity.Mark>();
		shareClass = (ShareClassBean)getIntent().getSerializableExtra("bean");
		if(shareClass!=null) {
			// Grade and subject are joined with a slash, and the price gets a per-hour suffix; for
			// example, money 80 is shown as 80/小时.
			gradeSubjectView.setText(shareClass.getGrade()+"/"+shareClass.getSubject());
			classNameView.setText(shareClass.getClassName());
			moneyView.setText(shareClass.getMoney()+"/小时");
			describeView.setText(shareClass.getDescribe());
			detailView.setOnClickListener(new CicleShareClassWebClickListener(this));

			// Class type "1" selects the online course icon and "2" the offline one. Any other
			// value keeps the layout's default image.
			if (shareClass.getClassType().equals("1"))
				classTypeIcon.setImageResource(R.drawable.common_icon_onlinecourse);

			if (shareClass.getClassType().equals("2"))
				classTypeIcon.setImageResource(R.drawable.common_icon_offlinecourse);
		}
		teacherCheck.setImageResource(R.drawable.discover_checkbox_clicked);
		parentCheck.setImageResource(R.drawable.discover_checkbox_clicked);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == Activity.RESULT_OK && requestCode == selectFriendRequest) {
			Bundle bundle = data.getBundleExtra("bundle");
			// The returned list replaces the previous selection, and the icon row is rebuilt from
			// scratch.
			selectedMarks = (ArrayList<SelectFriendActivity.Mark>) bundle.getSerializable("data");
			if(selectedMarks!=null) {
				if(selectedFriendsLayout.getChildCount()>0) {
					selectedFriendsLayout.removeAllViews();
				}
				for(int i = 0; i< selectedMarks.size(); i++){
					View v = LayoutInflater.from(this).inflate(R.layout.layout_imageicon, null);
					ImageView icon = (ImageView) v.findViewById(R.id.ava);
					selectedFriendsLayout.addView(v);
					ImageGridLayout.displayImage(icon,selectedMarks.get(i).data.getPhotoIcon());
					Log.i("imageUrl", "<<<<<<<<<<"+selectedMarks.get(i).data.getPhotoIcon());
				}
				// An empty returned list leaves hasSelectedFriends unchanged, so the toggles stay
				// usable.
				if(selectedMarks.size()!=0)
					hasSelectedFriends = true;
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_left_back:
			CicleShareClassActivity.this.finish();
			break;
		case R.id.btn_right:
			UserSession sessionHelper = UserSession.loadSession(this);
			User user = sessionHelper.user;
			Map<String,String> requestParams = new HashMap<String,String>();
			// All parameters go in a string map, so releaseFile is sent as JSON text rather than
			// as an object.
			requestParams.put("courseId", shareClass.getCourseId());
			requestParams.put("userid", user.getUserid());
			requestParams.put("uuid", user.getUuid());
			requestParams.put("weixiaoid", user.getWeixiaoid());
			JSONObject json = new JSONObject();
			try {
				// The flags are written with the number 1 here, not the string "1".
				if(allParent) {
					json.accumulate("isAllParent", 1);
				}
				if(allTeacher) {
					json.accumulate("isAllTeacher", 1);
				}
				if(selectedMarks.size()>0) {
					List<String> listStr = new ArrayList<String>();
					for(int i=0;i< selectedMarks.size(); ++i) {
						listStr.add(selectedMarks.get(i).data.getWeiXiaoId());
					}
					String[] ids = new String[listStr.size()];
					for (int i = 0; i < listStr.size(); i++) {
						ids[i] = listStr.get(i);
					}
					json.put("shareWeixiaoId", new JSONArray(listStr));
				}
				// When no audience is chosen at all, an empty shareWeixiaoId array is sent.
				// Friends can be picked while an "all" flag is still set; in that case both the
				// flag and the shareWeixiaoId list go out together.
				if(!allParent && !allTeacher && selectedMarks.size()<=0){
					json.put("shareWeixiaoId",new JSONArray());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestParams.put("releaseFile", json.toString());
			VolleyRequests.sendRequest(this, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN217", requestParams, new ShareUrlCallback(this));
			break;
		case R.id.ll_all_techer:
			// The teacher and parent toggles are ignored once friends have been selected.
			if(!hasSelectedFriends) {
				if(! allTeacher) {
					allTeacher = true;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_normal);
				}else {
					allTeacher = false;
					teacherCheck.setImageResource(R.drawable.discover_checkbox_clicked);
				}
			}
			break;
		case R.id.ll_all_parent:
			if(!hasSelectedFriends) {
				if(! allParent) {
					allParent = true;
					parentCheck.setImageResource(R.drawable.discover_checkbox_normal);
				}else {
					allParent = false;
					parentCheck.setImageResource(R.drawable.discover_checkbox_clicked);
				}
			}
			break;
		case R.id.selectfriends:
			// Friend picking opens whatever the toggles are set to, unlike the article screen.
			Intent intent = new Intent(this, SelectFriendActivity.class);
	        intent.putExtra("dataType", 0);
	        startActivityForResult(intent,selectFriendRequest);
			break;
		case R.id.tv_onlywifi:
			if(! optionFlagOne) {
				optionFlagOne = true;
				optionIconOne.setImageResource(R.drawable.item_btn_js);
			}else {
				optionFlagOne = false;
				optionIconOne.setImageResource(R.drawable.item_btn_wifi);
			}
			break;
		case R.id.tv_red_packet:
			// This icon drives optionFlagThree, while the add-room icon further down drives
			// optionFlagTwo, so the flag numbers do not follow the icon numbers.
			if(! optionFlagThree) {
				optionFlagThree = true;
				 optionIconTwo.setImageResource(R.drawable.item_btn_hongbao_open);
			}else {
				optionFlagThree = false;
				 optionIconTwo.setImageResource(R.drawable.item_btn_hongbao_close);
			}
			break;
		case R.id.iv_red_money:
			// optionIconThree is paired with optionFlagFour.
			if(! optionFlagFour) {
				optionFlagFour = true;
				 optionIconThree.setImageResource(R.drawable.item_btn_hongbao_red);
			}else {
				optionFlagFour = false;
				 optionIconThree.setImageResource(R.drawable.item_btn_hongbao);
			}
			break;
		case R.id.tv_add_room:
			if(! optionFlagTwo) {
				optionFlagTwo = true;
				 optionIconFour.setImageResource(R.drawable.item_btn_add_open);
			}else {
				optionFlagTwo = false;
				 optionIconFour.setImageResource(R.drawable.item_btn_add);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {

		// The layout is set before super.onCreate, so the findViewById calls in initViews can find
		// these views.
		setContentView(R.layout.layout_share_class);
		super.onCreate(paramBundle);
	}

	// Called after the WeChat (One), Weibo (Two) and QZone (Three) shares; nothing more is done after a share.
	void postOptionOne() {
	}

	void postOptionTwo() {
	}

	void postOptionThree() {
	}
}
