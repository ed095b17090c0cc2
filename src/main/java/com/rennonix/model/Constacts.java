package com.rennonix.model;

import java.io.Serializable;

/**
 * 手机通讯录联系人（通讯录列表的一行，选中后整个对象通过 Intent 传回）
 */
public class Constacts implements Serializable {

	private static final long serialVersionUID = 1L;

	private String desplayName; // 显示名
	private String phoneNum; // 电话号码
	private String sortKey; // 排序关键字
	private Long photoId; // 头像 id
	private String lookUpKey; // 通讯录 lookup key

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public void setLookUpKey(String lookUpKey) {
		this.lookUpKey = lookUpKey;
	}

	@Override
	public String toString() {
		return "Constacts [desplayName=" + desplayName + ", phoneNum=" + phoneNum + ", sortKey=" + sortKey
				+ ", photoId=" + photoId + ", lookUpKey=" + lookUpKey + "]";
	}
}
