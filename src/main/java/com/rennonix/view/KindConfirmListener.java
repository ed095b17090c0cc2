/*
 * Confirm-button handler for TwoWheelPicker. It passes the picker's public kind value, together
 * with both wheels' current indices, to the SlotChangeListener and then dismisses the popup. kind
 * is read at click time, so a caller can change it between shows.
 */
package com.rennonix.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.listener.SlotChangeListener;

/**
 * 确定按钮回调监听
 * 
 */
final class KindConfirmListener implements OnClickListener {

    final TwoWheelPicker owner;
    private final SlotChangeListener callback;

    KindConfirmListener(TwoWheelPicker owner, SlotChangeListener listener) {
        this.owner = owner;
        this.callback = listener;
    }

    @Override
    public final void onClick(View view) {
        SlotChangeListener listener = this.callback;
        int kind = this.owner.kind;
        int first = this.owner.firstWheel.getCurrentItem();
        int second = this.owner.secondWheel.getCurrentItem();
        listener.onSlotChanged(kind, first, second);
        this.owner.popup.dismiss();
    }
}
