/*
 * Receives the parsed Result once a response listener accepts it.
 */
package com.rennonix.util;

import com.rennonix.model.Result;

public interface ResultCallback {

	void onResult(Result result);
}
