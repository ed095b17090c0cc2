/*
 * Lists new class-schedule items, each with an icon, student name, grade and subject, title, and
 * two buttons. Rows are not selectable; all interaction goes through the buttons, whose listeners
 * get this adapter and the row position and act on the shared items list and handler. Views are
 * reused through a NewClassViewHolder kept in the tag.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.NewClassEdit;

import java.util.List;

/**
 * 新课表适配器
 * 
 *
 */
public final class NewClassAdapter extends BaseAdapter {

	Context context;
	/**
	 * The same list the caller passed in; NewClassDeleteListener removes entries from it, so the
	 * caller's list changes too.
	 */
	final List<NewClassEdit> items;
	Handler handler;

	public NewClassAdapter(Context context, List<NewClassEdit> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false here and in areAllItemsEnabled stops row clicks and selection, leaving
		// the buttons as the only targets.
		return false;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewClassViewHolder holder;
		if (convertView == null) {
			holder = new NewClassViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_new_class_group, parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.new_class_item_icon);
			holder.studentNameView = (TextView) convertView
					.findViewById(R.id.new_class_item_order_title);
			holder.gradeSubjectView = (TextView) convertView
					.findViewById(R.id.new_class_time_teacher);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.new_class_content_title);
			holder.ignoreButton = (Button) convertView
					.findViewById(R.id.new_claa_ignore_button);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.new_class_item_order_confrim);
			convertView.setTag(holder);
		} else {
			holder = (NewClassViewHolder) convertView.getTag();
		}

		// 复用的视图也要绑定当前位置
		holder.ignoreButton
		.setOnClickListener(new NewClassDeleteListener(this, position));

		holder.actionButton
				.setOnClickListener(new NewClassActionListener(this, position));

		// Only class types 136 and 153 set an icon; for any other type a reused row keeps the icon
		// it showed before.
		if (items.get(position).getClassType() == 136) {
			holder.icon.setImageResource(R.drawable.person_me);
		}
		if (items.get(position).getClassType() == 153) {
			holder.icon.setImageResource(R.drawable.people_one_more);
		}
		holder.studentNameView.setText(items.get(position)
				.getStudentName());
		holder.gradeSubjectView.setText(items.get(position)
				.getGradeAndSubjectName());
		holder.titleView.setText(items.get(position).getClassTitle());

		return convertView;
	}

}
