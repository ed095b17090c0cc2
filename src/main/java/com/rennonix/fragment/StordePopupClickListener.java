/*
 * Click handler for the order popup's items. It uses the order at pageCount, which the long-click
 * listener set. delete_text goes to submitOrderAction and cancel_text to queryOrder.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Order;

final class StordePopupClickListener extends ClickHandler {

    public StordePopupClickListener(StordeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Order order = fragment.orders.get(fragment.pageCount);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete_text:
                StordeFragment.submitOrderAction(fragment, order);
                break;
            case R.id.cancel_text:
                StordeFragment.queryOrder(fragment, order);
                break;
        }
        // The popup is dismissed for any view id, including ids with no case.
        fragment.popupWindow.dismiss();
    }

    private final StordeFragment fragment;

}
