package com.rennonix.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.rennonix.activity.DialogActivity;
import com.rennonix.config.XmppManager;
import com.rennonix.data.GlobalState;
import com.rennonix.model.ChatMessage;
import com.rennonix.receiver.NetworkChangeListener;
import com.rennonix.receiver.XXBroadcastReceiver;
import com.rennonix.util.Logger;
import com.rennonix.util.Md5Util;
import com.rennonix.util.NetworkState;
import com.rennonix.util.PrefsHelper;
import com.rennonix.util.RosterDao;

import java.util.List;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * Holds the chat connection of the logged-in user. Screens bind to it and register one
 * StateListener, which gets connectionStatus on every change.
 */
public class XXService extends Service implements NetworkChangeListener {

	// connectionStatus: -1 offline, 0 logging in, 1 logged in.
	volatile int connectionStatus = -1;

	volatile XmppManager xmppManager;

	final Object loginLock = new Object();

	final Handler handler = new Handler(Looper.getMainLooper());

	Runnable monitorRunnable;

	private ReconnectReceiver reconnectReceiver;

	private StateListener stateListener;

	@Override
	public void onCreate() {
		super.onCreate();
		monitorRunnable = new MonitorStatusRunnable(this);
		reconnectReceiver = new ReconnectReceiver(this, (byte) 0);
		// ReconnectReceiver has no action of its own: it logs in again when connectivity changes.
		registerReceiver(reconnectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		XXBroadcastReceiver.listeners.add(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder(this);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		handler.post(monitorRunnable);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		XXBroadcastReceiver.listeners.remove(this);
		unregisterReceiver(reconnectReceiver);
		handler.removeCallbacksAndMessages(null);
		disconnect();
		super.onDestroy();
	}

	public void registerCallback(StateListener listener) {
		stateListener = listener;
	}

	public void unregisterCallback() {
		stateListener = null;
	}

	// Runs on the main thread.
	private void notifyState() {
		if (stateListener != null)
			stateListener.onStateChanged(connectionStatus);
	}

	public boolean isConnected() {
		return XmppManager.isConnected();
	}

	/**
	 * Logs in on a LoginThread unless a login is already running.
	 */
	public void login(String account, String password) {
		synchronized (loginLock) {
			if (connectionStatus == 0)
				return;
			connectionStatus = 0;
		}
		handler.post(new ServiceTaskRunnable(this));
		new LoginThread(this, account, password).start();
	}

	/**
	 * Logs in again with the stored account while offline (ReconnectReceiver's rules).
	 */
	public void connect() {
		reconnectReceiver.onReceive(this, null);
	}

	/**
	 * Ends the connection and its pings; the service stays offline until the next login.
	 */
	public void disconnect() {
		prepareConnection();
		connectionStatus = -1;
		notifyState();
	}

	/**
	 * Stops and drops the current manager (pings, listeners, connection) and the rooms joined on it;
	 * LoginThread then builds a new one.
	 */
	void prepareConnection() {
		XmppManager manager = xmppManager;
		xmppManager = null;
		GlobalState.mucChats.clear();
		if (manager != null)
			manager.unregister();
	}

	// Called on the LoginThread.
	void onLoginSuccess() {
		connectionStatus = 1;
		// The answer sets time_difference (TimeSyncListener).
		xmppManager.requestTime();
		handler.post(new ServiceTaskRunnable(this));
	}

	// Called on the LoginThread.
	void reportError(String reason) {
		connectionStatus = -1;
		handler.post(new MessageTaskRunnable(this, reason));
	}

	// Called by LoginThread inside synchronized (loginLock) when it ends.
	void notifyLoginFinished() {
		if (connectionStatus == 0)
			connectionStatus = -1;
	}

	// Tells the listener the state set by login or onLoginSuccess.
	void runServiceTask() {
		notifyState();
	}

	// The login failed for this reason.
	void sendMessage(String reason) {
		Logger.info("login failed: " + reason);
		notifyState();
	}

	// A reconnect after a lost connection.
	void runSecondaryTask() {
		connect();
	}

	/**
	 * reason "force_exit": logged in on another device; anything else: the connection is lost.
	 */
	public void onConnectionFailed(String reason) {
		Logger.info("connection failed: " + reason);
		if ("force_exit".equals(reason)) {
			disconnect();
			// Nothing logs in again with this account until the user logs in anew.
			PrefsHelper.writeSecureString(this, "xmppaccount", "");
			PrefsHelper.writeSecureString(this, "xmpppassword", "");
			// DialogActivity's button logs out.
			startActivity(new Intent(this, DialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		if (connectionStatus == 0)
			return;
		connectionStatus = -1;
		notifyState();
		handler.post(new SecondaryTaskRunnable(this));
	}

	@Override
	public void onNetworkChanged() {
		// Without a network the connection is gone; ReconnectReceiver logs in when it is back.
		if (NetworkState.getNetworkType(this) == 0 && connectionStatus == 1) {
			connectionStatus = -1;
			notifyState();
		}
	}

	/**
	 * Whether this app's process is the one in front.
	 */
	boolean isForeground() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (getPackageName().equals(process.processName))
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	public MultiUserChat getGroupChat(String groupId) {
		XmppManager manager = xmppManager;
		return manager == null ? null : manager.joinRoom(groupId);
	}

	/**
	 * Null when there is no connection or the room could not be made.
	 */
	public MultiUserChat createRoom(String groupId) {
		XmppManager manager = xmppManager;
		return manager == null ? null : manager.createRoom(groupId);
	}

	/**
	 * Joins the stored groups again, away from the caller's thread: each join waits for the room.
	 */
	public void restoreGroups() {
		final XmppManager manager = xmppManager;
		if (manager == null || !isConnected())
			return;
		new Thread() {
			public void run() {
				manager.restoreGroups();
			}
		}.start();
	}

	/**
	 * Sends and stores the message; offline it is stored as not sent (chat_state 1).
	 */
	public void sendChatMessage(ChatMessage chatMessage) {
		XmppManager manager = xmppManager;
		if (manager != null)
			manager.sendChatMessage(chatMessage);
		else {
			// no connection at all: kept as not sent under a new id, for a later resend
			chatMessage.setChat_id(Md5Util.md5(Packet.nextID() + chatMessage.getChat_time()));
			chatMessage.setChat_state(1);
			RosterDao.insertChatMessage(getContentResolver(), chatMessage);
		}
	}

	public void sendPacket(IQ iq) {
		XmppManager.sendIq(iq);
	}
}
