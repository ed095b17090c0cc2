/*
 * Represents one row of a message list by extending SlideItem with the values the row shows. These
 * are the sender ID, icon URL, platform-plus-nickname text, message text, time, a read flag, the
 * chat ID, the chat type, the group ID and a read-count string. Every field is set by the
 * ten-argument constructor or a setter and read back unchanged, and nothing here is derived or
 * validated.
 */
package com.rennonix.model;

import com.rennonix.slalelistviewUtil.SlideItem;

/**
 * @Title 消息列表条目
 * @Package com.rennonix.model
 */
public class MessageListBean extends SlideItem {
	/**
	 * 微笑ID
	 * */
	private String weiXiaoId;

	/**
	 * ICON地址
	 * */
	private String iconUrl;

	/**
	 * 平台加昵称
	 * */
	private String subAndNick;

	/**
	 * 消息内容
	 * */
	private String msgString;

	/**
	 * 时间
	 * */
	private String time;

	/**
	 * 是否设为已读
	 * */
	private boolean isReaded;

	/**
	 * 会话room
	 * */
	private String chatId;

	/**
	 * 会话类型 0为个人 1为群组
	 * */
	private int chatType;
	/**
	 * 群组ID
	 * */
	private String groupId;

	/**
	 * Kept as a string, so whatever count text is supplied, or null, is passed through as given.
	 */
	private String isReadCount;

	public MessageListBean() {

	}

	/**
	 * Parameter order must match exactly. Eight of the ten arguments are strings, so swapping two
	 * of them, such as chatId and groupId, still compiles.
	 */
	public MessageListBean(String weiXiaoId, String iconUrl,
			String subAndNick, String msgString, String time, boolean isReaded,
			String chatId, int chatType, String groupId, String isReadCount) {
		this.weiXiaoId = weiXiaoId;
		this.iconUrl = iconUrl;
		this.subAndNick = subAndNick;
		this.msgString = msgString;
		this.time = time;
		this.isReaded = isReaded;
		this.chatId = chatId;
		this.chatType = chatType;
		this.groupId = groupId;
		this.isReadCount = isReadCount;
	}

	public String getChatId() {
		return chatId;
	}

	public int getChatType() {
		return chatType;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIsReadCount() {
		return isReadCount;
	}

	public boolean getIsReaded() {
		return isReaded;
	}

	public String getMsgString() {
		return msgString;
	}

	public String getSubAndNick() {
		return subAndNick;
	}

	public String getTime() {
		return time;
	}

	public String getWeiXiaoId() {
		return weiXiaoId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIsReadCount(String isReadCount) {
		this.isReadCount = isReadCount;
	}

	public void setIsReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setMsgString(String msgString) {
		this.msgString = msgString;
	}

	public void setSubAndNick(String subAndNick) {
		this.subAndNick = subAndNick;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}

}
