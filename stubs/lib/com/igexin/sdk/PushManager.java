// Stand-in for the Getui push service client: a plain stand-in that connects to nothing.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送服务的替身：initialize 只记下已初始化，sendFeedbackMessage 把回执记在 {@link #feedbacks} 中。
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

	public void initialize(Context context) {
		initialized = true;
	}

	/** Records the receipt and reports it as sent. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		synchronized (feedbacks) {
			feedbacks.add(taskId + "/" + messageId + "/" + actionId);
		}
		return true;
	}
}
