/*
 * Callback contract that hands one int result back to its caller.
 */
package com.rennonix.data;

public interface IntCallback {

    void onResult(int result);

}
