// Stand-in for the ShareSDK Sina Weibo platform; its ShareParams is the one the app fills for every platform.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

	public static final String NAME = "SinaWeibo";

	/** Same fields as {@link Platform.ShareParams}. */
	public static class ShareParams extends Platform.ShareParams {
	}

	public SinaWeibo(Context context) {
		super(NAME, context);
	}
}
