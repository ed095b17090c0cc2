/*
 * Lists campuses by school name in campus_item rows, each with a remove icon. Tapping the icon
 * runs a CampusRemoveListener, which edits this adapter's campus list and signals the handler, so
 * both fields are package-visible for that listener.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Campus;

import java.util.List;

public final class CampusAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Shared with the caller and changed in place by CampusRemoveListener.
	 */
	List<Campus> campuses;
	private List<Campus> selectedCampuses;
	Handler handler;

	public CampusAdapter(List<Campus> campuses, Context context,
			Handler handler, List<Campus> selectedCampuses) {
		this.context = context;
		this.campuses = campuses;
		this.selectedCampuses = selectedCampuses;
		this.handler = handler;
	}

	@Override
	public final int getCount() {
		return this.campuses.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.campuses.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CampusHolder holder;
		if (convertView == null) {
			holder = new CampusHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.campus_item, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.mange_campus_item_name);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.mange_campus_remove);
			convertView.setTag(holder);
		} else {
			holder = (CampusHolder) convertView.getTag();
		}
		holder.nameView.setText(this.campuses.get(position).getSchoolName());
		// A new listener is attached on every bind so its captured position matches the row now
		// showing rather than the campus a recycled row displayed before.
		holder.deleteView.setOnClickListener(new CampusRemoveListener(this,
				context, position));
		return convertView;
	}
}
