// Stand-in for the WeChat app-extend media object.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

	/** Extra text the app put in the message. */
	public String extInfo;
}
