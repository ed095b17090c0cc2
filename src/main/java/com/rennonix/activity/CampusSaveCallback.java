/*
 * After a save reply with code 0, copies the activity's selected campuses into the shared
 * CampusTheList singleton and closes SelectAgencyActivity; other codes only dismiss the loading
 * dialog.
 */
package com.rennonix.activity;

import com.rennonix.model.Campus;
import com.rennonix.model.CampusTheList;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class CampusSaveCallback implements ResultCallback {

    final SelectAgencyActivity activity;

    CampusSaveCallback(SelectAgencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        activity.loadingDialog.dismiss();
        int res = Integer.parseInt(result.getRes());
        switch (res) {
            case 0:
                List<Campus> list = CampusTheList.getSingleton().getList();
                // Cleared first so the singleton holds exactly the current selection, with nothing
                // appended from an earlier save.
                list.clear();
                for ( int i = 0; i < activity.campuses.size(); i++) {
                    list.add(activity.campuses.get(i));
                }
                activity.finish();
                break;
        }
    }
}
