/*
 * Binds recommended circles to recycled list rows: member icons from the local database, an unread
 * dot, member and schoolmate counts, nickname, contacts, average reward and an apply button. Rows
 * not yet applied to get an ApplyClickListener. On success, its ApplyCallback updates beans and
 * imdb, so the row renders as applied when rebound.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.RecommendCicleBean;
import com.rennonix.util.ImageGridLayout;

import java.util.List;

public final class RecommendCircleAdapter extends BaseAdapter {

	Context context;

	/**
	 * Kept as passed in, not copied; ApplyCallback changes the beans' apply flag in place.
	 */
	List<RecommendCicleBean> beans;

	IMDBMannger imdb;

	public RecommendCircleAdapter(Context context, List<RecommendCicleBean> beans) {
		this.beans = beans;
		this.context = context;

		imdb = IMDBMannger.getInstance(context, UserSession.loadSession(context).user.getUserid());
	}

	@Override
	public final int getCount() {
		return beans.size();
	}

	@Override
	public final Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		final RecommendCicleBean bean = beans.get(position);
		RecommendViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_listview_recommend_circle, parent, false);

			holder = new RecommendViewHolder(this);

			holder.iconLayout = (LinearLayout) convertView
					.findViewById(R.id.circle_gridlayout);
			holder.readDot = (ImageView) convertView
					.findViewById(R.id.circle_item_read_dot);
			holder.countView = (TextView) convertView
					.findViewById(R.id.circle_firend_names);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.recommend_circle_nickname);
			holder.rewardView = (TextView) convertView
					.findViewById(R.id.circle_item_average_reward);
			holder.contactsView = (TextView) convertView
					.findViewById(R.id.circle_item_contacts);
			holder.applyButton = (TextView) convertView
					.findViewById(R.id.button_apply_recommend_circle);
			// The button's layout text and colors are saved in its tag on first inflation, so a
			// recycled row that showed the applied look can be restored.
			holder.applyButton.setTag(new Object[] { holder.applyButton.getText(),
					holder.applyButton.getTextColors() });

			convertView.setTag(holder);

		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}

		// Only 0 means not applied; any other value shows the greyed applied look with no
		// listener.
		if (bean.getIsApply() == 0) {
			Object[] applyDefaults = (Object[]) holder.applyButton.getTag();
			holder.applyButton.setText((CharSequence) applyDefaults[0]);
			holder.applyButton.setTextColor((ColorStateList) applyDefaults[1]);
			holder.applyButton.setOnClickListener(new ApplyClickListener(this, position, holder));
		} else {
			holder.applyButton.setOnClickListener(null);
			holder.applyButton.setTextColor(Color.GRAY);
			holder.applyButton.setText("已申请");
		}

		// This local variable hides the field; the icons are queried per group on each bind.
		String userid = UserSession.loadSession(context).user.getUserid();
		IMDBMannger imdb = IMDBMannger.getInstance(context, userid);
		List<String> cicleFirendIconList = imdb
				.selectCommitCicleFriendIcon(beans.get(position)
						.getGroupId());
		ImageGridLayout.fillImageGrid(holder.iconLayout,
				cicleFirendIconList, context);

		// Only the values 1 and 0 change the dot's visibility.
		if (bean.getIsRead() == 1) {
			holder.readDot.setVisibility(View.VISIBLE);
		}

		if (bean.getIsRead() == 0) {
			holder.readDot.setVisibility(View.GONE);
		}

		// Example: 12 members and 3 schoolmates give "12人,其中3人与我是校友".
		holder.countView.setText(bean.getGroupNumbers() + "人" + ","
				+ "其中" + bean.getGroupFriends() + "人" + "与我是校友");

		holder.nicknameView.setText(bean.getGroupNickname());

		holder.contactsView.setText(bean.getGroupContacts() + "人");

		// Shows the prefix, the value, then the unit, so a reward of 5 reads "平均5元".
		holder.rewardView.setText("平均" + bean.getAverageReward() + "元");

		return convertView;
	}

}
