/*
 * Keeps one static Smack XMPP connection to a fixed host and port, logs it in with a given account
 * and resource, and then sets up packet listeners, an alarm-driven ping with a pong-timeout alarm,
 * and rejoins of the group chat rooms stored locally. Each incoming message reaches
 * processMessage. It reads a JSON body with "type" and "data" fields and, by the numeric type,
 * writes chat rows, notices, friends, groups or address-book changes through the content resolver,
 * sometimes answering with an IQ or a web request. sendChatMessage sends outgoing one-to-one and
 * room messages with a clock-adjusted time and an id, and stores each one with a sent or failed
 * state. login must run first: it creates the pending intents, the receivers' registration and the
 * listeners that sendPing and unregister depend on.
 */
package com.rennonix.config;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rennonix.data.GlobalState;
import com.rennonix.data.NotifyPacketFactory;
import com.rennonix.data.UserSession;
import com.rennonix.util.DesCipher;
import com.rennonix.util.VolleyRequests;
import com.rennonix.util.JsonMessage;
import com.rennonix.util.Md5Util;
import com.rennonix.util.Logger;
import com.rennonix.util.NotificationHelper;
import com.rennonix.util.RosterDao;
import com.rennonix.util.PrefsHelper;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.AddressUser;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.CustomSendIQModle;
import com.rennonix.model.IQDeleteDynamic;
import com.rennonix.model.IQDeleteRecommendGroup;
import com.rennonix.model.RecommendGroup;
import com.rennonix.model.TearnWeiXiaoBean;
import com.rennonix.model.TimeIQ;
import com.rennonix.model.TimeProvider;
import com.rennonix.model.User;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.service.XXService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.jivesoftware.smackx.ping.provider.PingProvider;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.search.UserSearch;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection and its configuration are static, so constructing a second instance replaces the
 * connection that the static helpers sendIq, isConnected and leaveGroup use.
 */
public final class XmppManager {

	public static int serverPort = 5222;
	public  static String serverHost = "www.chat.example";
	public static String domain ="www.chat.example";

	static{
		// Registers parsers with the process-wide ProviderManager, keyed by element name plus
		// namespace, so Smack can turn matching child elements into typed objects. A static block
		// runs once at class load, before the constructor creates any connection.
		ProviderManager pm = ProviderManager.getInstance();
			pm.addIQProvider("query", "jabber:iq:private",new org.jivesoftware.smackx.PrivateDataManager.PrivateDataIQProvider());
        	 // Roster Exchange
		pm.addExtensionProvider("x", "jabber:x:roster",new RosterExchangeProvider());

        	// Message Events
		pm.addExtensionProvider("x", "jabber:x:event",new MessageEventProvider());
        	// Chat State
		pm.addExtensionProvider("active","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());
		// Providers are looked up by element name and namespace together, so each chat-state
		// element needs its own entry even though all five share one namespace.
		pm.addExtensionProvider("composing","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());
		pm.addExtensionProvider("paused","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());
		pm.addExtensionProvider("inactive","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());
		pm.addExtensionProvider("gone","http://jabber.org/protocol/chatstates",new ChatStateExtension.Provider());


    	        // XHTML
    	pm.addExtensionProvider("html","http://jabber.org/protocol/xhtml-im",new XHTMLExtensionProvider());

    	        // Group Chat Invitations
    	pm.addExtensionProvider("x","jabber:x:conference",new GroupChatInvitation.Provider());

    	        // Service Discovery # Items
    	pm.addIQProvider("query","http://jabber.org/protocol/disco#items",new DiscoverItemsProvider());

    	        // Service Discovery # Info
    	pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",new DiscoverInfoProvider());

    	        // Data Forms
    	pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());

    	        // MUC User
    	pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user",new MUCUserProvider());

    	        // MUC Admin
    	pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin",new MUCAdminProvider());

    	        // MUC Owner
    	pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner",new MUCOwnerProvider());

    	        // Delayed Delivery
    	pm.addExtensionProvider("x", "jabber:x:delay",new DelayInformationProvider());

    	        // Version
    	try {
			// Version is loaded by reflection and passed as a Class rather than as a provider
			// instance. If the class is absent, the exception is swallowed and class
			// initialisation carries on without that registration.
			pm.addIQProvider("query", "jabber:iq:version", Class.forName("org.jivesoftware.smackx.packet.Version"));
		} catch (ClassNotFoundException e) {}

    	        // VCard
    	pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());

    	        // Offline Message Requests
    	pm.addIQProvider("offline", "http://jabber.org/protocol/offline",new OfflineMessageRequest.Provider());

    	        // Offline Message Indicator
    	pm.addExtensionProvider("offline","http://jabber.org/protocol/offline",new OfflineMessageInfo.Provider());

    	        // Last Activity
    	pm.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());

    	        // User Search
    	pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());
            // Ping
    	pm.addIQProvider("ping", "urn:xmpp:ping", new PingProvider());

            // System Time
		pm.addIQProvider("time","urn:xmpp:time",new TimeProvider());

    	        // Shared Groups
		pm.addIQProvider("sharedgroup","http://www.jivesoftware.org/protocol/sharedgroup",new SharedGroupsInfo.Provider());

    	        // Multiple Addresses
    	pm.addExtensionProvider("addresses", "http://jabber.org/protocol/address",new MultipleAddressesProvider());

    	        // FileTransfer
    	pm.addIQProvider("si","http://jabber.org/protocol/si",new StreamInitiationProvider());
    	// File transfer needs both the stream-initiation and the bytestreams namespaces
    	// registered.
    	pm.addIQProvider("query","http://jabber.org/protocol/bytestreams",new BytestreamsProvider());

    	        // Privacy

    	pm.addIQProvider("query", "jabber:iq:privacy", new PrivacyProvider());

    	// AdhocCommand
    	pm.addIQProvider("command", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider());
    	// Each ad hoc command error condition is its own element name in the commands namespace,
    	// so each gets its own provider.
    	pm.addExtensionProvider("malformed-action", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider.MalformedActionError());
    	pm.addExtensionProvider("bad-locale", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadLocaleError());
    	pm.addExtensionProvider("bad-payload", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadPayloadError());
    	pm.addExtensionProvider("bad-sessionid","http://jabber.org/protocol/commands",new AdHocCommandDataProvider.BadSessionIDError());
    	pm.addExtensionProvider("session-expired", "http://jabber.org/protocol/commands",new AdHocCommandDataProvider.SessionExpiredError());

	}
	/**
	 * Resource part of this client's full JID, used both when logging in and as the sender
	 * resource in sendChatMessage.
	 */
	public static String resource = "weixiao";

	/**
	 * Rebuilt by every constructor call, together with the connection it configures.
	 */
	private static ConnectionConfiguration connectionConfig;
	static XMPPConnection connection;
	final ContentResolver contentResolver;

	/**
	 * Milliseconds. replyTimeout becomes Smack's packet reply timeout in login and also sets the
	 * pong deadline in sendPing: 50000 + 3000 = 53000 ms. pingInterval is the period of the
	 * repeating ping alarm.
	 */
	public static  int replyTimeout = 50000;
	public static  int pingInterval = 60000;
	/**
	 * Broadcast actions that tie the alarm pending intents to the two receivers through the intent
	 * filters registered in login.
	 */
	public static final String PONG_TIMEOUT = "com.rennonix.xx.PONG_TIMEOUT_ALARM";
	public static final String PING_ACTION = "com.rennonix.xx.PING_ALARM";

	/**
	 * Non-null while a ping is outstanding; sendPing sends only while it is null, and login resets
	 * it to null.
	 */
	String pingPacketId;
	/**
	 * Id of the latest time request sent by requestTime; empty until the first request.
	 */
	String timePacketId="";

	/**
	 * Created in login and cancelled in unregister. Both use request code 0, but their intents
	 * differ in action, so Android keeps them as two separate pending intents.
	 */
	private PendingIntent pingPendingIntent;
	PendingIntent pongPendingIntent;

	private Intent pingIntent = new Intent(PING_ACTION);
	private Intent pongTimeoutIntent = new Intent(PONG_TIMEOUT);

	/**
	 * Both receivers hold this manager. They are registered in login and unregistered in
	 * unregister.
	 */
	private PingTimeoutReceiver pongTimeoutReceiver = new PingTimeoutReceiver(this);
	private BroadcastReceiver pingReceiver = new PingAlarmReceiver(this);

	/**
	 * Kept so login can remove the previous instances before adding new ones, and so unregister
	 * can detach them.
	 */
	private PacketListener pongListener;
	private PacketListener messageListener;

	/**
	 * user and imdbManager stay null when no saved session exists. Some message types check
	 * imdbManager, while others read user directly.
	 */
	XXService context;
	User user;
	IMDBMannger imdbManager;

	public XmppManager(XXService weiXiaoService) {
		context=weiXiaoService;
		// Turns off Smack's debug packet output for every connection in the process, not only this
		// one.
		XMPPConnection.DEBUG_ENABLED = false;
		// SecurityMode.enabled makes Smack use TLS when the server offers it, without requiring
		// it. Reconnection lets Smack reconnect on its own after a dropped connection.
		connectionConfig = new ConnectionConfiguration(serverHost, serverPort, domain);
		connectionConfig.setReconnectionAllowed(true);
		connectionConfig.setSendPresence(true);
		connectionConfig.setSecurityMode(SecurityMode.enabled);
		// Replaces the shared static connection; any earlier connection object is no longer
		// reachable through this class.
		connection = new XMPPConnection(connectionConfig);
		contentResolver =context.getContentResolver();
		// A null session leaves user and imdbManager unset instead of failing construction.
		UserSession userSession = UserSession.loadSession(context);
		if (userSession != null) {
			user = userSession.user;
			imdbManager = IMDBMannger.getInstance(context, user.getUserid());
		}
	}

	/**
	 * Parses an incoming chat or group chat message and stores it according to its payload type.
	 */
	void processMessage(Message message) {
		// The fields of this row are set step by step below. Which of them are finally stored
		// depends on the message type.
		ChatMessage chatMessage = new ChatMessage();
		String fromJid = getFromJid(message.getFrom());
		String typeName = message.getType().name();
		Log.i("weixiao", "name" + typeName);
		String fromId;
		if (typeName.equals("groupchat")) {
			String from = message.getFrom();
			if (from == null) {
				fromId = null;
			} else {
				Log.i("from", "from" + from);
				String[] parts = from.split("/");
				if (parts.length < 2) {
					fromId = null;
				} else {
					String[] nickParts = parts[1].split("@");
					if (nickParts.length <= 0) {
						fromId = null;
					} else {
						fromId = nickParts[0];
					}
				}
			}
			// The room's local part, "g1" in the example above, serves as the group id.
			String groupId = getUserPart(fromJid);
			Log.i("groupId", "===121===" + groupId);
			chatMessage.setGroup_id(groupId);
			// The room echoes the user's own messages back, and these are dropped by comparing the
			// nick id with the session's id.
			if (fromId != null && fromId.equals(UserSession.loadSession(context).user.getWeixiaoid())) {
				Log.i("TheSmaxkImp", "\u662f\u81ea\u5df1\u6d88\u606f\u5c4f\u853d");
				return;
			}
		} else {
			// One-to-one: the sender id is the local part of the bare JID, "u7" for "u7@x/phone".
			fromId = getUserPart(fromJid);
			Log.i("from_id", "======" + fromId);
		}
		String fromResource = getResourcePart(message.getFrom());
		String toId = getUserPart(getFromJid(message.getTo()));
		String toResource = getResourcePart(message.getTo());
		String packetId = message.getPacketID();
		Log.i("TheSamckImp", "chat_id-->" + packetId);
		// Device time plus the stored server offset, the same adjustment sendChatMessage applies.
		// It is the fallback timestamp wherever the message carries none.
		long localTime = System.currentTimeMillis() + PrefsHelper.readLongPref(context, "time_difference");
		chatMessage.setFrom_id(fromId);
		chatMessage.setFrom_source(fromResource);
		chatMessage.setTo_id(toId);
		chatMessage.setTo_resource(toResource);
		chatMessage.setChat_id(packetId);
		// The conversation is keyed by the local part of the bare sender: the room id for group
		// chat, the sender id otherwise.
		chatMessage.setConversion_id(getUserPart(fromJid));
		chatMessage.setIs_read(1);
		// A message without a body, such as a bare chat-state notice, stores nothing.
		if (message.getBody() == null) {
			return;
		}
		// The body may arrive with quotes entity-encoded; restoring them lets it parse as JSON.
		String body = message.getBody().replace("&quot;", "\"");
		Log.i("TheSmackImp-->", "body*****>" + body);
		try {
			JSONObject object = new JSONObject(body);
			// The type is read as text and then parsed. A missing type gives "" and a
			// NumberFormatException, which the catch at the end swallows, so nothing is stored.
			int msgType = Integer.parseInt(object.optString("type"));
			Log.i("TheSmackImp", "typeInt-->" + msgType);
			// optString returns a nested object's JSON text, so data can be re-parsed below
			// whether the sender put an object or a string there.
			String data = object.optString("data");
			chatMessage.setChat_type(msgType);
			switch (msgType) {
				case 1:
				case 2:
				case 5:
				case 6:
				case 7:
				case 8:
				case 53:
				case 56:
				case 57: {
					// The "time" property carries the sender's millisecond timestamp as text, as
					// set by sendChatMessage.
					String property = (String) message.getProperty("time");
					// Messages from this one account are stored as notices with a notification,
					// not as chat rows, and skip the duplicate check.
					if (fromId != null && getUserPart(fromId).equals("weixiao_eu")) {
						TearnWeiXiaoBean bean = JSON.parseObject(data, TearnWeiXiaoBean.class);
						bean.setContent_time(property);
						RosterDao.insertContent(contentResolver, bean);
						NotificationHelper.showNotification(context, bean.getDescription());
						break;
					}
					// The sent time is truncated to whole milliseconds; with no property, chatTime
					// stays null and localTime is used further down.
					String chatTime = property != null ? toTimestamp(property) : null;
					// Duplicate check on the packet id. sendChatMessage keeps the same id for a
					// resend, so a resent message already stored here is dropped without a
					// notification.
					Cursor cursor = contentResolver.query(RosterProviderPk.MSG_URI, null, "chat_id = ?", new String[] {packetId}, null);
					int count = cursor.getCount();
					cursor.close();
					if (count > 0) {
						Log.i("TheSamck", "\u663e\u793a\u6570\u636e\u5e93\u4e2d\u6709\u6b64\u6761\u6d88\u606f");
						return;
					}
					if (typeName.equals("chat")) {
						String friendId = chatMessage.getFrom_id();
						Log.i("TheSamckImp", "\u5224\u65ad\u5c4f\u853d\u4e0d\u5c4f\u853d");
						Cursor friendCursor = RosterDao.queryFriendCursor(contentResolver, friendId);
						// A sender without a friend row counts as accepted (1).
						int ifReceive = friendCursor.moveToNext() ? friendCursor.getInt(friendCursor.getColumnIndex("if_receive")) : 1;
						friendCursor.close();
						// messages from friends that are blocked are dropped
						if (ifReceive != 1) {
							return;
						}
					}
					// The text inside data becomes the stored content and the notification text.
					chatMessage.setChat_content(new JSONObject(data).optString("text"));
					if (chatTime != null) {
						chatMessage.setChat_time(chatTime);
					} else {
						chatMessage.setChat_time(localTime + "");
					}
					RosterDao.insertChatMessage(contentResolver, chatMessage);
					NotificationHelper.showNotification(context, chatMessage.getChat_content());
					Log.i("theSmackImp", chatMessage.toString());
					break;
				}
				case 9:
				case 10: {
					// Unlike the chat cases, there is no localTime fallback here: the "time"
					// property is expected to be present.
					String chatTime = toTimestamp((String) message.getProperty("time"));
					TearnWeiXiaoBean bean = JSON.parseObject(data, TearnWeiXiaoBean.class);
					bean.setChat_id(packetId);
					bean.setIs_read("1");
					bean.setContent_type(msgType + "");
					// All notice rows built here and in cases 11, 12, 66, 68 and 76 share this
					// fixed conversation id.
					bean.setConversion_id("5000");
					bean.setContent_time(chatTime + "");
					RosterDao.insertContent(contentResolver, bean);
					break;
				}
				case 11:
				case 12: {
					Log.i("TheSmackImp", data);
					// Notice text comes from data's "message" field and is stamped with localTime,
					// not the sender's time.
					String notice = new JSONObject(data).optString("message");
					TearnWeiXiaoBean bean = new TearnWeiXiaoBean();
					bean.setDescription(notice);
					bean.setContent_time(localTime + "");
					bean.setContent_type(msgType + "");
					bean.setIs_read("1");
					bean.setConversion_id("5000");
					RosterDao.insertContent(contentResolver, bean);
					break;
				}
				case 52: {
					// The friend record is built from the user* fields. userSubject, userType and
					// userSex must be numeric; otherwise the parse error ends processing before
					// any row is written or the IQ is sent.
					JSONObject friendJson = new JSONObject(data);
					CicleFriendBean bean = new CicleFriendBean();
					String nickName = friendJson.optString("userNick");
					String weixiaoId = friendJson.optString("userWeixiaoId");
					bean.setWeiXiaoId(weixiaoId);
					bean.setFriendID(friendJson.optString("userId"));
					bean.setNickName(nickName);
					bean.setPhotoIcon(friendJson.optString("userIcon"));
					bean.setSubject(Integer.parseInt(friendJson.optString("userSubject")));
					bean.setFriendHomePage(friendJson.optString("userUrl"));
					bean.setTeacherORstudent(Integer.parseInt(friendJson.optString("userType")));
					bean.setSix(Integer.parseInt(friendJson.optString("userSex")));
					bean.setFristArea(friendJson.optString("userProvince"));
					bean.setSencondArea(friendJson.optString("userCity"));
					bean.setIfReceive(1);
					bean.setFriendType(friendJson.optInt("userSourceType"));
					friendJson.optString("userSubjectName");
					// A new friend, according to imdbManager, gets friend rows plus a chat row
					// announcing the new contact, while a known friend only has its rows
					// refreshed. With no session, no rows are written, but the IQ below is still
					// sent.
					if (imdbManager != null) {
						if (!imdbManager.isFriendHas(weixiaoId)) {
							RosterDao.insertFriendIfAbsent(contentResolver, bean);
							RosterDao.insertFriendGroup(contentResolver, bean);
							chatMessage.setIs_read(1);
							chatMessage.setChat_content("\u60a8\u4e0e" + nickName
									+ "\u5df2\u6210\u4e3a\u6821\u53cb\uff0c\u53ef\u4ee5\u804a\u5929\u4e86");
							chatMessage.setConversion_id(weixiaoId);
							chatMessage.setFrom_id(weixiaoId);
							// The announcement falls back to localTime when the row has no time
							// yet.
							if (chatMessage.getChat_time() == null || chatMessage.getChat_time().length() == 0) {
								chatMessage.setChat_time(localTime + "");
							}
							RosterDao.insertChatMessage(contentResolver, chatMessage);
						} else {
							RosterDao.insertFriendIfAbsent(contentResolver, bean);
							RosterDao.insertFriendGroup(contentResolver, bean);
						}
					}
					// Sends the IQ that NotifyPacketFactory builds for this id with kind "friend".
					// sendIq drops it silently when not authenticated.
					sendIq(NotifyPacketFactory.createNotifyPacket(context, weixiaoId, "friend"));
					break;
				}
				case 54: {
					// The "state" value is stored encrypted with key md5("user") in the private
					// "user" preferences and is also set on the in-memory session. commit writes
					// synchronously.
					String state = new JSONObject(data).optString("state");
					SharedPreferences.Editor editor = context.getSharedPreferences("user", 0).edit();
					editor.putString("teacherIdCardURL", DesCipher.encrypt(Md5Util.md5("user"), state));
					UserSession.loadSession(context).cachedUserId = state;
					editor.commit();
					break;
				}
				case 55: {
					String state = new JSONObject(data).optString("state");
					SharedPreferences.Editor editor = context.getSharedPreferences("user", 0).edit();
					editor.putString("idCardURL", DesCipher.encrypt(Md5Util.md5("user"), state));
					UserSession.loadSession(context).token = state;
					editor.commit();
					break;
				}
				case 59: {
					// Joined group: missing JSON fields come back from optString as "", never
					// null, so the length checks decide whether the numeric setters run. A
					// non-numeric commend or numbers value throws and ends processing.
					JSONObject groupJson = new JSONObject(data);
					String groupId = groupJson.optString("groupId");
					String groupSize = groupJson.optString("groupSize");
					String groupCommend = groupJson.optString("groupCommend");
					String groupOwner = groupJson.optString("groupMainWeixiaoId");
					String groupNick = groupJson.optString("groupNick");
					String groupNumbers = groupJson.optString("groupNumbers");
					String joinTime = groupJson.optString("groupJoinTime");
					CicleBean bean = new CicleBean();
					if (groupCommend != null && groupCommend.length() > 0) {
						bean.setCommend(Integer.parseInt(groupCommend));
					}
					bean.setAverageReward(0);
					bean.setGroupId(groupId);
					bean.setGroupOwnerName(groupOwner);
					bean.setGroupStuBase(0);
					bean.setGroupBase(0);
					bean.setGroupNickName(groupNick);
					bean.setJoinTime(joinTime);
					if (groupNumbers != null && groupNumbers.length() > 0) {
						bean.setGroupNumbers(Integer.parseInt(groupNumbers));
					}
					// The size must also match the numeric pattern; anything else, including "",
					// stores size 0.
					if (groupSize != null && groupSize.matches(GlobalState.NUMBER_REGEX) && groupSize.length() > 0) {
						bean.setSize(Integer.parseInt(groupSize));
					} else {
						bean.setSize(0);
					}
					ContentValues values = new ContentValues();
					values.put("group_id", bean.getGroupId());
					values.put("group_nickname", bean.getGroupNickName());
					values.put("group_size", bean.getSize());
					values.put("group_ownername", bean.getGroupOwnerName());
					values.put("is_commend", bean.getCommend() + "");
					values.put("teacher_contacts", bean.getGroupBase());
					values.put("parents_contacts", bean.getGroupStuBase());
					values.put("average_reward", bean.getAverageReward());
					values.put("group_numbers", bean.getGroupNumbers());
					values.put("group_join_time", bean.getJoinTime());
					// The group row is inserted first, and then the same id is removed from the
					// recommended list, since the user is now a member.
					contentResolver.insert(RosterProviderPk.GROUP_URI, values);
					if (groupId != null && groupId.length() != 0) {
						contentResolver.delete(RosterProviderPk.RECOMMEND_CICLE_URI, "group_id = ?", new String[] {groupId});
					}
					chatMessage.setChat_content("\u60a8\u5df2\u52a0\u5165" + groupNick);
					chatMessage.setGroup_id(groupId);
					chatMessage.setChat_time(localTime + "");
					chatMessage.setConversion_id(groupId);
					// After the join notice is stored, the room is joined, so later group messages
					// arrive. The request that follows sends the user's id, uuid and group id, and
					// its callback is given the group id.
					RosterDao.insertChatMessage(contentResolver, chatMessage);
					joinRoom(groupId);
					HashMap<String, String> params = new HashMap<>();
					String userId = user.getUserid();
					String uuid = user.getUuid();
					params.put("userid", userId);
					params.put("uuid", uuid);
					params.put("groupId", groupId);
					VolleyRequests.sendRequestSilently(context, "https://h5.chat.example/index.php/App/RequestInterface/send/taskid/TQ210", params,
							new CircleFriendsCallback(this, groupId));
					break;
				}
				case 61: {
					// New member: a friend row is added if absent, then the membership link and a
					// notice row in the group's conversation. A non-numeric subject throws before
					// any of these writes.
					JSONObject memberJson = new JSONObject(data);
					String groupId = memberJson.optString("groupId");
					String weixiaoId = memberJson.optString("groupNewWeixiaoId");
					String userId = memberJson.optString("groupNewUserId");
					String subject = memberJson.optString("groupNewSubject");
					String notice = memberJson.optString("groupNotice");
					String homePage = memberJson.optString("groupNewUrl");
					String icon = memberJson.optString("groupNewIcon");
					String nickName = memberJson.optString("groupNewNick");
					CicleFriendBean bean = new CicleFriendBean();
					bean.setFriendHomePage(homePage);
					bean.setFriendID(userId);
					bean.setSubject(Integer.parseInt(subject));
					bean.setPhotoIcon(icon);
					bean.setNickName(nickName);
					bean.setWeiXiaoId(weixiaoId);
					RosterDao.insertFriendIfAbsent(contentResolver, bean);
					RosterDao.insertGroupUser(contentResolver, groupId, weixiaoId);
					chatMessage.setChat_time(localTime + "");
					chatMessage.setChat_content(notice);
					chatMessage.setGroup_id(groupId);
					chatMessage.setConversion_id(groupId);
					RosterDao.insertChatMessage(contentResolver, chatMessage);
					break;
				}
				case 65: {
					// Member left: the notice row carries the group id but goes to the shared
					// notice conversation, and the membership link is then removed.
					JSONObject memberJson = new JSONObject(data);
					String groupId = memberJson.optString("groupId");
					String weixiaoId = memberJson.optString("deleteUserWeixiaoId");
					String nickName = memberJson.optString("deleteUserNick");
					chatMessage.setChat_time(localTime + "");
					chatMessage.setChat_content(nickName + "\u5df2\u9000\u51fa\u7fa4");
					chatMessage.setGroup_id(groupId);
					chatMessage.setConversion_id("5000");
					RosterDao.insertChatMessage(contentResolver, chatMessage);
					RosterDao.deleteGroupUser(contentResolver, weixiaoId, groupId);
					break;
				}
				case 66: {
					// Removed from a group: a notice is written only if the group is known
					// locally. Then the group row and all its messages are deleted and the room is
					// left. sqlEscapeString quotes the id, so "g1" becomes the clause group_id =
					// 'g1'.
					String groupId = new JSONObject(data).optString("groupId");
					CicleBean bean = RosterDao.queryCicleByGroupId(contentResolver, groupId);
					if (bean != null) {
						TearnWeiXiaoBean notice = new TearnWeiXiaoBean(null,
								"\u60a8\u5df2\u88ab\u7fa4\u7ba1\u7406\u5458\u79fb\u51fa" + bean.getGroupNickName(),
								null, null, null, packetId, msgType + "",
								localTime + "", "0", "1", "5000");
						RosterDao.insertContent(contentResolver, notice);
					}
					contentResolver.delete(RosterProviderPk.GROUP_URI, "group_id = ?", new String[] {groupId});
					Log.i("TheSmackImp", "dataChat--->" + groupId);
					String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
					RosterDao.deleteMessages(contentResolver, where);
					leaveGroup(groupId);
					break;
				}
				case 67: {
					JSONObject memberJson = new JSONObject(data);
					String groupId = memberJson.optString("groupId");
					String weixiaoId = memberJson.optString("deleteUserWeixiaoId");
					String nickName = memberJson.optString("deleteUserNick");
					// Another member was removed: the membership link goes, and the notice stays
					// in the group's own conversation, unlike case 65.
					RosterDao.deleteGroupUser(contentResolver, weixiaoId, groupId);
					chatMessage.setChat_time(localTime + "");
					chatMessage.setChat_content(nickName + "\u5df2\u88ab\u7ba1\u7406\u5458\u79fb\u51fa\u672c\u7fa4");
					chatMessage.setGroup_id(groupId);
					chatMessage.setConversion_id(groupId);
					RosterDao.insertChatMessage(contentResolver, chatMessage);
					break;
				}
				// Group dissolved: same steps as case 66 with a different notice text; here the
				// room is left before the messages are deleted.
				case 68: {
					String groupId = new JSONObject(data).optString("groupId");
					CicleBean bean = RosterDao.queryCicleByGroupId(contentResolver, groupId);
					if (bean != null) {
						TearnWeiXiaoBean notice = new TearnWeiXiaoBean(null,
								bean.getGroupNickName() + "\u5df2\u88ab\u7ba1\u7406\u5458\u6b63\u5f0f\u89e3\u6563", null,
								null, null, packetId, msgType + "",
								localTime + "", "0", "1", "5000");
						RosterDao.insertContent(contentResolver, notice);
					}
					contentResolver.delete(RosterProviderPk.GROUP_URI, "group_id = ?", new String[] {groupId});
					Log.i("TheSmackImp", "dataChat--->" + groupId);
					String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
					leaveGroup(groupId);
					RosterDao.deleteMessages(contentResolver, where);
					break;
				}
				case 69: {
					// Updates the three count and reward columns of the existing group row; no row
					// is inserted if none matches.
					JSONObject groupJson = new JSONObject(data);
					String groupId = groupJson.optString("groupId");
					ContentValues values = new ContentValues();
					values.put("teacher_contacts", groupJson.optString("contact"));
					values.put("parents_contacts", groupJson.optString("students"));
					values.put("average_reward", groupJson.optString("award"));
					String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
					RosterDao.updateGroupRows(contentResolver, values, where);
					break;
				}
				case 70: {
					// Cases 70 and 72 set address-book state 1, and case 71 sets 2. An unparseable
					// data value gives a null object and is skipped.
					AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
					if (addressUser != null) {
						addressUser.setAddress_book_state(1);
						RosterDao.updateAddressBook(context, contentResolver, addressUser);
					}
					break;
				}
				case 71: {
					AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
					if (addressUser != null) {
						addressUser.setAddress_book_state(2);
						RosterDao.updateAddressBook(context, contentResolver, addressUser);
					}
					break;
				}
				case 72: {
					AddressUser addressUser = JSON.parseObject(data, AddressUser.class);
					if (addressUser != null) {
						addressUser.setAddress_book_state(1);
						RosterDao.updateAddressBook(context, contentResolver, addressUser);
					}
					break;
				}
				case 73: {
					Log.d("TAG-GroupNumbers", "-------------GROUPNUMBER---------------" + data);
					// Only the group_friends column of the matching group row is updated.
					JSONObject groupJson = new JSONObject(data);
					ContentValues values = new ContentValues();
					String groupId = groupJson.optString("groupId");
					values.put("group_friends", groupJson.optString("friends"));
					String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId);
					RosterDao.updateGroupRows(contentResolver, values, where);
					break;
				}
				case 74: {
					// Each non-null entry in the array becomes one recommended-group row marked
					// read.
					List<RecommendGroup> groups = JSON.parseArray(data, RecommendGroup.class);
					for (int i = 0; i < groups.size(); i++) {
						RecommendGroup group = groups.get(i);
						if (group != null) {
							group.setIs_read("1");
							ContentValues values = new ContentValues();
							values.put("group_id", group.getGroupId());
							values.put("group_nickname", group.getGroupName());
							values.put("group_ownername", group.getAdminId());
							values.put("group_owner_nick", group.getAdminNick());
							values.put("group_owner_subject", group.getAdminSubject());
							values.put("group_owner_url", group.getAdminHome());
							values.put("group_size", group.getGroupLimit());
							values.put("group_contacts", group.getContact());
							values.put("average_reward", group.getAward());
							values.put("group_students", group.getStudents());
							values.put("group_numbers", group.getNumbers());
							values.put("group_friends", group.getFriends());
							values.put("is_read", "1");
							contentResolver.insert(RosterProviderPk.RECOMMEND_CICLE_URI, values);
						}
					}
					break;
				}
				case 75: {
					// Renames the local group row; the trailing space in the clause has no effect.
					JSONObject groupJson = new JSONObject(data);
					String groupId = groupJson.optString("groupId");
					String groupNick = groupJson.optString("groupNick");
					ContentValues values = new ContentValues();
					values.put("group_nickname", groupNick);
					String where = "group_id = " + DatabaseUtils.sqlEscapeString(groupId) + " ";
					RosterDao.updateGroupRows(contentResolver, values, where);
					break;
				}
				case 76: {
					// A notice is written only when the friend is known to imdbManager; either way
					// the friend row is deleted and the "friend" IQ is sent.
					String weixiaoId = new JSONObject(data).optString("weixiaoId");
					if (imdbManager != null) {
						if (imdbManager.isFriendHas(weixiaoId)) {
							RosterDao.deleteFriendByWeixiaoId(contentResolver, weixiaoId);
							TearnWeiXiaoBean bean = new TearnWeiXiaoBean();
							bean.setDescription("\u597d\u53cb" + RosterDao.queryFriendByWeixiaoId(contentResolver, weixiaoId).getNickName()
									+ "\u5df2\u5220\u9664\u597d\u53cb\u60a8");
							bean.setContent_time(localTime + "");
							bean.setContent_type(msgType + "");
							bean.setIs_read("1");
							bean.setConversion_id("5000");
							RosterDao.insertContent(contentResolver, bean);
						} else {
							RosterDao.deleteFriendByWeixiaoId(contentResolver, weixiaoId);
						}
					}
					sendIq(NotifyPacketFactory.createNotifyPacket(context, weixiaoId, "friend"));
					break;
				}
				case 77: {
					System.out.println("-----------------------\u6536\u5230\u6d88\u606f77");
					// The recommendation with this space id is deleted locally, and a SET IQ of
					// kind "space" with operation "2" is sent to the server domain.
					String spaceId = new JSONObject(data).optString("spaceId");
					RosterDao.deleteRecommendation(contentResolver, spaceId);
					CustomSendIQModle modle = new CustomSendIQModle();
					modle.setUserWeiXiaoId(user.getWeixiaoid());
					modle.setOpeType("2");
					modle.setNotifytype("space");
					IQDeleteDynamic dynamic = new IQDeleteDynamic(modle, spaceId);
					dynamic.setType(IQ.Type.SET);
					dynamic.setTo(domain);
					sendIq(dynamic);
					break;
				}
				case 78: {
					System.out.println("-----------------------\u6536\u5230\u6d88\u606f78");
					// Same as case 77 for a recommended group; the IQ also carries the user id.
					String groupId = new JSONObject(data).optString("groupId");
					RosterDao.deleteRecommendation(contentResolver, groupId);
					CustomSendIQModle modle = new CustomSendIQModle();
					modle.setUserWeiXiaoId(user.getWeixiaoid());
					modle.setOpeType("2");
					modle.setNotifytype("recgroup");
					IQDeleteRecommendGroup group = new IQDeleteRecommendGroup(modle, user.getUserid(), groupId);
					group.setType(IQ.Type.SET);
					group.setTo(domain);
					sendIq(group);
					break;
				}
				// Unknown types store nothing, although chat_type has already been set on the row.
				default:
					break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logged whether or not anything was stored.
		Log.i("TheSmackImp", "\u63d2\u5165\u5e93\u6210\u529f\uff01\uff01\uff01" + chatMessage.toString());
	}

	/**
	 * Sends only when connected and authenticated; otherwise the IQ is dropped without queuing or
	 * any error.
	 */
	public static  void sendIq(IQ iq) {
		if (isConnected()) {

		System.out.println("iq---------------xml----"+iq.toXML());
	 connection.sendPacket(iq);
		}
	}


	/**
	 * Both checks are needed: a connected but not yet logged-in session does not count.
	 */
	public static boolean isConnected(){
		return connection != null && connection.isConnected() && connection.isAuthenticated();
	}


	/**
	 * Removing the room from the shared map first means a later joinRoom does a real join instead
	 * of returning the old instance.
	 */
	static void leaveGroup(String id) {
		MultiUserChat chat = GlobalState.mucChats.remove(id);
		if (chat != null) {
			chat.leave();
		}
	}
	/**
	 * Strips the resource and lowercases: "U7@X/Phone" becomes "u7@x". A null argument throws
	 * NullPointerException.
	 */
	static String getFromJid(String o) {
		return o.split("\\/")[0].toLowerCase();
	}
	/**
	 * Lowercased text after the first slash: "u7@x/Phone" gives "phone", and no slash gives "".
	 */
	static String getResourcePart(String resources){
		String[] resourcess = resources.split("/");
		return resourcess.length > 1 ? resourcess[1].toLowerCase() : "";
	}
	/**
	 * Text before the first '@': "u7@x" gives "u7", and a string without '@' is returned whole.
	 */
	static String getUserPart(String myId) {
		String[] resourcess = myId.split("@");
		return resourcess[0];
	}

	// Rejoins every group chat stored locally
	public void restoreGroups(){
		ContentResolver contentResolver = this.contentResolver;
		CicleBean bean = null;
		List<CicleBean> list = new  ArrayList<CicleBean>();
		// An empty selection matches every stored group. Rows are collected first and joined only
		// after the cursor is closed, so joinRoom's network round trips don't keep the cursor
		// open.
		Cursor c = contentResolver.query(RosterProviderPk.GROUP_URI, null, "", (new String[] {}),null );
		while (c.moveToNext()) {
			bean = new CicleBean();
			bean.setGroupId(c.getString(c.getColumnIndex("group_id")));
			bean.setGroupNickName(c.getString(c.getColumnIndex("group_nickname")));
			bean.setGroupOwnerName(c.getString(c.getColumnIndex("group_ownername")));
			bean.setAverageReward(c.getInt(c.getColumnIndex("average_reward")));
			bean.setCommend(c.getInt(c.getColumnIndex("is_commend")));
			bean.setGroupFriends(c.getInt(c.getColumnIndex("group_friends")));
			bean.setGroupNumbers(c.getInt(c.getColumnIndex("group_numbers")));
			bean.setSize(c.getInt(c.getColumnIndex("group_size")));
			list.add(bean);
		}
		c.close();
		for (int i = 0; i < list.size(); i++) {
			joinRoom(list.get(i).getGroupId());
		}
	}

	// Parses a numeric string (which may have a fraction or an exponent) and truncates it to a whole number
		static String toTimestamp(String str){
			// Worked example: "1.7e3" parses to 1700.0 and becomes "1700"; "-2.9" becomes "-2",
			// since the long cast truncates toward zero. A non-numeric input throws
			// NumberFormatException.
			double dou=Double.parseDouble(str);
			long d=(long) dou;
			return d+"";
		}

	public  final MultiUserChat createRoom(final String roomName) {
		MultiUserChat multiUserChat = null;
		if (!isConnected()) { // 当xmpp没有在监听中
			return null;
		}
		String xmppAccount = PrefsHelper.readSecureString(context, "xmppaccount", "");
		multiUserChat = new MultiUserChat(connection, roomName + "@conference." + domain);

		try {
			// Creation is skipped when this object has already joined; create itself joins as
			// owner with the room name as nickname.
			if (!multiUserChat.isJoined())
				multiUserChat.create(roomName);
			Form configForm = multiUserChat.getConfigurationForm();
			Form answerForm = configForm.createAnswerForm();
			Iterator<FormField> fields = configForm.getFields();
			// The loop first copies the default answer of every non-hidden field that has a
			// variable. Once the fields run out, it overrides the specific room settings, submits
			// the form, joins and exits.
			while (true) {
				if (!fields.hasNext()) {
					List<String> owners = new ArrayList<String>();
					owners.add(xmppAccount);
					answerForm.setAnswer("muc#roomconfig_roomowners", owners);
					answerForm.setAnswer("muc#roomconfig_persistentroom", true);
					answerForm.setAnswer("muc#roomconfig_membersonly", false);
					answerForm.setAnswer("muc#roomconfig_allowinvites", true);
					answerForm.setAnswer("muc#roomconfig_enablelogging", true);
					answerForm.setAnswer("x-muc#roomconfig_reservednick", true);
					answerForm.setAnswer("x-muc#roomconfig_canchangenick", false);
					answerForm.setAnswer("x-muc#roomconfig_registration", false);
					multiUserChat.sendConfigurationForm(answerForm);
					multiUserChat.join(PrefsHelper.readSecureString(context, "xmppaccount", ""));
					break;
				}
				FormField field = fields.next();
				if ((!FormField.TYPE_HIDDEN.equals(field.getType()))
						&& (field.getVariable() != null)) {
					answerForm.setDefaultAnswer(field.getVariable());
				}
			}
		} catch (XMPPException e) {
			e.printStackTrace();
			joinRoom(roomName);
			Log.i("TheSmackImp", "创建异常");
		}

		return multiUserChat;
	}

	/**
	 * Builds an outgoing packet to the room when group_id is non-empty, and to "to_id@domain"
	 * otherwise. The body wraps the type and content as JSON.
	 */
	public void sendChatMessage(ChatMessage chatMessage) {
		Message newMessage = null;
		String toJID = chatMessage.getTo_id();
		Log.i("weixiao","toJID-->"+toJID);
		String body = chatMessage.getChat_content();
		int msgType = chatMessage.getChat_type();
		String groupString= chatMessage.getGroup_id();

		if (groupString != null && groupString.length() != 0) {
			newMessage = new Message(groupString + "@conference." + domain, Message.Type.groupchat);
		} else {
			newMessage = new Message(toJID + "@" + domain, Message.Type.chat);
		}
		newMessage.setBody(JsonMessage.buildJsonMessage(msgType+"", body));
		long currentTime = System.currentTimeMillis();
		long time_diff = PrefsHelper.readLongPref(context, "time_difference");
		Log.i("weixiao","time_diff-->发送时"+time_diff);
		// Same offset as incoming messages, so both sides of a conversation are stamped on the
		// adjusted clock.
		currentTime = currentTime+time_diff;
		chatMessage.setChat_time(currentTime + "");
		// State 0 marks a new message: it gets a fresh id, md5 of Smack's id plus the time. A
		// resend (state 1) keeps its stored chat_id, which processMessage's duplicate check on the
		// receiving side relies on.
		if (chatMessage.getChat_state() == 0) {
			String packetId = newMessage.getPacketID();
			packetId = Md5Util.md5(packetId + currentTime);
			newMessage.setPacketID(packetId);
			chatMessage.setChat_id(packetId);
		}
		newMessage.setPacketID(chatMessage.getChat_id());
		// Full sender JID with this client's resource, matching the one used at login.
		newMessage.setFrom(user.getWeixiaoid() + "@" + domain + "/" + resource);
		newMessage.setProperty("time", chatMessage.getChat_time());
		// State 0 means sent and 1 means not sent. A room that was never joined has no map entry,
		// so the null instance throws, is caught, and the message is marked 1.
		if (isConnected()) {
			if (groupString == null || groupString.length() == 0) {
				connection.sendPacket(newMessage);
				chatMessage.setChat_state(0);
			} else {
				MultiUserChat multiUserChat = GlobalState.mucChats.get(groupString);
				try {
					multiUserChat.sendMessage(newMessage);
					chatMessage.setChat_state(0);
				} catch (Exception e) {
					e.printStackTrace();
					chatMessage.setChat_state(1);
				}
			}

		} else {
			chatMessage.setChat_state(1);
		}
		// The row is stored in every case, so unsent messages stay available for a later resend.
		RosterDao.insertChatMessage(contentResolver, chatMessage);
		Log.i("weixiao","发送东西");
	}

	/**
	 * Detaches listeners, cancels both alarms and unregisters the receivers. Any exception, for
	 * example unregistering a receiver that login never registered, returns false and skips the
	 * remaining steps and the shutdown.
	 */
	public  final boolean unregister() {
		Logger.debug("unRegisterCallback()");
		try {
			connection.removePacketListener(messageListener);
			connection.removePacketListener(pongListener);

			AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager1.cancel(pingPendingIntent);
			alarmManager1.cancel(pongPendingIntent);
			context.unregisterReceiver(pingReceiver);
			context.unregisterReceiver(pongTimeoutReceiver);
		} catch (Exception e) {return false;}
		if (connection.isConnected()) {new ShutdownThread(this).start();}
		context = null;
		return true;
	}



	/***
	 * 登陆指令
	 */

	public  final boolean login(String weixiaoAccountString, String psw) {

		// A still-open connection is dropped first so that connect and login start a fresh
		// session.
		if (connection.isConnected()) {
			try {
				connection.disconnect();
				Log.i("TheSmackImp", "登陆时候，还连着服务器");
			} catch (Exception e) {
				Log.d("weixiao",""+e);
			}
		}
		// This timeout is global to Smack and also bounds the room joins in joinRoom.
		SmackConfiguration.setPacketReplyTimeout(replyTimeout);
		// Calling a static method forces ServiceDiscoveryManager's class initialisation before
		// connect; the returned name is not used.
		ServiceDiscoveryManager.getIdentityName();
		try {
			// A connect failure is only logged; the isConnected check that follows decides the
			// outcome.
			connection.connect();
		} catch (XMPPException e1) {
			e1.printStackTrace();
		}
		if (!connection.isConnected()) {
			Logger.info("isConnected");
			return false;
		}
		// add register listener
		// 注册监听
		connection.addConnectionListener(new QuietConnectionListener(this));

		// A login failure is only logged, and the method still sets up listeners and alarms; it
		// then returns false.
		if (!connection.isAuthenticated()) {
			try {
				connection.login(weixiaoAccountString, psw, resource);
				Log.i("weixiao","登陆成功");
				// Sends available presence with priority 0.
				Presence presence = new Presence(Presence.Type.available);
				Presence.Mode mode = Presence.Mode.valueOf("available");
				presence.setMode(mode);
				presence.setStatus("status_message");
				presence.setPriority(0);
				connection.sendPacket(presence);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		Log.i("weixiao","绑定监听");


		// Clears any outstanding ping marker so the first alarm after login sends a ping.
		pingPacketId = null;

		// Removing the previous listener keeps a repeated login from stacking duplicates that
		// would each see every IQ.
		if(pongListener!=null){
			Log.i("registerPongListener", "删除了cuowu");
			connection.removePacketListener(pongListener);
		}
		pongListener = new TimeSyncListener(this);

		connection.addPacketListener(pongListener, new PacketTypeFilter(IQ.class));
		context.registerReceiver(pingReceiver, new IntentFilter(PING_ACTION));
		context.registerReceiver(pongTimeoutReceiver, new IntentFilter(PONG_TIMEOUT));
		pingPendingIntent = PendingIntent.getBroadcast(context, 0, pingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// FLAG_UPDATE_CURRENT reuses an existing pending intent. The repeating alarm below first
		// fires after pingInterval, 60000 ms, and then every pingInterval. ELAPSED_REALTIME does
		// not wake a sleeping device, so a due alarm is delivered when the device next wakes.
		pongPendingIntent = PendingIntent.getBroadcast(context, 0, pongTimeoutIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()+pingInterval,pingInterval, pingPendingIntent);

		Log.i("TheSmackImp","绑定了");

		// The message listener is replaced the same way, so each message reaches processMessage
		// through one listener only.
		if(messageListener!=null){
			Log.i("registerMessageListener", "删除了cuowu");
			connection.removePacketListener(messageListener);
		}
			messageListener = new IncomingMessageListener(this);
			connection.addPacketListener(messageListener, new PacketTypeFilter(Message.class));
		Log.i("weixiao","新消息监听添加成功");
		 connection.addConnectionListener(new ConnectionEventListener(this));
		// Rooms are rejoined only when authenticated, and the return value reports the same
		// condition.
		if(connection.isAuthenticated()){
			restoreGroups();
		}
		return connection.isAuthenticated();
	}

	/**
	 *
	 * 根据 roomId 加入群聊
	 */

	public MultiUserChat joinRoom(String roomId) {
		// A new instance is built on every call, but a cached one for the room takes precedence.
		MultiUserChat multiUserChat = new MultiUserChat(connection,
				roomId + "@conference." + domain);
		if (GlobalState.mucChats.containsKey(roomId)){
			 multiUserChat = GlobalState.mucChats
					.get(roomId);
		} else {
			DiscussionHistory history = new DiscussionHistory();
			long  time=0;
			ContentResolver contentResolver=this.contentResolver;
					// History starts at the newest stored chat_time of this room's conversation.
					// Without one, it starts at the join time that imdbManager records. Without
					// either, it starts at time 0, which asks the server for all the history it
					// keeps.
					Cursor c =contentResolver.query(RosterProviderPk.MSG_URI, new String[]{"max(chat_time)"}, "conversion_id = ?", new String[]{roomId}, null);
					if (c != null && c.moveToNext()) {
                         String timeStr = c.getString(c.getColumnIndex("max(chat_time)"));
						if(timeStr != null){
							 time = Long.parseLong(timeStr);
						}else if (imdbManager != null) {
						 time = imdbManager.selectGroupJoinTime(roomId);
						}
						c.close();
				}
			if(time>0){
				history.setSince(new Date(time));
			}else {
				history.setSince(new Date(0));
			}
			// the logged-in account: on the first login it is not yet stored under "xmppaccount"
			String xmppAccount = StringUtils.parseName(connection.getUser());

			try {
				// A failed join is only logged, and the room is not cached, so a later call tries
				// again. The returned object is then unjoined.
				multiUserChat.join(xmppAccount, null, history,
						SmackConfiguration.getPacketReplyTimeout());
				// Cached only after a successful join; leaveGroup removes it again.
				GlobalState.mucChats.put(roomId, multiUserChat);
			} catch (XMPPException e) {
				e.printStackTrace();
			}
		}
		return multiUserChat;
	}

	/**
	 * Sends a GET time request to the server domain and keeps its packet id in timePacketId.
	 * Nothing is sent when not authenticated.
	 */
	public void requestTime(){
		if(isConnected()){
			TimeIQ iq = new TimeIQ();
			iq.setType(IQ.Type.fromString("get"));
			iq.setTo(domain);
			timePacketId=iq.getPacketID();
			connection.sendPacket(iq);
		}
	}

	/**
	 * Sends a ping only when none is outstanding and arms a one-shot pong-timeout alarm for
	 * replyTimeout + 3000 ms, 53000 ms by default. Within this class, only login resets
	 * pingPacketId, so repeated alarms never stack pings.
	 */
	public void sendPing() {
		if (pingPacketId == null){
			Ping ping = new Ping();
			ping.setType(IQ.Type.GET);
			ping.setTo(domain);
			pingPacketId = ping.getPacketID();
			connection.sendPacket(ping);

			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(
					AlarmManager.ELAPSED_REALTIME,
					SystemClock.elapsedRealtime() + replyTimeout + 3000,
					pongPendingIntent);
		}
	}
}
