/*
 * Shows agencies as the groups of an expandable list. Under each agency there is one child row,
 * which is itself a ListView of that agency's campuses. Campuses are looked up in campusMap by the
 * agency's org id on every call, so a group with no map entry has no child. The inner list gets a
 * CampusAdapter2, a height for up to six rows, and an ItemClickListener that carries the org id
 * and group position. Both of its listeners receive this adapter.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.StringIntCallback;
import com.rennonix.model.Agency;
import com.rennonix.model.Campus;
import com.rennonix.util.DensityUtil;

import java.util.HashMap;
import java.util.List;

public final class AgencyExpandableAdapter extends BaseExpandableListAdapter {
    StringIntCallback dataManager;
    private List<Agency> agencies;
    private Context context;
    private HashMap<String, List<Campus>> campusMap;

    public AgencyExpandableAdapter(final List<Agency> agencies,
            final Context context,
            final HashMap<String, List<Campus>> campus,
            final StringIntCallback dataManager) {
        this.agencies = agencies;
        this.context = context;
        this.campusMap = campus;
        this.dataManager = dataManager;
    }

    @Override
    public final Object getChild(final int groupPosition, final int childPosition) {
        // Returns the whole campus list for the group's agency rather than a single campus;
        // childPosition is not used, which fits the single child counted by getChildrenCount.
        return this.campusMap.get(this.agencies.get(groupPosition).getOrgId());
    }

    @Override
    public final long getChildId(final int groupPosition, final int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(final int parentPosition, final int childPosition,
            final boolean isLastChild, final View convertView,
            final ViewGroup parentView) {
        final String agencyId = this.agencies.get(parentPosition).getOrgId();
        final List<Campus> campus = this.campusMap.get(agencyId);
        // With no campus list for this org id there is no view. getChildrenCount returns 0 for the
        // same case.
        if (campus == null) {
            return null;
        } else {
            // A new ListView is built on every call, and convertView is not used.
            final ListView listView = new ListView(this.context);
            listView.setOnTouchListener(new DisallowInterceptTouchListener(
                    this));
            listView.setDivider(new ColorDrawable(Color.parseColor("#c6c6c6")));
            listView.setDividerHeight(1);
            listView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            listView.setSelector(android.R.color.transparent);
            final CampusAdapter2 adapter = new CampusAdapter2(
                    campus, this.context);
            final int length = campus.size();
            // Show at most six rows
            final int max = 6 >= length ? length : 6;
            listView.setOnItemClickListener(new ItemClickListener(
                    this, agencyId, parentPosition));
            // The height is 50 dp per row for at most six rows, converted to pixels. For example,
            // 3 campuses give 150 dp, while 10 campuses are capped at 300 dp.
            listView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, DensityUtil
                            .dip2px(this.context, 50 * max)));
            listView.setAdapter(adapter);
            return listView;
        }
    }

    @Override
    public final int getChildrenCount(final int groupPosition) {
        // There is exactly one child, the whole campus list, whatever the number of campuses,
        // and none when the org id has no campus list.
        return this.campusMap.get(this.agencies.get(groupPosition).getOrgId()) == null ? 0 : 1;
    }

    @Override
    public final Object getGroup(final int groupPosition) {
        return this.agencies.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.agencies.size();
    }

    @Override
    public final long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(final int groupPosition,
            final boolean isExpanded, View convertView,
            final ViewGroup parent) {
        ItemViewHolder holder = null;
        // Group rows reuse convertView with an ItemViewHolder stored in its tag, so findViewById
        // runs only when a row is first inflated.
        if (convertView == null) {
            holder = new ItemViewHolder();
            final View v = LayoutInflater.from(this.context).inflate(
                    R.layout.expandlist_item_view, parent, false);
            holder.label = (TextView) v.findViewById(R.id.directory_label);
            holder.icon = (ImageView) v.findViewById(R.id.ic_item);
            holder.badge = (ImageView) v.findViewById(R.id.expansion_group);
            v.setTag(holder);
            convertView = v;
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.label.setText(this.agencies.get(groupPosition).getOrgName());
        ImageLoader.getInstance().displayImage(
                this.agencies.get(groupPosition).getIconPath(),
                holder.icon);
        // The caret is set on every bind, so a reused row never keeps the expanded state of the
        // group it showed before.
        if (isExpanded) {
            holder.badge.setImageResource(R.drawable.arrows_caret_up);
        } else {
            holder.badge.setImageResource(R.drawable.arrows_caret_down);
        }
        return convertView;
    }

    /**
     * The ids are plain group and child positions, so they stay tied to the same items only while
     * the agencies list and the campus lists keep their order.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }
}
