/*
 * Builds the rows of a list of posts, picking one of two layouts by each post's show type and
 * giving each button a small listener class that holds this adapter. Those listeners send
 * requests, and their callbacks change the state shared here: the dynamics list, the local store
 * in imdbManager, the loading dialog and the current confirmDialog. After a change they call
 * notifyDataSetChanged to rebuild rows. The session user read in the constructor supplies request
 * parameters and publisher lookups. The showDelete flag decides whether other publishers' rows
 * offer favoriting or deletion.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.User;
import com.rennonix.util.AppUtils;
import com.rennonix.util.ImageFailListener;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.view.ConfirmDialog;
import com.rennonix.view.LoadingDialog;

import java.util.List;

public final class DynamicAdapter extends BaseAdapter {
	
	private final int listMode;
	private boolean showDelete;
	/**
	 * Backing list shared with the caller. DeleteResultCallback removes entries from it by index.
	 */
	List<DynamicBean> dynamics;
	User currentUser;
	Context context;

	IMDBMannger imdbManager;
	LoadingDialog loadingDialog;
	/**
	 * Only the latest confirm dialog is kept. Each delete click through a confirm dialog replaces
	 * it, and the delete callback dismisses it when set.
	 */
	ConfirmDialog confirmDialog;

	/**
	 * @param showDelete
	 *            show delete button ?
	 */
	public DynamicAdapter(Context context, List<DynamicBean> dynamics,
			boolean showDelete) {
		this.listMode = 2;
		this.dynamics = dynamics;
		this.context = context;
		this.showDelete = showDelete;

		// The session must hold a user when the adapter is built. Its user id also selects the
		// local store opened below.
		currentUser = UserSession.loadSession(context).user;
		imdbManager = IMDBMannger.getInstance(context,
				currentUser.getUserid());

		loadingDialog = LoadingDialog.createLoading(context);
	}

	// user_table holds friends only: the user's own posts take the session's name and icon
	private CicleFriendBean publisherOf(String publisherId) {
		CicleFriendBean user = imdbManager.selectOneUser(publisherId);
		if (user == null && currentUser.getWeixiaoid().equals(publisherId)) {
			user = new CicleFriendBean();
			user.setNickName(currentUser.getXing() + currentUser.getMing());
			user.setPhotoIcon(currentUser.getIcon());
		}
		// Returns null when the publisher is neither a stored friend nor the session user. The row
		// code then falls back to publisher 5000's fixed values or leaves the inflated defaults.
		return user;
	}

	@Override
	public final int getCount() {
		return dynamics.size();
	}

	@Override
	public final Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row index doubles as the id, so ids shift when a post is removed.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// No convertView reuse: every call inflates a fresh row, so views added to actionLayout
		// below never pile up from earlier posts.
		View rowView=null;

		// Show type 1 uses the share-style layout further down, and any other value uses this one.
		// Both checks read the same post, so one branch builds the row.
		if (dynamics.get(position).getDynamicShowType() != 1) {
			rowView = LayoutInflater.from(context).inflate(
					R.layout.class_table_list_item, parent, false);
			final DynamicRowHolder holder = new DynamicRowHolder(this,
					rowView);
			final DynamicBean dynamic = this.dynamics.get(position);
			CicleFriendBean user = publisherOf(dynamic
					.getPublisherId());

			// posts of publisher 5000 show the team name and the app logo
			if (dynamic.getPublisherId().equals("5000")) {
				holder.nameText.setText("示例学堂团队");
				holder.avatar.setImageResource(R.drawable.logo);

				ImageView levelIcon = holder.levelIcon;
				ImageLoader.getInstance().displayImage(
						dynamic.getDynamicUrlIcon(), levelIcon,
						new ImageFailListener(levelIcon));

			} else {
				// For other publishers the level icon is always loaded, but name and avatar are
				// filled only when publisherOf found someone.
				ImageGridLayout.displayImage(holder.levelIcon,
						dynamic.getDynamicUrlIcon());
				if (user != null) {
					holder.nameText.setText(user.getNickName());

					ImageGridLayout.displayImage(holder.avatar,
							user.getPhotoIcon());
				}
			}

			holder.subjectText.setText("转发");
			holder.areaText.setText(AppUtils.formatRelativeTime(dynamic
					.getDynamicTime()));

			// 内容
			holder.typeText.setText(dynamic.getDynamicContent());

			holder.actionLayout.setOnClickListener(new OpenDynamicDetailListener(this,dynamic));

			holder.lastText.setText(dynamic.getDynamicReadTime() + " 次");
			holder.lastText.setVisibility(View.GONE);
			holder.detailText
					.setText(dynamic.getDynamicPraiseTime() + "");

			holder.statusText.setOnClickListener(new SharePopupListener(this,dynamic));

			// A canPraise of 2 means already praised: the selected icon is shown with no listener,
			// so the post can be praised once from here. Any other value shows the normal icon,
			// which sends a praise.
			if (dynamic.getCanPraise() != 2) {
				Drawable topDrawable = context.getResources().getDrawable(
						R.drawable.dynamic_praise_button_icon);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first. Without them the icon would not appear.
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
						topDrawable.getMinimumHeight());
				holder.detailText.setCompoundDrawables(topDrawable, null, null,
						null);
				holder.detailText
						.setOnClickListener(new PraiseIconClickListener(this,dynamic));
			} else {
				Drawable topDrawable = context.getResources().getDrawable(
						R.drawable.dynamic_praise_button_select_icon);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
						topDrawable.getMinimumHeight());
				holder.detailText.setCompoundDrawables(topDrawable, null, null,
						null);
				holder.detailText.setOnClickListener(null);
			}

			// Ownership compares the session user's weixiaoid with the publisher id. The label set
			// here overrides any name set above, and delete goes straight to DeleteDynamicListener
			// with no confirm dialog.
			if (UserSession.loadSession(context).user.getWeixiaoid().equals(
					dynamic.getPublisherId())) {
				holder.nameText.setText("我");
				holder.badgeIcon.setVisibility(View.VISIBLE);

				holder.badgeIcon.setOnClickListener(new WhoCanSeeButtonListener(this, dynamic));

				// delete
				holder.timeText.setText("删除");
				holder.timeText.setTextColor(Color.BLUE);
				holder.timeText.setOnClickListener(new DeleteDynamicListener(this, position, dynamic));

			} else {

				holder.badgeIcon.setVisibility(View.GONE);

				// With showDelete off, favorite flag 1 offers the favorite button and any other
				// value shows the already-favorited label with no listener. With it on, the row
				// offers deletion instead.
				if (!showDelete) {
					if (dynamic.getDynamicIsFavorite() == 1) {
						holder.timeText.setText("收藏");
						holder.timeText.setOnClickListener(new FavoriteButtonListener(this,dynamic));
					} else {
						holder.timeText.setText("已收藏");
						holder.timeText.setOnClickListener(null);
					}
				} else {
					// delete
					holder.timeText.setText("删除");
					holder.timeText.setTextColor(Color.BLUE);
					holder.timeText.setOnClickListener(new DeleteFavoritedDynamicListener(this,position,dynamic));
				}

			}

		}

		if (dynamics.get(position).getDynamicShowType() == 1) {
			rowView = LayoutInflater.from(context).inflate(
					R.layout.alumna_detail_message, parent, false);
			final DynamicBean dynamic = dynamics.get(position);
			ShareViewDynamicRowHolder holder = new ShareViewDynamicRowHolder(this, rowView);

			CicleFriendBean user = publisherOf(dynamic
					.getPublisherId());
			// An unknown publisher other than 5000 keeps the layout's default name.
			if (user != null) {
				holder.nameText.setText(user.getNickName());
			} else if (dynamic.getPublisherId().equals("5000")) {
				holder.nameText.setText("示例学堂团队");
			}

			holder.subjectText.setText("发布了一条消息");
			holder.areaText.setText(AppUtils.formatRelativeTime(dynamic
					.getDynamicTime()));
			holder.infoText.setVisibility(View.GONE);
			holder.infoText.setText(dynamic.getDynamicReadTime() + "");
			holder.detailText.setText(dynamic.getDynamicPraiseTime() + "");
			holder.typeText.setText(dynamic.getDynamicContent());
			holder.typeText.setMaxLines(4);

			if (user != null) {
				ImageGridLayout.displayImage(holder.avatar,
						user.getPhotoIcon());
			} else if (dynamic.getPublisherId().equals("5000")) {
				holder.avatar.setImageResource(R.drawable.logo);
			}

			// Posts longer than 100 characters get the expand toggle. ExpandTextListener relies on
			// the 4-line cap set just above.
			if (dynamic.getDynamicContent().length() > 100) {
				holder.tagText.setOnClickListener(new ExpandTextListener(this,holder));
			} else {
				holder.tagText.setVisibility(View.GONE);
			}

			holder.statusText.setOnClickListener(new ShareButtonListener(this, dynamic));

			if (UserSession.loadSession(context).user.getWeixiaoid().equals(
					dynamic.getPublisherId())) {
				holder.nameText.setText("我");
				holder.badgeIcon.setVisibility(View.VISIBLE);

				holder.badgeIcon.setOnClickListener(new WhoCanSeeListener(this, dynamic));

				holder.timeText.setText("删除");
				holder.timeText.setTextColor(Color.BLUE);
				// Own share-type posts are deleted through a confirm dialog, unlike the other
				// layout.
				holder.timeText.setOnClickListener(new DeleteDynamicClickListener(this,position,dynamic));

			} else {
				holder.badgeIcon.setVisibility(View.GONE);
				if (!showDelete) {
					if (dynamic.getDynamicIsFavorite() == 1) {
						holder.timeText.setText("收藏");
						holder.timeText.setOnClickListener(new FavoriteClickListener(this, dynamic));
					} else {
						holder.timeText.setText("已收藏");
						holder.timeText.setOnClickListener(null);
					}
				} else {

					holder.timeText
							.setText("删除");
					holder.timeText.setTextColor(Color.BLUE);
					holder.timeText.setOnClickListener(new DeleteOwnDynamicClickListener(this,position,dynamic));
				}
			}

			if (dynamic.getCanPraise() != 2) {
				Drawable topDrawable = context.getResources().getDrawable(
						R.drawable.dynamic_praise_button_icon);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
						topDrawable.getMinimumHeight());
				holder.detailText.setCompoundDrawables(topDrawable, null, null,
						null);
				holder.detailText
						.setOnClickListener(new PraiseClickListener(this,dynamic));
			} else {
				Drawable topDrawable = context.getResources().getDrawable(
						R.drawable.dynamic_praise_button_select_icon);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
						topDrawable.getMinimumHeight());
				holder.detailText.setCompoundDrawables(topDrawable, null, null,
						null);
				holder.detailText.setOnClickListener(null);
			}

			// A null or empty image array adds nothing. One image gets a single tappable view, and
			// two or more get a grid backed by PhotoAdapter.
			if (dynamic.getImages() != null && dynamic.getImages().length != 0) {

				if (dynamic.getImages().length == 1) {
					View imagelayout = LayoutInflater.from(this.context)
							.inflate(R.layout.dynamic_sigle_image, parent,
									false);
					ImageView imageView = (ImageView) imagelayout
							.findViewById(R.id.dynamic_image);
					ImageGridLayout.displayImageOnly(imageView,
							dynamic.getImages()[0]);
					// ImageClickListener reads images[0], which this branch guarantees exists.
					imageView.setOnClickListener(new ImageClickListener(this,imageView,dynamic));

					holder.actionLayout.addView(imagelayout);
				}

				if (dynamic.getImages().length > 1) {
					View imagelayout = LayoutInflater.from(this.context)
							.inflate(R.layout.class_table_space_gallery,
									parent, false);
					GridView grid = (GridView) imagelayout.findViewById(R.id.images_grid);
					grid.setAdapter(new PhotoAdapter(this, dynamic.getImages()));
					holder.actionLayout.addView(imagelayout);
				}
			}
		}
		// One of the two branches above always inflated rowView, so it is not null here.
		return rowView;		
	}
}
