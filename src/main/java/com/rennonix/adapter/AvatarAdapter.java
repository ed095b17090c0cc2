/*
 * Shows avatar images from one of two sources, a list of Mark entries or a list of CircleMark
 * entries, chosen by which constructor built the adapter. Each cell is a stu_selete_item view
 * whose image is loaded through the shared ImageLoader.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.activity.SelectFriendActivity.CircleMark;
import com.rennonix.activity.SelectFriendActivity.Mark;

import java.util.List;

public final class AvatarAdapter extends BaseAdapter {
	private Context context;
	private List<Mark> marks;
	private List<CircleMark> circleMarks;

	public AvatarAdapter(Context context, List<CircleMark> circleMarks) {
		this.context = context;
		this.circleMarks = circleMarks;
	}

	public AvatarAdapter(List<Mark> marks, Context context) {
		this.marks = marks;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// The marks list wins when set; with neither list set the adapter reports zero items.
		int count = 0;
		if (this.marks != null) {
			count = this.marks.size();
		} else if (circleMarks != null) {
			count = this.circleMarks.size();
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null when neither list was supplied.
		Object object = null;
		if (this.marks != null) {
			object = this.marks.get(position);
		} else if (circleMarks != null) {
			object = this.circleMarks.get(position);
		}
		return object;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewgroup) {
		AvatarHolder holderView;
		if (convertView == null) {
			holderView = new AvatarHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.stu_selete_item, viewgroup, false);
			holderView.avatarView = (ImageView) convertView
					.findViewById(R.id.item_photo);
			convertView.setTag(holderView);
		} else {
			holderView = (AvatarHolder) convertView.getTag();
		}

		// Mark cells load the photo icon of their data; CircleMark cells pass an empty uri, and
		// with no list the uri stays null.
		String uri = null;
		if (marks != null) {
			uri = this.marks.get(position).data.getPhotoIcon();
		} else if (circleMarks != null) {
			uri = "";
		}
		ImageLoader.getInstance().displayImage(uri, holderView.avatarView);
		return convertView;
	}
}
