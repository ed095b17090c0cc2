/*
 * Pairs a stuName with a moneyTotal, both text; the total is stored as given, never summed or
 * parsed here, and the class is not Serializable.
 */
package com.rennonix.model;

public class Prepay {
	private String stuName;
	private String moneyTotal;
	public Prepay(){
		super();
	}
	public Prepay(String stuName, String moneyTotal) {
		super();
		this.stuName = stuName;
		this.moneyTotal = moneyTotal;
	}
	public String getMoneyTotal() {
		return moneyTotal;
	}
	public String getStuName() {
		return stuName;
	}
	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	
}
