package com.rennonix.service;

import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.activity.DialogActivity;
import com.rennonix.activity.LandingActivity;
import com.rennonix.config.XmppManager;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.XmppServer;
import com.rennonix.util.Md5Util;
import com.rennonix.util.PrefsHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat connection: login and reconnect, incoming messages, and the forced exit. */
@RunWith(StubRunner.class)
public class ChatConnectionTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private XXService service;

	@Before
	public void loggedOut() throws Exception {
		UserSession.instance = null;
		IMDBMannger.setEmpty();
	}

	/** Ends the chat service and its static connection, so the next class logs in afresh. */
	@After
	public void endServices() throws Exception {
		StubRunner.endServices();
	}

	private static String newMobile() {
		return "136" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
	}

	/** Logs the user in through the landing screen. */
	private BackEnd.User login(String mobile) throws Exception {
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		((EditText) landing.findViewById(R.id.phone_no_input)).setText(mobile);
		((EditText) landing.findViewById(R.id.password_input)).setText("secret1");
		landing.findViewById(R.id.login_btn).performClick();
		waitFor(() -> UserSession.loadSession(app) != null);
		return BackEnd.userByMobile(mobile);
	}

	private BackEnd.User loginAndConnect(String mobile) throws Exception {
		return connect(login(mobile));
	}

	/** Binds the chat service and logs in with the user's chat account, as the home screen does on first login. */
	private BackEnd.User connect(BackEnd.User user) throws Exception {
		service = StubRunner.createService(XXService.class);
		service.login(user.weixiaoid, user.xmppPassword);
		waitFor(() -> service.isConnected() && XmppServer.isOnline(user.weixiaoid));
		return user;
	}

	/** The other user of a two-user job: a plain XMPP client of the test's own. */
	private static XMPPConnection otherClient(BackEnd.User other, String resource) throws Exception {
		XMPPConnection connection = new XMPPConnection(new ConnectionConfiguration("www.chat.example", 5222, "www.chat.example"));
		connection.connect();
		connection.login(other.weixiaoid, other.xmppPassword, resource);
		return connection;
	}

	private static Message chat(BackEnd.User from, BackEnd.User to, String id, String text) {
		Message message = new Message(to.weixiaoid + "@www.chat.example", Message.Type.chat);
		message.setPacketID(id);
		message.setBody("{\"type\":\"1\",\"data\":{\"text\":\"" + text + "\"}}");
		message.setProperty("time", "1700000000000");
		return message;
	}

	private int rows(String chatId) {
		Cursor cursor = app.getContentResolver().query(RosterProviderPk.MSG_URI, null, "chat_id = ?", new String[] { chatId }, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void loginKeepsTheAccountSyncsTimeRejoinsGroupsAndReconnects() throws Exception {
		String mobile = newMobile();
		BackEnd.User user = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "孙", "老师");
		BackEnd.User member = BackEnd.addUser(newMobile(), Md5Util.md5("secret2"), "周", "老师");
		String groupId = BackEnd.addGroup(member.userid, "语文组");
		BackEnd.joinGroup(groupId, user.userid);
		XMPPConnection other = otherClient(member, "phone");
		MultiUserChat room = new MultiUserChat(other, groupId + "@conference.www.chat.example");
		room.join(member.weixiaoid);
		// The group is stored locally (the home screen's sync does that) before chat logs in.
		CicleBean group = new CicleBean();
		group.setGroupId(groupId);
		group.setGroupNickName("语文组");
		login(mobile);
		IMDBMannger.getInstance(app, user.userid).insertCicleList(Collections.singletonList(group));
		connect(user);
		waitFor(() -> user.weixiaoid.equals(PrefsHelper.readSecureString(app, "xmppaccount", "")));
		waitFor(() -> user.xmppPassword.equals(PrefsHelper.readSecureString(app, "xmpppassword", "")));
		waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("time_difference"));
		waitFor(() -> {
			Iterator<String> occupants = room.getOccupants();
			while (occupants.hasNext()) {
				if (occupants.next().endsWith("/" + user.weixiaoid)) {
					return true;
				}
			}
			return false;
		});
		service.disconnect();
		waitFor(() -> !XmppServer.isOnline(user.weixiaoid));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> service.isConnected() && XmppServer.isOnline(user.weixiaoid));
	}

	@Test
	public void aMissingPongLogsInAgain() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "许", "老师");
		BackEnd.User user = loginAndConnect(mobile);
		waitFor(() -> user.weixiaoid.equals(PrefsHelper.readSecureString(app, "xmppaccount", "")));
		Object first = service.xmppManager;
		service.sendBroadcast(new Intent(XmppManager.PONG_TIMEOUT));
		waitFor(() -> service.xmppManager != null && service.xmppManager != first && service.isConnected());
		waitFor(() -> XmppServer.isOnline(user.weixiaoid));
	}

	@Test
	public void incomingChatIsStoredOnceAndBlockedFriendsAreDropped() throws Exception {
		String mobile = newMobile();
		BackEnd.User me = BackEnd.addUser(mobile, Md5Util.md5("secret1"), "钱", "老师");
		BackEnd.User friend = BackEnd.addUser(newMobile(), Md5Util.md5("secret2"), "李", "老师");
		loginAndConnect(mobile);
		XMPPConnection other = otherClient(friend, "phone");
		other.sendPacket(chat(friend, me, "m1", "你好"));
		waitFor(() -> rows("m1") == 1);
		Cursor row = app.getContentResolver().query(RosterProviderPk.MSG_URI, null, "chat_id = ?", new String[] { "m1" }, null);
		row.moveToFirst();
		assertEquals(friend.weixiaoid, row.getString(row.getColumnIndex("from_id")));
		assertEquals("你好", row.getString(row.getColumnIndex("chat_content")));
		assertEquals("1700000000000", row.getString(row.getColumnIndex("chat_time")));
		assertEquals(1, row.getInt(row.getColumnIndex("is_read")));
		row.close();
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		// The same id again is not stored twice.
		other.sendPacket(chat(friend, me, "m1", "你好"));
		// A friend whose messages are refused: theirs are dropped.
		IMDBMannger db = IMDBMannger.getInstance(app, me.userid);
		CicleFriendBean bean = new CicleFriendBean();
		bean.setWeiXiaoId(friend.weixiaoid);
		bean.setFriendID(friend.userid);
		bean.setNickName("李老师");
		db.insertOneFriend(bean);
		db.changeReceiveState(friend.weixiaoid, 0);
		other.sendPacket(chat(friend, me, "m2", "在吗"));
		Thread.sleep(1500);
		assertEquals(1, rows("m1"));
		assertEquals(0, rows("m2"));
	}

	@Test
	public void loginOnASecondDeviceEndsThisOne() throws Exception {
		String mobile = newMobile();
		BackEnd.addUser(mobile, Md5Util.md5("secret1"), "冯", "老师");
		BackEnd.User me = loginAndConnect(mobile);
		// The second device logs in over HTTP (a new uuid) and then to chat with the same resource.
		HttpURLConnection http = (HttpURLConnection) new URL(
				"http://h5.service.example/index.php/App/RequestInterface/send/taskid/UQ001").openConnection();
		http.setDoOutput(true);
		OutputStream out = http.getOutputStream();
		out.write(("mobile=" + mobile + "&password=" + Md5Util.md5("secret1") + "&uuid=other-phone&devicetype=2").getBytes("UTF-8"));
		out.close();
		assertEquals(200, http.getResponseCode());
		while (shadowOf(app).getNextStartedActivity() != null) {
			// drop what the login started
		}
		XMPPConnection second = otherClient(me, "weixiao");
		Intent dialog = StubRunner.nextStarted();
		assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
		assertFalse(service.isConnected());
		assertEquals("", PrefsHelper.readSecureString(app, "xmppaccount", ""));
		assertTrue(second.isAuthenticated());
	}
}
