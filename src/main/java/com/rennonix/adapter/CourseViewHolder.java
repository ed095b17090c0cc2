/*
 * Holds the views of one course row, filled by CourseListAdapter from either the single-course or
 * multi-course layout.
 */
package com.rennonix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CourseViewHolder {
	 ImageView auditionIcon,negotiableIcon;
	 TextView countView,orgSchoolView,priceView,subjectView,timeView,titleView;
	 LinearLayout detailLayout,orgSchoolLayout,shareLayout,webLayout;
	
	
}
