/*
 * Routes clicks on the course price screen: back, submit, and two toggles, one for a fixed price
 * and one for a negotiable price, which are kept from both being checked.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class CoursePriceClickListener extends ClickHandler {

	final CoursePriceActivity activity;

	CoursePriceClickListener(CoursePriceActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.nav_back:
			activity.finish();
			break;
		case R.id.nav_button:	// 提交
			CoursePriceActivity.submitPrice(activity);
			break;
		case R.id.courseprice_fixed_toggle:
			// visible is the new state of the clicked fixed toggle, so checking it shows the price
			// input and unchecking it hides the input.
			boolean visible = ((ToggleButton) view).isChecked();
			if (activity.fixedToggle.isChecked()) {
				activity.negotiableToggle.setChecked(false);
			}
			CoursePriceActivity.updatePriceVisibility(activity, visible);
			break;
		case R.id.meet_negotiable_toggle:
			// For courseClass 2 the negotiable choice is refused with a toast, and neither toggle
			// is changed here.
			if (activity.courseClass==2){	// 如果是一对多，不能选择面议
				activity.showToast("一对多课程不能面议");
			} else {
				if (activity.negotiableToggle.isChecked()) {
					activity.fixedToggle.setChecked(false);
					CoursePriceActivity.updatePriceVisibility(activity, false);
				}
			}
		}
	}
}
