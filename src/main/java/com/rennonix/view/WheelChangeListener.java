/*
 * Refreshes the picker label on a wheel change only while no scroll is in progress; during a
 * scroll the label waits for WheelScrollListener's finish callback.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelChangedListener;

final class WheelChangeListener implements OnWheelChangedListener {
    final WheelPickerPopup owner;

    WheelChangeListener(WheelPickerPopup wheelPicker)
    {
        super();
        owner = wheelPicker;
    }

    @Override
    public final void onChanged()
    {
        if (!owner.scrolling)
            owner.updateText();
    }
}
