/*
 * Describes one group and its owner: string details, whole-number counters, and two int flags
 * whose expected values are named by the constants. Instances are built empty or through the
 * 16-argument constructor, then read or changed through one getter and one setter per field.
 * Nothing limits the flags to the constant values or the counters to non-negative numbers, so code
 * comparing against IS_READ or IS_APPLY must handle other values itself.
 */
package com.rennonix.model;

public class RecommendCicleBean {

	private String groupId;
	private String groupNickname;//圈子名称
	private String groupOwnername;//管理员帐号
	private String groupOwnerNick;//管理员昵称
	private String groupOwnerSubject;
	private String groupOwnerUrl;//管理员个人主页
	
	private String groupOwnerIcon;//管理员头像
	/**
	 * Counters are ints, so they are never null; an unset counter reads as 0, the same as a real
	 * zero.
	 */
	private int groupSize;//圈子人数
	private int groupContacts;//可见范围内联系人
	private int averageReward;//可见范围内平均打赏数
	private int groupStudents;//可见范围内学生数
	private int groupNumbers;//非学生人数
	private int groupFriends;//可见范围内好友数
	/**
	 * allowRecommend has no named constants, unlike isRead and isApply, so its accepted values are
	 * set only by callers.
	 */
	private int allowRecommend;//是否可推荐
	
	private int isRead;//是否已读
	private int isApply;//是否申请加入
	
	/**
	 * Flag values for isRead and isApply: 1 for set, 0 for not set. Because int fields default to
	 * 0, an object from the empty constructor reads as IS_NOT_READ and IS_NOT_APPLY.
	 */
	public static final int IS_READ=1;
	public static final int IS_NOT_READ = 0;
	public static final int IS_APPLY = 1;
	public static final int IS_NOT_APPLY = 0;
	
	
	/**
	 * Sets nothing: the Strings stay null and the ints 0.
	 */
	public RecommendCicleBean() {
		
		
	}

	
	/**
	 * Assigns all 16 arguments in field order. The nine trailing ints follow one another, so
	 * swapping, say, groupSize and groupContacts compiles and stores each count in the other's
	 * field.
	 */
	public RecommendCicleBean(String groupId, String groupNickname,
			String groupOwnername, String groupOwnerNick,
			String groupOwnerSubject, String groupOwnerUrl,
			String groupOwnerIcon, int groupSize, int groupContacts,
			int averageReward, int groupStudents, int groupNumbers,
			int groupFriends, int allowRecommend, int isRead, int isApply) {
		super();
		this.groupId = groupId;
		this.groupNickname = groupNickname;
		this.groupOwnername = groupOwnername;
		this.groupOwnerNick = groupOwnerNick;
		this.groupOwnerSubject = groupOwnerSubject;
		this.groupOwnerUrl = groupOwnerUrl;
		this.groupOwnerIcon = groupOwnerIcon;
		this.groupSize = groupSize;
		this.groupContacts = groupContacts;
		this.averageReward = averageReward;
		this.groupStudents = groupStudents;
		this.groupNumbers = groupNumbers;
		this.groupFriends = groupFriends;
		this.allowRecommend = allowRecommend;
		this.isRead = isRead;
		this.isApply = isApply;
	}


	public int getAllowRecommend() {
		return allowRecommend;
	}


	public int getAverageReward() {
		return averageReward;
	}


	public int getGroupContacts() {
		return groupContacts;
	}


	public int getGroupFriends() {
		return groupFriends;
	}


	public String getGroupId() {
		return groupId;
	}


	public String getGroupNickname() {
		return groupNickname;
	}


	public int getGroupNumbers() {
		return groupNumbers;
	}


	public String getGroupOwnerIcon() {
		return groupOwnerIcon;
	}


	public String getGroupOwnerNick() {
		return groupOwnerNick;
	}


	

	public String getGroupOwnerSubject() {
		return groupOwnerSubject;
	}


	public String getGroupOwnerUrl() {
		return groupOwnerUrl;
	}


	public String getGroupOwnername() {
		return groupOwnername;
	}


	public int getGroupSize() {
		return groupSize;
	}


	public int getGroupStudents() {
		return groupStudents;
	}


	public int getIsApply() {
		return isApply;
	}


	public int getIsRead() {
		return isRead;
	}


	public void setAllowRecommend(int allowRecommend) {
		this.allowRecommend = allowRecommend;
	}


	public void setAverageReward(int averageReward) {
		this.averageReward = averageReward;
	}


	public void setGroupContacts(int groupContacts) {
		this.groupContacts = groupContacts;
	}


	public void setGroupFriends(int groupFriends) {
		this.groupFriends = groupFriends;
	}


	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	public void setGroupNickname(String groupNickname) {
		this.groupNickname = groupNickname;
	}


	public void setGroupNumbers(int groupNumbers) {
		this.groupNumbers = groupNumbers;
	}


	public void setGroupOwnerIcon(String groupOwnerIcon) {
		this.groupOwnerIcon = groupOwnerIcon;
	}


	public void setGroupOwnerNick(String groupOwnerNick) {
		this.groupOwnerNick = groupOwnerNick;
	}


	public void setGroupOwnerSubject(String groupOwnerSubject) {
		this.groupOwnerSubject = groupOwnerSubject;
	}


	public void setGroupOwnerUrl(String groupOwnerUrl) {
		this.groupOwnerUrl = groupOwnerUrl;
	}


	public void setGroupOwnername(String groupOwnername) {
		this.groupOwnername = groupOwnername;
	}


	public void setGroupSize(int groupSize) {
		this.groupSize = groupSize;
	}


	public void setGroupStudents(int groupStudents) {
		this.groupStudents = groupStudents;
	}


	/**
	 * Accepts any int; passing 2 is stored and matches neither IS_APPLY nor IS_NOT_APPLY.
	 */
	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}


	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	
	
	
	
	
}
