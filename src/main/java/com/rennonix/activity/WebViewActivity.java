/*
 * Shows a web page in a WebView with a header title and, depending on intent extras, an add-friend
 * or chat button and a share button. initViews reads the extras and sets up these controls, and
 * initData sets the title and loads the page when a url is given. The XXService connection is
 * bound in onStart and unbound in onStop and onDestroy. After markHasResult has been called,
 * leaving the page returns the friend's id to the caller. The back key steps back through the
 * WebView history before the page closes.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements StateListener{
	
	public static int REQUEST_CODE_ADD = 1;
	public static int REQUEST_CODE_CHAT = 2;
	
	private WebView webView;
	/**左边按钮 TextView*/
	private TextView backButton;
	/**顶部文字*/
	private TextView titleText;
	/**分享按钮*/
	private Button shareButton;
	/**是否是从加好友界面启动*/
	private boolean isFromAdd;
	/**顶部文字数据*/
	private String handData;
	/**网页地址*/
	private String pageUrl;
	/**友盟统计标签*/
	private String umengTag;
	/**加好友按钮*/
	TextView addFriendButton;
	
	/**
	 * Created together with the activity, so every bind and unbind uses the same connection
	 * object.
	 */
	private ServiceConnection serviceConnection = new WebViewServiceConnection(WebViewActivity.this);
	
	/**
	 * A single handler serves both the back text and the add-friend button.
	 */
	ClickHandler clickListener = new WebViewClickListener(this, WebViewActivity.this);
	
	/**返回时是否需要把结果传回*/
	boolean hasResult;
	/**朋友圈好友对象*/
	CicleFriendBean bean;
	
	XXService xxService;
	
	/**
	 * unbindService throws IllegalArgumentException when the connection is not bound; catching it
	 * lets both onStop and onDestroy call this, even though the second call finds nothing bound.
	 */
	private void unbindXXService() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**发送加好友请求*/
	void sendAddFriendRequest() {
		// A new loading dialog is created and shown for each request.
		loadingDialog = LoadingDialog.createLoading(this);
		loadingDialog.show();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		// The body carries the current user's id and uuid from the stored session and the target's
		// weixiao id, so bean must be non-null here.
		Map map = new HashMap();
		map.put("userid", userid);
		map.put("uuid", uuid);
		map.put("addUserWeixiaoId", bean.getWeiXiaoId());
		VolleyRequests.sendRequest(this, "https://h5.service.example/index.php/App/RequestInterface/send/taskid/TN203",
				map, new WebViewAddFriendCallback(this));
	}

	/**
	 * Once set, nothing in this class clears it, and every later back press returns RESULT_OK.
	 */
	void markHasResult() {
		hasResult = true;
	}
	
	@Override
	public final void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		shareButton = (Button) findViewById(R.id.submit_button);
		shareButton.setVisibility(View.GONE);
		backButton = (TextView) findViewById(R.id.back);
		titleText = (TextView) findViewById(R.id.dynamic_title_text);
		addFriendButton = (TextView) findViewById(R.id.add_friend_button);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		// Determinate mode, so progress values set on the bar are drawn as a fill.
		progressBar.setIndeterminate( false );
		progressBar.setVisibility(View.VISIBLE);
		Intent intent = getIntent();
		isFromAdd = intent.getBooleanExtra("is_from_add", false);
		isShare = intent.getBooleanExtra("is_share", false);
		/**顶部文字*/
		handData = intent.getStringExtra("hand");
		/**网页地址*/
		pageUrl = intent.getStringExtra("url");
		umengTag = intent.getStringExtra("Umeng");
		// The tag falls back to the header text when the extra is missing or empty.
		if (umengTag==null||umengTag.length()==0) {
			umengTag = handData;
		}
		
		// The button shows only when the page was opened from the add flow. A friend already added
		// gets a chat label, and anyone else gets an add label in white text. With no bean the
		// button stays visible but has no listener.
		if (isFromAdd) {
			addFriendButton.setVisibility(View.VISIBLE);
			bean = (CicleFriendBean) intent.getSerializableExtra("bean");
			if (bean!=null) {
				if (bean.getIsAdded()==CicleFriendBean.IS_ADDED) {
					addFriendButton.setText("发起聊天");
					addFriendButton.setOnClickListener(clickListener);
				}else {
					addFriendButton.setText("加为好友");
					addFriendButton.setTextColor(0xFFFFFFFF);
					addFriendButton.setOnClickListener(clickListener);
				}
			}
		}else {
			addFriendButton.setVisibility(View.GONE);
		}
		
		// shareData is read from the "share_date" extra only when is_share is true.
		if (isShare) {
			shareData = (ShareData) intent.getSerializableExtra("share_date");
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setText("分享");
			shareButton.setTextColor(0xFFFFFFFF);
			shareButton.setOnClickListener(new WebViewShareClickListener(this));
		}
		
	}

	@Override
	public final void initData() {
		backButton.setOnClickListener(clickListener);
		// A null header clears the title instead of passing null to DensityUtil.setText.
		if(handData==null){
			titleText.setText("");
		}else{
			DensityUtil.setText(handData, titleText);
		}
		
		// With no url, no page is loaded and no clients are installed on the WebView.
		if (pageUrl!=null&&pageUrl.length()!=0) {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.loadUrl(pageUrl);
			webView.setWebViewClient(new WebViewPageClient(WebViewActivity.this));
			webView.setWebChromeClient(new WebViewChromeClient(this));
		}
	
	}
	
	@Override
	public void onBackPressed() {
		// When hasResult is set, bean must be non-null, because the result carries its weixiao id
		// under "id".
		if(hasResult){
			Intent intent = new Intent();
			intent.putExtra("id", bean.getWeiXiaoId());
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, which runs initViews and then initData.
		setContentView(R.layout.activity_webview_detail);
		super.onCreate(savedInstanceState);
		com.umeng.analytics.f.a();
	};
	
	@Override
	protected void onDestroy() {
		unbindXXService();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first moves through the page history, and only when there is none does it free
		// WebView memory and run onBackPressed; any other key gets the default handling, and a
		// handled back press returns true.
		if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
			webView.goBack();
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			webView.freeMemory();
			onBackPressed();
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * State changes reported through StateListener are ignored.
	 */
	@Override
	public final void onStateChanged(int state) {
	}
	
	
	@Override
	protected void onPause() {
		com.umeng.analytics.f.b(umengTag);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.f.a(umengTag);
		super.onResume();
	}

	@Override
	protected void onStart() {
		// BIND_AUTO_CREATE creates XXService if it is not running; this bind is paired with the
		// unbind in onStop.
		super.onStart();
		Intent service = new Intent(this, XXService.class);
		bindService(service, serviceConnection, BIND_AUTO_CREATE);
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		unbindXXService();
	};
	
	/**分享数据*/
	ShareData shareData;
	/**是否显示分享按钮*/
	private boolean isShare;
	
	ProgressBar progressBar;

	
	LoadingDialog loadingDialog;

}
