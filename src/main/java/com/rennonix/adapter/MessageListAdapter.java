/*
 * Adapter for the conversation list. Each getView inflates conversation_list_item, wraps it in a
 * SlideView and fills a MessageViewHolder. Group chats get either a fixed drawable or a grid of
 * member icons from the database, and one-to-one chats get a single avatar. It also attaches an
 * unread badge, formats the time, stores the SlideView on the bean and attaches a
 * DeleteChatListener, which removes entries from the shared messages list.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.Gravity;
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
import com.rennonix.model.MessageListBean;
import com.rennonix.model.User;
import com.rennonix.slalelistviewUtil.SlideView;
import com.rennonix.util.CommonUtils;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.view.BadgeView;

import java.util.List;

public final class MessageListAdapter extends BaseAdapter {
	
	// 聊天信息列表
	Context context;
	List<MessageListBean> messages;

	public MessageListAdapter(Context context, List<MessageListBean> messages) {
		this.context = context;
		this.messages = messages;
	}

	public void setMessages(List<MessageListBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.conversation_list_item, parent, false);
		SlideView slideView;
        slideView = new SlideView(context);
        // The inflated row becomes the SlideView's content. Views are therefore looked up through
        // slideView, and the SlideView is what gets returned.
        slideView.setContentView(convertView);
		MessageViewHolder holder = new MessageViewHolder(this, slideView);
		holder.secondIcon = (ImageView) slideView
				.findViewById(R.id.iv_second_icon);
		holder.avatar = (ImageView) slideView
				.findViewById(R.id.iv_head);
		holder.container = (LinearLayout) slideView
				.findViewById(R.id.img_container);
		holder.title = (TextView) slideView.findViewById(R.id.tv_title);
		holder.message = (TextView) slideView
				.findViewById(R.id.tv_msg);
		holder.time = (TextView) slideView.findViewById(R.id.tv_time);
		// A non-null group id marks a group conversation.
		if(null != messages.get(position).getGroupId()){
			// The part of the weixiao id before the first "@" is compared with "5000". For
			// example, "5000@x" matches and shows the kefu_prile drawable with 6 px padding
			// instead of an icon grid.
			if(messages.get(position).getWeiXiaoId().split("@")[0].equals("5000")){
				holder.avatar.setVisibility(View.VISIBLE);
				holder.avatar.setImageResource(R.drawable.kefu_prile);
				holder.avatar.setPadding(6, 6, 6, 6);
				holder.secondIcon.setVisibility(View.GONE);
			}else{
				// The database is opened for the session user on each bind, to read this group's
				// member icons.
				UserSession session = UserSession.loadSession(context);
				User user = session.user;
				String userId = user.getUserid();
				IMDBMannger imdb = IMDBMannger.getInstance(context, userId);
				List<String> imageUrls = imdb.selectCicleFriendIcon(messages.get(position).getGroupId());
				holder.avatar.setVisibility(View.GONE);
				holder.secondIcon.setVisibility(View.GONE);
				ImageGridLayout.fillImageGrid(holder.container, imageUrls, context);
			}

		}else{
			holder.secondIcon.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.VISIBLE);
			ImageGridLayout.displayImage(holder.avatar,messages.get(position).getIconUrl());
		}
        // Each bind stores the new SlideView on the bean and closes it, so a rebuilt row starts
        // closed.
        messages.get(position).setSlideView(slideView);
		messages.get(position).slideView.close();
		boolean bn = messages.get(position)
				.getIsReaded();
		BadgeView num = new BadgeView(
				context);
		num.setTargetView(holder.container);
		num.setBadgeGravity(Gravity.RIGHT
				| Gravity.TOP);
		num.setBadgeMargin(15, 5, 0, 0);
		// The badge count is set only for unread entries that have a count string. That string is
		// parsed with Integer.parseInt, so it must be a decimal integer. Read entries skip both
		// branches.
		if (bn == false) {
			if (messages.get(position).getIsReadCount() != null) {
				num.setVisibility(View.VISIBLE);
				num.setBadgeCount(Integer.parseInt(messages
						.get(position)
						.getIsReadCount()));
			} else {
				num.setVisibility(View.GONE);
			}
		}
		holder.title.setText(messages.get(position)
				.getSubAndNick());
		holder.message.setText(messages.get(position)
				.getMsgString());
		
		// The time string is parsed as a long and formatted by CommonUtils.formatTime. A null or
		// empty time leaves the layout's own time text.
		if ((null != messages.get(position).getTime())
				&& !messages.get(position).getTime().equals("")) {
			long times = Long.parseLong(messages.get(position)
					.getTime());
			holder.time.setText(CommonUtils
					.formatTime(times));
		}
		// contentContainer comes from SlideViewHolder. Clicking it deletes this conversation
		// through DeleteChatListener, using the position from this bind.
		holder.contentContainer
				.setOnClickListener(new DeleteChatListener(this, position));
		return slideView;
	}
}
