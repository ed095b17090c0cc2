/*
 * Feeds an ExpandableListView with course groups and their child rows, all held as CourseItem
 * title/value pairs. Group 0 and the last two groups are left out of the click handling; only
 * groups in between get clickable child descriptions and the action text, whose listeners post
 * messages to the shared handler. Groups with a non-empty state use a detailed header showing
 * remaining lessons, state and a teacher badge.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

import java.util.List;

public final class CourseExpandableAdapter extends BaseExpandableListAdapter {
	private List<List<CourseItem>> children;
	private List<CourseItem> groups;
	private Context context;
	/**
	 * Package-visible so the child click listeners can send their messages through it.
	 */
	Handler handler;

	public CourseExpandableAdapter(List<List<CourseItem>> children,
			List<CourseItem> groups, Context context, Handler handler) {
		this.children = children;
		this.groups = groups;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return this.children.get(groupPosition).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// convertView is not reused: every child is inflated fresh, so nothing from an earlier row
		// carries over.
		View groupView = LayoutInflater.from(context).inflate(
				R.layout.course_child_item, parent, false);

		TextView nameView = (TextView) groupView
				.findViewById(R.id.child_item_name);
		TextView descView = (TextView) groupView
				.findViewById(R.id.child_item_desc);
		TextView actionView = (TextView) groupView
				.findViewById(R.id.child_item_action_text);

		CourseItem item = children.get(groupPosition).get(childPosition);
		nameView.setText(item.title);
		// A child with a value shows it as its description; one without a value in a middle group
		// shows its title centred in the description slot instead, and tapping it posts the
		// group's message.
		if (item.value != null && item.value.length() > 0) {
			descView.setText(item.value);
		} else if (groupPosition > 0 && groupPosition < groups.size() - 2) {
			nameView.setVisibility(View.GONE);
			descView.setText(item.title);
			descView.setGravity(Gravity.CENTER);
			descView.setOnClickListener(new ChildClickListener(this, context,
					groupPosition));
		}

		// Example: with 5 groups only groups 1 and 2 pass this range test.
		if (groupPosition > 0 && groupPosition < groups.size() - 2
				&& item.title.equals("单次费用:")) {
			CourseItem group = groups.get(groupPosition);
			// The action text appears on the fee child only when its group has no value; a closed
			// group hides it and drops the listener whichever way the first test went. group.state
			// must be non-null here or equals throws.
			if (group.value == null || group.value.length() == 0) {
				actionView.setVisibility(View.VISIBLE);
				actionView
						.setOnClickListener(new ActionClickListener(this, groupPosition));
			}

			if (group.state.equals("已关闭")) {
				actionView.setVisibility(View.GONE);
				actionView.setOnClickListener(null);
			}
		}
		return groupView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CourseItem item = groups.get(groupPosition);
		// Non-empty state picks the detailed header layout; this choice and the bind branch below
		// must test the same condition or findViewById looks in the wrong layout.
		View groupView = !(item.state == null || item.state.length() <= 0) ? LayoutInflater
				.from(this.context).inflate(R.layout.course_group_item2, parent,
						false)
				: LayoutInflater.from(this.context).inflate(
						R.layout.course_group_item, parent, false);

		if (item.state != null && item.state.length() > 0) {
			TextView titleView = (TextView) groupView
					.findViewById(R.id.group_item_title);
			TextView timeView = (TextView) groupView
					.findViewById(R.id.group_item_effect_time);
			TextView stateView = (TextView) groupView
					.findViewById(R.id.group_item_state);
			ImageView timeIconView = (ImageView) groupView
					.findViewById(R.id.group_item_effect_icon);
			ImageView doctorView = (ImageView) groupView
					.findViewById(R.id.group_item_doctor);

			// An empty value hides the time icon, clears the time text and recolours the state
			// text instead of showing remaining lessons.
			if (item.value != null && item.value.length() != 0) {
				timeView.setText("剩余课时数:" + item.value + "次");
			} else {
				timeIconView.setVisibility(View.GONE);
				timeView.setText("");
				stateView.setTextColor(Color.parseColor("#fb5614"));
			}

			if (item.commendTeacherId != null && item.commendTeacherId.length() != 0) {
				doctorView.setImageResource(R.drawable.ysgwtj);
			} else {
				doctorView.setImageBitmap(null);
			}

			titleView.setText(item.title);
			stateView.setText(item.state);
		} else {
			((TextView) groupView.findViewById(R.id.course_group_item_title))
					.setText(item.title);
			// Only the last two groups show the bar under the plain title.
			if (groupPosition >= groups.size() - 2) {
				((TextView) groupView.findViewById(R.id.course_child_item_bar))
						.setVisibility(View.VISIBLE);
			}
		}

		return groupView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int itemPosition, int subItemPosition) {
		return true;
	}

}
