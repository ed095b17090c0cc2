/*
 * Handles the payment-request result for CollectMoneyFragment. After the loading dialog is
 * dismissed, a res of 0 has its info parsed as JSON. If wechatQrUrl is non-empty,
 * CollectMoneySendUrlActivity is started with both URLs and the amount.
 */
package com.rennonix.fragment;

import android.content.Intent;

import com.rennonix.activity.CollectMoneySendUrlActivity;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CollectMoneyPayCallback implements ResultCallback {

    private final CollectMoneyFragment fragment;

    /**
     * Holds the amount given to collectMoney, so it can be passed on as the money extra.
     */
    private final int money;

    CollectMoneyPayCallback(CollectMoneyFragment fragment, int money) {
        this.fragment = fragment;
        this.money = money;
    }

    @Override
    public final void onResult(Result result) {
        this.fragment.loadingDialog.dismiss();

        String code = result.getRes();
        if (code != null && Integer.parseInt(code) == 0) {
            String json = result.getInfo();
            try {
                JSONObject jsonObj = new JSONObject(json);
                // optString returns an empty string for a missing key. A response without
                // wechatQrUrl therefore starts nothing, while payUrl may be forwarded empty.
                String wechatQrUrl = jsonObj.optString("wechatQrUrl");
                String payUrl = jsonObj.optString("payUrl");
                if (wechatQrUrl != null && wechatQrUrl.length() > 0) {
                    Intent intent = new Intent(this.fragment.getActivity(), CollectMoneySendUrlActivity.class);
                    intent.putExtra("wechatQrUrl", wechatQrUrl);
                    intent.putExtra("payUrl", payUrl);
                    intent.putExtra("money", this.money);
                    this.fragment.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
