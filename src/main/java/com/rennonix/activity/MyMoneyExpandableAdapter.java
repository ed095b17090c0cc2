/*
 * Feeds the income screen's expandable list from two activity lists: items holds one object per
 * group, and groupItems holds the children under each group. Groups are drawn by fixed position.
 * Position 0 is the total header, 1 and 2 use the group_top layout, and 3 to 5 use an income row.
 * Position 6 is an auto-withdraw record with its own layout, the last group uses mymoney_item2,
 * and the remaining groups use a reusable three-text row. Children are two-text rows of name and
 * number, reused through TwoTextHolder.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.model.Autowithdraw;
import com.rennonix.model.ExpandableListItem;
import com.rennonix.util.DensityUtil;

import java.util.List;

final class MyMoneyExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * The context is used only to inflate rows and convert dp sizes; all data is read live from
	 * the activity.
	 */
	public MyMoneyExpandableAdapter(MyMoneyActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the same nested entry that getChildView renders, indexed first by group and then
		// by child.
		return activity.groupItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are just the child position, so the same id repeats in every group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TwoTextHolder holder;
		// A null convertView means a fresh 45dp row whose two text views are looked up once and
		// kept in its tag; a recycled row reads them back from that tag.
		if (convertView == null) {
			holder = new TwoTextHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mymoney_list_item, null);
			int height = DensityUtil.dip2px(context, 45);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			holder.nameView = (TextView) convertView.findViewById(R.id.setting_text);
			holder.numView = (TextView) convertView.findViewById(R.id.setting_text2);
			convertView.setTag(holder);
		} else {
			holder = (TwoTextHolder) convertView.getTag();
		}
		// Text is set on every bind, so a recycled row shows the current child's name and number
		// rather than the previous one.
		holder.nameView.setText(activity.groupItems.get(groupPosition).get(childPosition).getName());
		holder.numView.setText(activity.groupItems.get(groupPosition).get(childPosition).getNum());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// groupItems must have a list at every index below items.size(), because the child count
		// is read per group.
		return activity.groupItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Every branch except the final else inflates a new view on each call and ignores
		// convertView; positions 0 to 6 pick their layout by index, not by the item's type.
		if (groupPosition == 0) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mymoney_expandablelist_head, null);
			int height = DensityUtil.dip2px(context, 54);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			TextView nameTextView = (TextView) convertView.findViewById(R.id.mymoneyTotalTitle);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.mymoneyTotalDetail);
			// Positions 0 to 5 are cast to ExpandableListItem, so items must hold that type at
			// those indexes.
			ExpandableListItem item = (ExpandableListItem) activity.items.get(groupPosition);
			nameTextView.setText(item.getName());
			moneyTextView.setText(item.getNum());
		} else if (groupPosition == 1 || groupPosition == 2) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_top, null);
			int height = DensityUtil.dip2px(context, 54);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			TextView nameTextView = (TextView) convertView.findViewById(R.id.hasDrawTitle);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.hacDrawDetail);
			ExpandableListItem item = (ExpandableListItem) activity.items.get(groupPosition);
			nameTextView.setText(item.getName());
			moneyTextView.setText(item.getNum());
		} else if (groupPosition == 3 || groupPosition == 4 || groupPosition == 5) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mymoney_expandablelist_in_item, null);
			int height = DensityUtil.dip2px(context, 52);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, height));
			TextView nameTextView = (TextView) convertView.findViewById(R.id.mymoneyItemTitle);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.mymoneyItemDetail);
			ExpandableListItem item = (ExpandableListItem) activity.items.get(groupPosition);
			nameTextView.setText(item.getName());
			moneyTextView.setText(item.getNum());
		} else if (groupPosition == 6) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_autowithdraw_one, null);
			TextView dateTextView = (TextView) convertView.findViewById(R.id.dateTextView);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.moneyTextView);
			TextView stateTextView = (TextView) convertView.findViewById(R.id.stateTextView);
			LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.items);

			// Position 6 is cast to Autowithdraw; if both its date and its money are null, the
			// items layout is hidden and the row shows no record.
			Autowithdraw autowithdraw = (Autowithdraw) activity.items.get(groupPosition);
			if (autowithdraw.getDrawCashDate() == null && autowithdraw.getDrawCashMoney() == null) {
				layout.setVisibility(View.GONE);
			} else {
				dateTextView.setText(autowithdraw.getDrawCashDate());
				moneyTextView.setText(autowithdraw.getDrawCashMoney() + "");
				
				// A state of "2" shows the failure text in black, and any other number shows the
				// success text in orange. An empty or null state leaves the inflated text, and
				// non-numeric text throws NumberFormatException.
				if (autowithdraw.getDrawState() != null && autowithdraw.getDrawState().length() > 0) {
					if (Integer.parseInt(autowithdraw.getDrawState()) == 2) {
						stateTextView.setText("提成失败");
						stateTextView.setTextColor(Color.parseColor("#000000"));
					} else {
						stateTextView.setText("提成成功");
						stateTextView.setTextColor(Color.parseColor("#fa721a"));
					}
				}
			}
			
		} else if (groupPosition == activity.items.size() - 1) {
			// The last group reaches this branch only when it sits past position 6. For example,
			// with 10 items, group 9 lands here while groups 7 and 8 fall through to the final
			// else.
			convertView = LayoutInflater.from(context).inflate(R.layout.mymoney_item2, null);
			TextView dateTextView = (TextView) convertView.findViewById(R.id.dateTextView2);
			TextView moneyTextView = (TextView) convertView.findViewById(R.id.moneyTextView2);
			TextView stateTextView = (TextView) convertView.findViewById(R.id.stateTextView2);
			Autowithdraw autowithdraw = (Autowithdraw) activity.items.get(groupPosition);
			
			dateTextView.setText(autowithdraw.getDrawCashDate());
			moneyTextView.setText(autowithdraw.getDrawCashMoney());
			if (autowithdraw.getDrawState() != null && autowithdraw.getDrawState().length() > 0) {
				if (Integer.parseInt(autowithdraw.getDrawState()) == 2) {
					stateTextView.setText("提成失败");
					stateTextView.setTextColor(Color.parseColor("#000000"));
				} else {
					stateTextView.setText("提成成功");
					stateTextView.setTextColor(Color.parseColor("#fa721a"));
				}
			}
		} else {
			ThreeTextHolder holder;
			// The position test always holds here, since position 6 is taken above. Views from the
			// other branches set no tag, so they trigger a fresh mymoney_item inflation.
			if (groupPosition != 6 && convertView != null && (holder = (ThreeTextHolder) convertView.getTag()) != null) {

			} else {
				holder = new ThreeTextHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.mymoney_item, null);
				holder.dateView = (TextView) convertView.findViewById(R.id.dateTextView);
				holder.moneyView = (TextView) convertView.findViewById(R.id.moneyTextView);
				holder.stateView = (TextView) convertView.findViewById(R.id.stateTextView);
				convertView.setTag(holder);
			}
			Autowithdraw autowithdraw = (Autowithdraw) activity.items.get(groupPosition);
			holder.dateView.setText(autowithdraw.getDrawCashDate());
			holder.moneyView.setText(autowithdraw.getDrawCashMoney() + "");
			if (autowithdraw.getDrawState() != null && autowithdraw.getDrawState().length() > 0) {
				if (Integer.parseInt(autowithdraw.getDrawState()) == 2) {
					holder.stateView.setText("提成失败");
					holder.stateView.setTextColor(Color.parseColor("#000000"));
				} else {
					holder.stateView.setText("提成成功");
					holder.stateView.setTextColor(Color.parseColor("#fa721a"));
				}
			} else {
				// Clearing the state keeps a recycled row from showing the previous record's
				// result.
				holder.stateView.setText("");
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	final MyMoneyActivity activity;
	private Context context;
}
