/*
 * Tracks wheel scrolling for WheelPickerPopup: it sets the shared scrolling flag on start, then
 * clears it and refreshes the label once on finish.
 */
package com.rennonix.view;

import com.rennonix.wheel.widget.OnWheelScrollListener;

final class WheelScrollListener implements OnWheelScrollListener {
    final WheelPickerPopup owner;

    WheelScrollListener(WheelPickerPopup wheelPicker)
    {
        super();
        owner = wheelPicker;
    }

    @Override
    public final void onScrollingStarted()
    {
        owner.scrolling = true;
    }

    @Override
    public final void onScrollingFinished()
    {
        owner.scrolling = false;
        owner.updateText();
    }
}
