/*
 * Describes one group (circle) as listed to a user: owner id and name, group id and nickname,
 * member count, recommended and deleted flags, base counts, average reward, friend and member
 * numbers, and the time the user joined. It is Serializable with a fixed serialVersionUID of 1, so
 * instances can be written out and read back as long as the field set stays compatible. Values are
 * only stored; nothing here derives one field from another.
 */
package com.rennonix.model;

import java.io.Serializable;

public class CicleBean  implements Serializable{
	private static final long serialVersionUID = 1L;
	//是否是推荐的	
	public static final int IS_COMMEND=1;
	/**
	 * Values for isCommend, which is read and written through getCommend and setCommend rather
	 * than accessors named after the field.
	 */
	public static final int IS_NOT_COMMEND=0;
	//是否被删除
	public static final int DELETE_ALREADY=1;
	/**
	 * Values for deleteStute. Neither flag field is checked against its constants anywhere in this
	 * class.
	 */
	public static final int DELETE_NO=0;
	/*
	 * 群主ID
	 */
	private String groupOwnerWeiXiaoId;
	/*
	 * 群组ID，群组标识ID
	 */
	private String groupId;
	/*
	 * 群组昵称
	 */
	private String groupNickName;
	/*
	 * 群主昵称
	 */
	private String groupOwnerName;
	/*
	 * 这个圈的人数
	 */
	private int size;
	/*
	 * 是否被推荐
	 */
	private int isCommend;
	/*
	 * 圈子人数基数
	 */
	private int groupBase;
	/*
	 * 学生人数基数
	 */
	private int groupStuBase;
	private int averageReward;
	private int groupFriends;
	private int groupNumbers;
	/*
	 * 是否被删除
	 */
	private int deleteStute;
	/*
	 * 加入群的时间
	 */
	private String joinTime;
	/**
	 * Leaves every int at 0, which matches IS_NOT_COMMEND and DELETE_NO, and every string at null.
	 */
	public CicleBean() {
		super();
	}
	
	/**
	 * The parameters put groupNumbers before groupFriends, while the fields are declared the other
	 * way round. Both are int, so swapping them at a call site compiles and stores each count in
	 * the other field.
	 */
	public CicleBean(String groupOwnerWeiXiaoId,String groupId,String groupNickName,String groupOwnerName,
					 int size,	int isCommend,	int groupBase,int groupStuBase,int averageReward,int groupNumbers,
					 int groupFriends,int deleteStute,
					 String joinTime) {
		super();
		this.groupOwnerWeiXiaoId = groupOwnerWeiXiaoId;
		this.groupId = groupId;
		this.groupNickName = groupNickName;
		this.groupOwnerName = groupOwnerName;
		this.size = size;
		this.isCommend = isCommend;
		this.groupBase = groupBase;
		this.groupStuBase = groupStuBase;
		this.averageReward = averageReward;
		this.groupFriends = groupFriends;
		this.groupNumbers = groupNumbers;
		this.deleteStute = deleteStute;
		this.joinTime = joinTime;
	}

	public int getAverageReward() {
		return averageReward;
	}

	public int getCommend() {
		return isCommend;
	}
	public int getDeleteStute() {
		return deleteStute;
	}
	public int getGroupBase() {
		return groupBase;
	}
	public int getGroupFriends() {
		return groupFriends;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getGroupNickName() {
		return groupNickName;
	}
	public int getGroupNumbers() {
		return groupNumbers;
	}
	public String getGroupOwnerName() {
		return groupOwnerName;
	}
	public String getGroupOwnerWeiXiaoId() {
		return groupOwnerWeiXiaoId;
	}
	public int getGroupStuBase() {
		return groupStuBase;
	}
	public String getJoinTime() {
		return joinTime;
	}
	public int getSize() {
		return size;
	}
	public void setAverageReward(int averageReward) {
		this.averageReward = averageReward;
	}
	public void setCommend(int isCommend) {
		this.isCommend = isCommend;
	}
	public void setDeleteStute(int deleteStute) {
		this.deleteStute = deleteStute;
	}
	public void setGroupBase(int groupBase) {
		this.groupBase = groupBase;
	}
	public void setGroupFriends(int groupFriends) {
		this.groupFriends = groupFriends;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupNickName(String groupNickName) {
		this.groupNickName = groupNickName;
	}
	public void setGroupNumbers(int groupNumbers) {
		this.groupNumbers = groupNumbers;
	}
	public void setGroupOwnerName(String groupOwnerName) {
		this.groupOwnerName = groupOwnerName;
	}
	public void setGroupOwnerWeiXiaoId(String groupOwnerWeiXiaoId) {
		this.groupOwnerWeiXiaoId = groupOwnerWeiXiaoId;
	}
	public void setGroupStuBase(int groupStuBase) {
		this.groupStuBase = groupStuBase;
	}
	public void setJoinTime(String joinTime) {
		this.joinTime = joinTime;
	}
	public void setSize(int size) {
		this.size = size;
	}
	

}
