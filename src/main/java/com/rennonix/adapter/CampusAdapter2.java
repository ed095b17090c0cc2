/*
 * Lists campuses by school name and shows a tick icon on the entries whose select flag is 1. Row
 * views are reused through CampusViewHolder, so each bind sets both the name and the icon.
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
import com.rennonix.model.Campus;

import java.util.List;

public final class CampusAdapter2 extends BaseAdapter {

	private List<Campus> campuses;

	private Context context;

	public CampusAdapter2(final List<Campus> campuses, final Context context) {
		this.campuses = campuses;
		this.context = context;
	}

	@Override
	public int getCount() {
		return campuses.size();
	}

	@Override
	public Object getItem(final int position) {
		return campuses.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		CampusViewHolder holder;
		// A new view is inflated only when there is none to reuse, and its holder is stored in the
		// view's tag.
		if (view == null) {
			holder = new CampusViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.listview_item,
					parent, false);
			holder.name = (TextView) view.findViewById(R.id.campus_name);
			holder.selectedIcon = (ImageView) view
					.findViewById(R.id.selected_icon);
			view.setTag(holder);
		} else {
			holder = (CampusViewHolder) view.getTag();
		}
		holder.name.setText(campuses.get(position).getSchoolName());
		// A select value of 1 shows the tick; any other value shows no icon.
		if (campuses.get(position).getSelect() == 1) {
			holder.selectedIcon.setImageResource(R.drawable.btn_select);
		} else {
			// The icon is cleared so a recycled row does not keep the tick from the campus it
			// showed before.
			holder.selectedIcon.setImageBitmap(null);
		}

		return view;
	}

}
