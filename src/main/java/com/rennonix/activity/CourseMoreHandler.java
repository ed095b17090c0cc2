/*
 * Runs plan-image actions posted as messages, with arg1 as the position in plansImgList: what 0
 * asks the server to delete that image, what 1 replaces it through the image picker, and what 2
 * adds a new one. Every message ends by redrawing the image list.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.PlansImg;

final class CourseMoreHandler extends Handler {
    final CourseMoreActivity activity;

    CourseMoreHandler(CourseMoreActivity coursemoreactivity)
    {
        activity = coursemoreactivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Cleared first so the delete request carries only the three plan fields set below.
        activity.requestParams.clear();
        int planIndex = msg.arg1;
        switch (msg.what)
        {
        case 0:
            PlansImg plan = activity.plansImgList.get(msg.arg1);
            activity.requestParams.put("delplantype", "2");
            activity.requestParams.put("planid", (new StringBuilder()).append(plan.getPlanId()).toString());
            activity.requestParams.put("plantype", "2");
            CourseMoreActivity.submitField(activity, activity.requestParams, 17);
            // Remembered so that the reply for code 17 in CourseMoreSaveCallback knows which entry
            // of plansImgList to drop.
            activity.selectedPlanIndex = planIndex;
            break;
        case 1:
            activity.selectedPlanIndex = msg.arg1;
            activity.imagePicker.show(18);
            break;
        case 2:
            activity.imagePicker.show(13);
            break;
        default:
			break;
        }
        // Runs for every message, unknown ones included.
        activity.planImgAdapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
