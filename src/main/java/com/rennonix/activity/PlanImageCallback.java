/*
 * Handles the upload reply for a plan image. A failure prints the error and closes the loading
 * dialog. A success parses the body as a Result, and for res 0 it takes the PlansImg inside,
 * copies its course id to the course and places the image in plansImgList. Any parse error is
 * caught and printed.
 */
package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennonix.model.PlansImg;
import com.rennonix.model.Result;

import cz.msebera.android.httpclient.Header;

final class PlanImageCallback extends AsyncHttpResponseHandler {
    final CourseMoreActivity activity;
    /**
     * A non-null planId marks the replacement of an existing image, and null marks a new one.
     */
    private final String planId;

    PlanImageCallback(CourseMoreActivity coursemoreactivity, String planid){
        activity = coursemoreactivity;
        planId = planid;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable)
    {
        throwable.printStackTrace();
        activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte responseBody[])
    {
        activity.loadingDialog.dismiss();
        try
        {
            // Decoded with the platform's default charset.
            String res = new String(responseBody);
            Result result = JSON.parseObject(res, Result.class);
            int resCode = Integer.parseInt(result.getRes());
            System.out.println((new StringBuilder(String.valueOf(res))).toString());
            if (resCode == 0)
            {
                PlansImg plan = JSON.parseObject(result.getInfo(), PlansImg.class);
                activity.course.setCourseId(plan.getCourseId());
                if (planId != null)
                {
                    // selectedPlanIndex was set by CourseMoreHandler for the replace action (what
                    // 1), so the new image takes the old one's slot.
                    activity.plansImgList.remove(activity.selectedPlanIndex);
                    activity.plansImgList.add(activity.selectedPlanIndex, plan);
                } else
                {
                    // Inserted before the last entry, so the final item stays at the end: with 3
                    // items the image lands at index 2. On an empty list the index is -1, and the
                    // exception that follows is caught below.
                    activity.plansImgList.add(activity.plansImgList.size() - 1, plan);
                }
                activity.planImgAdapter.notifyDataSetChanged();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
