/*
 * Handles the scope-time screen. The text button sends the trimmed time input as field 7 for the
 * session user and hands it to UserEditScopeTimeSaveCallback. Back closes the screen. The four
 * preset views copy their text into the input so it can be saved.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class UserEditScopeTimeClickListener extends ClickHandler
{
    final UserEditScopeTimeActivity activity;

    UserEditScopeTimeClickListener(UserEditScopeTimeActivity a, Context c) {
        super(c);
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
            case R.id.common_text_btn:
                // The input is read once and passed to the callback, so the value it returns is
                // exactly the value sent.
                String s = activity.timeInput.getText().toString().trim();
                // The user's ids come from the stored session, not from the activity.
                UserSession userSession = UserSession.loadSession(activity);
                User user = userSession.user;
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", user.getUserid());
                params.put("uuid", user.getUuid());
                params.put("fieldid", "7");
                params.put("data", s);
                VolleyRequests.sendRequest(activity,
                        "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", params,
                        new UserEditScopeTimeSaveCallback(this, s));
                break;
            case R.id.back:
                activity.finish();
                break;

            case R.id.userInfoTimeSet1:
            case R.id.userInfoTimeSet2:
            case R.id.userInfoTimeSet3:
            case R.id.userInfoTimeSet4:
                // Each preset is a TextView; tapping one only fills the input and does not save
                // anything.
                TextView nowtime = (TextView) v;
                activity.timeInput.setText(nowtime.getText());
                break;

        }
    }

}
