/*
 * Handles the price editor's back and submit buttons. Submit sends the typed price through
 * OredrUpdataPriceActivity.updatePrice, or shows a toast asking for a price when the field is
 * empty.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.view.ToastHelper;

final class OredrUpdataPriceClickListener extends ClickHandler {
  final OredrUpdataPriceActivity activity;

  OredrUpdataPriceClickListener(OredrUpdataPriceActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        this.activity.finish();
        break;
      case R.id.common_text_btn:
        String price = this.activity.priceEdit.getText().toString();
        if (price != null && price.length() != 0) {
          OredrUpdataPriceActivity.updatePrice(this.activity, price);
        } else {
          (new ToastHelper(this.activity)).showToast("请输入价钱");
        }
      // Submit falls through into default, which only breaks.
      default:
        break;
    }
  }
}
