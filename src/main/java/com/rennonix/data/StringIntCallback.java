/*
 * Callback contract that pairs a string result with an int index.
 */
package com.rennonix.data;

public interface StringIntCallback {

    void onResult(String value, int index);

}
