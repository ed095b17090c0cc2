/*
 * Holds one friend entry that can be ticked in a list: a selection flag plus the friend's id,
 * names, areas, type codes, reward text and related fields. Values go in through one of three
 * constructors or the paired setters and come back out through the getters, with no checks or
 * conversion anywhere. The class is Serializable and no field is transient, so every value travels
 * when an instance goes through Java serialization. What each int code means is left to the
 * callers, since nothing here reads or compares them.
 */
package com.rennonix.model;

import java.io.Serializable;

public class SelectFriendBean implements Serializable{
	
	private String friendHomePage;//主页
	/**
	 * Defaults to false, and the no-argument constructor leaves it that way; the other two
	 * constructors overwrite it with their argument.
	 */
	private boolean isSelect=false;// 是否选择
	private String photoIcon;
	private int subject;//科目
	private String firstName;
	private String secondName;
	/**
	 * six, subject, friendType, teacherORstudent and isAdded are plain int codes with no range
	 * checks, and an unset one reads 0, so 0 cannot be told apart from a value that was never
	 * supplied.
	 */
	private int six;
	private String fristArea;
	private String sencondArea;
	private int friendType;
	private int teacherORstudent;
	private String averageReward;
	private String nickName;//昵称
	private String friendID;
	private int isAdded;
	private String weiXiaoId;
	
	public SelectFriendBean() {
		super();
	}
	/**
	 * Builds an entry that carries only the selection flag; every String field stays null and
	 * every int field stays 0 until a setter fills it.
	 */
	public SelectFriendBean(boolean isSelect) {
		this.isSelect = isSelect;
	}
	/**
	 * Copies all sixteen values exactly as given, without null checks; the argument order differs
	 * from the field order, starting with isSelect then friendID, so callers must follow this
	 * signature rather than the declarations.
	 */
	public SelectFriendBean(boolean isSelect, String friendID, String photoIcon,
			int subject, String firstName, String secondName, int six,
			String fristArea, String sencondArea, int friendType,
			int teacherORstudent, String averageReward, String nickName,
			String friendHomePage, int isAdded, String weiXiaoId) {
		this.isSelect = isSelect;
		this.friendID = friendID;
		this.photoIcon = photoIcon;
		this.subject = subject;
		this.firstName = firstName;
		this.secondName = secondName;
		this.six = six;
		this.fristArea = fristArea;
		this.sencondArea = sencondArea;
		this.friendType = friendType;
		this.teacherORstudent = teacherORstudent;
		this.averageReward = averageReward;
		this.nickName = nickName;
		this.friendHomePage = friendHomePage;
		this.isAdded = isAdded;
		this.weiXiaoId = weiXiaoId;
	}
	
	public String getAverageReward() {
		return averageReward;
	}
	
	public String getFirstName() {
		return firstName;
	}
	public String getFriendHomePage() {
		return friendHomePage;
	}
	public String getFriendID() {
		return friendID;
	}
	public int getFriendType() {
		return friendType;
	}
	public String getFristArea() {
		return fristArea;
	}
	public int getIsAdded() {
		return isAdded;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPhotoIcon() {
		return photoIcon;
	}
	public String getSecondName() {
		return secondName;
	}
	public String getSencondArea() {
		return sencondArea;
	}
	
	public int getSix() {
		return six;
	}
	
	public int getSubject() {
		return subject;
	}
	
	public int getTeacherORstudent() {
		return teacherORstudent;
	}
	
	public String getWeiXiaoId() {
		return weiXiaoId;
	}
	
	/**
	 * The boolean getter form means bean tools see a property named select, which matches
	 * setSelect.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	
	public void setAverageReward(String averageReward) {
		this.averageReward = averageReward;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setFriendHomePage(String friendHomePage) {
		this.friendHomePage = friendHomePage;
	}
	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}
	public void setFriendType(int friendType) {
		this.friendType = friendType;
	}
	public void setFristArea(String fristArea) {
		this.fristArea = fristArea;
	}
	public void setIsAdded(int isAdded) {
		this.isAdded = isAdded;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPhotoIcon(String photoIcon) {
		this.photoIcon = photoIcon;
	}
	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setSencondArea(String sencondArea) {
		this.sencondArea = sencondArea;
	}
	public void setSix(int six) {
		this.six = six;
	}
	public void setSubject(int subject) {
		this.subject = subject;
	}
	public void setTeacherORstudent(int teacherORstudent) {
		this.teacherORstudent = teacherORstudent;
	}
	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}
	@Override
	public String toString() {
		// Lists every field in constructor argument order, so a logged line can be checked against
		// a constructor call; null Strings print as the text null.
		return "SelectFriendBean [isSelect=" + isSelect + ", friendID="
				+ friendID + ", photoIcon=" + photoIcon + ", subject="
				+ subject + ", firstName=" + firstName + ", secondName="
				+ secondName + ", six=" + six + ", fristArea=" + fristArea
				+ ", sencondArea=" + sencondArea + ", friendType=" + friendType
				+ ", teacherORstudent=" + teacherORstudent + ", averageReward="
				+ averageReward + ", nickName=" + nickName + ", friendHomePage="
				+ friendHomePage + ", isAdded=" + isAdded + ", weiXiaoId="
				+ weiXiaoId + "]";
	}
	
	
	
}
