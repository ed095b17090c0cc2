/*
 * Callback that SlideView.handleTouch calls with the row view and an int status.
 */
package com.rennonix.slalelistviewUtil;

import android.view.View;

public abstract interface OnSlideListener
{
	void onSlide(final View slideView, final int status);
}
