package com.rennonix.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 银行卡号输入只接受数字 0-9
 */
final class DigitsOnlyListener extends NumberKeyListener {
	private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	DigitsOnlyListener(BankUpdataCardActivity activity) {
		this.activity = activity;
	}

	final BankUpdataCardActivity activity;

	@Override
	protected char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
