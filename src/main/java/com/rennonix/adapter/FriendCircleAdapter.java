/*
 * Shows friend-circle members in a list, inflating a fresh row on every call.
 * FriendCircleViewHolder looks up the row's views, which are then filled from the member's
 * nickname, two area fields, sex code and photo.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.R;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.util.ImageGridLayout;

import java.util.List;

public final class FriendCircleAdapter extends BaseAdapter {
	private Context context;
	private List<CicleFriendBean> friends;

	public FriendCircleAdapter(List<CicleFriendBean> friends, Context context) {
		super();
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row, so the sex icon and texts are always set on a fresh view
		// and nothing from an earlier row remains.
		View view = LayoutInflater.from(context).inflate(R.layout.item_friend_circle, parent, false);
		FriendCircleViewHolder holder = new FriendCircleViewHolder(this, view);
		CicleFriendBean bean = friends.get(position);
		// Sex code 1 uses nick_namepic, 2 uses nick_nameboy, and every other value, including 0,
		// falls through to nick_womm. The three checks exclude each other, so exactly one image is
		// set.
		if (bean.getSix() == 1) {
			holder.sexIcon.setImageResource(R.drawable.nick_namepic);
		}
		if (bean.getSix() == 2) {
			holder.sexIcon.setImageResource(R.drawable.nick_nameboy);
		}
		if (bean.getSix() != 1 && bean.getSix() != 2) {
			holder.sexIcon.setImageResource(R.drawable.nick_womm);
		}
		holder.nickNameView.setText(bean.getNickName());
		holder.firstAreaView.setText(bean.getFristArea());
		holder.secondAreaView.setText(bean.getSencondArea());
		ImageGridLayout.displayImageOnly(holder.photoView, bean.getPhotoIcon());
		return view;
	}
}
