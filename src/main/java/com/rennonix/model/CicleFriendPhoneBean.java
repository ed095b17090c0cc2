/*
 * Holds one phone contact matched against app users: contact index, account and user ids, photo
 * URL, card and source flags, subject, nickname, sex, city, area, state, phonebook name and
 * number, icon, name initials, version and deleted flag. Three constants, 0 to 2, mark a contact
 * as not a user, a user not yet added, or an added friend, but no field here is tied to them in
 * code. setPhoneName keeps py in step with phoneName through PinyinInitials.convertToInitials. The
 * class is Serializable with serialVersionUID 1.
 */
package com.rennonix.model;

import com.rennonix.sortlistview.PinyinInitials;

import java.io.Serializable;

public class CicleFriendPhoneBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 这个人不是本应用用户
	 */
	public static final int TYPE_NOT_USER=0;
	/**
	 * 他不是我的好友，但是是本应用用户
	 */
	public static final int TYPE_USER_NO_ADD=1;
	/**
	 * 他是我的好友
	 */
	public static final  int TYPE_ADDED=2;
	/**
	 * 通讯录中序号
	 */
	private int contactId;
	/**
	 * 账号ID
	 */
	private String weiXiaoId;
	/**
	 * userId
	 */
	private String userId;
	/**
	 * 照片URL
	 */
	private String url;
	/**
	 * 是否有卡
	 */
	private int card;
	/**
	 * 来源类型
	 */
	private int fromType;
	/**
	 * 技能
	 */
	private String subject;
	/**
	 * 昵称
	 */
	private String nickName;
	/**
	 * 性别
	 */
	private int sex;
	/**
	 * 城市
	 */
	private String city;
	/**
	 * 地区
	 */
	private String area;
	/**
	 * 状态
	 */
	private int state;
	/**
	 * 电话薄里名字
	 */
	private String phoneName;
	/**
	 * 电话簿里号码
	 */
	private String phoneNum;
	
	/**
	 * icon
	 */
	
	private String icon;
	/**
	 * 电话薄名字拼音
	 */
	private String py;
	/**
	 * 版本号
	 */
	private int version;
	/**
	 * 是否删除
	 */
	private int deleted;
	
	public CicleFriendPhoneBean(){}
	/**
	 * Takes all eighteen fields by position. Several neighbours share a type, such as card and
	 * fromType, or city, area, phoneName and phoneNum, so swapped arguments compile without error.
	 */
	public CicleFriendPhoneBean(int contactId,String weiXiaoId, String userId,
			String url, int card, int fromType, String subject,
			String nickName, int sex, 
			String city, String area, int state,
			String phoneName, String phoneNum, String icon, String py,
			int version,int deleted) {
		super();
		this.phoneName = phoneName;
		if (phoneName!=null) {
			this.py = PinyinInitials.convertToInitials(phoneName);
		}
		this.contactId = contactId;
		this.weiXiaoId = weiXiaoId;
		this.userId = userId;
		this.url = url;
		this.card = card;
		this.fromType = fromType;
		this.subject = subject;
		this.nickName = nickName;
		this.sex = sex;
		this.city = city;
		this.area = area;
		this.state = state;
		this.phoneName = phoneName;
		this.phoneNum = phoneNum;
		this.icon = icon;
		this.py = py;
		this.version = version;
		this.deleted = deleted;
	}
	
	
	public String getArea() {
		return area;
	}
	public int getCard() {
		return card;
	}
	public String getCity() {
		return city;
	}
	public int getDeleted() {
		return deleted;
	}
	public int getFromType() {
		return fromType;
	}
	public String getIcon() {
		return icon;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPhoneName() {
		return phoneName;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getPy() {
		return py;
	}
	public int getSex() {
		return sex;
	}
	public int getState() {
		return state;
	}
	public String getSubject() {
		return subject;
	}
	public String getUrl() {
		return url;
	}
	public String getUserId() {
		return userId;
	}
	public int getVersion() {
		return version;
	}
	public String getWeiXiaoId() {
		return weiXiaoId;
	}
	
	/**
	 * The contactId accessors, getcontactId and setcontactId, use a lowercase c, unlike every
	 * other accessor here.
	 */
	public int getcontactId() {
		return contactId;
	}
	public void setArea(String area) {
		this.area = area;
	}
	
	public void setCard(int card) {
		this.card = card;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}
	/**
	 * Despite its name, takes and stores the icon String.
	 */
	public void setIconbitmap(String icon) {
		this.icon = icon;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * Recomputes py from the new name before storing the name, so py tracks phoneName. A null name
	 * leaves the previous py in place instead of clearing it.
	 */
	public void setPhoneName(String phoneName) {
		if (phoneName!=null) {
			this.py = PinyinInitials.convertToInitials(phoneName);
		}
		this.phoneName = phoneName;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	/**
	 * Sets py directly. A later setPhoneName call with a non-null name replaces this value again.
	 */
	public void setPy(String py) {
		this.py = py;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}
	
	public void setcontactId(int contactId) {
		this.contactId = contactId;
	}
	@Override
	public String toString() {
		// Prints only icon, fromType, subject and nickName, each preceded by two dashes.
		return "--"+icon+"--"+fromType+"--"+subject+"--"+nickName;
	}
	
	
	
}
