/*
 * Holds one month's statement: income and expense totals as strings and the list of Record entries
 * behind them. The totals are not computed from the list, so keeping the two consistent is up to
 * whoever fills the object.
 */
package com.rennonix.model;

import java.util.List;

/**
 * @Title 月结流水详情
 * @Package com.rennonix.model
 */
public class MonthCheck {
	private String inTotal;
	private String outTotal;
	private List<Record> record;

	public MonthCheck() {

	}

	public MonthCheck(String inTotal, String outTotal, List<Record> record) {
		this.inTotal = inTotal;
		this.outTotal = outTotal;
		this.record = record;
	}

	public String getInTotal() {
		return inTotal;
	}

	public String getOutTotal() {
		return outTotal;
	}

	public List<Record> getRecord() {
		return record;
	}

	public void setInTotal(String inTotal) {
		this.inTotal = inTotal;
	}

	public void setOutTotal(String outTotal) {
		this.outTotal = outTotal;
	}

	public void setRecord(List<Record> record) {
		this.record = record;
	}

}
