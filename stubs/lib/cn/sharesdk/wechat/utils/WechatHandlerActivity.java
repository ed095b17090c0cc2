// Stand-in for the ShareSDK WeChat callback activity; without WeChat nothing ever calls back.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * 微信回调的基类。替身里没有微信，两个回调方法默认什么也不做，由子类覆盖。
 */
public class WechatHandlerActivity extends Activity {

	/** WeChat asks the app for content. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat asks the app to show content. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
