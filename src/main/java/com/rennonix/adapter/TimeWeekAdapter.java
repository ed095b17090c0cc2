/*
 * Lists TimeWeek entries, each row showing "每周" followed by the entry's name, plus a green icon
 * when its state is 1. Rows are recycled with a TimeWeekViewHolder kept in the view tag.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.TimeWeek;

import java.util.List;

/**
 * 时间对象(星期)的适配器
 */
public final class TimeWeekAdapter extends BaseAdapter {
	private Context context;
	private List<TimeWeek> weeks;

	public TimeWeekAdapter(Context context,
			List<TimeWeek> times) {
		super();
		this.context = context;
		this.weeks = times;
	}

	@Override
	public int getCount() {
		return weeks.size();
	}

	@Override
	public Object getItem(int position) {
		return weeks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeWeekViewHolder holder;
		if (convertView == null) {
			holder = new TimeWeekViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.friend_order_student_publish_time_item, parent,
					false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.friend_order_student_publish_time_spinner_item);
			holder.stateIcon = (ImageView) convertView
					.findViewById(R.id.friend_order_student_publish_time_item_icon);
			convertView.setTag(holder);
			// The icon is also stored under its own id key. Code holding only the row view can
			// fetch it with getTag(id) without the holder class.
			convertView.setTag(R.id.friend_order_student_publish_time_item_icon, holder.stateIcon);
		} else {
			holder = (TimeWeekViewHolder) convertView.getTag();
		}
		TimeWeek time = weeks.get(position);
		holder.nameView.setText("每周"+time.getName());
		// State 1 shows the green icon. Any other state clears the image, which a recycled row
		// needs so it doesn't keep another entry's icon.
		if (time.getState()==1) {
			holder.stateIcon.setImageResource(R.drawable.nav_main_scheduled_ic_green);
		} else {
			holder.stateIcon.setImageBitmap(null);
		}
		return convertView;
	}
}
