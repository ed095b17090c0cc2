/*
 * Handles clicks on the introduction editing screen. Back closes it. The text button reads the
 * trimmed introduction, shows the progress dialog, and posts the text with datatype 1 for the user
 * in the saved session. UserEditIntroduceSaveCallback handles the reply.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.User;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class UserEditIntroduceClickListener extends ClickHandler
{
    final UserEditIntroduceActivity activity;

    UserEditIntroduceClickListener(UserEditIntroduceActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        super.onClick(view);
        switch(view.getId())
        {
        default:
            break;
        case R.id.back:
            activity.finish();
            break;
        case R.id.common_text_btn:
            // The user's ids come from the stored UserSession, not from fields on the activity.
            UserSession userSession = UserSession.loadSession(activity);
            User user = userSession.user;
            Map<String, String> map = new HashMap<String, String>();
            map.put("userid", user.getUserid());
            map.put("uuid", user.getUuid());
            map.put("datatype", "1");
            // Because of the trim, input made only of whitespace is sent as empty text.
            String s = activity.introduceInput.getText().toString().trim();
            map.put("text", s);
            // The dialog stays up until UserEditIntroduceSaveCallback dismisses it, whichever way
            // the server answers.
            activity.progressDialog.show();
            VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TU004", map, new UserEditIntroduceSaveCallback(this, s));
            break;
        }
    }
}
