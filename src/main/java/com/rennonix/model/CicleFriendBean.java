/*
 * Holds one friend or contact entry: ids, photo, remark, subject, sex, two area names, type codes,
 * nickname, home page URL, and added and receive flags. It extends SlideItem and is Serializable
 * with a fixed serialVersionUID; its own fields are Strings and ints, which serialize by default.
 * Integer codes are declared as constants alongside the fields, but no method here checks a field
 * against them.
 */
package com.rennonix.model;

import com.rennonix.slalelistviewUtil.SlideItem;

import java.io.Serializable;

public class CicleFriendBean extends SlideItem implements Serializable{
	private static final long serialVersionUID = 7869819989022954996L;
	/*
	 * 好友ID；
	 */
	private String friendID;

	//姓名注释
	private String remark;

	private String photoIcon;
	private int subject;
	private int six;
	//省市名称
	private String fristArea;
	private String sencondArea;

	/*
	 * 对方身份分类
	 */
	public static final int TYPE_IS_VALUES=0;
	public static final int TYPE_IS_TEACHER=1;
	public static final int TYPE_IS_STUDENT=2;
	private int friendType;
	
	/**
	 * A second set of codes, declared just above teacherORstudent; this class never ties either
	 * set to a field in code.
	 */
	public static final int TYPE_WEIXIAO=1;
	public static final int TYPE_WEIXIN=2;
	public static final int TYPE_PHONE=3;
	private int teacherORstudent;

	/**
	 * 性别
	 */
	public static final int SIX_MAN=1;
	public static final int SIX_WOMEN=2;
	
	
	private String nickName;
	/*
	 * 个人主页的url
	 */
	private String friendHomePage;
	/**
	 * 是否已添加为好友
	 */
	public static final int IS_ADDED=1;
	/**
	 * isAdded defaults to 0, so a bean from the no-argument constructor matches neither IS_ADDED
	 * nor ISNOT_ADDED until setIsAdded is called. The same holds for ifReceive against RECEIVE and
	 * NO_RECEIVE.
	 */
	public static final int ISNOT_ADDED=2;
	//接收还是发出
	public static final int RECEIVE=1;
	public static final int NO_RECEIVE=2;
	private int ifReceive;
	
	private int isAdded;
	private String weiXiaoId;

	/**
	 * Leaves all strings null and every int 0, including friendType, which then equals
	 * TYPE_IS_VALUES.
	 */
	public CicleFriendBean() {
	}
	
	
	/**
	 * remark is the fourth parameter, after subject, although the field is declared earlier.
	 * ifReceive is not a parameter and stays 0 after this constructor.
	 */
	public CicleFriendBean(String friendID,String photoIcon, int subject,String remark,
			   int six,String fristArea,String sencondArea,int friendType,
			   int teacherORstudent,String nickName,String friendHomePage,int isAdded,String weiXiaoId) {
		super();
		this.friendID = friendID;
		this.photoIcon=photoIcon;
		this.subject=subject;
		this.six=six;

		this.remark=remark;
		this.fristArea = fristArea;
		this.sencondArea=sencondArea;

		this.friendType = friendType;
		this.teacherORstudent=teacherORstudent;
		this.nickName=nickName;
		
		this.friendHomePage=friendHomePage;
		this.isAdded=isAdded;
		this.weiXiaoId=weiXiaoId;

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
	
	public int getIfReceive() {
		return ifReceive;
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
	public String getRemark() {
		return remark;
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
	public void setIfReceive(int ifReceive) {
		this.ifReceive = ifReceive;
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
	public void setRemark(String remark) {
		this.remark = remark;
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
		// Leaves out remark and ifReceive, and the firstName label is followed directly by the six
		// label with no value between them.
		return "friendID:"+friendID+"--photoIcon:"+photoIcon+"--subject:"+subject+"--firstName:"
				+"--six:"+six+"--fristArea:"+fristArea+"--sencondArea:"+sencondArea
				+"--friendType:"+friendType+"--teacherORstudent:"+teacherORstudent
				+"----nickName:"+nickName
				+"--friendHomePage:"+friendHomePage+"--isAdded:"+isAdded
				+"weiXiaoId:"+weiXiaoId;
	}
	

	
}
