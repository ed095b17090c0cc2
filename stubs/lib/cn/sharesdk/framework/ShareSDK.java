// Stand-in for the ShareSDK share/sign-in service entry point: hands out platforms and records what they did.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分享服务的替身。平台按名字各有一个实例；分享与注销不出网，只记在下面的静态表里，测试可以读取。
 */
public class ShareSDK {

	/** One share made through {@link Platform#share}. */
	public static final class Shared {
		public final String platform;
		public final Platform.ShareParams params;

		Shared(String platform, Platform.ShareParams params) {
			this.platform = platform;
			this.params = params;
		}
	}

	/** Every share, oldest first. */
	public static final List<Shared> shared = new ArrayList<Shared>();

	/** Names of the platforms whose account was removed. */
	public static final Set<String> removedAccounts = new LinkedHashSet<String>();

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	private static Context context;

	private ShareSDK() {
	}

	public static synchronized void initSDK(Context ctx) {
		if (ctx != null) {
			Context app = ctx.getApplicationContext();
			context = app != null ? app : ctx;
		}
	}

	public static Platform getPlatform(Context ctx, String name) {
		initSDK(ctx);
		return getPlatform(name);
	}

	/** The platform of that name, or null for a name the service does not know. */
	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			if (QZone.NAME.equals(name)) {
				platform = new QZone(context);
			} else if (QQ.NAME.equals(name)) {
				platform = new QQ(context);
			} else if (Wechat.NAME.equals(name)) {
				platform = new Wechat(context);
			} else if (SinaWeibo.NAME.equals(name)) {
				platform = new SinaWeibo(context);
			} else if ("WechatMoments".equals(name)) {
				platform = new Platform(name, context);
			} else {
				return null;
			}
			platforms.put(name, platform);
		}
		return platform;
	}

	static void recordShare(String platform, Platform.ShareParams params) {
		synchronized (shared) {
			shared.add(new Shared(platform, params));
		}
	}

	static void recordRemoval(String platform) {
		synchronized (removedAccounts) {
			removedAccounts.add(platform);
		}
	}
}
