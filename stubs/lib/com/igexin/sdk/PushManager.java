// Stand-in for the Getui push service client: a plain stand-in that connects to no push server.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 推送服务的替身：initialize 像推送服务那样，在应用进程里第一次初始化时把本机的 client id 以广播
 * （action 10002、clientid）交给应用的推送接收器；sendFeedbackMessage 把回执记在 {@link #feedbacks} 中。
 */
public class PushManager {

	/** The intent action the app's push receiver is declared with. */
	public static final String ACTION = "com.igexin.sdk.action.PUSH";

	private static final PushManager INSTANCE = new PushManager();

	/** Receipts sent by the app, each as "taskid/messageid/actionid"; a test may read them. */
	public static final List<String> feedbacks = new ArrayList<String>();

	/** True once initialize has been called. */
	public static volatile boolean initialized;

	/** This device's client id, made once. */
	public static final String clientId = UUID.randomUUID().toString().replace("-", "");

	/** The application the client id was last handed to (a new process gets it again). */
	private static Context registeredApp;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initialized = true;
		Context app = context.getApplicationContext();
		synchronized (PushManager.class) {
			if (app == registeredApp) {
				return;
			}
			registeredApp = app;
		}
		Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId);
		app.sendBroadcast(intent);
	}

	/** Records the receipt and reports it as sent. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		synchronized (feedbacks) {
			feedbacks.add(taskId + "/" + messageId + "/" + actionId);
		}
		return true;
	}
}
