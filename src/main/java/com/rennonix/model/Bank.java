package com.rennonix.model;

/**
 * 可绑定的银行（UQ097 返回的列表项）
 */
public class Bank {
	private String bankId;

	private String bankName;

	public Bank() {
		super();
	}

	public Bank(String bankId, String bankName) {
		super();
		this.bankId = bankId;
		this.bankName = bankName;
	}

	public String getBankId() {
		return bankId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

}
