package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;

final class RelevanceAowItemClickListener implements AdapterView.OnItemClickListener {
	final RelevanceAowActivity activity;

	RelevanceAowItemClickListener(RelevanceAowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Order order = activity.orders.get(position);
		// With flag "classtable" the order goes to ClassTableDetailEditActivity under request code
		// 8. Only type "1" orders also carry customIntentTimeString, and only when it is set.
		if (activity.flag != null && activity.flag.equals("classtable")) { // 课表调过来的
			Intent intent = new Intent(activity, ClassTableDetailEditActivity.class);
			intent.putExtra("flag", "order");
			intent.putExtra("order", order);
			if (order.getOrderType().equals("1")) {
				if (activity.customIntentTimeString != null) {
					intent.putExtra("customIntentTimeString",
							activity.customIntentTimeString);
				}
			}
			activity.startActivityForResult(intent, 8);
		} else if (activity.flag == null || activity.flag.equals("order")) {
			Intent intent = new Intent();
			intent.putExtra("order", order);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
