// Stand-in for the Getui push service client: it connects to nothing; on initialize it hands the app
// its client id the way the service does (a broadcast with action 10002 and the clientid).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 推送服务的替身：initialize 记下已初始化并把本机的 client id 广播给应用，sendFeedbackMessage 把回执记在 {@link #feedbacks} 中。
 */
public class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	/** Receipts sent by the app, each as "taskid/messageid/actionid"; a test may read them. */
	public static final List<String> feedbacks = new ArrayList<String>();

	/** True once initialize has been called. */
	public static volatile boolean initialized;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** The broadcast action the app's push receiver listens for. */
	public static final String ACTION = "com.igexin.sdk.action.PUSH";

	/** This device's client id, made on the first initialize. */
	public static String clientId;

	public void initialize(Context context) {
		initialized = true;
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
		}
		context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName())
				.putExtra("action", 10002).putExtra("clientid", clientId));
	}

	/** Records the receipt and reports it as sent. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		synchronized (feedbacks) {
			feedbacks.add(taskId + "/" + messageId + "/" + actionId);
		}
		return true;
	}
}
