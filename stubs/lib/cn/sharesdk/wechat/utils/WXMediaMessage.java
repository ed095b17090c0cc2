// Stand-in for the WeChat media message passed to WechatHandlerActivity's callbacks.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	/** The attached object, e.g. a {@link WXAppExtendObject}. */
	public Object mediaObject;
}
