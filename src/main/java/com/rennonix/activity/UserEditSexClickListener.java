package com.rennonix.activity;

import android.content.Context;
import android.view.View;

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

        case 2131099684:
            activity.finish();
            break;

        case 2131100155:
            UserSession localUser = UserSession.loadSession(activity);
            User user = localUser.user;
            Map<String, String> map = new HashMap<String, String>();
            map.put("userid", user.getUserid());
            map.put("uuid", user.getUuid());
            map.put("fieldid", "2");
            if (activity.isMale)
                map.put("data", "1");
            else if (activity.isFemale)
                map.put("data", "2");
            else {
            	activity.showMessageDialog("参数错误！");
            	break;
            }
            VolleyRequests.sendRequest(activity, "https://h5.campus-app.example/index.php/App/RequestInterface/send/taskid/TN002", map, new UserEditSexSaveCallback(this));
            break;

        case 2131100843:
            if (activity.isMale){
            	activity.isMale=false;
            	activity.maleCheck.setImageBitmap(null);
            }
            else{
            	activity.isMale =true;
            	activity.maleCheck.setImageResource(2130838012);
            	if(activity.isFemale){
            		activity.isFemale=false;
            		activity.femaleCheck.setImageBitmap(null);
            	}
            }
            break;

        case 2131100845:
            if (activity.isFemale){
            	activity.isFemale=false;
            	activity.femaleCheck.setImageBitmap(null);
            }
            else{
            	activity.isFemale=true;
            	activity.femaleCheck.setImageResource(2130838012);
            	if(activity.isFemale){
            		activity.isMale=false;
            		activity.maleCheck.setImageBitmap(null);
            	}
            }
            break;
        }
    }
}
