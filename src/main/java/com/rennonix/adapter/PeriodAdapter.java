/*
 * Lists course periods, binding each period's order name, student name, course count, total money
 * and time into a row. Unconfirmed periods and remaining commission are flagged on the row. The
 * type given at construction picks the count unit for every row. Rows are recycled through a
 * holder kept in the view tag, so each branch sets both the shown state and the cleared or hidden
 * state.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Period;
import com.rennonix.util.DensityUtil;

import java.util.List;

public final class PeriodAdapter extends BaseAdapter {
	Context context;
	private List<Period> periods;
	/**
	 * A value of 1 means counts are in hours (小时); any other value means sessions (次).
	 */
	int type;

	public PeriodAdapter(List<Period> periods, Context context, int type) {
		super();
		this.periods = periods;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return periods.size();
	}

	@Override
	public Object getItem(int position) {
		return periods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageHolder holder;
		// Views are inflated and looked up only for a new row. A recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			holder = new ChatMessageHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_bubble_course_list, parent, false);
			holder.nameText = (TextView) convertView.findViewById(R.id.list_cell_name_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.list_cell_time_text);
			holder.countText = (TextView) convertView.findViewById(R.id.list_cell_count_text);
			holder.contentText = (TextView) convertView.findViewById(R.id.list_cell_content_text);
			holder.dateText = (TextView) convertView.findViewById(R.id.list_cell_date_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.list_cell_status_text);
			holder.subText = (TextView) convertView.findViewById(R.id.list_cell_inter_text);
			holder.avatar = (ImageView) convertView.findViewById(R.id.list_cell_state_icon);
			holder.extraText = (TextView) convertView.findViewById(R.id.hintMeArriveCourseTimesTextView);
			holder.container = (LinearLayout) convertView.findViewById(R.id.list_cell_container);
			convertView.setTag(holder);
		} else {
			holder = (ChatMessageHolder) convertView.getTag();
		}
		Period p = periods.get(position);
		if (p != null) {
			DensityUtil.setTextIfNotEmpty(p.getOrderName(), holder.countText);
			DensityUtil.setTextIfNotEmpty(p.getStuName(), holder.contentText);
			// E.g. a count of 3 shows "3小时" for type 1 and "3次" otherwise, and a total of 120
			// shows "120元". These strings always carry a suffix, so they are never empty.
			if (type == 1) {
				DensityUtil.setTextIfNotEmpty(new StringBuilder(String.valueOf(p.getCourseCount())).append("小时").toString(), holder.dateText);
			} else {
				DensityUtil.setTextIfNotEmpty(new StringBuilder(String.valueOf(p.getCourseCount())).append("次").toString(), holder.dateText);
			}
			DensityUtil.setTextIfNotEmpty(new StringBuilder(String.valueOf(p.getTotalMoney())).append("元").toString(), holder.statusText);
			DensityUtil.setTextIfNotEmpty(p.getCourserTime(), holder.subText);
			// Both values are parsed on every bind. A non-numeric state throws
			// NumberFormatException, and a null commission string makes parseFloat throw.
			int consumeState = Integer.parseInt(p.getConsumeState());
			float remainCommission = Float.parseFloat(p.getRemainCommision());
			// 学生未确认
			if (consumeState == 1) {
				holder.extraText.setText("学生未确认，提醒课时确认");
				holder.extraText.setTextColor(Color.parseColor("#fa5513"));
				holder.extraText.setOnClickListener(new PeriodClickListener(this, context, p));
			} else {
				// The listener is cleared here because a recycled row may still hold one from an
				// unconfirmed period.
				holder.extraText.setText("课时已确认");
				holder.extraText.setTextColor(Color.parseColor("#333333"));
				holder.extraText.setOnClickListener(null);
			}
			// 有剩余佣金时显示标记
			if (remainCommission > 0) {
				holder.avatar.setVisibility(View.VISIBLE);
			} else {
				// GONE rather than INVISIBLE, so the marker takes no space when no commission
				// remains. A value of exactly 0 counts as none.
				holder.avatar.setVisibility(View.GONE);
			}
		}
		// Attached outside the null check, so the container is rebound for every row; a row
		// whose period is null has its listener removed.
		holder.container.setOnClickListener(p != null ? new PeriodClickListener(this, context, p) : null);
		return convertView;
	}

}
