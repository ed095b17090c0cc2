/*
 * Handles taps on a period row: the cell container opens an order detail screen, and the arrival
 * reminder sends a class-confirmation request whose response goes to ClassConfirmCallback. The
 * owning PeriodAdapter's type and context choose the detail screen and supply the Android context.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Period;
import com.rennonix.model.User;
import com.rennonix.util.OrderNavigator;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class PeriodClickListener extends ClickHandler {
	final PeriodAdapter owner;

	private Period period;

	public PeriodClickListener(PeriodAdapter periodadapter,
			Context context, Period period) {
		super(context);
		owner = periodadapter;
		this.period = period;
	}

	@Override
	public final void onClick(View view) {
		super.onClick(view);
		User user;
		String url;
		String uuid;
		String userid;

		switch (view.getId()) {
		case R.id.list_cell_container:
			// Type 1 uses openOneDetail keyed by the course manage id; any other type uses
			// openMouchDetail keyed by the course id.
			if (owner.type == 1)
				OrderNavigator.openOneDetail(owner.context,
						period.getOrderId(), period.getOrderName(),
						period.getCourseManageId(), "2");
			else
				OrderNavigator.openMouchDetail(owner.context,
						period.getOrderId(), null, null,
						period.getCourseId(), "2");
			break;

		case R.id.hintMeArriveCourseTimesTextView:
			user = UserSession.loadSession(owner.context).user;
			url = "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TN008";
			uuid = user.getUuid();
			userid = user.getUserid();

			HashMap<String, String> map = new HashMap<String, String>();
			// With no period no request is sent; the posted map carries the period's course
			// consume id plus the session user's uuid and userid.
			if (period != null) {
				map.put("courseconsumeid", period.getCourseConsumeId());
				map.put("uuid", uuid);
				map.put("userid", userid);
				ClassConfirmCallback callback = new ClassConfirmCallback(
						this);

				VolleyRequests.sendRequest(owner.context, url, map, callback);
			}
			break;

		default:
			break;
		}
	}
}
