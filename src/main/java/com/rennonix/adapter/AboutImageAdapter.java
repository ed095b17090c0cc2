/*
 * Shows profile pictures in a list, with the entry whose URL is "add" drawn as a padded add button
 * and all other entries loaded through ImageLoader. Each bound row gets a fresh
 * AboutImageDeleteListener carrying its data and position, and that listener's callback edits the
 * shared images list and calls back into this adapter to refresh. Rows reuse their views through
 * AboutImageViewHolder, so each bind resets padding, background and delete-icon visibility.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.AboutImage;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.RoundImageView;

import java.util.List;

/**
 * 个人资料图片列表，URL 为 "add" 的一项显示为添加按钮
 */
public final class AboutImageAdapter extends BaseAdapter {

	/**
	 * Context used for inflating rows; the delete listener also reads it to load the user session.
	 */
	Context context;
	/**
	 * The list is shared by reference, so the delete callback removes from and appends to the same
	 * list this adapter counts and draws.
	 */
	List<AboutImage> images;
	AboutImageAdapter adapter;

	public AboutImageAdapter(final Context context, final List<AboutImage> images) {
		this.context = context;
		this.images = images;
		// Keeps a reference to this adapter so the delete callback can reach it through the
		// listener and call notifyDataSetChanged.
		adapter = this;
	}

	@Override
	public int getCount() {

		return images.size();
	}

	@Override
	public Object getItem(final int position) {

		return images.get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		AboutImageViewHolder holder;
		if (view == null) {
			holder = new AboutImageViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.aboutpic, parent,
					false);
			holder.image = (RoundImageView) view.findViewById(R.id.aboutPic);
			holder.deleteIcon = (ImageView) view
					.findViewById(R.id.about_pic_delete_btn);

			view.setTag(holder);
		} else {
			holder = (AboutImageViewHolder) view.getTag();
		}
		AboutImage data = images.get(position);
		String url = data.getAboutImgUrl();
		// The add tile is matched by its URL string, the same marker the delete callback appends
		// when the tile is missing.
		if (url.equals("add")) {
			holder.image.setImageResource(R.drawable.icon_add_image);
			// The add icon is inset by 20 dp on all four sides; the image rows below set padding
			// back to zero so a recycled add tile does not shrink a photo.
			int contentPadding = DensityUtil.dip2px(context, 20.0F);
			holder.image.setPadding(contentPadding, contentPadding,
					contentPadding, contentPadding);
			holder.deleteIcon.setVisibility(View.INVISIBLE);

			holder.image.setBackgroundResource(R.drawable.bg_add_image);
		} else {
			// An entry whose index is "-1" is drawn like any image but without a delete button.
			if (data.getImgIndex().equals("-1")) {
				holder.deleteIcon.setVisibility(View.INVISIBLE);
				holder.image.setPadding(0, 0, 0, 0);
				// A transparent background replaces the add-tile background a recycled view may
				// still carry.
				holder.image.setBackgroundColor(Color.parseColor("#00ffffff"));
				ImageLoader.getInstance().displayImage(url, holder.image);
			} else {
				holder.image.setPadding(0, 0, 0, 0);
				holder.image.setBackgroundColor(Color.parseColor("#00ffffff"));
				holder.deleteIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(url, holder.image);
			}
		}

		// The listener is rebuilt on every bind so it holds this row's data and position, not
		// those of the row the recycled view last showed.
		holder.deleteIcon.setOnClickListener(new AboutImageDeleteListener(adapter,
				context, data, position));

		return view;
	}
}
