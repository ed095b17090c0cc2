/*
 * Feeds a circle's member grid: one cell per member, then an invite cell that sends message 17 to
 * the host's handler, then a cell that toggles delete mode. Its package-visible fields are shared
 * with the listeners and callbacks. DeleteClickListener sets userId and sends the removal,
 * DeleteCallback drops the member from the local database and items and reports the count through
 * the handler, and ToggleDeleteClickListener flips deleteMode.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleDetailGridBean;
import com.rennonix.util.ImageGridLayout;

import java.util.ArrayList;
import java.util.List;

public final class CircleDetailGridAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	List<CicleDetailGridBean> items;
	Handler handler;
	/**
	 * When true, every member cell except the current user's shows a remove button, and the last
	 * cell shows the confirm icon.
	 */
	boolean deleteMode = false;
	String groupId;
	private CicleDetailGridBean invitePlaceholder;
	private CicleDetailGridBean addPlaceholder;
	private boolean canDelete;
	private boolean canAdd;
	/**
	 * Set by DeleteClickListener before its request, and read by DeleteCallback to open the
	 * database.
	 */
	String userId;
	IMDBMannger imdb;

	public CircleDetailGridAdapter(Context context, Handler handler,
			String groupId, boolean canAdd, boolean canDelete) {
		this.canAdd = canAdd;
		this.canDelete = canDelete;
		this.context = context;
		this.groupId = groupId;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;

		items = new ArrayList<CicleDetailGridBean>();

		addPlaceholder = new CicleDetailGridBean(1);
		invitePlaceholder = new CicleDetailGridBean(2);

		items.add(addPlaceholder);
		items.add(invitePlaceholder);

	}

	// 删除和添加 重新更新数据
	public final void updateItems(List<CicleDetailGridBean> nodes) {

		for (int i = 0; i < nodes.size(); i++) {
			Log.i("TAG_", i + ":" + nodes.get(i).toString());

		}

		// The list is emptied and the same two placeholder objects are appended to nodes, so they
		// stay last. nodes itself is changed and must be modifiable. Example: three members in
		// give five items, with positions 3 and 4 as the trailing cells found by getView.
		items.remove(addPlaceholder);
		items.remove(invitePlaceholder);
		items.clear();

		nodes.add(addPlaceholder);
		nodes.add(invitePlaceholder);
		
		items.addAll(nodes);
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A new cell is inflated on every call instead of reusing convertView, so no visibility or
		// listener from an earlier item carries over.
		convertView = this.inflater.inflate(
				R.layout.item_gridview_circle_member, parent, false);

		GridViewHolder holder = new GridViewHolder(this);
		holder.addImageView = (ImageView) convertView
				.findViewById(R.id.item_add);
		holder.imageView = (ImageView) convertView
				.findViewById(R.id.item_grid_image);

		holder.nameView = (TextView) convertView
				.findViewById(R.id.item_grid_name);

		holder.actionView = (TextView) convertView
				.findViewById(R.id.item_grid_button);
		holder.actionView.setVisibility(View.GONE);

		
		// Second-to-last cell: the invite image, hidden when canDelete is true.
		if (position == items.size() - 2) {
			if (canDelete) {
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.imageView.setVisibility(View.VISIBLE);
			}
			holder.addImageView.setVisibility(View.GONE);
			holder.imageView.setImageResource(R.drawable.ic_image_invite);
			holder.actionView.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.GONE);
			holder.imageView.setOnClickListener(new AddMemberClickListener(this));
		}

		// Last cell: the delete or confirm icon depending on deleteMode; without canAdd the cell
		// shows nothing.
		if (position == items.size() - 1) {

			holder.addImageView.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.GONE);
			holder.actionView.setVisibility(View.GONE);

			if (deleteMode) {
				holder.imageView.setImageResource(R.drawable.ic_image_confirm);
			} else {
				holder.imageView.setImageResource(R.drawable.ic_image_delete);
			}

			if (canAdd) {
				holder.imageView.setOnClickListener(new ToggleDeleteClickListener(this));
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
		}

		if (position != items.size() - 1 && position != items.size() - 2) {

			holder.addImageView.setVisibility(View.VISIBLE);

			if (deleteMode) {
				String weixiaoid = UserSession.loadSession(this.context).user
						.getWeixiaoid();
				// The current user never gets a remove button on their own cell.
				if (!items.get(position).getWeiXiaoId().equals(weixiaoid)) {
					holder.actionView.setVisibility(View.VISIBLE);
					holder.actionView.setOnClickListener(new DeleteClickListener(this, position));
				} else {
					holder.actionView.setVisibility(View.GONE);
				}
			} else {
				holder.actionView.setVisibility(View.GONE);
			}

			holder.nameView.setText(items.get(position).getNickName());

			ImageGridLayout.displayImage(holder.imageView, items.get(position)
					.getImageUrl());
			holder.imageView.setOnClickListener(new GridItemClickListener(this, position));
		}

		return convertView;
	}

}
