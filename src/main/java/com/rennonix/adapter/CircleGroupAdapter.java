/*
 * Adapter for the circle group list. The constructor loads the session user and opens that user's
 * database manager. Each getView inflates a new cicle_group_item row, fills the name and counts
 * from the CicleBean as text, and fills the head container with member icons read from the
 * database by group id. The groups list is kept as passed in and is not copied.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleBean;
import com.rennonix.model.User;
import com.rennonix.util.ImageGridLayout;

import java.util.ArrayList;
import java.util.List;

public final class CircleGroupAdapter extends BaseAdapter {
	
	// 圈群集合
	private List<CicleBean> groups;
	private Context context;
	/** 数据库操作 */
	private IMDBMannger imdb;
	/**
	 * Holds the icon URL list from the most recent bind.
	 */
	private List<String> iconUrls;
	private List<Bitmap> bitmaps;

	public CircleGroupAdapter(Context context, List<CicleBean> groups) {
		this.groups = groups;
		this.context = context;
		UserSession session = UserSession.loadSession(context);
		User user = session.user;
		String userId = user.getUserid();
		// imdb stays tied to the user who was logged in when the adapter was built.
		imdb = IMDBMannger.getInstance(context, userId);
		bitmaps = new ArrayList<Bitmap>();
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.cicle_group_item, parent, false);
		CircleGroupViewHolder holder = new CircleGroupViewHolder(this);
		holder.iconContainer = (LinearLayout) convertView
				.findViewById(R.id.ll_head_container);
		holder.studentCount = (TextView) convertView
				.findViewById(R.id.tv_student_count);
		holder.groupName = (TextView) convertView
				.findViewById(R.id.tv_cicle_name);
		holder.memberCount = (TextView) convertView
				.findViewById(R.id.tv_group_member_count);
		holder.averageReward = (TextView) convertView
				.findViewById(R.id.tv_average_reward);
		holder.totalCount = (TextView) convertView
				.findViewById(R.id.tv_total_memeber_count);
		holder.friendsText = (TextView) convertView
				.findViewById(R.id.tv_from_wx);
		CicleBean cicleBean = groups.get(position);
		if (cicleBean != null) {
			Log.i("TAG_GROUP_ID", "------------------GRUOP_ID:"
					+ cicleBean.getGroupId());
			// Each text joins literal Chinese fragments with the bean's numbers; for example, a
			// group base of 12 shows "12人".
			holder.studentCount.setText("正在授课学生数" + cicleBean.getGroupStuBase() + "人");
			holder.groupName.setText(cicleBean.getGroupNickName());
			holder.memberCount.setText(cicleBean.getGroupBase() + "人");
			holder.averageReward.setText("平均" + cicleBean.getAverageReward()
					+ "元");
			holder.totalCount.setText(cicleBean.getGroupNumbers() + "人");
			holder.friendsText.setText("其中" + cicleBean.getGroupFriends()
					+ "人来自微校好友");
			// The clear runs on the list from the previous bind, before iconUrls is reassigned to
			// this group's list. On the first bind iconUrls is null and the clear is skipped.
			bitmaps.clear();
			if (iconUrls != null) {
				iconUrls.clear();
			}
			// The icons come from the local database for this group id, not from the bean.
			iconUrls = imdb.selectCicleFriendIcon(cicleBean.getGroupId());
			ImageGridLayout.fillImageGrid(holder.iconContainer, iconUrls,
					context);
		}
		return convertView;
	}
}
