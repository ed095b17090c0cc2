/*
 * Carries one friend entry as four strings: the friend group, the owner's ID, the friend's ID and
 * a receive flag. Values are stored exactly as passed, with no validation or defaulting. toString
 * prints all four in declaration order.
 */
package com.rennonix.model;

/**
 * @Title 界面显示
 * @Package com.rennonix.model
 */
public class FriendBean {
	/**
	 * 好友分组
	 * */
	private String friend_group_id;
	/**
	 * 微笑ID
	 */
	private String weixiao_id;
	/**
	 * 微笑好友ID
	 */
	private String friend_id;
	/**
	 * 屏蔽标志 不屏蔽 0 屏蔽 1
	 * */
	private String if_receive;

	public FriendBean() {
		super();
	}

	public FriendBean(String friend_group_id, String weixiao_id,
			String friend_id, String if_receive) {
		super();
		this.friend_group_id = friend_group_id;
		this.weixiao_id = weixiao_id;
		this.friend_id = friend_id;
		this.if_receive = if_receive;
	}

	public String getFriend_group_id() {
		return friend_group_id;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getIf_receive() {
		return if_receive;
	}

	public String getWeixiao_id() {
		return weixiao_id;
	}

	public void setFriend_group_id(String friend_group_id) {
		this.friend_group_id = friend_group_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public void setIf_receive(String if_receive) {
		this.if_receive = if_receive;
	}

	public void setWeixiao_id(String weixiao_id) {
		this.weixiao_id = weixiao_id;
	}

	@Override
	public String toString() {
		// Null fields show up as the text "null" here, because string concatenation converts them.
		return "FriendBean [friend_group_id=" + friend_group_id
				+ ", weixiao_id=" + weixiao_id + ", friend_id=" + friend_id
				+ ", if_receive=" + if_receive + "]";
	}

}
