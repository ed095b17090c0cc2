/*
 * Callback for a recharge reminder request that dismisses the loading dialog. Only when the code
 * is 0 does it toast that the reminder was sent; other codes show nothing.
 */
package com.rennonix.fragment;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.ToastHelper;

final class StordeRechargeReminderCallback implements ResultCallback {

    StordeRechargeReminderCallback(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        if (Integer.parseInt(result.getRes()) == 0) {
            new ToastHelper(fragment.getActivity()).showToast("您的充值提醒已发出!");
        }
    }

    private final StordeFragment fragment;

}
