/*
 * Declares one no-argument callback, onAction, for implementers to run.
 */
package com.rennonix.view;

public abstract interface ActionCallback
{
  public abstract void onAction();
}
