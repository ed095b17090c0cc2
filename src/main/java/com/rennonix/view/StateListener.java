/*
 * Receives an integer state, as SmoothImageAnimatorListener reports when a transition ends.
 */
package com.rennonix.view;

public interface StateListener {

	public void onStateChanged(int i);
}
