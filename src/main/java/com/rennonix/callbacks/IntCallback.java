/*
 * Single-method callback that hands one int result to its implementer.
 */
package com.rennonix.callbacks;

public interface IntCallback {
	void onResult(int i);
}
