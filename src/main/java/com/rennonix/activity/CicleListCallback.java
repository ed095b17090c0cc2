/*
 * Handles one page of a paged download of groups and friends, storing each non-empty array through
 * the activity's imdbSession and then asking for the next page. Paging stops once a page returns
 * neither friends nor groups, and at that point the up_flag preference is set to "0". A JSON
 * error, including a missing groupData key, is only logged and ends the chain.
 */
package com.rennonix.activity;

import android.content.SharedPreferences;

import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CicleListCallback implements ResultCallback {
    final TheHomePageActivity activity;

    CicleListCallback(TheHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        try {
            JSONObject jsonObject = new JSONObject(result.getInfo());
            JSONArray friendArray = jsonObject.optJSONArray("data");
            // getJSONArray throws when groupData is absent, unlike the optJSONArray used for data.
            JSONArray groupArray = jsonObject.getJSONArray("groupData");
            String pageString = jsonObject.optString("page");
            // An empty page value stops the chain without touching up_flag.
            if (!"".equals(pageString)) {
                int pageNum = Integer.parseInt(pageString);
                if (groupArray != null && groupArray.length() > 0) {
                    List<CicleBean> cicleList = SocialJsonParser.parseGroupList(groupArray);
                    activity.imdbSession.insertCicleList(cicleList);
                }
                if (friendArray != null && friendArray.length() > 0) {
                    List<CicleFriendBean> friendList = SocialJsonParser.parseFriendArray(friendArray);
                    activity.imdbSession.insertFriendsList(friendList);
                }
                if ((friendArray == null || friendArray.length() == 0) && (groupArray == null || groupArray.length() == 0)) {
                    SharedPreferences.Editor edit = activity.updatePrefs.edit();
                    edit.putString("up_flag", "0");
                    edit.commit();
                } else {
                    // For example, a response with page "3" and any rows requests page 4.
                    pageNum++;
                    activity.fetchPage(pageNum);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
