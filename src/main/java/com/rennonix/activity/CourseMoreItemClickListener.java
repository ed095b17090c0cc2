/*
 * Opens the plan editor for the tapped plan, passing the plan object, its list position as "num"
 * and type 1, and asks for a result under request code 4.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Plans;

final class CourseMoreItemClickListener implements AdapterView.OnItemClickListener {
    final CourseMoreActivity activity;
    CourseMoreItemClickListener(CourseMoreActivity coursemoreactivity) {
        this.activity = coursemoreactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // position indexes planList directly, so the list adapter must show planList in the same
        // order.
        Plans plan = activity.planList.get(position);
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putSerializable("plans", plan);
        args.putInt("num", position);
        CourseMoreActivity.startForResult(activity, CourseEditPlansActivity.class, 4, args, "coursePlans");
    }
}
