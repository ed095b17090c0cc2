/*
 * Summarises one month's bill as year, month, income and expense, all kept as strings exactly as
 * supplied. No number parsing or month range check happens here. The four-argument constructor
 * takes the values in year, month, income, expense order.
 */
package com.rennonix.model;

/**
 * @Title 月结账务
 * @Package com.rennonix.model
 */
public class MonthCheckDate {
	/**
	 * 帐单所属年份
	 */
	private String year;
	/**
	 * 帐单所属月份
	 */
	private String month;
	/**
	 * 收入
	 */
	private String inTotal;
	/**
	 * 支出
	 */
	private String outTotal;

	public MonthCheckDate() {

	}

	public MonthCheckDate(String year, String month, String inTotal,
			String outTotal) {
		this.year = year;
		this.month = month;
		this.inTotal = inTotal;
		this.outTotal = outTotal;
	}

	public String getInTotal() {
		return inTotal;
	}

	public String getMonth() {
		return month;
	}

	public String getOutTotal() {
		return outTotal;
	}

	public String getYear() {
		return year;
	}

	public void setInTotal(String inTotal) {
		this.inTotal = inTotal;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setOutTotal(String outTotal) {
		this.outTotal = outTotal;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
