/*
 * Stores five strings, moneyType, money, createTime, title and resouceName, filled by the
 * constructor or setters and returned unchanged by the getters.
 */
package com.rennonix.model;

public class Record {

	/**
	 * money and moneyType are kept as text; nothing here parses the amount or restricts the type,
	 * and the spelling resouceName carries through to its accessors.
	 */
	private String moneyType;
	private String money;
	private String createTime;
	private String title;
	private String resouceName;
	public Record(){
		super();
	}
	public Record(String moneyType, String money, String createTime,
			String title, String resouceName) {
		super();
		this.moneyType = moneyType;
		this.money = money;
		this.createTime = createTime;
		this.title = title;
		this.resouceName = resouceName;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getMoney() {
		return money;
	}
	public String getMoneyType() {
		return moneyType;
	}
	public String getResouceName() {
		return resouceName;
	}
	public String getTitle() {
		return title;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}
	public void setResouceName(String resouceName) {
		this.resouceName = resouceName;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
