/*
 * Drives the scope editing screen. Back closes it. The text button sends every non-empty scope
 * item to the server as field 6. The search add button adds the typed text, and the three fixed
 * suggestion views add their own label. Both add paths add only when findScopeIndex finds no
 * existing entry, so duplicates are skipped. UserEditScopeSaveCallback handles the save reply.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserEditScopeClickListener extends ClickHandler
{
    final UserEditScopeActivity activity;

    UserEditScopeClickListener(UserEditScopeActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        switch (id)
        {
            default:
                break;

            case R.id.back:
                activity.finish();
                break;

            case R.id.common_text_btn:
            {
                List<String> list = new ArrayList<String>();
                StringBuilder stringbuilder = new StringBuilder();
                // Non-empty scope items are joined with "^" for the server
                for (int i = 0; i < activity.scopeItems.size(); i++)
                    if (activity.scopeItems.get(i).text.length() > 0)
                    {
                        list.add(activity.scopeItems.get(i).text);
                        // The separator is written before each item after the first, so empty
                        // items leave no gaps: items "a", "" and "b" join to "a^b".
                        if (stringbuilder.length() > 0)
                            stringbuilder.append("^");
                        stringbuilder.append(activity.scopeItems.get(i).text);
                    }

                Map<String, String> map = new HashMap<String, String>();
                String string = activity.user.getUuid();
                String string2 = activity.user.getUserid();
                map.put("fieldid", "6");
                map.put("data", stringbuilder.toString());
                map.put("userid", string2);
                map.put("uuid", string);
                // UserEditScopeSaveCallback dismisses this dialog when the answer arrives.
                activity.progressDialog.show();
                VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", map, new UserEditScopeSaveCallback(this, stringbuilder, list));
                break;
            }

            case R.id.userInfoScopeSearchAdd:
                String ostr = activity.searchInput.getText().toString().trim();
                int i = activity.findScopeIndex(ostr);
                // Only text not already present is added, and the search box is cleared only in
                // that case, so a duplicate stays in the box.
                if (i < 0)
                {
                    activity.addScope(ostr);
                    activity.searchInput.setText("");
                }
                break;

            case R.id.userInfoScopeFixed:
            case R.id.userInfoScopeFixedProvince:
            case R.id.userInfoScopeFixedCity:
                // These views are TextViews, and their displayed text becomes the scope entry as
                // it is, without trimming.
                String ostr1 = ((TextView)view).getText().toString();
                if (activity.findScopeIndex(ostr1) < 0)
                    activity.addScope(ostr1);
                break;
        }
    }
}
