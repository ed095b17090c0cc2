package com.rennonix.activity;

import static com.rennonix.StubRunner.ask;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.HomeTest.app;
import static com.rennonix.activity.HomeTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.fragment.CicleMessageFragment;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.ShareClassBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.ChatTasks;
import com.rennonix.stub.XmppServer;
import com.rennonix.util.AppUtils;
import com.rennonix.view.BadgeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

/** Conversations and chat between two users on the stand-in: the app plays one, the test's own client the other. */
@RunWith(StubRunner.class)
public class ChatTest {

	@Before
	public void loggedOut() throws Exception {
		GlobalState.mucChats.clear();
		HomeTest.startLoggedOut();
	}

	/** Ends the home screens, the chat service and its static connection, and the group chats the test joined. */
	@After
	public void endChat() throws Exception {
		StubRunner.endServices();
		GlobalState.mucChats.clear();
	}

	/** Logs in to the home screen and waits for its friends/groups sync and the chat login. */
	static TheHomePageActivity home(BackEnd.User me) throws Exception {
		TheHomePageActivity home = HomeTest.loginToHome(me.mobile, "secret1");
		waitFor(() -> "0".equals(home.updatePrefs.getString("up_flag", "")) && XmppServer.isOnline(me.weixiaoid));
		return home;
	}

	/** The next screen of this class the app started (earlier ones are passed over). */
	static Intent started(Class<?> type) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> {
			Intent i;
			while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
					next[0] = i;
					return true;
				}
			}
			return false;
		});
		return next[0];
	}

	/** Home's messages tile: the circle hub on its messages tab. */
	static CicleMessageFragment messages(TheHomePageActivity home) throws Exception {
		home.findViewById(R.id.home_message_layout).performClick();
		CicleMainActivity hub = open(started(CicleMainActivity.class));
		// The messages tab's check (the hub's own handler builds the tab's fragment).
		hub.onCheckedChanged((RadioGroup) hub.findViewById(R.id.rg_main_tab), R.id.main_tab_message_btn);
		hub.getSupportFragmentManager().executePendingTransactions();
		return (CicleMessageFragment) hub.getSupportFragmentManager().findFragmentById(R.id.fl_container);
	}

	/** On the friend picker the intent opens, picks the first listed friend (or all) and answers the caller. */
	static ExpandableListView pick(Activity caller, Intent intent, boolean all) throws Exception {
		SelectFriendActivity picker = open(intent);
		picker.getSupportFragmentManager().executePendingTransactions();
		ExpandableListView friends = (ExpandableListView) picker.findViewById(R.id.select_friend);
		for (int g = 0; g < friends.getExpandableListAdapter().getGroupCount(); g++) {
			for (int c = 0; c < friends.getExpandableListAdapter().getChildrenCount(g) && (all || picker.getMarks().isEmpty()); c++) {
				int row = friends.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
				waitFor(() -> friends.getLastVisiblePosition() >= row);  // the friend's row shows on the screen
				friends.performItemClick(friends.getChildAt(row - friends.getFirstVisiblePosition()), row, 0);
			}
		}
		picker.findViewById(R.id.title_botton).performClick();
		shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		return friends;
	}

	/** The other user of a two-user job: a plain XMPP client of the test's own. */
	static XMPPConnection otherClient(BackEnd.User other) throws Exception {
		XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration("www.chat.example", 5222, "www.chat.example"));
		connection.connect();
		connection.login(other.weixiaoid, other.xmppPassword, "phone");
		return connection;
	}

	static Message chat(BackEnd.User to, String text) {
		return chat(to, "1", text);
	}

	static Message chat(BackEnd.User to, String type, String text) {
		Message message = new Message(to.weixiaoid + "@www.chat.example", Message.Type.chat);
		message.setPacketID("t" + System.nanoTime());
		message.setBody("{\"type\":\"" + type + "\",\"data\":{\"text\":\"" + text + "\"}}");
		message.setProperty("time", String.valueOf(System.currentTimeMillis()));
		return message;
	}

	/** The data of the next message the other client receives (an array under "list"), with its type. */
	static JSONObject received(PacketCollector inbox) throws Exception {
		Message[] m = new Message[1];
		waitFor(() -> (m[0] = (Message) inbox.pollResult()) != null);
		JSONObject body = new JSONObject(m[0].getBody());
		Object data = body.get("data");
		return (data instanceof JSONObject ? (JSONObject) data : new JSONObject().put("list", data)).put("type", body.getString("type"));
	}

	static List<String> texts(ChatActivity chat) {
		List<String> texts = new ArrayList<String>();
		for (ChatMessage m : chat.messages) {
			texts.add(m.getChat_content());
		}
		return texts;
	}

	/** The conversations the list shows (below its header). */
	static int conversations(CicleMessageFragment list) {
		return ((ListView) list.getView().findViewById(R.id.message_listView)).getAdapter().getCount() - 1;
	}

	/** The row's title and its unread badge ("" without one). */
	static String[] row(CicleMessageFragment list, int position) {
		ListView listView = (ListView) list.getView().findViewById(R.id.message_listView);
		View row = listView.getAdapter().getView(position + 1, null, listView);
		BadgeView badge = find(row, BadgeView.class);
		String count = badge == null || badge.getVisibility() != View.VISIBLE ? "" : badge.getText().toString();
		return new String[] { ((TextView) row.findViewById(R.id.tv_title)).getText().toString(), count };
	}

	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static File photo(int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		File file = new File(app().getCacheDir(), "p" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void friendsChatWithTextAndImagesAndTheListCountsUnread() throws Exception {
		BackEnd.User me = newUser("钱"), friend = newUser("李");
		BackEnd.befriend(me.userid, friend.userid);
		TheHomePageActivity home = home(me);
		XMPPConnection other = otherClient(friend);
		PacketCollector inbox = other.createPacketCollector(new PacketTypeFilter(Message.class));
		other.sendPacket(chat(me, "你好"));
		CicleMessageFragment list = messages(home);
		waitFor(() -> conversations(list) == 1);
		assertEquals("李老师", row(list, 0)[0]);
		assertEquals("1", row(list, 0)[1]);
		ListView listView = (ListView) list.getView().findViewById(R.id.message_listView);
		listView.performItemClick(null, 1, 0);
		ChatActivity chat = open(started(ChatActivity.class));
		waitFor(() -> texts(chat).contains("你好"));
		chat.messageInput.setText("收到");
		chat.findViewById(R.id.sendButton).performClick();
		JSONObject text = received(inbox);
		assertEquals("1", text.getString("type"));
		assertEquals("收到", text.getString("text"));
		// A photo from the gallery (another program), picked in the more panel the toggle opens: uploaded,
		// then sent as its thumbnail's URL with the size.
		chat.findViewById(R.id.toggleButton).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_food_more).getVisibility());
		chat.findViewById(R.id.photoButton).performClick();
		File photo = photo(240, 160);
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		JSONObject image = received(inbox);
		assertEquals("2", image.getString("type"));
		String path = image.getString("text");
		assertTrue(path, path.contains("_thumbnail?width=120&height=80"));
		InputStream full = new URL(path.replace("_thumbnail", "").replaceAll("\\?.*", "")).openStream();
		assertEquals(photo.length(), readAll(full));
		waitFor(() -> chat.messages.size() == 3);
		// Back marks the conversation read; the friend's next message shows as one unread.
		chat.findViewById(R.id.title_back).performClick();
		waitFor(() -> chat.isFinishing());
		waitFor(() -> "".equals(row(list, 0)[1]));
		other.sendPacket(chat(me, "再见"));
		waitFor(() -> "1".equals(row(list, 0)[1]));
		other.disconnect();
	}

	@Test
	public void groupMessagesReachEveryMemberOnceAndAConversationIsCleared() throws Exception {
		BackEnd.User me = newUser("孙"), member = newUser("周");
		String groupId = BackEnd.addGroup(member.userid, "语文组");
		XMPPConnection other = otherClient(member);
		MultiUserChat room = new MultiUserChat(other, groupId + "@conference.www.chat.example");
		room.join(member.weixiaoid);
		TheHomePageActivity home = home(me);
		// The member invites me: the group push (59) has the app store the group and join its room.
		ask("TN211", "userid=" + member.userid + "&groupId=" + groupId + "&inviteUserWeixiaoId="
				+ java.net.URLEncoder.encode("[[\"" + me.weixiaoid + "\",\"" + me.userid + "\"]]", "UTF-8"));
		waitFor(() -> GlobalState.mucChats.containsKey(groupId));
		// Logged out and in again, the app joins the group on its new connection.
		AppUtils.logout(home);
		StubRunner.endServices();  // the finished screens unbind, and Android ends the chat service
		while (shadowOf(app()).getNextStartedActivity() != null) {
			// drop the landing screen the logout started
		}
		home = home(me);
		waitFor(() -> GlobalState.mucChats.containsKey(groupId));
		Message hello = room.createMessage();
		hello.setBody("{\"type\":\"1\",\"data\":{\"text\":\"大家好\"}}");
		hello.setProperty("time", String.valueOf(System.currentTimeMillis()));
		room.sendMessage(hello);
		CicleMessageFragment list = messages(home);
		waitFor(() -> conversations(list) == 1);
		assertEquals("语文组", row(list, 0)[0]);
		assertEquals("2", row(list, 0)[1]);  // the joining notice and the greeting
		((ListView) list.getView().findViewById(R.id.message_listView)).performItemClick(null, 1, 0);
		ChatActivity chat = open(started(ChatActivity.class));
		waitFor(() -> texts(chat).contains("大家好"));
		while (room.pollMessage() != null) {
			// the member's own greeting
		}
		chat.messageInput.setText("下午开会");
		chat.findViewById(R.id.sendButton).performClick();
		Message[] got = new Message[1];
		waitFor(() -> (got[0] = room.pollMessage()) != null);
		assertTrue(got[0].getBody().contains("下午开会"));
		assertEquals(groupId + "@conference.www.chat.example/" + me.weixiaoid, got[0].getFrom());
		// The room's echo of the own message is not stored a second time.
		Thread.sleep(1000);
		waitFor(() -> texts(chat).equals(java.util.Arrays.asList("您已加入语文组", "大家好", "下午开会")));
		assertEquals(3, rows("group_id = ?", groupId));
		// Sliding a row open and tapping its button clears the conversation.
		ListView listView = (ListView) list.getView().findViewById(R.id.message_listView);
		listView.getAdapter().getView(1, null, listView).findViewById(R.id.slide_holder).performClick();
		assertEquals(0, conversations(list));
		assertEquals(0, rows("group_id = ?", groupId));
		other.disconnect();
	}

	@Test
	public void joinRequestsAreAgreedOrRefusedInTheTeamNotices() throws Exception {
		BackEnd.User me = newUser("赵"), first = newUser("钱"), second = newUser("孙");
		String groupId = BackEnd.addGroup(me.userid, "英语组");
		TheHomePageActivity home = home(me);
		XMPPConnection applicant = otherClient(first);
		PacketCollector inbox = applicant.createPacketCollector(new PacketTypeFilter(Message.class));
		CicleMessageFragment conversations = messages(home);
		assertTrue(ask("TN211", "userid=" + first.userid + "&groupId=" + groupId).contains("\"res\":\"0\""));
		assertTrue(ask("TN211", "userid=" + second.userid + "&groupId=" + groupId).contains("\"res\":\"0\""));
		// The team notices: one row of the conversation list, opening a chat with neither a friend nor a group.
		waitFor(() -> conversations(conversations) == 1 && "2".equals(row(conversations, 0)[1]));
		assertEquals("微校团队", row(conversations, 0)[0]);
		((ListView) conversations.getView().findViewById(R.id.message_listView)).performItemClick(null, 1, 0);
		ChatActivity notices = open(started(ChatActivity.class));
		waitFor(() -> notices.messages.size() == 2);
		ListView list = notices.messageList;
		// Both requests may carry the same second: the first applicant's row is found by its name.
		int firstRow = "钱老师".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_notice_label)).getText().toString()) ? 0 : 1;
		assertEquals("钱老师", ((TextView) list.getAdapter().getView(firstRow, null, list).findViewById(R.id.tv_notice_label)).getText().toString());
		list.getAdapter().getView(firstRow, null, list).findViewById(R.id.btn_notice_positive).performClick();
		JSONObject joined = received(inbox);
		assertEquals("59", joined.getString("type"));
		assertTrue(BackEnd.group(groupId).members.contains(first.userid));
		waitFor(() -> "已同意".equals(((TextView) list.getAdapter().getView(firstRow, null, list).findViewById(R.id.btn_notice_positive)).getText().toString()));
		// The pending request drawn in the agreed one's recycled row offers both answers.
		View recycled = list.getAdapter().getView(1 - firstRow, list.getAdapter().getView(firstRow, null, list), list);
		assertEquals("同意", ((TextView) recycled.findViewById(R.id.btn_notice_positive)).getText().toString());
		list.getAdapter().getView(1 - firstRow, null, list).findViewById(R.id.btn_notice_negative).performClick();
		waitFor(() -> "已同意".equals(((TextView) list.getAdapter().getView(firstRow, null, list).findViewById(R.id.btn_notice_positive)).getText().toString())
				&& "已拒绝".equals(((TextView) list.getAdapter().getView(1 - firstRow, null, list).findViewById(R.id.btn_notice_negative)).getText().toString()));
		assertTrue(!BackEnd.group(groupId).members.contains(second.userid));
		notices.findViewById(R.id.title_back).performClick();
		// Below the group's newer notice of its new member, the team row is read.
		waitFor(() -> "微校团队".equals(row(conversations, 1)[0]) && "".equals(row(conversations, 1)[1]));
		applicant.disconnect();
	}

	@Test
	public void articlesCoursesAndCardsAreSentIntoAChat() throws Exception {
		BackEnd.User me = newUser("吴"), friend = newUser("郑"), teacher = newUser("王");
		BackEnd.befriend(me.userid, friend.userid);
		BackEnd.befriend(me.userid, teacher.userid);
		teacher.previewUrl = "http://h5.service.example/home/" + teacher.weixiaoid;
		home(me);
		XMPPConnection other = otherClient(friend);
		PacketCollector inbox = other.createPacketCollector(new PacketTypeFilter(Message.class));
		// A dynamic of the feed, stored as the feed stores it.
		DynamicBean dynamic = new DynamicBean();
		dynamic.setDynamicId("d" + System.nanoTime());
		dynamic.setPublisherId(me.weixiaoid);
		dynamic.setDynamicTime("1700000000");
		dynamic.setDynamicContent("期末复习要点");
		dynamic.setDynamicUrl("http://h5.service.example/dynamic/1");
		IMDBMannger.getInstance(app(), me.userid).insertDynamicList(java.util.Collections.singletonList(dynamic));
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", friend.weixiaoid));
		waitFor(() -> chat.chatService != null);
		// Article: the picker lists the stored dynamics; the tapped one is sent as type 6.
		chat.findViewById(R.id.shareButton).performClick();
		Intent pickArticle = shadowOf(chat).getNextStartedActivity();
		ShareArticleActivity articles = open(pickArticle);
		waitFor(() -> articles.adapter.getCount() == 1);
		ListView articleList = (ListView) articles.findViewById(R.id.friend_circle_album_listview);
		articleList.performItemClick(articleList.getAdapter().getView(0, null, articleList), 0, 0);
		shadowOf(chat).receiveResult(pickArticle, Activity.RESULT_OK, shadowOf(articles).getResultIntent());
		JSONObject article = received(inbox);
		assertEquals("6", article.getString("type"));
		assertEquals("http://h5.service.example/dynamic/1", article.getString("text"));
		// Course: the course picker (another area's screen) answers with the picked course.
		chat.findViewById(R.id.chat_option_word).performClick();
		Intent pickCourse = shadowOf(chat).getNextStartedActivity();
		assertEquals(CicleShareClassListActivity.class.getName(), pickCourse.getComponent().getClassName());
		assertEquals(1, pickCourse.getIntExtra("flag", 0));
		ShareClassBean course = new ShareClassBean("http://h5.service.example/course/7", "初中", "数学", "函数", "1", "100", "", "7");
		shadowOf(chat).receiveResult(pickCourse, Activity.RESULT_OK, new Intent().putExtra("data", course));
		JSONObject courseLink = received(inbox);
		assertEquals("5", courseLink.getString("type"));
		assertEquals("http://h5.service.example/course/7", courseLink.getString("text"));
		// Teacher card: a friend picked from the friend picker, sent as a prompt and the friend's home page.
		chat.findViewById(R.id.voiceButton).performClick();
		Intent pickCard = shadowOf(chat).getNextStartedActivity();
		ExpandableListView friends = pick(chat, pickCard, false);
		// Grouped by the pinyin initial: 王 under W, 郑 under Z.
		assertEquals(2, friends.getExpandableListAdapter().getGroupCount());
		assertEquals("W", friends.getExpandableListAdapter().getGroup(0));
		JSONObject card = received(inbox);
		assertEquals("8", card.getString("type"));
		assertEquals("推荐给你一个教师好友，快快点击去联系TA!" + teacher.previewUrl, card.getString("text"));
		other.disconnect();
	}

	@Test
	public void chatSettingsSetRoleRemarkDoNotDisturbAndClear() throws Exception {
		BackEnd.User me = newUser("冯"), friend = newUser("陈");
		BackEnd.befriend(me.userid, friend.userid);
		friend.previewUrl = "http://h5.service.example/home/" + friend.weixiaoid;
		TheHomePageActivity home = home(me);
		XMPPConnection other = otherClient(friend);
		other.sendPacket(chat(me, "你好"));
		CicleMessageFragment list = messages(home);
		waitFor(() -> conversations(list) == 1);
		((ListView) list.getView().findViewById(R.id.message_listView)).performItemClick(null, 1, 0);
		ChatActivity chat = open(started(ChatActivity.class));
		chat.findViewById(R.id.addFriendButton).performClick();
		ChatDetileActivity settings = open(started(ChatDetileActivity.class));
		assertEquals("陈老师", ((TextView) settings.findViewById(R.id.name_view)).getText().toString());
		settings.findViewById(R.id.home_page_layout).performClick();
		assertEquals(friend.previewUrl, started(WebViewActivity.class).getStringExtra("url"));
		String key = me.userid + "/" + friend.weixiaoid;
		// Role: parent.
		settings.findViewById(R.id.user_role_layout).performClick();
		settings.rolePopup.getContentView().findViewById(R.id.role_option2).performClick();
		waitFor(() -> "家长".equals(((TextView) settings.findViewById(R.id.subtitle_view)).getText().toString()));
		assertEquals("2", ChatTasks.FRIEND_SETTINGS.get(key).get("userSourceType"));
		assertEquals(2, IMDBMannger.getInstance(app(), me.userid).selectOneUser(friend.weixiaoid).getTeacherORstudent());
		// Remark: typed on the edit screen, then shown as the friend's name, also in the conversation list.
		settings.findViewById(R.id.edit_nick_layout).performClick();
		Intent editIntent = shadowOf(settings).getNextStartedActivity();
		CicleDetailEditTextActivity edit = open(editIntent);
		((TextView) edit.findViewById(R.id.nick_tv)).setText("小陈");
		edit.findViewById(R.id.ivTitleBtnRight).performClick();
		shadowOf(settings).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor(() -> "小陈".equals(((TextView) settings.findViewById(R.id.name_view)).getText().toString()));
		assertEquals("小陈", ChatTasks.FRIEND_SETTINGS.get(key).get("remark"));
		CicleMessageFragment again = messages(home);
		assertEquals("小陈", row(again, 0)[0]);
		// Do not disturb: the friend's messages are dropped from then on.
		((android.widget.ToggleButton) settings.findViewById(R.id.receive_toggle)).setChecked(true);
		waitFor(() -> "2".equals(ChatTasks.FRIEND_SETTINGS.get(key).get("shield")));
		waitFor(() -> IMDBMannger.getInstance(app(), me.userid).selectOneUser(friend.weixiaoid).getIfReceive() == 2);
		other.sendPacket(chat(me, "在吗"));
		Thread.sleep(1000);
		assertEquals(1, rows("conversion_id = ?", friend.weixiaoid));
		// Clear the chat from the "more" menu.
		settings.findViewById(R.id.more_button).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.op1).performClick();
		assertEquals(0, rows("conversion_id = ?", friend.weixiaoid));
		waitFor(() -> conversations(again) == 0);
		other.disconnect();
		// Logged in anew, the friends sync (TQ200) keeps the role given to the friend.
		AppUtils.logout(settings);
		while (shadowOf(app()).getNextStartedActivity() != null) {
			// drop the landing screen the logout started
		}
		home(me);
		assertEquals(2, IMDBMannger.getInstance(app(), me.userid).selectOneUser(friend.weixiaoid).getTeacherORstudent());
	}

	@Test
	public void aChatImageOpensFullSizeAndATapClosesIt() throws Exception {
		BackEnd.User me = newUser("蒋"), friend = newUser("沈");
		BackEnd.befriend(me.userid, friend.userid);
		home(me);
		XMPPConnection other = otherClient(friend);
		// The friend's app uploaded a photo and its thumbnail.
		java.io.ByteArrayOutputStream full = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, full);
		String url = BackEnd.putFile("img" + System.nanoTime(), full.toByteArray(), "image/png");
		java.io.ByteArrayOutputStream thumb = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, thumb);
		BackEnd.putFile(url.substring(BackEnd.FILE_BASE.length()) + "_thumbnail", thumb.toByteArray(), "image/png");
		other.sendPacket(chat(me, "2", url + "_thumbnail?width=120&height=80"));
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", friend.weixiaoid));
		waitFor(() -> chat.messages.size() == 1);
		ListView messages = chat.messageList;
		messages.getAdapter().getView(0, null, messages).findViewById(R.id.iv_user_pushimg).performClick();
		Intent viewerIntent = started(ImageViewActivity.class);
		assertEquals(url, viewerIntent.getStringExtra("imageUrl").replaceAll("\\?.*", ""));
		ImageViewActivity viewer = open(viewerIntent);
		waitFor(() -> {
			Bitmap shown = org.robolectric.util.ReflectionHelpers.getField(viewer.imageView, "image");
			return shown != null && shown.getWidth() == 240 && shown.getHeight() == 160;
		});
		long now = android.os.SystemClock.uptimeMillis();
		viewer.imageView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
		viewer.imageView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 50, 50, 0));
		assertTrue(viewer.isFinishing());
		other.disconnect();
	}

	@Test
	public void aMessageFromLastNightShowsAsYesterday() throws Exception {
		BackEnd.User me = newUser("严"), friend = newUser("华");
		BackEnd.befriend(me.userid, friend.userid);
		home(me);
		XMPPConnection other = otherClient(friend);
		java.util.Calendar today = java.util.Calendar.getInstance();
		today.set(java.util.Calendar.HOUR_OF_DAY, 0);
		today.set(java.util.Calendar.MINUTE, 0);
		today.set(java.util.Calendar.SECOND, 0);
		today.set(java.util.Calendar.MILLISECOND, 0);
		Message late = chat(me, "晚安");
		late.setProperty("time", String.valueOf(today.getTimeInMillis() - 60 * 1000));
		other.sendPacket(late);
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", friend.weixiaoid));
		waitFor(() -> chat.messages.size() == 1);
		View row = chat.chatAdapter.getView(0, null, chat.messageList);
		assertEquals("昨天 23:59", ((TextView) row.findViewById(R.id.tv_user_time)).getText().toString());
		other.disconnect();
	}

	@Test
	public void aMessageIsCopiedForwardedDeletedAndAFailedOneResent() throws Exception {
		BackEnd.User me = newUser("曹"), friend = newUser("袁"), third = newUser("邓");
		BackEnd.befriend(me.userid, friend.userid);
		BackEnd.befriend(me.userid, third.userid);
		home(me);
		XMPPConnection other = otherClient(friend), thirdClient = otherClient(third);
		PacketCollector inbox = other.createPacketCollector(new PacketTypeFilter(Message.class));
		PacketCollector thirdInbox = thirdClient.createPacketCollector(new PacketTypeFilter(Message.class));
		other.sendPacket(chat(me, "作业已布置"));
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", friend.weixiaoid));
		waitFor(() -> chat.messages.size() == 1);
		View row = chat.chatAdapter.getView(0, null, chat.messageList);
		row.findViewById(R.id.tv_user_content).performLongClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.layout_user_content_bubble).getVisibility());
		row.findViewById(R.id.tv_user_copy).performClick();
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("作业已布置", clipboard.getText().toString());
		// Forward to a friend picked on the friend picker.
		row.findViewById(R.id.tv_user_forward).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivity();
		pick(chat, pick, false);
		assertEquals("作业已布置", received(thirdInbox).getString("text"));
		row.findViewById(R.id.tv_user_delete).performClick();
		waitFor(() -> !texts(chat).contains("作业已布置"));
		// Offline, a message is kept as not sent; its red mark sends it again once online.
		chat.chatService.disconnect();
		chat.messageInput.setText("明天见");
		chat.findViewById(R.id.sendButton).performClick();
		waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).getChat_state() == 1);
		View failed = chat.chatAdapter.getView(0, null, chat.messageList).findViewById(R.id.iv_other_abnormal);
		assertEquals(View.VISIBLE, failed.getVisibility());
		chat.chatService.login(me.weixiaoid, me.xmppPassword);
		waitFor(() -> chat.chatService.isConnected());
		failed.performClick();
		JSONObject resent = received(inbox);
		assertEquals("明天见", resent.getString("text"));
		waitFor(() -> chat.messages.size() == 1 && chat.messages.get(0).getChat_state() == 0);
		other.disconnect();
		thirdClient.disconnect();
	}

	@Test
	public void aRowReusedFromTheNewFriendNoticeShowsTheAvatar() throws Exception {
		BackEnd.User me = newUser("韩"), friend = newUser("杨");
		BackEnd.befriend(me.userid, friend.userid);
		home(me);
		IMDBMannger.getInstance(app(), me.userid).addNewFriendInsertMessage(friend.weixiaoid, "杨老师");
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", friend.weixiaoid));
		waitFor(() -> chat.messages.size() == 1);
		chat.messageInput.setText("你好");
		chat.findViewById(R.id.sendButton).performClick();
		waitFor(() -> chat.messages.size() == 2);
		View notice = chat.chatAdapter.getView(0, null, chat.messageList);
		View reused = chat.chatAdapter.getView(1, notice, chat.messageList);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.iv_photo).getVisibility());
	}

	@Test
	public void sendingIsRefusedToStrangersAndToARemovedGroup() throws Exception {
		BackEnd.User me = newUser("潘"), stranger = newUser("田"), owner = newUser("姜");
		String groupId = BackEnd.addGroup(owner.userid, "音乐组");
		BackEnd.joinGroup(groupId, me.userid);
		home(me);
		XMPPConnection other = otherClient(stranger);
		other.sendPacket(chat(me, "在吗"));
		waitFor(() -> rows("conversion_id = ?", stranger.weixiaoid) == 1);
		// A chat with someone no longer a friend opens (its loaders do not crash the app).
		List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		ChatActivity chat = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 1).putExtra("chatId", stranger.weixiaoid)
				.putExtra("headline", "田老师"));
		waitFor(() -> chat.chatService != null);
		waitFor(() -> texts(chat).contains("在吗"));
		Thread.sleep(500);
		Thread.setDefaultUncaughtExceptionHandler(before);
		assertEquals("[]", crashes.toString());
		assertEquals("田老师", chat.titleView.getText().toString());
		chat.messageInput.setText("你好");
		chat.findViewById(R.id.sendButton).performClick();
		assertEquals("对方已不是您的好友，您不能发送消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows("conversion_id = ?", stranger.weixiaoid));
		other.disconnect();
		ChatActivity group = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 2).putExtra("group_id", groupId));
		waitFor(() -> group.chatService != null);
		ask("TD214", "userid=" + owner.userid + "&groupId=" + groupId + "&deleteUserWeixiaoId=" + me.weixiaoid);
		waitFor(() -> IMDBMannger.getInstance(app(), me.userid).selectOneCicle(groupId) == null);
		group.messageInput.setText("还在吗");
		group.findViewById(R.id.sendButton).performClick();
		assertEquals("您已被移除圈子，不能发送消息", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows("group_id = ?", groupId));
	}

	@Test
	public void aMessageForwardedFromAGroupReachesTheFriendInAPrivateChat() throws Exception {
		BackEnd.User me = newUser("韩"), owner = newUser("杨"), friend = newUser("朱");
		BackEnd.befriend(me.userid, friend.userid);
		String groupId = BackEnd.addGroup(owner.userid, "数学组");
		BackEnd.joinGroup(groupId, me.userid);
		home(me);
		XMPPConnection other = otherClient(friend);
		PacketCollector inbox = other.createPacketCollector(new PacketTypeFilter(Message.class));
		ChatActivity group = open(new Intent(app(), ChatActivity.class).putExtra("chatType", 2).putExtra("group_id", groupId));
		waitFor(() -> group.chatService != null);
		group.messageInput.setText("周五考试");
		group.findViewById(R.id.sendButton).performClick();
		waitFor(() -> texts(group).contains("周五考试"));
		group.chatAdapter.getView(0, null, group.messageList).findViewById(R.id.tv_other_forward).performClick();
		pick(group, shadowOf(group).getNextStartedActivity(), false);
		JSONObject forwarded = received(inbox);
		assertEquals("1", forwarded.getString("type"));
		assertEquals("周五考试", forwarded.getString("text"));
		assertEquals(1, rows("conversion_id = ? and group_id is null", friend.weixiaoid));
		other.disconnect();
	}

	static long readAll(InputStream in) throws Exception {
		long n = 0;
		byte[] b = new byte[4096];
		for (int r; (r = in.read(b)) > 0;) {
			n += r;
		}
		in.close();
		return n;
	}

	static int rows(String where, String... args) {
		Cursor c = app().getContentResolver().query(RosterProviderPk.MSG_URI, null, where, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
