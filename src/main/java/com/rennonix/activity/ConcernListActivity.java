/*
 * Teaching-circle screen that lists Collect entries in a pull-to-refresh list and sends forwarding
 * requests to selected entries' teachers. initData wires the buttons and popup texts to
 * ConcernClickListener and the list to item and multi-choice listeners, then clears the list and
 * calls loadConcerns. loadConcerns posts uuid, user id and page to a remote task and leaves the
 * response to ConcernLoadCallback. Selections gather in selectedCollects, which sendShareRequest
 * turns into indexed parameters, and switchEditMode toggles the adapter's check mode. A one-time
 * guide screen and a WeChat share text built from the profile are set up on creation.
 */
package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.adapter.CollectAdapter;
import com.rennonix.data.UserSession;
import com.rennonix.db.FavoriteDao;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Collect;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.ShareHelper;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PopupView;
import com.rennonix.view.SharePopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 教学圈界面
 */
public class ConcernListActivity extends BaseActivity {

	private TextView titleView, rightText, selectAllText, selectedCountText;
	private TextView sendText, cancelText;
	private Button shareButton, popupCancelButton;
	Button shareToFriendButton, cancelShareButton;
	private Button popupSelectAllButton;
	private Button popupSendButton;
	PullToRefreshListView refreshLayout;
	ListView listView;
	CollectAdapter collectAdapter;
	List<Collect> collects;

	/**
	 * Page number sent with each list request; it starts at 1 and is not reset by initData.
	 */
	int page = 1;
	private User user;
	String uuid;
	String userId;
	Boolean editMode = false;
	int selectedIndex = -1;
	/**
	 * Entries picked for forwarding, keyed by id, so each id appears at most once; the map's
	 * iteration order decides the pushuser indices.
	 */
	HashMap<String, Collect> selectedCollects;
	private List<Collect> localCollects;
	private View popupView;
	PopupView sharePopup;
	String token;
	private FavoriteDao collectDao;
	LoadingDialog loadingDialog;
	SharePopupWindow shareDialog;
	private Handler popupHandler = new ConcernSendHandler(this);
	ShareHelper shareHelper;
	private ShareData shareInfoForWeChat;

	private ClickHandler clickListener = new ConcernClickListener(this, this);
	private AdapterView.OnItemClickListener itemClickListener = new ConcernItemClickListener(this);
	@SuppressLint("NewApi")
	private AbsListView.MultiChoiceModeListener multiChoiceListener = new ConcernMultiChoiceListener(this);
	private Handler shareHandler = new ConcernEmptyHandler(this);
	ShareData shareInfo;
	private Handler handler = new ConcernShareHandler(this);

	// 切换列表的编辑状态
	static void switchEditMode(ConcernListActivity activity, boolean editing) {
		// true puts the adapter in check mode and shows the cancel button while hiding the share
		// button; false reverses all three.
		if (editing) {
			activity.collectAdapter.setCheckMode(true);
			// The adapter is refreshed right away so that visible rows redraw in the new mode.
			activity.collectAdapter.notifyDataSetChanged();
			activity.cancelShareButton.setVisibility(View.VISIBLE);
			activity.shareToFriendButton.setVisibility(View.GONE);
		} else {
			activity.collectAdapter.setCheckMode(false);
			activity.collectAdapter.notifyDataSetChanged();
			activity.cancelShareButton.setVisibility(View.GONE);
			activity.shareToFriendButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_concern_publish);

		super.onCreate(savedInstanceState);
		SharedPreferences prefs =getSharedPreferences("guidance", Context.MODE_PRIVATE);
		boolean isShow =prefs.getBoolean("isShow", true);
		boolean concernIsShow =prefs.getBoolean("concernIsShow", true);
		// The guide opens only when both flags are true, and clearing concernIsShow first means it
		// appears at most once; isShow can suppress it altogether.
		if(isShow && concernIsShow){
			SharedPreferences.Editor editor =prefs.edit();
			editor.putBoolean("concernIsShow", false);
			editor.commit();
			Intent intent =new Intent(this, GuidanceCollcotActivity.class);
			// Request code 0: a RESULT_OK return from the guide opens the share popup in
			// onActivityResult.
			startActivityForResult(intent, 0);
		}
		collectDao =FavoriteDao.getInstance(this);
	}

	@Override
	public final void initViews() {
		loadingDialog = LoadingDialog.createLoading(this);
		selectedCollects = new HashMap<String, Collect>();
		user = UserSession.loadSession(this).user;
		uuid = user.getUuid();
		userId = user.getUserid();
		titleView = (TextView) findViewById(R.id.titleTextView);
		rightText = (TextView) findViewById(R.id.rightText);
		shareButton = (Button) findViewById(R.id.rightButton);
		shareToFriendButton = (Button) findViewById(R.id.collect_share);
		popupCancelButton = (Button) findViewById(R.id.concerndelete_cancel);
		cancelShareButton = (Button) findViewById(R.id.concernedit_cancel);
		refreshLayout = (PullToRefreshListView) findViewById(R.id.refreshlayout);
		refreshLayout.setOnRefreshListener(new ConcernRefreshListener(this));
		listView = (ListView) refreshLayout.getRefreshableView();
		TextView emptyText = (TextView) findViewById(R.id.concern_empty_text);
		listView.setEmptyView(emptyText);
		collects = new ArrayList<Collect>();
		// The adapter wraps the same collects list that loadLocalCollects and onActivityResult
		// append to, so notifyDataSetChanged is enough to show new rows.
		collectAdapter = new CollectAdapter(this, collects, handler, listView);
		listView.setOnScrollListener(new ConcernScrollListener(this));

		sharePopup = new PopupView(this, R.layout.popup_choice_class);
		popupView = sharePopup.contentView;
		popupSelectAllButton = (Button) popupView.findViewById(R.id.collect_share_pop_select_all);
		selectAllText = (TextView) popupView.findViewById(R.id.collect_share_pop_select_all_text);
		selectedCountText = (TextView) popupView.findViewById(R.id.collect_share_pop_selected_count);
		sendText = (TextView) popupView.findViewById(R.id.collect_share_pop_send);
		cancelText = (TextView) popupView.findViewById(R.id.collect_share_pop_cancel);
		popupSendButton = (Button) popupView.findViewById(R.id.collect_share_send);
		
		shareInfo = new ShareData();
		shareDialog =new SharePopupWindow(this, shareInfo, popupHandler);
		StringBuilder sharebuilder =new StringBuilder();
		User user = UserSession.loadSession(this).user;
		sharebuilder.append("您的好友");
		String specality =user.getSpecality();
		if(specality != null && specality.length()>0){
			
			// Only the text after the first slash is used, so a specality of "A/B" appends "B/"
			// before the surname; the pre-increment skips the slash itself, and without a slash
			// nothing is added.
			int position = specality.indexOf("/");
			if(position != -1){
				sharebuilder.append(specality.substring(++position, specality.length()));
				sharebuilder.append("/");
			}
		}
		
		sharebuilder.append(user.getXing());
		sharebuilder.append("老师请求您帮忙转发TA的微校！");
		sharebuilder.append("点击查看");
		String weChatUrl =UserSession.loadSession(this).user.getTurl();
		// The same text is passed as the first and last arguments, the turl link is passed twice,
		// and the user's icon comes just before the final text.
		shareInfoForWeChat =new ShareData(sharebuilder.toString(),weChatUrl,"","",weChatUrl,user.getIcon(),sharebuilder.toString());
		shareHelper = new ShareHelper(shareInfoForWeChat, this, shareHandler);
	}

	@SuppressLint("NewApi") @Override
	public final void initData() {
		titleView.setText("教学圈");
		shareButton.setText("求转发");
		shareButton.setTextColor(Color.parseColor("#ffffff"));
		rightText.setOnClickListener(clickListener);
		shareToFriendButton.setOnClickListener(clickListener);
		popupCancelButton.setOnClickListener(clickListener);
		cancelShareButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		// Modal multiple choice lets a long press start a selection, which
		// ConcernMultiChoiceListener handles.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		listView.setMultiChoiceModeListener(multiChoiceListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(collectAdapter);

		popupSelectAllButton.setOnClickListener(clickListener);
		selectAllText.setOnClickListener(clickListener);
		selectedCountText.setOnClickListener(clickListener);
		sendText.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		popupSendButton.setOnClickListener(clickListener);

		// Cleared before the request so that its rows start from an empty list.
		collects.clear();
		loadConcerns();
	}

	public final void loadConcerns() {
		loadingDialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", uuid);
		params.put("userid", userId);
		// The page number is sent as a decimal string.
		params.put("page", page + "");

		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ011", params, new ConcernLoadCallback(this));
	}

	public final void loadLocalCollects() {
		// The empty list created here is replaced by the DAO result on the next line.
		localCollects = new ArrayList<Collect>();
		String userId = UserSession.loadSession(this).user.getUserid();
		localCollects = collectDao.queryFavorites(userId);

		// Local favorites are appended after whatever collects already holds, and the adapter is
		// notified only when there is at least one.
		if (localCollects.size() > 0) {
			this.collects.addAll(localCollects);
			collectAdapter.notifyDataSetChanged();
		}
	}

	public final void sendShareRequest() {
		loadingDialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uuid", uuid);
		params.put("userid", userId);
		params.put("type", "1");
		Set<Entry<String, Collect>> entrys = selectedCollects.entrySet();
		List<String> ids = new ArrayList<String>();
		int index = 0;
		// Each selected entry adds its teacher id under pushuser[0], pushuser[1] and so on, and
		// adds its key to ids; two selections give pushuser[0], pushuser[1] and index 2.
		for (Iterator<Entry<String, Collect>> it = entrys.iterator(); it.hasNext();) {
			Entry<String, Collect> entry = it.next();
			Collect collect = entry.getValue();
			String id = entry.getKey();
			ids.add(id.toString());
			String key = "pushuser[" + index + "]";
			params.put(key, collect.getTeacherid());
			index++;
		}

		// With nothing selected, the dialog shown above is dismissed and no request is sent.
		if (index == 0) {// 没有选择任何人时
			loadingDialog.dismiss();
			showToast("请选择求转发好友");
		} else {
			// The callback receives the selected keys as ids along with the request.
			VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN111", params, new ConcernMessageCallback(this, ids));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 returns one new Collect under the "collect" extra, which is appended to
		// the list and shown.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				Serializable serializable = data.getSerializableExtra("collect");
				Collect collect = (Collect) serializable;
				this.collects.add(collect);
				collectAdapter.notifyDataSetChanged();
			}
		}
		else if(resultCode == Activity.RESULT_OK && requestCode == 0){
			sharePopup.showAt(shareToFriendButton);
		}
	}
}
