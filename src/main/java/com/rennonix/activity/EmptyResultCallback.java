/*
 * Callback for TheHomePageActivity requests whose response is ignored; onResult accepts any
 * result, null included, and does nothing.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class EmptyResultCallback implements ResultCallback {
    final TheHomePageActivity activity;

    EmptyResultCallback(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
    }
}
