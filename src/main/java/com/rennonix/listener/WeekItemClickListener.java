/*
 * Item click listener that toggles the tapped TimeWeek's state between 0 and 1, showing the
 * selection image for 1 and clearing it for 0. The list is held by reference, so callers holding
 * it see each change.
 */
package com.rennonix.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.model.TimeWeek;

import java.util.List;

public final class WeekItemClickListener implements AdapterView.OnItemClickListener {
	private List<TimeWeek> weeks;

	public WeekItemClickListener(List<TimeWeek> weeks) {
		this.weeks = weeks;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter must store each row's icon ImageView as a tag under this id, and the list
		// order must match the adapter's positions.
		ImageView iv = (ImageView) view
				.getTag(R.id.friend_order_student_publish_time_item_icon);
		iv.setImageResource(R.drawable.sign_in_request_select);
		TimeWeek mTimeWeek = weeks.get(position);
		// toggle the selection state of the tapped week
		if (mTimeWeek.getState() == 0) {
			iv.setImageResource(R.drawable.sign_in_request_select);
			mTimeWeek.setState(1);
		} else {
			iv.setImageBitmap(null);
			mTimeWeek.setState(0);
		}
	}
}
