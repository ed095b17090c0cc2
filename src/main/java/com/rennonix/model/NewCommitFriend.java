/*
 * Holds one friend record submitted with an information update. It has IDs, an avatar URL, student
 * and parent counts, a home page, a nickname, a subject, a city, a province, a same-friend int and
 * an array of commentFriends. The counts are strings, so they are passed on as text without
 * parsing. Every field is a plain reference set by the twelve-argument constructor or a setter.
 */
package com.rennonix.model;

/**
 * @Title 信息更新 提交的好友
 * @Package com.rennonix.model
 */
public class NewCommitFriend {
	/**
	 * 微笑ID
	 * */
	private String weiXiaoId;
	/**
	 * 好友ID
	 * */
	private String friendId;
	/**
	 * 头像地址
	 * */
	private String imageUrl;
	/**
	 * 授课学生人数
	 * */
	private String studentCount;
	/**
	 * 家长人数
	 * */
	private String parentCount;
	/**
	 * 首页
	 * */
	private String homePage;
	/**
	 * 昵称
	 * */
	private String nickName;
	/**
	 * 授课科目
	 * */
	private String subject;
	/**
	 * 城市
	 * */
	private String city;
	/**
	 * The array is stored and returned as the same object, so a caller that edits it after passing
	 * it in, or after getting it back, also changes this instance.
	 */
	private String[] commentFriends;
	/**
	 * 省份
	 * */
	private String province;

	/**
	 * 是否有共同好友
	 * */
	private int sameFriend;

	public NewCommitFriend() {

	}

	/**
	 * province comes before sameFriend, and commentFriends comes last, which differs from the
	 * field order. Positional arguments must follow this list.
	 */
	public NewCommitFriend(String weiXiaoId, String friendId, String imageUrl,
			String studentCount, String parentCount, String homePage,
			String nickName, String subject, String city, String province,
			int sameFriend, String[] commentFriends) {
		this.weiXiaoId = weiXiaoId;
		this.friendId = friendId;
		this.imageUrl = imageUrl;
		this.studentCount = studentCount;
		this.parentCount = parentCount;
		this.homePage = homePage;
		this.nickName = nickName;
		this.subject = subject;
		this.city = city;
		this.province = province;
		this.sameFriend = sameFriend;
		this.commentFriends = commentFriends;
	}

	public String getCity() {
		return city;
	}

	public String[] getCommentFriends() {
		return commentFriends;
	}

	public String getFriendId() {
		return friendId;
	}

	public String getHomePage() {
		return homePage;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getNickName() {
		return nickName;
	}

	public String getParentCount() {
		return parentCount;
	}

	public String getProvince() {
		return province;
	}

	/**
	 * Returned as an int. The field note reads it as whether a common friend exists, but any int
	 * that was set is returned unchanged.
	 */
	public int getSameFriend() {
		return sameFriend;
	}

	public String getStudentCount() {
		return studentCount;
	}

	public String getSubject() {
		return subject;
	}

	public String getWeiXiaoId() {
		return weiXiaoId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCommentFriends(String[] commentFriends) {
		this.commentFriends = commentFriends;
	}

	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setParentCount(String parentCount) {
		this.parentCount = parentCount;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSameFriend(int sameFriend) {
		this.sameFriend = sameFriend;
	}

	public void setStudentCount(String studentCount) {
		this.studentCount = studentCount;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}

}
