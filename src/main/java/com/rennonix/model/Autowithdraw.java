/*
 * Serializable record of one cash withdrawal: date, amount, bank name, card number, failure text
 * and state. Every field is a string, set by the full constructor or by setters.
 */
package com.rennonix.model;

import java.io.Serializable;

public class Autowithdraw implements Serializable {
	private String drawCashDate;

	/**
	 * The amount is held as text and never parsed, so formatting and arithmetic belong to callers.
	 */
	private String drawCashMoney;

	private String bankName;

	private String bankCardNo;

	/**
	 * Kept alongside drawState; this class does not tie the text to any particular state value.
	 */
	private String failDesc;
	
	private String drawState;

	public Autowithdraw() {
		super();
	}

	/**
	 * Stores the six arguments in declaration order without checks.
	 */
	public Autowithdraw(String drawCashDate, String drawCashMoney,
			String bankName, String bankCardNo, String failDesc,
			String drawState) {
		super();
		this.drawCashDate = drawCashDate;
		this.drawCashMoney = drawCashMoney;
		this.bankName = bankName;
		this.bankCardNo = bankCardNo;
		this.failDesc = failDesc;
		this.drawState = drawState;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public String getBankName() {
		return bankName;
	}

	public String getDrawCashDate() {
		return drawCashDate;
	}

	public String getDrawCashMoney() {
		return drawCashMoney;
	}

	public String getDrawState() {
		return drawState;
	}

	public String getFailDesc() {
		return failDesc;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setDrawCashDate(String drawCashDate) {
		this.drawCashDate = drawCashDate;
	}

	public void setDrawCashMoney(String drawCashMoney) {
		this.drawCashMoney = drawCashMoney;
	}

	public void setDrawState(String drawState) {
		this.drawState = drawState;
	}

	public void setFailDesc(String failDesc) {
		this.failDesc = failDesc;
	}

}
