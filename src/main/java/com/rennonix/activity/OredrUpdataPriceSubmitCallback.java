/*
 * Receives the price update reply. It dismisses the loading dialog and prints the server message,
 * then finishes the price screen only for code 0. Other codes leave the screen open without
 * showing anything.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class OredrUpdataPriceSubmitCallback implements ResultCallback {
  final OredrUpdataPriceActivity activity;
  private final String text;

  OredrUpdataPriceSubmitCallback(OredrUpdataPriceActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void onResult(Result result) {
    this.activity.loadingDialog.dismiss();
    System.out.println(result.getMsg());
    if (Integer.parseInt(result.getRes()) == 0) {
      this.activity.mNewPrice.concat(this.text);
      this.activity.finish();
    }

  }
}
