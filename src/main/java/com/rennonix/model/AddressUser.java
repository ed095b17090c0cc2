/*
 * Mutable contact record pairing a mobile number with a user's profile fields. It has two
 * constructors, one with and one without address_book_state. All profile values are kept as
 * strings, including sex and subject, even though address_table stores those as smallint.
 */
package com.rennonix.model;

public class AddressUser  {
	private String userId;
	private String userIcon;
	private String userSubject;
	private String userWeixiaoId;
	private String userNick;
	private String userSex;
	private String userUrl;
	private String userSourceType;
	private String userProvince;
	private String userCity;
	private String mobile;
	/**
	 * An int, so it reads 0 whenever an object is built through the no-argument constructor or the
	 * shorter constructor and never set afterwards.
	 */
	private int address_book_state;
	
	public AddressUser(){
		super();
	}
	/**
	 * Full constructor: sets all twelve fields, including address_book_state.
	 */
	public AddressUser(String userId, String userIcon, String userSubject,
			String userWeixiaoId, String userNick, String userSex,
			String userUrl, String userSourceType, String userProvince,
			String userCity, String mobile,int address_book_state) {
		super();
		this.userId = userId;
		this.userIcon = userIcon;
		this.userSubject = userSubject;
		this.userWeixiaoId = userWeixiaoId;
		this.userNick = userNick;
		this.userSex = userSex;
		this.userUrl = userUrl;
		this.userSourceType = userSourceType;
		this.userProvince = userProvince;
		this.userCity = userCity;
		this.mobile = mobile;
		this.address_book_state = address_book_state;
	}

	/**
	 * Same as the full constructor minus the state argument, which leaves address_book_state at 0.
	 */
	public AddressUser(String userId, String userIcon, String userSubject,
			String userWeixiaoId, String userNick, String userSex,
			String userUrl, String userSourceType, String userProvince,
			String userCity,String mobile) {
		super();
		this.userId = userId;
		this.userIcon = userIcon;
		this.userSubject = userSubject;
		this.userWeixiaoId = userWeixiaoId;
		this.userNick = userNick;
		this.userSex = userSex;
		this.userUrl = userUrl;
		this.userSourceType = userSourceType;
		this.userProvince = userProvince;
		this.userCity = userCity;
		this.mobile = mobile;
	}
	public int getAddress_book_state() {
		return address_book_state;
	}
	/**
	 * The mobile number is the primary key of address_table, so it is the field that identifies a
	 * stored row.
	 */
	public String getMobile() {
		return mobile;
	}
	public String getUserCity() {
		return userCity;
	}
	public String getUserIcon() {
		return userIcon;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserNick() {
		return userNick;
	}
	public String getUserProvince() {
		return userProvince;
	}
	public String getUserSex() {
		return userSex;
	}
	public String getUserSourceType() {
		return userSourceType;
	}
	public String getUserSubject() {
		return userSubject;
	}
	public String getUserUrl() {
		return userUrl;
	}
	public String getUserWeixiaoId() {
		return userWeixiaoId;
	}
	public void setAddress_book_state(int address_book_state) {
		this.address_book_state = address_book_state;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}
	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
	public void setUserProvince(String userProvince) {
		this.userProvince = userProvince;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public void setUserSourceType(String userSourceType) {
		this.userSourceType = userSourceType;
	}
	public void setUserSubject(String userSubject) {
		this.userSubject = userSubject;
	}
	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}
	public void setUserWeixiaoId(String userWeixiaoId) {
		this.userWeixiaoId = userWeixiaoId;
	}
	/**
	 * Lists all twelve fields by name in declaration order; null fields print as the word null.
	 */
	@Override
	public String toString() {
		return "AddressUser [userId=" + userId + ", userIcon=" + userIcon
				+ ", userSubject=" + userSubject + ", userWeixiaoId="
				+ userWeixiaoId + ", userNick=" + userNick + ", userSex="
				+ userSex + ", userUrl=" + userUrl + ", userSourceType="
				+ userSourceType + ", userProvince=" + userProvince
				+ ", userCity=" + userCity + ", mobile=" + mobile
				+ ", address_book_state=" + address_book_state + "]";
	}
}
