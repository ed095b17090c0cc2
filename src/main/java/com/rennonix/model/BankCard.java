package com.rennonix.model;

/**
 * 已绑定的银行卡（TQ014 返回）
 */
public class BankCard {
	private String bank;

	private String cardno;

	public BankCard() {
		super();
	}

	public BankCard(String bank, String cardno) {
		super();
		this.bank = bank;
		this.cardno = cardno;
	}

	public String getBank() {
		return bank;
	}

	public String getCardno() {
		return cardno;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

}
