/*
 * Callback with no arguments, invoked through onComplete to signal completion.
 */
package com.rennonix.data;

public interface VoidCallback {

	void onComplete();
}
