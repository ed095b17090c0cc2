/*
 * Declares bindView, taking a view and position, and getItemView, returning a view.
 */
package com.rennonix.view;

import android.view.View;

public abstract interface ViewSlotListener
{
  public abstract void bindView(View view, int position);

  public abstract View getItemView();
}
