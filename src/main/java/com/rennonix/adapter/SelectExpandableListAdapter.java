/*
 * Backs an expandable selection list in which titled groups hold either friends or circles. Each
 * constructor sets only one of the two child lists. Every child method branches on which list is
 * non-null, so one instance inflates and recycles a single child row type. Group headers come from
 * the titles list and use the same layout in both modes. Selection is drawn from each bean's
 * select flag, which this adapter only reads.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.SelectCircleBean;
import com.rennonix.model.SelectFriendBean;

import java.util.List;

/**
 * 课程，页面好友选择适配器
 */
public final class SelectExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Children are indexed as [group][child]. Group positions come from groupTitles.size(), so the
	 * outer list needs an entry for every title.
	 */
	private List<List<SelectCircleBean>> circleChildren;
	private List<List<SelectFriendBean>> friendChildren;
	private Context context;
	private List<String> groupTitles;

	public SelectExpandableListAdapter(List<List<SelectFriendBean>> child, List<String> parent, Context context) {
		super();
		this.friendChildren = child;
		this.groupTitles = parent;
		this.context = context;
	}

	/**
	 * Both child lists erase to List, so this overload needs the extra byte parameter to have a
	 * signature distinct from the first constructor.
	 */
	public SelectExpandableListAdapter(List<List<SelectCircleBean>> child, List<String> parent, Context context, byte type) {
		super();
		this.circleChildren = child;
		this.groupTitles = parent;
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Circle data is checked first, but only one list is ever set, so the order makes no
		// difference. With neither set, there is no child.
		if (circleChildren != null) {
			return circleChildren.get(groupPosition).get(childPosition);
		} else if (friendChildren != null) {
			return friendChildren.get(groupPosition).get(childPosition);
		} else {
			return null;
		}
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain child positions, in line with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (friendChildren != null) {
			SelectFriendViewHolder holder;
			// A recycled view here always came from this same branch, because the adapter has a
			// single child type, so the tag cast holds.
			if (convertView == null) {
				holder = new SelectFriendViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_select_friend_listview, parent, false);
				holder.photoView = (ImageView) convertView.findViewById(R.id.item_select_friend_icon);
				holder.sexIcon = (ImageView) convertView.findViewById(R.id.item_select_friend_icon_sex);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_select_friend_select);
				holder.nickNameView = (TextView) convertView.findViewById(R.id.item_select_friend_nick_name);
				holder.areaView = (TextView) convertView.findViewById(R.id.item_select_friend_area);
				holder.roleView = (TextView) convertView.findViewById(R.id.item_select_friend_role);
				convertView.setTag(holder);
			} else {
				holder = (SelectFriendViewHolder) convertView.getTag();
			}
			SelectFriendBean bean = friendChildren.get(groupPosition).get(childPosition);
			// Role 1 shows the teaching label and background; every other value shows the studying
			// one.
			if (bean.getTeacherORstudent() == 1) {
				holder.roleView.setText(R.string.I_teach);
				holder.roleView.setBackgroundResource(R.drawable.catchteacher);
			} else {
				holder.roleView.setText(R.string.I_studying);
				holder.roleView.setBackgroundResource(R.drawable.catchstudent);
			}
			ImageLoader.getInstance().displayImage(bean.getPhotoIcon(), holder.photoView);// 头像
			holder.nickNameView.setText(bean.getNickName());// 昵称
			String fristArea = bean.getFristArea();
			String sencondArea = bean.getSencondArea();
			// Missing areas, including the literal text "null", become empty. E.g. "A" and null
			// give "A " with a trailing space.
			if (fristArea == null || fristArea.length() == 0 || fristArea.equals("null")) {
				fristArea = "";
			}
			if (sencondArea == null || sencondArea.length() == 0 || sencondArea.equals("null")) {
				sencondArea = "";
			}
			holder.areaView.setText(new StringBuilder(String.valueOf(fristArea)).append(" ").append(sencondArea).toString());// 地址
			// friendChildren.size() is the number of groups, not of children in this group.
			Log.i("tag_list_select_size", "--------" + friendChildren.size());
			// Sex codes 1 and 2 get their own icons; every other value uses nick_nameothers.
			if (bean.getSix() == 1) {
				holder.sexIcon.setImageResource(R.drawable.nick_namepic);
			} else if (bean.getSix() == 2) {
				holder.sexIcon.setImageResource(R.drawable.nick_nameboy);
			} else {
				holder.sexIcon.setImageResource(R.drawable.nick_nameothers);
			}
			// The icon is set in both branches, so a recycled row never keeps another bean's
			// selection state.
			if (bean.isSelect()) {
				holder.selectIcon.setImageResource(R.drawable.friend_order_selected);
			} else {
				holder.selectIcon.setImageResource(R.drawable.friend_order_noselected);
			}
		} else if (circleChildren != null) {
			SelectCircleViewHolder holder;
			if (convertView == null) {
				holder = new SelectCircleViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_select_friend_circle_listview, parent, false);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_select_friend_circle_select);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_select_friend_circle_name);
				holder.detailView = (TextView) convertView.findViewById(R.id.item_select_friend_circle_detail);
				holder.photoView = (ImageView) convertView.findViewById(R.id.item_select_friend_circle_icon);
				convertView.setTag(holder);
			} else {
				holder = (SelectCircleViewHolder) convertView.getTag();
			}
			// Circle rows bind the circle's name and the selection icon.
			holder.nameView.setText(circleChildren.get(groupPosition).get(childPosition).getGroupNickName());
			if (circleChildren.get(groupPosition).get(childPosition).isSelect()) {
				holder.selectIcon.setImageResource(R.drawable.friend_order_selected);
			} else {
				holder.selectIcon.setImageResource(R.drawable.friend_order_noselected);
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when neither list is set, so groups then expand to nothing.
		if (circleChildren != null) {
			return circleChildren.get(groupPosition).size();
		} else if (friendChildren != null) {
			return friendChildren.get(groupPosition).size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// Group rows recycle through their own holder tag, separate from the child views.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_friend_circle_group, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_select_friend_group_text);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.titleView.setText(groupTitles.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when the data changes, so the list is told not to rely on
		// them.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so the list reports child taps to its child-click listener.
		return true;
	}

}
