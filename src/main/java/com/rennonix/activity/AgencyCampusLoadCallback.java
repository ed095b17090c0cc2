/*
 * Handles replies to SelectAgencyActivity's load requests in two modes, chosen by orgId. With no
 * orgId, the reply is an array of agencies: they are appended, and each gets an empty campus list
 * in campusMap. With an orgId, the reply is an object whose schoolZone field holds that agency's
 * campuses. That agency's list is refilled, and any campus already in the activity's selected list
 * is flagged and swapped into that list in place. Only result code 0 is acted on, after the
 * loading dialog is dismissed.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rennonix.model.Agency;
import com.rennonix.model.Campus;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

final class AgencyCampusLoadCallback implements ResultCallback {

    final SelectAgencyActivity activity;
    /**
     * Null selects agency-list mode; otherwise it is the agency whose campuses this reply carries.
     */
    private final String orgId;

    AgencyCampusLoadCallback(SelectAgencyActivity activity, String orgId) {
        this.activity = activity;
        this.orgId = orgId;
    }

    @Override
    public final void onResult(Result result) {
        activity.loadingDialog.dismiss();
        int res = Integer.parseInt(result.getRes());
        // Any code other than 0 falls through the switch, so only the dialog dismissal takes
        // effect.
        switch (res) {
            case 0:
                if (orgId == null) {
                    List<Agency> list = JSON.parseArray(result.getInfo(), Agency.class);
                    activity.agencies.addAll(list);
                    // Loops over all agencies, not only the new ones, so an agency already in the
                    // list gets its campus list replaced by a fresh empty one.
                    for (int i = 0; i < activity.agencies.size(); i++) {
                        ArrayList<Campus> zoneList = new ArrayList<Campus>();
                        activity.campusMap.put(activity.agencies.get(i).getOrgId(), zoneList);
                    }
                    activity.agencyAdapter.notifyDataSetChanged();
                } else {
                    // The map entry is created by the agency-list mode above, so that mode must
                    // have run for this orgId first.
                    List<Campus> zoneList = activity.campusMap.get(orgId);
                    // Cleared and refilled in place, so the list object stored in campusMap stays
                    // the same one the adapter reads.
                    zoneList.clear();
                    new JSONObject();
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(result.getInfo());
                        zoneList.addAll((JSON.parseArray(object.getString("schoolZone"), Campus.class)));
                        int d = zoneList.size();
                        for (int i = 0; i < d; i++) {
                            Campus select = zoneList.get(i);
                            // Matching is by schoolZoneId. A matched entry in campuses is replaced
                            // at the same index by the freshly parsed object with select set to 1,
                            // so the selected list keeps its order.
                            for (int j = 0; j < activity.campuses.size(); j++) {
                                if (activity.campuses.get(j).getSchoolZoneId().equals(select.getSchoolZoneId())) {
                                    select.setSelect(1);
                                    activity.campuses.remove(j);
                                    activity.campuses.add(j, select);
                                }
                            }
                        }
                        activity.agencyAdapter.notifyDataSetChanged();
                        activity.campusAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
