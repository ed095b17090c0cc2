/*
 * Dismisses the owning TwoWheelPicker's popup on any click, after the base handler runs. The
 * picker attaches it to the overlay and the close button, and it reports no result.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

/**
 * 点击蒙层或关闭按钮关闭popupwindow监听
 * 
 */
final class TwoWheelDismissListener extends ClickHandler {

    final TwoWheelPicker owner;

    TwoWheelDismissListener(TwoWheelPicker owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        this.owner.popup.dismiss();
    }
}
