/*
 * Fills the home activity's advertisements list from a server result, falling back to the local
 * database whenever the result is null, reports a failure code, or parses to no entries. A
 * non-empty parsed list is written to the database so later fallbacks can reuse it.
 */
package com.rennonix.activity;

import android.widget.Toast;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

final class AdvertisementCallback implements ResultCallback {
    final TheHomePageActivity activity;

    AdvertisementCallback(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        if (result == null) {
            activity.advertisements = activity.database.selectAdvertisement();
            return;
        }
        // Only res "0" counts as success; any other code loads the database copy and also shows
        // the server's msg as a toast.
        if (result.getRes().equals("0")) {
            activity.advertisements = SocialJsonParser.parseAdvertisements(result.getInfo(), activity);
            if (activity.advertisements.size() == 0) {
                activity.advertisements = activity.database.selectAdvertisement();
                return;
            } else {
                activity.database.insertAdvertisement(activity.advertisements);
                return;
            }
        }
        activity.advertisements = activity.database.selectAdvertisement();
        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
