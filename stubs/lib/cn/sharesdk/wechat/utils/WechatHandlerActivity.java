// Stand-in for the ShareSDK WeChat callback activity: WeChat starts it with a request in the intent's
// extras (the WeChat SDK's bundle keys); it hands the request to the matching callback and finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * 微信回调的基类。微信以 Intent 启动它（_wxapi_command_type 3 = 向应用要内容，4 = 让应用显示内容，
 * _wxappextendobject_extInfo = 应用附带的文字），它把请求交给对应的回调方法，然后结束。
 */
public class WechatHandlerActivity extends Activity {

	private static final int GET_MESSAGE_FROM_WX = 3;
	private static final int SHOW_MESSAGE_FROM_WX = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			WXMediaMessage msg = new WXMediaMessage();
			if (extras.containsKey("_wxappextendobject_extInfo")) {
				WXAppExtendObject object = new WXAppExtendObject();
				object.extInfo = extras.getString("_wxappextendobject_extInfo");
				msg.mediaObject = object;
			}
			int command = extras.getInt("_wxapi_command_type");
			if (command == GET_MESSAGE_FROM_WX) {
				onGetMessageFromWXReq(msg);
			} else if (command == SHOW_MESSAGE_FROM_WX) {
				onShowMessageFromWXReq(msg);
			}
		}
		finish();
	}

	/** WeChat asks the app for content. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat asks the app to show content. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
