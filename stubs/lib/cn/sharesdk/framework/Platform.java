// Stand-in for a ShareSDK platform: records shares and account removal and answers the listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个分享平台。share 把参数记到 {@link ShareSDK#shared}，随后在主线程回调 onComplete；
 * removeAccount 记到 {@link ShareSDK#removedAccounts}。
 */
public class Platform {

	/** Action code passed to the listener for a share. */
	private static final int ACTION_SHARE = 1;

	/** What to share; each setter stores one named value, which {@link #get} reads back. */
	public static class ShareParams {
		private final Map<String, Object> values = new LinkedHashMap<String, Object>();

		public void setText(String text) {
			values.put("text", text);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImageData(Bitmap imageData) {
			values.put("imageData", imageData);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		/** The value stored under a setter's name without "set", e.g. "titleUrl"; null if unset. */
		public Object get(String key) {
			return values.get(key);
		}
	}

	private final String name;
	private final Context context;
	private volatile PlatformActionListener listener;

	protected Platform(String name, Context context) {
		this.name = name;
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void removeAccount() {
		ShareSDK.recordRemoval(name);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Records the share and reports it complete on the main thread. */
	public void share(ShareParams params) {
		ShareSDK.recordShare(name, params);
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
			}
		});
	}
}
