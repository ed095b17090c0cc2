/*
 * Groups five lists that together make up an income summary: three lists of DrawCash, one of
 * Prepay and one of Autowithdraw, each meaning what its field note says. The lists are held by
 * reference with no copying or null checks. The no-argument constructor leaves all five null, so
 * callers must check before iterating.
 */
package com.rennonix.model;

import java.util.List;

/**
 * @Title 收入Javabean
 * @Package com.rennonix.model
 */
public class IncomeMoney {
	/** 未结算收入 */
	private List<DrawCash> noDrawCash;
	/** 可提现 */
	private List<DrawCash> hadDrawCash;
	/** 已提现 */
	private List<DrawCash> expendedTotal;
	/** 预约提现 */
	private List<Prepay> prestore;
	/** 提现 */
	private List<Autowithdraw> drawCashDetail;

	public IncomeMoney() {
	}

	/**
	 * @param noDrawCash
	 *            未结算收入
	 * @param hadDrawCash
	 *            可提现
	 * @param expendedTotal
	 *            已提现
	 * @param prestore
	 *            预约提现
	 * @param drawCashDetail
	 *            提现
	 */
	public IncomeMoney(List<DrawCash> noDrawCash, List<DrawCash> hadDrawCash,
			List<DrawCash> expendedTotal, List<Prepay> prestore,
			List<Autowithdraw> drawCashDetail) {
		// Arguments are assigned in their declared order. The first three lists share the type
		// List<DrawCash>, so passing two of them in swapped positions still compiles and silently
		// mislabels the amounts.
		this.noDrawCash = noDrawCash;
		this.hadDrawCash = hadDrawCash;
		this.expendedTotal = expendedTotal;
		this.prestore = prestore;
		this.drawCashDetail = drawCashDetail;
	}

	public List<Autowithdraw> getDrawCashDetail() {
		return drawCashDetail;
	}

	public List<DrawCash> getExpendedTotal() {
		return expendedTotal;
	}

	public List<DrawCash> getHadDrawCash() {
		return hadDrawCash;
	}

	public List<DrawCash> getNoDrawCash() {
		return noDrawCash;
	}

	public List<Prepay> getPrestore() {
		return prestore;
	}

	public void setDrawCashDetail(List<Autowithdraw> drawCashDetail) {
		this.drawCashDetail = drawCashDetail;
	}

	public void setExpendedTotal(List<DrawCash> expendedTotal) {
		this.expendedTotal = expendedTotal;
	}

	public void setHadDrawCash(List<DrawCash> hadDrawCash) {
		this.hadDrawCash = hadDrawCash;
	}

	public void setNoDrawCash(List<DrawCash> noDrawCash) {
		this.noDrawCash = noDrawCash;
	}

	public void setPrestore(List<Prepay> prestore) {
		this.prestore = prestore;
	}

}
