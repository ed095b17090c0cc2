/*
 * Mutable wrapper around a List of Bank objects, holding the caller's list reference as given.
 */
package com.rennonix.model;

import java.util.List;

public class BankSet {
	private List<Bank> bankset;

	public BankSet() {
		super();
	}

	public BankSet(List<Bank> bankset) {
		super();
		this.bankset = bankset;
	}

	public List<Bank> getBankset() {
		return bankset;
	}

	public void setBankset(List<Bank> bankset) {
		this.bankset = bankset;
	}

}
