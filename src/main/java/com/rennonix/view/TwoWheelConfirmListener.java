/*
 * Confirm handler that setDataListener installs on TwoWheelPicker. It sends the first and second
 * wheels' current indices to the IntPairCallback and then dismisses the popup. Unlike
 * KindConfirmListener, it carries no kind value.
 */
package com.rennonix.view;

import android.view.View;
import android.view.View.OnClickListener;

import com.rennonix.data.IntPairCallback;

/**
 * 确定按钮回调监听
 * 
 */
final class TwoWheelConfirmListener implements OnClickListener {

    final TwoWheelPicker owner;
    private final IntPairCallback callback;

    TwoWheelConfirmListener(TwoWheelPicker owner, IntPairCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        IntPairCallback listener = this.callback;
        int first = this.owner.firstWheel.getCurrentItem();
        int second = this.owner.secondWheel.getCurrentItem();
        listener.onResult(first, second);
        this.owner.popup.dismiss();
    }
}
