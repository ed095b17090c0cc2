/*
 * Runs when the city picker completes: shows the chosen city in the search field, stores its id as
 * a string, clears loaded agencies and selected campuses, and reloads for the new city.
 */
package com.rennonix.activity;

import com.rennonix.data.GlobalState;
import com.rennonix.data.VoidCallback;
import com.rennonix.model.City;

final class CityChangeCallback implements VoidCallback {

    final SelectAgencyActivity activity;

    CityChangeCallback(SelectAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        City city = activity.pickerDialog.getSelectedCity();
        // The province label is read at provinceId + 1; for example, provinceId 3 reads index 4 of
        // GlobalState.emptyStrings.
        activity.searchView.setText(GlobalState.emptyStrings[city.getProvinceId() + 1] + "  " + city.getName());
        activity.cityId = city.getId() + "";
        activity.agencies.clear();
        activity.campuses.clear();
        activity.loadCampuses(null, activity.cityId);
    }
}
