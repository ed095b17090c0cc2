/*
 * Lets the user pick friends, or circles in a second branch, for a selection screen. initViews
 * reads the launch intent and picks a fragment and an avatar adapter. For the friend list it turns
 * the card type and the already-chosen ids into a SQL where fragment, which FriendListFragment
 * gets under the key "where". initData then adds that fragment to R.id.choice_content. The click
 * listener and handler are built with this activity, and other code reaches the chosen items
 * through getMarks, getCircleMarks and getHandler.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.adapter.AvatarAdapter;
import com.rennonix.fragment.FriendListFragment;
import com.rennonix.fragment.SelectClricleFragment;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 各种选择页面, 包括选同校 选圈子 等, 类似选联系人, 但非联系人
 */
public class SelectFriendActivity extends BaseActivity {

	private TextView backView;
	private TextView titleView;
	private Button confirmButton;
	
	private RelativeLayout bottomBar;
	private Button extraButton;
	
	/**
	 * Ids from the intent extra "list"; in the friend branch each one is excluded from the list
	 * query. Null when the extra is absent.
	 */
	private ArrayList<String> selectedIds;
	private int titleShowType = 0;
	private int cardType = 0;
	
	LinearLayout mainLayout;
	List<View> views;
	
	FriendListFragment friendListFragment;
	SelectClricleFragment circleFragment;
	
	int choiceType = 1;
	int dataType = 0;
	
	private AvatarAdapter adapter;
	private ClickHandler clickListener = new SelectFriendClickListener(this, this);
	
	ArrayList<Mark> marks ;
	ArrayList<CircleMark> circleMarks ;
	
	private Handler handler = new SelectFriendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so its views exist for any findViewById call
		// made from then on.
		setContentView(R.layout.layout_select_friend);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		backView=(TextView) findViewById(R.id.choice_back);
		titleView=(TextView) findViewById(R.id.choice_title);
		confirmButton = (Button) findViewById(R.id.title_botton);
		mainLayout=(LinearLayout) findViewById(R.id.select_friend_avatar_bar);
		extraButton=(Button) findViewById(R.id.choice_content_bottom_button);
		bottomBar=(RelativeLayout) findViewById(R.id.bottom_bar);
		views=new ArrayList<>();
		Intent intent=getIntent();
		titleShowType=intent.getIntExtra("titleShow", 0);
		dataType=intent.getIntExtra("dataType", 0);
		choiceType= intent.getIntExtra("choiceType", 1);
		selectedIds=intent.getStringArrayListExtra("list");
		// These two assignments replace what was read from the intent, so from here dataType is 0
		// and titleShowType is 1. The switch below takes case 0, and cardType is the only value
		// still read from the intent.
		dataType=0;
		titleShowType=1;
		if(dataType==0){
			cardType=intent.getIntExtra("cardType", 0);
		}

		bottomBar.setVisibility(View.GONE);
		switch (dataType) {
		case 0:
			friendListFragment = new FriendListFragment();
			marks =new ArrayList<SelectFriendActivity.Mark>();
			adapter =new AvatarAdapter(marks, this);
			// b stays null when there is no card filter and no id to exclude, and then the
			// fragment gets no arguments at all. Example: cardType 2 with ids [a, b'c] gives "and
			// user_table.[user_card] = 2 and user_table.[weixiao_id] not in('a','b''c')".
			StringBuilder b = null;
			if(cardType!=0){
				 b=new StringBuilder("and user_table.[user_card] = ");
				 b.append(cardType);				
			}
			if(selectedIds!=null&&selectedIds.size()>0){
				StringBuilder a =new StringBuilder(" and user_table.[weixiao_id] not in");
				if(selectedIds!=null&&selectedIds.size()>0){
					StringBuilder sb = new StringBuilder();
					for(int i = 0;i < selectedIds.size();i++){
						Log.i("SelectFriendActivity", "SelectFriendActivity-->"+i+"..."+selectedIds.get(i));
						// ids go into a quoted SQL literal, so single quotes are doubled
						String id = String.valueOf(selectedIds.get(i)).replace("'", "''");
						// The first id opens the parenthesised list and later ones are prefixed
						// with a comma. The list is closed after the last id, so a single id x
						// gives ('x').
						if(i==0){
							sb.append("('");
							sb.append(id);
							sb.append("'");
						}else{
							sb.append(",'");	
							sb.append(id);
							sb.append("'");
						}
						if(i+1==selectedIds.size()){
							sb.append(")");
						}
					}
					Log.i("SelectFriendActivity", "___字符串>"+sb.toString());
					a.append(sb.toString());
					// The exclusion is appended to the card filter when there is one; otherwise it
					// becomes the where text alone. Its leading space keeps the join readable, as
					// in "... = 2 and ...".
					if(b!=null){
						b.append(a.toString());
					}else{
						b=a;
					}
				}	
			}
			if(b != null){
				Bundle args = new Bundle();
				args.putString("where", b.toString());
				friendListFragment.setArguments(args);
			}	
			extraButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			circleFragment= new SelectClricleFragment();
			circleMarks =new ArrayList<SelectFriendActivity.CircleMark>();
			adapter=new AvatarAdapter(this, circleMarks);
			extraButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public final void initData() {
		backView.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		titleView.setText("选择");
		backView.setText("");
		confirmButton.setText("确定");
		confirmButton.setTextColor(Color.parseColor("#ffffff"));
		FragmentManager fm =getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (dataType) {
		case 0:
			ft.add(R.id.choice_content, friendListFragment);
			break;
		case 1:
			ft.add(R.id.choice_content, circleFragment);
			break;
		default:
			break;
		}
		ft.commit();
	}

	// Builds a view that shows the image at the given url
	static View createAvatarView(SelectFriendActivity activity, String imageUrl) {
		// Inflated with no parent, so the caller must attach the view. ImageLoader fills the image
		// asynchronously, after this method has returned.
		View view = LayoutInflater.from(activity).inflate(R.layout.theselect_itemview, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.select_item_avatar);
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
		return view;
	}

	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Returns the activity's own list, the same one handed to the adapter. It is null unless
	 * initViews ran the friend branch.
	 */
	public final List<Mark> getMarks() {
		return marks;
	}
	
	public final List<CircleMark> getCircleMarks() {
		return circleMarks;
	}

	/**
	 * Being Serializable lets it travel in an Intent or Bundle. It holds two positions and the
	 * chosen SelectFriendBean.
	 */
	public static class Mark implements Serializable{
		public int groupPosition;
		public int childPosiition;
		public SelectFriendBean data;
	}

	public static class CircleMark implements Serializable{
		public int groupPosition;
		public int childPosiition;
		public SelectCircleBean circleData;
	}
}
