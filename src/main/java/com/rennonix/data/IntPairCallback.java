/*
 * Callback contract that delivers two int values together in one call.
 */
package com.rennonix.data;

public interface IntPairCallback {

    void onResult(int first, int second);

}
