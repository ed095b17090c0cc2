/*
 * Runs the sex editing screen. Two option rows toggle the activity's isMale and isFemale flags and
 * their check images, keeping at most one flag set. The text button sends field 2 with data 1 for
 * male or 2 for female. When neither flag is set, it shows an error dialog and sends nothing.
 * UserEditSexSaveCallback handles the reply.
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

final class UserEditSexClickListener extends ClickHandler
{
    final UserEditSexActivity activity;

    UserEditSexClickListener(UserEditSexActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        super.onClick(view);
        switch (view.getId())
        {
        default:
            break;

        case R.id.back:
            activity.finish();
            break;

        case R.id.common_text_btn:
            UserSession localUser = UserSession.loadSession(activity);
            User user = localUser.user;
            Map<String, String> map = new HashMap<String, String>();
            map.put("userid", user.getUserid());
            map.put("uuid", user.getUuid());
            map.put("fieldid", "2");
            // isMale is checked first, but the option handlers never leave both flags true at
            // once.
            if (activity.isMale)
                map.put("data", "1");
            else if (activity.isFemale)
                map.put("data", "2");
            else {
            	// This break leaves the switch before any request is built.
            	activity.showMessageDialog("参数错误！");
            	break;
            }
            VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", map, new UserEditSexSaveCallback(this));
            break;

        // Tapping the male row when it is already selected clears it, leaving no choice. Otherwise
        // the tap selects male and clears any female selection.
        case R.id.userInfoSexOption1:
            if (activity.isMale){
            	activity.isMale=false;
            	activity.maleCheck.setImageBitmap(null);
            }
            else{
            	activity.isMale =true;
            	activity.maleCheck.setImageResource(R.drawable.check_selected);
            	if(activity.isFemale){
            		activity.isFemale=false;
            		activity.femaleCheck.setImageBitmap(null);
            	}
            }
            break;

        case R.id.userInfoSexOption2:
            if (activity.isFemale){
            	activity.isFemale=false;
            	activity.femaleCheck.setImageBitmap(null);
            }
            else{
            	activity.isFemale=true;
            	activity.femaleCheck.setImageResource(R.drawable.check_selected);
            	// isFemale was set just above, so this branch always runs, and selecting female
            	// always clears male.
            	if(activity.isFemale){
            		activity.isMale=false;
            		activity.maleCheck.setImageBitmap(null);
            	}
            }
            break;
        }
    }
}
