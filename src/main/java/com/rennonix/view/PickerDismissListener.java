/*
 * Click handler that runs the base ClickHandler behaviour and then dismisses the owning
 * WheelPickerPopup; it is attached to the cancel area and the close icon.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

final class PickerDismissListener extends ClickHandler {
    final WheelPickerPopup owner;

    PickerDismissListener(WheelPickerPopup wheelPicker, Context context1)
    {
    	super(context1);
        owner = wheelPicker;
    }

    @Override
    public final void onClick(View view)
    {
    	super.onClick(view);
        owner.popupWindow.dismiss();
    }
}
