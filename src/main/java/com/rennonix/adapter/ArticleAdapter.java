/*
 * Binds a list of ArticelToChat items into share_to_imfriend_item rows for a ListView, reusing
 * recycled rows through an ArticleHolder kept as the view tag. Each row shows the article text, a
 * formatted publish time, an action label chosen from the favorite flag, and the content icon
 * loaded through the shared ImageLoader instance.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.ArticelToChat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ArticleAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so the adapter reads the caller's list directly and the caller must call
	 * notifyDataSetChanged after changing it.
	 */
	private List<ArticelToChat> articles;

	public ArticleAdapter(List<ArticelToChat> articles, Context context) {
		this.articles = articles;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.articles.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.articles.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ArticleHolder holder;
		// Only a fresh inflation looks the child views up; recycled rows get them back from the
		// tag, so setTag must stay paired with this branch.
		if (convertView == null) {
			holder = new ArticleHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.share_to_imfriend_item, parent, false);
			holder.contentIconView = (ImageView) convertView
					.findViewById(R.id.content_icon_view);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.msg_content_view);
			holder.favoriteView = (TextView) convertView
					.findViewById(R.id.msg_favorite_view);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.share_btn_view);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.msg_time_view);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.photo_icon_view);
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder) convertView.getTag();
		}
		ArticelToChat article = this.articles.get(position);
		holder.contentView.setText(article.getDynamic_content());
		holder.favoriteView.setText(article.getDynamic_is_favorite());
		String s = article.getDynamic_time();
		// A null or empty time leaves the time view blank for this row.
		holder.timeView.setText("");
		if (s != null) {
			if (s.length() > 0) {
				// the server sends seconds, Date expects milliseconds
				long time = Long.parseLong(s) * 1000;
				String dateTime = (new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss")).format(new Date(time));
				holder.timeView.setText(dateTime);
			}
		}

		// Replaces the favorite-flag text set above, so this view ends up showing the publisher
		// id.
		holder.favoriteView.setText(article.getPublisher_id());
		// The action label depends only on the favorite flag; the first label is chosen when it
		// equals the Integer 2.
		if (article.getDynamic_is_favorite().equals(2)) {
			holder.actionView.setText("收藏");
		} else {
			holder.actionView.setText("自己");
		}

		String uri = article.getDynamic_content_icon();
		Log.i("ShareArticelAdpter", "icon-->" + uri);
		ImageLoader.getInstance().displayImage(uri, holder.contentIconView);
		return convertView;
	}
}
