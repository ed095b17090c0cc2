/*
 * Runs one conversation screen in one of three modes: single chat, group chat, or a read-only feed
 * (chatType 1, 2 and 3), chosen from intent extras in initViews. initViews reads the session and
 * the intent, finds the views and builds the adapter. initData then wires the listeners and
 * registers a content observer on the provider URIs that match the mode. History is read back in
 * pages of pageSize rows by asynchronous query handlers. Outgoing text goes through sendMessage,
 * which checks friendship or group membership before handing a ChatMessage to the bound XXService.
 * The service is bound in onStart and unbound in onStop. The observer is unregistered once,
 * guarded by the unregistered flag that onDestroy and unregisterObservers share.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.steven.pulltorefresh.PullToRefreshListView;
import com.rennonix.R;
import com.rennonix.adapter.ChatListAdapter;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.listener.ClickHandler;
import com.rennonix.listener.SimpleTextWatcher;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleBean;
import com.rennonix.model.ShareClassBean;
import com.rennonix.model.User;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.BitmapUtils;
import com.rennonix.util.Logger;
import com.rennonix.util.RosterDao;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.MediaPopupWindow;
import com.rennonix.config.XmppManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smackx.muc.MultiUserChat;

public class ChatActivity extends BaseActivity implements StateListener {
	// ContentProvider查询方法参数projection: 提供返回的列名
	static final String[] MESSAGE_COLUMNS = { "chat_content", "chat_id", "chat_state", "chat_time", "chat_type",
		"conversion_id", "from_id", "from_source", "group_id", "is_read", "to_id", "to_resource", "_id" };
	/**
	 * Null until a service reference is assigned; onStart tests it before calling restoreGroups.
	 */
	XXService chatService; // XXService服务
	boolean emojiShown = false; // the more panel starts hidden
	private UserSession userDataManager;
	MultiUserChat groupChat;
	ContentResolver contentResolver; // ContentProvider的内容类
	/**
	 * pageSize becomes the LIMIT of each history query. After initViews, chatType holds 1 for
	 * single, 2 for group and 3 for the feed.
	 */
	int pageSize = 5, chatType, selectedIndex = -1;
	User currentUser;
	List<ChatMessage> messages; // 信息
	PullToRefreshListView refreshList;
	/**
	 * An empty startTime tells loadMessages to replace it with the current time in milliseconds.
	 */
	String startTime, selection, sortOrder, chatId, groupId, photoUri,
		fromJid; // fromJid表示用户数据的XMPP完整地址
	ListView messageList;
	Button sendButton;
	ImageView toggleButton;
	private ImageView cameraButton, photoButton, shareButton, faceButton, voiceButton, locationButton,
	addFriendButton;
	EditText messageInput;
	TextView nameView, statusView, timeView, titleView;
	private ChatContentObserver chatObserver; // ContentObserver内容监听对象
	private LinearLayout footerLayout;
	LinearLayout moreLayout;
	private LinearLayout emojiLayout;
	ChatListAdapter chatAdapter;
	private String forbiddenTip; // 消息禁止发出提示
	/**
	 * One-shot guard so the observer is unregistered once, whichever of onDestroy or
	 * unregisterObservers runs first; resetUnregistered clears it.
	 */
	boolean unregistered = false; // 是否已注销内容监听
	InputMethodManager inputMethodManager;
	ServiceConnection serviceConnection = new ChatServiceConnection(this);
	private Button hiddenButton;
	private static final String TAG = "ChatActivity";
	/**
	 * While true, sendMessage checks each recipient as a friend, even in a group chat, and leaves
	 * group_id off the message.
	 */
	private boolean forwarding = false; // 正在转发给好友（单聊）
	private ClickHandler clickListener = new ChatToolbarClickListener(this, this);
	Handler handler = new ChatMessageHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {// 根据请求码处理返回结果
			case 0:
			case 1: {
				// 获取图片的真实路径
				String imagePath = BitmapUtils.getRealPath(intent == null ? BitmapUtils.toUri(photoUri)
					: intent.getData(), this);
				Log.i("onActivityResult", imagePath);
				Log.i("app", "imageurl-->" + imagePath + "  fieldid-->0");
				File file = new File(imagePath);
				int height = BitmapUtils.getImageHeight(imagePath);
				int width = BitmapUtils.getImageWidth(imagePath);
				LoadingDialog dialog = LoadingDialog.createLoading(this);
				dialog.show();
				// RequestParams.put with a File throws FileNotFoundException if the file is
				// missing. That case dismisses the dialog here; on success, ImageUploadHandler
				// receives the dialog instead.
				try {
					AsyncHttpClient client = new AsyncHttpClient();
					RequestParams params = new RequestParams();
					String userId = currentUser.getUserid();
					String uuid = currentUser.getUuid();
					params.put("userid", userId);
					params.put("uuid", uuid);
					params.put("data", file);
					params.put("width", width + "");
					params.put("height", height + "");
					// 上传图片，成功后发送图片消息
					client.post("https://h5.app.example/index.php/App/RequestInterface/send/taskid/TQ208", params,
						new ImageUploadHandler(this, dialog));
				} catch (FileNotFoundException e) {
					Log.i(TAG, "FileNotFoundException");
					e.printStackTrace();
					dialog.dismiss();
					Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 2: {
				ShareClassBean bean = (ShareClassBean) intent.getSerializableExtra("data");
				if (null != bean) {
					// The target follows the screen mode: chatId for single chat, groupId for
					// every other mode.
					if (chatType == 1) {
						sendMessage(5, bean.getUrl(), chatId);
					} else {
						sendMessage(5, bean.getUrl(), groupId);
					}
				}
				break;
			}
			case 3: {
				String strface = intent.getStringExtra("data");
				if (chatType == 1) {
					sendMessage(6, strface, chatId);
				} else {
					sendMessage(6, strface, groupId);
				}
				break;
			}
			case 4: {
				Bundle bundle = intent.getBundleExtra("bundle");
				ArrayList<SelectFriendActivity.Mark> al = (ArrayList<SelectFriendActivity.Mark>) bundle
					.getSerializable("data");
				// Only the first selected contact is recommended, and an empty selection sends
				// nothing. The message is type 8, with the contact's home page appended to the
				// text.
				if (al.size() > 0) {
					SelectFriendActivity.Mark mark = al.get(0);
					String shareMsg = "推荐给你一个教师好友，快快点击去联系TA!";
					String sendMsg = shareMsg + mark.data.getFriendHomePage();
					sendMessage(8, sendMsg, chatId);
				}
				break;
			}
			case 5: {
				Bundle bundle = intent.getBundleExtra("bundle");
				ArrayList<SelectFriendActivity.Mark> al = (ArrayList<SelectFriendActivity.Mark>) bundle
					.getSerializable("data");
				// Same flow as request code 4, with different lead-in text.
				if (al.size() > 0) {
					SelectFriendActivity.Mark mark = al.get(0);
					String shareMsg = "推荐给你一个家长粉丝，快快点击去联系TA!";
					String sendMsg = shareMsg + mark.data.getFriendHomePage();
					sendMessage(8, sendMsg, chatId);
				}
				break;
			}
			case 6: {
				// 转发消息给选中的多个好友
				Bundle bundle = intent.getBundleExtra("bundle");
				ArrayList<SelectFriendActivity.Mark> al = (ArrayList<SelectFriendActivity.Mark>) bundle
					.getSerializable("data");
				String strmsg = chatAdapter.forwardText;
				// The flag makes each send check the recipient as a friend. The finally block
				// clears it even if a send throws, so later sends in this screen go back to the
				// normal group check.
				forwarding = true;
				try {
					for (int i = 0; i < al.size(); i++) {
						String weiXiaoId = al.get(i).data.getWeiXiaoId();
						sendMessage(1, strmsg + "", weiXiaoId);
					}
				} finally {
					forwarding = false;
				}
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.chat);
		super.onCreate(savedInstanceState);
		// The soft keyboard stays closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when the back key already unregistered the observer through unregisterObservers.
		if (!unregistered) {
			unregistered = true;
			contentResolver.unregisterContentObserver(chatObserver);
		}
		// Unbinding is also done in onStop; unbindXmppService absorbs the error from unbinding a
		// connection that is no longer bound.
		if (this.hasWindowFocus()) {
			unbindXmppService();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to unregisterObservers instead of the default handling;
		// every other key keeps the default behaviour.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		unregisterObservers();
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = new Intent(this, XXService.class);
		// The binding intent carries chatId when set, otherwise groupId; initViews ensures at
		// least one of them is non-empty.
		intent.setData(chatId != null ? Uri.parse(chatId) : Uri.parse(groupId));
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		// restoreGroups runs only when a service reference is already held; otherwise it is
		// skipped.
		if (!(chatService == null)) {
			chatService.restoreGroups();
		}

	}

	@Override
	protected void onStop() {
		unbindXmppService();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public final void initViews() {
		// fromJid is this user's weixiao id joined to the XMPP domain, e.g. "abc" becomes "abc@"
		// plus XmppManager.domain.
		userDataManager = UserSession.loadSession(this);
		currentUser = userDataManager.user;
		String xxId = currentUser.getWeixiaoid();
		fromJid = xxId + "@" + XmppManager.domain;
		contentResolver = getContentResolver();
		Intent intent = getIntent();
		chatType = intent.getIntExtra("chatType", -1);
		chatMenuView = new MediaPopupWindow(this);
		chatId = intent.getStringExtra("chatId");
		groupId = intent.getStringExtra("group_id");
		Log.i(TAG, "inti" + chatId + "====" + groupId);
		// With neither a chat id nor a group id, the screen falls back to the "weixiao_eu" id,
		// which selects feed mode below.
		if (isEmpty(chatId) && isEmpty(groupId)) {
			Log.d("error", "没有获取对方信息");
			chatId = "weixiao_eu";
		}
		headline = intent.getStringExtra("headline");
		// 群体判断
		if (groupId != null && groupId.length() > 0) {
			chatType = 2;
		} else {
			if (chatId.equals("weixiao_eu")) {
				chatType = 3;
			} else {
				chatType = 1;
			}
		}
		// The title is loaded on a worker thread so the database work stays off the main thread.
		new Thread(new ChatTitleLoader(this)).start();
		startTime = "";
		// 内容区域
		moreLayout = (LinearLayout) findViewById(R.id.chat_food_more);
		emojiLayout = (LinearLayout) findViewById(R.id.chat_food);
		toggleButton = (ImageView) findViewById(R.id.toggleButton);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 获取输入法
		sendButton = (Button) findViewById(R.id.sendButton); // 发送按钮
		cameraButton = (ImageView) findViewById(R.id.cameraButton);
		photoButton = (ImageView) findViewById(R.id.photoButton);
		shareButton = (ImageView) findViewById(R.id.shareButton);
		faceButton = (ImageView) findViewById(R.id.faceButton);
		voiceButton = (ImageView) findViewById(R.id.voiceButton);
		locationButton = (ImageView) findViewById(R.id.locationButton);
		addFriendButton = (ImageView) findViewById(R.id.addFriendButton);
		messageInput = (EditText) findViewById(R.id.chat_messageinput);
		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		footerLayout = (LinearLayout) findViewById(R.id.chatFooter);
		nameView = (TextView) findViewById(R.id.nameView);
		timeView = (TextView) findViewById(R.id.timeView);
		statusView = (TextView) findViewById(R.id.statusView);
		// Rows are added to the list inside the pull-to-refresh wrapper, not to the wrapper
		// itself.
		messageList = (ListView) refreshList.getRefreshableView();
		refreshListener = new LoadMoreListener(this);
		// 标题区域
		hiddenButton = (Button) findViewById(R.id.toggleChatButton);
		backView = (TextView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_text);

		chatObserver = new ChatContentObserver(this);
		messages = new ArrayList<ChatMessage>();
		// adapter数据适配器
		chatAdapter = new ChatListAdapter(this, messages, fromJid, handler);
		// after the views it fills are found: a query can answer at once
		if (chatType == 2) {
			loadGroupInfo();
		}
	}

	@Override
	public final void onStateChanged(int state) {

	}

	/**
	 * A null chat closes the screen. Otherwise the chat is cached in GlobalState.mucChats under
	 * the returned group key, and the group row is queried again.
	 */
	public final void onGroupCreated(MultiUserChat chat, String returnGroup) {
		if (chat == null) {
			Log.i("ChatActivity-->onAddGroupListener", "finish");
			ChatActivity.this.finish();
		} else {
			GlobalState.mucChats.put(returnGroup, chat);
			loadGroupInfo();
		}
	}

	/**
	 * unbindService throws IllegalArgumentException for a connection that is not bound; this is
	 * caught because both onStop and onDestroy call here.
	 */
	private void unbindXmppService() {
		try {
			Log.i("ChatActivity", "unbindXMPPService");
			unbindService(serviceConnection);// 从服务中解绑
		} catch (IllegalArgumentException e) {
			Logger.error("Service wasn't bound!");
		}
	}

	@Override
	public final void initData() {
		toggleButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		faceButton.setOnClickListener(clickListener);
		photoButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		cameraButton.setOnClickListener(clickListener);
		locationButton.setOnClickListener(clickListener);
		voiceButton.setOnClickListener(clickListener);
		toggleButton.setVisibility(View.VISIBLE);
		sendButton.setVisibility(View.GONE);
		messageInput.setOnClickListener(clickListener);
		messageInput.addTextChangedListener(inputWatcher);
		addFriendButton.setOnClickListener(clickListener);
		findViewById(R.id.chat_option_word).setOnClickListener(clickListener);
		refreshList.setOnRefreshListener(refreshListener);
		backView.setOnClickListener(clickListener);
		hiddenButton.setText("");
		hiddenButton.setVisibility(View.GONE);
		if (headline != null) {
			titleView.setText(headline);
		}
		// Group chat shows the extra panel and warns about removal from the circle; the other
		// modes hide it and warn that the contact is no longer a friend. Feed mode also hides the
		// input footer, so nothing can be typed there.
		if (chatType == 2) {
			addFriendButton.setImageResource(R.drawable.nn_h_ok);
			emojiLayout.setVisibility(View.VISIBLE);
			forbiddenTip = "您已被移除圈子，不能发送消息";
		} else {
			addFriendButton.setImageResource(R.drawable.nn_h_ok_alone);
			emojiLayout.setVisibility(View.GONE);
			forbiddenTip = "对方已不是您的好友，您不能发送消息";
		}
		if (chatType == 3) {
			addFriendButton.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
		}
		// 注册消息监听
		if (chatType == 3) {
			contentResolver.registerContentObserver(RosterProviderPk.WEIXIAO_TEARN_URI, true, chatObserver);
		} else {
			contentResolver.registerContentObserver(RosterProviderPk.MSG_URI, true, chatObserver);
			contentResolver.registerContentObserver(RosterProviderPk.GROUP_URI, true, chatObserver);
		}
		messageList.setAdapter(chatAdapter);
	}

	/**
	 * @param chatContent
	 *            聊天内容
	 * @param to
	 *            发送到
	 */
	final void sendMessage(int chatType, String chatContent, String to) {
		// The parameter chatType is the message type stored with setChat_type, while this.chatType
		// is the screen mode. A group send (when not forwarding) needs a circle row for groupId;
		// every other send needs a friend row for the bare id of to. If the row is missing,
		// forbiddenTip is shown and nothing is sent.
		if (this.chatType == 2 && !forwarding) {
			CicleBean mCursorCicle = RosterDao.queryCicleByGroupId(contentResolver, groupId);
			if (mCursorCicle == null) {
				Toast.makeText(this, forbiddenTip, Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			Cursor mCursor = RosterDao.queryFriendCursor(contentResolver, stripDomain(to));
			if (mCursor.getCount() == 0) {
				mCursor.close();
				Toast.makeText(this, forbiddenTip, Toast.LENGTH_SHORT).show();
				return;
			}
			mCursor.close();
		}
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setObject(groupChat);
		chatMessage.setIs_read(0);
		// 创建时间
		String time = System.currentTimeMillis() + "";
		chatMessage.setChat_content(chatContent);
		chatMessage.setIs_read(0);
		// A null or empty to falls back to groupId for both the recipient and the conversation id.
		if (to != null && to.length() > 0) {
			chatMessage.setTo_id(stripDomain(to));
			chatMessage.setConversion_id(stripDomain(to));
		} else {
			chatMessage.setTo_id(groupId);
			chatMessage.setConversion_id(groupId);
		}
		chatMessage.setFrom_id(stripDomain(fromJid));
		chatMessage.setChat_time(time);
		// The deleted-status check runs after the message is built but before sending; status 1
		// means the user left the group, so the send is abandoned with a toast.
		if (!forwarding && groupId != null && currentUser != null) {// 群组加群状态
			IMDBMannger imdbmanger = IMDBMannger.getInstance(ChatActivity.this, currentUser.getUserid());
			int deleteStuas = imdbmanger.selectCicleDeleteStutaWithId(groupId);
			if (deleteStuas == 1) {
				Toast.makeText(ChatActivity.this, "您已退出此群", Toast.LENGTH_SHORT).show();
				return;
			}
			chatMessage.setGroup_id(groupId);
		}
		chatMessage.setChat_type(chatType);
		chatService.sendChatMessage(chatMessage);
		// The input is cleared only after the message reaches the service; every rejected send
		// above keeps the typed text.
		messageInput.setText("");
	}

	/**
	 * unregister message listeners and close the page
	 */
	final void unregisterObservers() {
		// Runs once. The observer is dropped first so marking messages read on the worker thread
		// does not trigger refreshes, and the worker is handed the finish handler.
		if (!unregistered) {
			unregistered = true;
			contentResolver.unregisterContentObserver(chatObserver);
			ChatFinishHandler finishHandler = new ChatFinishHandler(this);
			new Thread(new ChatMarkReadTask(this, finishHandler)).start();
		}
	}

	/**
	 * Keeps the part before the first '@', e.g. "abc@host" gives "abc"; an id without '@' comes
	 * back unchanged.
	 */
	static String stripDomain(String jid) {
		if (jid == null) {
			return null;
		}
		String[] attr = jid.split("@");
		return attr[0];
	}

	final void loadGroupInfo() {
		// Asynchronous lookup of the group row, with groupId bound through selection arguments
		// rather than spliced into the SQL.
		new TeacherStatsQueryHandler(this, getContentResolver()).startQuery(0, null, RosterProviderPk.GROUP_URI, null,
			"group_id = ?", new String[] { groupId }, null);
	}

	private static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	// 按单聊或群聊条件分页查询聊天记录
	static void loadMessages(ChatActivity activity, int loadType) {
		// Single chat filters by conversation id and every other mode by group id. Each value is
		// quoted with sqlEscapeString before it is concatenated into the selection.
		if (activity.chatType == 1) {
			if (activity.chatId != null && activity.chatId.length() != 0) {
				activity.selection = "conversion_id=" + DatabaseUtils.sqlEscapeString(stripDomain(activity.chatId));
			} else {
				activity.showToast("好友信息缺失");
				activity.finish();
			}
		} else {
			activity.selection = "group_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(activity.groupId));
		}
		// The row limit rides in the sort order because the query call has no limit argument. With
		// pageSize 5 this gives "chat_time DESC limit 5", the five newest rows.
		activity.sortOrder = "chat_time DESC limit " + activity.pageSize;
		if (activity.startTime == null || activity.startTime.length() <= 0) {
			activity.startTime = String.valueOf(System.currentTimeMillis());
		}
		// The current list size goes to the handler along with loadType, so it knows how many rows
		// are already shown.
		int size = activity.messages.size();
		new ChatMessageQueryHandler(activity, activity.getContentResolver(), loadType, size).startQuery(0, null,
			RosterProviderPk.MSG_URI, MESSAGE_COLUMNS, activity.selection, null, activity.sortOrder);
	}

	// state为0时显示更多面板，否则隐藏
	static void setMoreLayoutShown(ChatActivity activity, int state) {
		// Only state 0 opens the panel; any other value closes it. emojiShown mirrors the result.
		if (state == 0) {
			activity.moreLayout.setVisibility(View.VISIBLE);
			activity.toggleButton.setImageResource(R.drawable.chat_more_open);
			activity.emojiShown = true;
		} else {
			activity.moreLayout.setVisibility(View.GONE);
			activity.toggleButton.setImageResource(R.drawable.chat_more_closed);
			activity.emojiShown = false;
		}
	}

	static void loadTearns(ChatActivity activity) {
		// The feed query has no selection and returns the newest pageSize rows by content_time.
		activity.sortOrder = "content_time DESC limit " + activity.pageSize;
		new ChatQueryHandler(activity, activity.getContentResolver()).startQuery(0, null,
			RosterProviderPk.WEIXIAO_TEARN_URI, null, null, null, activity.sortOrder);
	}

	static void hideSoftInput(ChatActivity activity) {
		// Hiding needs the focused view's window token, so nothing happens when no view has focus.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
			&& activity.getCurrentFocus() != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Clears the one-shot guard so a later unregisterObservers call runs its work again.
	 */
	static void resetUnregistered(ChatActivity activity) {
		activity.unregistered = false;
	}

	private MediaPopupWindow chatMenuView;
	private LoadMoreListener refreshListener;
	private String headline;
	private TextView backView;

	/**
	 * Created with the activity and attached to the input box in initData.
	 */
	private SimpleTextWatcher inputWatcher = new ChatInputWatcher(this);
}
