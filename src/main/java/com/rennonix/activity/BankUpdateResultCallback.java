/*
 * Handles the bind-card reply. A non-zero res toasts the server message. On res "0" it toasts
 * success, marks the in-memory session user as bound, stores an encrypted "1" under isBindBankCard
 * in the private "user" preferences, and opens BankCardActivity with the flag as an int extra. The
 * loading dialog is dismissed in both cases.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rennonix.data.UserSession;
import com.rennonix.model.Result;
import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ToastHelper;

final class BankUpdateResultCallback implements ResultCallback {
	BankUpdateResultCallback(final BankUpdataCardActivity activity) {
		this.activity = activity;
	}

	final BankUpdataCardActivity activity;

	@Override
	public final void onResult(final Result result) {
		final int resultCode = Integer.parseInt(result.getRes());

		if (resultCode != 0) {
			new ToastHelper(activity).showToast(result.getMsg());
		} else {
			new ToastHelper(activity).showToast("您已成功绑定银行卡！");
			final UserSession session = UserSession.loadSession(activity);
			session.user.setIsBindBankCard("1");
			final SharedPreferences.Editor editor = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
			// The value is encrypted with DesCipher under a key built by Md5Util, so any reader of
			// this preference must decrypt it the same way.
			editor.putString("isBindBankCard", DesCipher.encrypt(Md5Util.md5("user"), "1"));
			// commit writes synchronously, so the flag is saved before the next screen starts.
			editor.commit();

			final Intent intent = new Intent(activity, BankCardActivity.class);
			intent.putExtra("isBindBankCard", 1);
			activity.startActivity(intent);
			 
		}
		activity.loadingDialog.dismiss();
	}
}
