/*
 * When the city picker completes, sends the selected city's id as field 11 through
 * UserEditActivity.postUserField with flag 6. The id is turned into its decimal text before being
 * posted.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;
import com.rennonix.model.City;

import java.util.HashMap;

final class UserEditCityListener implements VoidCallback {
    final UserEditActivity activity;

    UserEditCityListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        City city = activity.cityPicker.getSelectedCity();
        HashMap<String, String> params = new HashMap<>();
        params.put("fieldid", "11");
        String cityId = new StringBuilder(String.valueOf(city.getId())).toString();
        params.put("data", cityId);
        UserEditActivity.postUserField(activity, params, 6);
    }
}
