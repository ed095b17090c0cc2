/*
 * Declares one no-argument callback, onCancel, for implementers to run.
 */
package com.rennonix.view;

public abstract interface CancelCallback
{
  public abstract void onCancel();
}
