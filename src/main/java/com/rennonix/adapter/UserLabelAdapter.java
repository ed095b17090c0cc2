/*
 * Shows editable user labels as text rows whose background marks whether each label is selected.
 * The row's TextView itself is stored as the view tag, so no separate holder class is needed.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.EditUserLabel;

import java.util.List;

public final class UserLabelAdapter extends BaseAdapter {
	private Context context;
	private List<EditUserLabel> labels;

	public UserLabelAdapter(Context context, List<EditUserLabel> labels) {
		this.context = context;
		this.labels = labels;
	}

	@Override
	public final int getCount() {
		return this.labels.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.labels.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView labelView;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.label_list_item, parent, false);
			labelView = (TextView) convertView
					.findViewById(R.id.userlabel_list_item);
			convertView.setTag(labelView);
		} else {
			labelView = (TextView) convertView.getTag();
		}
		EditUserLabel label = labels.get(position);
		labelView.setText(label.getName());
		// A selected position of 0 or more counts as selected and a negative one as unselected;
		// setting the background on every bind stops a recycled row from keeping the previous
		// label's look.
		if (label.getSelectedPos() >= 0) {
			labelView.setBackgroundResource(R.drawable.user_label_selected);
		} else {
			labelView.setBackgroundResource(R.drawable.user_label_unselect);
		}
		return convertView;
	}
}
