/*
 * Callback contract that reports a single int value to a listener.
 */
package com.rennonix.data;

public interface IntValueCallback {

    void onValue(int value);

}
