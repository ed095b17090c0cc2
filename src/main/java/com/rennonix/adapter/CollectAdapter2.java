/*
 * List adapter for Collect entries shown as item_friend_collect rows. Each row shows the name,
 * specialty, location, sex icon and avatar, plus a delete button. getView reuses a recycled row
 * through its CollectViewHolder tag and gives each delete button a DeleteClickListener2 for that
 * position. The list is passed by reference to that listener chain, which removes the entry once
 * the server confirms and calls emptyCallback when the list becomes empty.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.VoidCallback;
import com.rennonix.model.Collect;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.RoundImageView;

import java.util.List;

/**
 * 友情推荐
 * 
 */
public final class CollectAdapter2 extends BaseAdapter {

	Context context;
	List<Collect> collects;
	/**
	 * Called by DeleteResultCallback2 when a confirmed delete leaves the list empty.
	 */
	VoidCallback emptyCallback;

	public CollectAdapter2(List<Collect> collects, Context context,
			VoidCallback callback) {
		super();
		this.collects = collects;
		this.context = context;
		this.emptyCallback = callback;
	}

	@Override
	public int getCount() {

		return collects.size();
	}

	@Override
	public Object getItem(int position) {
		return collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectViewHolder holder;
		View view = convertView;
		// Only a freshly inflated row looks up its views; a recycled row gets them back from the
		// tag set below.
		if (convertView == null) {
			holder = new CollectViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_friend_collect, parent, false);
			holder.nameView = (TextView) view.findViewById(R.id.item_collect_teacherName);
			holder.locationView = (TextView) view.findViewById(R.id.item_collect_location);
			holder.specialtyView = (TextView) view.findViewById(R.id.item_collect_specialty);
			holder.iconView = (RoundImageView) view.findViewById(R.id.item_collect_icon);
			holder.deleteView = (ImageView) view.findViewById(R.id.item_friend_collect_delete);
			holder.sexView = (ImageView)view.findViewById(R.id.item_collect_sex);
			
			view.setTag(holder);
		} else {
			
			holder = (CollectViewHolder) view.getTag();
		}
		Collect collect = collects.get(position);
		DensityUtil.setTextIfNotEmpty(collect.getName(),holder.nameView);		
		DensityUtil.setTextIfNotEmpty(collect.getSpecialty(), holder.specialtyView);
		// A null province or city counts as empty text.
		DensityUtil.setTextIfNotEmpty((collect.getProvince() == null ? "" : collect.getProvince())
				+ (collect.getCity() == null ? "" : collect.getCity()), holder.locationView);

		// Sex "1" shows the female icon and any other number shows the male one. A null sex shows
		// the layout's default icon. Non-numeric text throws NumberFormatException.
		holder.sexView.setImageResource(R.drawable.nick_nameothers);
		if(collect.getSex() != null)
			if(Integer.parseInt(collect.getSex()) == 1)
				holder.sexView.setImageResource(R.drawable.icon_female);
			else
				holder.sexView.setImageResource(R.drawable.icon_male);
		
		ImageLoader.getInstance().displayImage(collect.getIcon(), holder.iconView);
		// A new listener is built on every bind, so a recycled row's button always targets the
		// entry at the position it now shows.
		holder.deleteView.setOnClickListener(new DeleteClickListener2(this, context, position));
		return view;
	}

}
