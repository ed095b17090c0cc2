/*
 * Lists user labels, each row showing the name and a delete button. A click on the button does not
 * change the list here but posts the label to the handler given at construction, which decides
 * what to do with it.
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
import com.rennonix.model.EditUserLabel;

import java.util.List;

public final class UserLabelAdapter2 extends BaseAdapter {
	private Context context;
	List<EditUserLabel> labels;
	/**
	 * Handler that receives a message for each delete-button click in UserLabelClickListener.
	 */
	Handler handler;

	public UserLabelAdapter2(final Context context, List<EditUserLabel> labels,
			final Handler handler) {
		this.context = context;
		this.labels = labels;
		this.handler = handler;
	}

	@Override
	public int getCount() {

		return labels.size();
	}

	@Override
	public Object getItem(final int position) {

		return labels.get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		UserLabelViewHolder holder;
		// Each new row view is inflated and its holder stored in the view's tag for reuse.
		if (view == null) {
			holder = new UserLabelViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_add_label,
					parent, false);
			holder.name = (TextView) view.findViewById(R.id.label_name);
			holder.deleteButton = (ImageView) view
					.findViewById(R.id.label_delete_btn);

			view.setTag(holder);
		} else {
			holder = (UserLabelViewHolder) view.getTag();
		}
		holder.name.setText(labels.get(position).getName());
		// A new listener is set on every bind so the button carries this row's position rather
		// than that of the row the view showed earlier.
		holder.deleteButton.setOnClickListener(new UserLabelClickListener(this,
				position));
		return view;
	}

}
