/*
 * Lists plan entries in plan_item rows, each showing a one-based index, the plan time and its
 * content through DensityUtil.showText, with a PlanHolder on the view tag so recycled rows skip
 * the view lookups.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Plans;
import com.rennonix.util.DensityUtil;

import java.util.List;

public final class PlanAdapter2 extends BaseAdapter {
	private Context context;
	private List<Plans> plans;

	public PlanAdapter2(List<Plans> plans, Context context) {
		this.plans = plans;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return plans.size();
	}

	@Override
	public final Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		PlanHolder holder;
		// Lookups happen once per inflated row.
		if (convertView == null) {
			holder = new PlanHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.plan_item, parent, false);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.index_view);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time_view);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content_view);
			convertView.setTag(holder);
		} else {
			holder = (PlanHolder) convertView.getTag();
		}
		// The index comes from the position, not the plan: position 0 shows "1" and position 4
		// shows "5", so numbering follows the list's current order.
		DensityUtil.showText(String.valueOf(position + 1), holder.indexView);
		DensityUtil.showText(plans.get(position).getPlanTime(),
				holder.timeView);
		DensityUtil.showText(plans.get(position).getContent(),
				holder.contentView);
		return convertView;
	}
}
