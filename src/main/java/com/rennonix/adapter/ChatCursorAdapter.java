/*
 * Builds chat rows directly from a database cursor inside getView, without using the newView and
 * bindView steps of SimpleCursorAdapter. Each row reads from_id, chat_type, chat_content and
 * chat_time at its position. Rows sent by the signed-in user use the right-hand layout, and all
 * other rows use the left-hand one. Type 1 rows show the content as text, and type 2 rows show an
 * image sized from the width and height given in the URL.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.data.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatCursorAdapter extends SimpleCursorAdapter {
	Context context;
	LinearLayout layout;
	/**
	 * Set from getCursor at the start of each getView, so it points at the row being built.
	 */
	Cursor cursor;
	private Handler handler;
	private ChatCloseClickListener clickListener;
	private String userId;

	/**
	 * Left empty because getView binds every row itself.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	}

	/**
	 * Uses the row's chat_type column as its view type, after moving the adapter's cursor to that
	 * position.
	 */
	@Override
	public int getItemViewType(int position) {
		Cursor cursor = getCursor();
		cursor.moveToPosition(position);
		int chat_type = cursor.getInt(cursor
				.getColumnIndex("chat_type"));
		Log.i("weixiao", "chatType" + chat_type);
		return chat_type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatViewHolder2 holder = null;

		cursor = getCursor();
		cursor.moveToPosition(position);
		String from_id = cursor.getString(cursor
				.getColumnIndex("from_id"));
		userId = UserSession.loadSession(mContext).user.getWeixiaoid();
		Log.i("ChatCursorAdapter", "from_id" + from_id + "  user" + userId);
		// Sent and received rows use different layouts, so each side has its own tag key
		int type = 0;
		if (from_id.equals(userId)) {
			type = 1;
		}
		// A recycled view is reused only if it has a holder under this side's key. For example, a
		// right-side view tagged at bell + 1 that is offered for a received message (key bell + 0)
		// is not reused, and a new row is inflated.
		if (convertView == null || convertView.getTag(R.drawable.bell + type) == null) {
			holder = new ChatViewHolder2();
			View itemView;
			if (from_id.equals(userId)) {
				Log.i("weixiao", position + "--position 0");
				itemView = LayoutInflater.from(mContext).inflate(
						R.layout.item_chat_all_list_right, parent, false);
				holder.sendTime = (TextView) itemView
						.findViewById(R.id.tv_send_time_right);
				holder.contentLayout = (LinearLayout) itemView
						.findViewById(R.id.rl_info_message_container_right);
				holder.bubbleLayout = (RelativeLayout) itemView
						.findViewById(R.id.rl_mighty_message_container_right);
				holder.nameText = (TextView) itemView
						.findViewById(R.id.tv_see_information_right);
				holder.contentText = (TextView) itemView
						.findViewById(R.id.tv_practice_information_right);
				holder.statusText = (TextView) itemView
						.findViewById(R.id.tv_taday_nopractice_right);
				holder.dateText = (TextView) itemView
						.findViewById(R.id.tv_acquisition_date_right);
				holder.avatar = (ImageView) itemView
						.findViewById(R.id.avatar_icon_self);
				holder.rightAvatar = (ImageView) itemView
						.findViewById(R.id.iv_mighty_intellect_right);
			} else {
				Log.i("weixiao", position + "--position 1");
				itemView = LayoutInflater.from(mContext).inflate(
						R.layout.item_chat_all_list_left, parent, false);
				holder.sendTime = (TextView) itemView
						.findViewById(R.id.tv_send_time_left);
				holder.contentLayout = (LinearLayout) itemView
						.findViewById(R.id.rl_info_message_container_left);
				holder.bubbleLayout = (RelativeLayout) itemView
						.findViewById(R.id.rl_mighty_message_container_left);
				holder.dateText = (TextView) itemView
						.findViewById(R.id.tv_acquisition_date_left);
				holder.nameText = (TextView) itemView
						.findViewById(R.id.tv_see_information_left);
				holder.contentText = (TextView) itemView
						.findViewById(R.id.tv_practice_information_left);
				holder.statusText = (TextView) itemView
						.findViewById(R.id.tv_taday_nopractice_left);
				holder.avatar = (ImageView) itemView
						.findViewById(R.id.avatar_icon);
				holder.rightAvatar = (ImageView) itemView
						.findViewById(R.id.iv_mighty_intellect_left);
			}
			itemView.setTag(R.drawable.bell + type, holder);
			convertView = itemView;
		} else {
			holder = (ChatViewHolder2) convertView.getTag(R.drawable.bell + type);
			// Clears any picture left from the row's previous message before the new content is
			// bound.
			holder.rightAvatar.setImageBitmap(null);
		}

		int chat_type = cursor.getInt(cursor
				.getColumnIndex("chat_type"));
		switch (chat_type) {
		// Type 1 puts chat_content as text into sendTime and hides the image view. The three text
		// views share one ChatMessageMenuListener bound to sendTime and this position.
		case 1:
			holder.sendTime.setVisibility(View.VISIBLE);
			holder.rightAvatar.setVisibility(View.GONE);
			holder.sendTime
					.setOnLongClickListener(new ChatLongClickListener(this,
							holder.contentLayout));
			ChatMessageMenuListener listener1 = new ChatMessageMenuListener(
					this, holder.sendTime, position);
			holder.nameText.setOnClickListener(listener1);
			holder.contentText.setOnClickListener(listener1);
			holder.statusText.setOnClickListener(listener1);
			String content = cursor.getString(cursor
					.getColumnIndex("chat_content"));
			holder.sendTime.setText(content);
			Log.i("aoutLink", holder.sendTime.getText().toString());
			break;
		case 2:
			holder.sendTime.setVisibility(View.GONE);
			holder.rightAvatar.setVisibility(View.VISIBLE);
			String content1 = cursor.getString(cursor
					.getColumnIndex("chat_content"));
			// The width is the text between "width=" and "&height=", and the height is everything
			// after "&height=" except the last two characters. For example,
			// "x_thumbnail.png?width=120&height=80px" gives 120 and 80. Both values are parsed as
			// floats and cut to whole pixels. If a marker is missing, substring throws.
			int width = content1.indexOf("width=");
			int height = content1.indexOf("&height=");
			String w = content1.substring(width + "width=".length(), height);
			String h = content1.substring(height + "&height=".length(),
					content1.length() - 2);
			Log.i("weixiao", "截图" + w + "    " + h);
			android.view.ViewGroup.MarginLayoutParams margin = new android.view.ViewGroup.MarginLayoutParams(
					holder.rightAvatar.getLayoutParams());
			margin.setMargins(0, 0, 0, 0);
			ViewGroup.LayoutParams layoutParams = holder.rightAvatar.getLayoutParams();
			layoutParams.width = (int) Float.parseFloat(w);
			layoutParams.height = (int) Float.parseFloat(h);
			holder.rightAvatar.setLayoutParams(layoutParams);
			// The drawable stays in place until ChatImageLoadingListener receives the loaded
			// image.
			holder.rightAvatar.setImageResource(R.drawable.bell);
			ImageLoader.getInstance().loadImage(content1,
					new ChatImageLoadingListener(this, holder));
			// A click opens the URL with "_thumbnail" removed, so the example above becomes
			// "x.png?width=120&height=80px".
			int thumbIndex = content1.indexOf("_thumbnail");
			int thumbLength = "_thumbnail".length();
			String lurl = content1.substring(0, thumbIndex);
			String rurl = content1.substring(thumbIndex + thumbLength, content1.length());
			content1 = lurl + rurl;
			holder.rightAvatar.setOnClickListener(new ChatImageClickListener(
					this, content1));
			break;
		default:
			break;
		}
		// chat_time holds milliseconds since the epoch as a string, and it is formatted with the
		// default-locale SimpleDateFormat pattern. A value that is not numeric throws
		// NumberFormatException.
		long chat_long_time = Long.parseLong(cursor.getString(cursor
				.getColumnIndex("chat_time")));

		SimpleDateFormat sdf = new SimpleDateFormat();
		Date date = new Date(chat_long_time);
		String str = sdf.format(date);

		holder.dateText.setText(str);
		holder.bubbleLayout.setOnClickListener(clickListener);
		// contentLayout is hidden on every row, including type 1 rows whose long-click listener
		// refers to it.
		holder.contentLayout.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * The overridden getView inflates rows itself and never calls this.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	@Override
	public void notifyDataSetChanged() {
		Log.i("ChatCursorAdapter", "适配器更新");
		super.notifyDataSetChanged();
		// After every data change the handler, when one is set, receives 99.
		if (handler != null) {
			handler.sendEmptyMessage(99);
		}
	}

	/**
	 * Gives the base class no context, layout, cursor or column mapping. A cursor must be set
	 * before the list draws, because getView and getItemViewType use getCursor without a null
	 * check.
	 */
	protected ChatCursorAdapter() {
		super(null, 0, null, null, null);
	}

}
