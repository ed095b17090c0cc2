/*
 * Handles the buttons of CourseEditPlansActivity. Back finishes without a result. The picker row
 * hides the keyboard and opens the month and day picker. Save stores the trimmed text and the
 * selected time on the activity's plans object, then returns it with planType and planNumber.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class PlanEditClickListener extends ClickHandler {

	final CourseEditPlansActivity activity;
	
	PlanEditClickListener(final CourseEditPlansActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final void onClick(final View source) {
		super.onClick(source);
		
		switch (source.getId()) {
		case R.id.common_back_btn:
			activity.finish();
			break;
		case R.id.pickerContainer:
			InputMethodManager inputMethodManager =
	    			(InputMethodManager)activity.getSystemService(
	    					Context.INPUT_METHOD_SERVICE);
	    	inputMethodManager.hideSoftInputFromWindow(
	    			activity.contentEdit.getWindowToken(), 0);	
			activity.picker.showPopup();
			break;
		case R.id.common_text_btn: // 保存
			Intent intent = new Intent();
			String text = activity.contentEdit.getText().toString().trim();
			// The plans object is updated before validation, so it already holds the new text and
			// time even if the check below fails. Both the text and selectedTime, which
			// PlanDaySelectListener sets, must be non-empty.
			activity.plans.setContent(text);
			activity.plans.setPlanTime(activity.selectedTime);
			if (text == null || activity.selectedTime == null
					|| text.length() <= 0 || activity.selectedTime.length() <= 0) {
				activity.showMessageDialog("请完成此条计划");
				break;
			}
			intent.putExtra("type",activity.planType);
			intent.putExtra("num",activity.planNumber);
			intent.putExtra("plans",activity.plans);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
