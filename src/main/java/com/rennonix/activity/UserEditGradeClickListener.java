/*
 * Handles clicks on the grade editing screen. Back closes the screen. The text button sends the
 * selected grade labels to the server as profile field 14. It passes the joined string and the
 * list of names to UserEditGradeSaveCallback, which stores them on success. Any other view id is
 * ignored.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.EditUserLabel;
import com.rennonix.util.VolleyRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserEditGradeClickListener extends ClickHandler
{
    final UserEditGradeActivity activity;

    UserEditGradeClickListener(UserEditGradeActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The base ClickHandler behaviour runs for every click before the id is dispatched.
        super.onClick(view);
        switch (view.getId())
        {
        default:
            break;
        case R.id.back:
            activity.finish();
            break;
        case R.id.common_text_btn:
            List<String> list = new ArrayList<String>();
            StringBuilder stringbuilder = new StringBuilder();
            // Selected grade names are joined with "^" for the server
            for (int i = 0; i < activity.selectedLabels.size(); i++)
            {
                list.add(activity.selectedLabels.get(i).getName());
                stringbuilder.append(activity.selectedLabels.get(i).getName());
                // The separator goes only between names, so selections A, B, C become "A^B^C", and
                // an empty selection sends an empty string.
                if (i + 1 != activity.selectedLabels.size())
                    stringbuilder.append("^");
            }

            Map<String, String> map = new HashMap<String, String>();
            String string = activity.user.getUuid();
            String string2 = activity.user.getUserid();
            map.put("fieldid", "14");
            map.put("data", stringbuilder.toString());
            map.put("userid", string2);
            map.put("uuid", string);
            // The callback gets the same builder and list, so what it saves matches exactly what
            // was sent.
            VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", map, new UserEditGradeSaveCallback(this, stringbuilder, list));
            break;
        }
    }
}
