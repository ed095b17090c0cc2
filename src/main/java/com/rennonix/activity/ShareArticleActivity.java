/*
 * Lets the user choose an article to share. initViews loads the logged-in user, reads the share
 * type and id from the intent, and binds an ArticleAdapter to the articles list, which starts
 * empty. initData attaches the adapter and item listener, shows the user's icon and decides which
 * bottom widgets are visible. Work is also started on background threads: ShareArticleLoadRunnable
 * from onStart and ShareArticleIconRunnable from initData, each given this activity.
 */
package com.rennonix.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.adapter.ArticleAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.ArticelToChat;
import com.rennonix.model.User;

import java.util.ArrayList;
import java.util.List;

public class ShareArticleActivity extends BaseActivity {

	private final int typeText = 0;
	private final int typeImage = 1;
	
	User user;
	
	ArticleAdapter adapter;
	private ListView listView;
	private TextView emptyHintView;
	
	Handler handler = new ShareArticleHandler(this);
	
	private TextView backView;
	private TextView titleView;
	private Button confirmButton;
	private ClickHandler clickListener = new ShareArticleClickListener(this, this);
	/**
	 * Item taps go to ShareArticleItemClickListener, which receives this activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ShareArticleItemClickListener(this);
	
	ContentResolver contentResolver;
	
	int shareType;
	//传递过来的id值
	String shareId;
	
	//底部菜单
	LinearLayout bottomLayout;
	
	//提示选择框
	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_share_article);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, so a new load thread starts on
		// every return to this screen.
		new Thread(new ShareArticleLoadRunnable(this)).start();
	}

	List<ArticelToChat> articles;
	
	private ImageView iconView;
	@Override
	public final void initViews() {
		contentResolver = this.getContentResolver();
		// initData calls user.getIcon(), so the session must hold a user by this point.
		user = UserSession.loadSession(this).user;
		
		backView = (TextView) findViewById(R.id.choice_back);
		titleView = (TextView) findViewById(R.id.choice_title);
		confirmButton = (Button) findViewById(R.id.title_botton);
		listView = (ListView) findViewById(R.id.friend_circle_album_listview);
		emptyHintView = (TextView) findViewById(R.id.friend_circle_empty_hint_textview);
		iconView = (ImageView) findViewById(R.id.share_article_icon);
		imageView = (ImageView) findViewById(R.id.share_article_image);
		bottomLayout = (LinearLayout) findViewById(R.id.share_article_bottom);
		
		
		articles = new ArrayList<>();
		adapter = new ArticleAdapter(articles, this);
		
		Intent intent = getIntent();
		// The type is -1 when the extra is missing. Any value other than 2, including -1, takes
		// the image-hint branch in initData.
		shareType = intent.getIntExtra("type", -1);
		shareId = intent.getStringExtra("id");

	}

	@Override
	public final void initData() {
		titleView.setText("选择内容");
		confirmButton.setVisibility(View.GONE);
		backView.setOnClickListener(clickListener);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		ImageLoader.getInstance().displayImage(user.getIcon(), iconView);
		
		// Type 2 shows the bottom menu and hides the hint image; every other type does the
		// reverse.
		if (shareType == 2) {
			imageView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.GONE);
		}
		new Thread(new ShareArticleIconRunnable(this)).start();
	}
	
	

}
