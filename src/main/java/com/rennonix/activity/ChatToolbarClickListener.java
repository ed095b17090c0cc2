/*
 * Handles clicks on the chat screen's toolbar and title bar by view id, after the parent
 * ClickHandler has seen every click. It opens the detail screens, switches the emoji and more
 * layouts, picks or captures images, and sends text. It also unregisters observers on back and
 * starts picker screens for results. The request code given to each picker identifies its result
 * when it comes back to ChatActivity.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennonix.R;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.BitmapUtils;

/**
 * 工具栏点击处理
 * 
 */
final class ChatToolbarClickListener extends ClickHandler {

	final ChatActivity activity;

	ChatToolbarClickListener(ChatActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 1.调用父类的onClick()
		super.onClick(v);

		// 2.统一的处理
		switch (v.getId()) {
		case R.id.addFriendButton:
			// Group chats (type 2) open the group detail screen; every other type opens the friend
			// detail screen.
			if (activity.chatType == 2) {
				Intent intent = new Intent(activity, CicleDetailActivity.class);
				if (activity.groupId != null && activity.currentUser != null) {
					intent.putExtra("group_id", activity.groupId);
					// A state of 1 is treated like a missing group id: the same toast appears and
					// nothing opens.
					int state = IMDBMannger.getInstance(activity,
							activity.currentUser.getUserid())
							.selectCicleDeleteStutaWithId(activity.groupId);
					if (state == 1) {
						// The toast uses chatService as its context, not the activity.
						Toast.makeText(activity.chatService, "您已经不在此群中，无法查看详情", Toast.LENGTH_SHORT).show();
						return;
					}
					activity.startActivity(intent);
				} else {
					Toast.makeText(activity.chatService, "您已经不在此群中，无法查看详情",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Intent intent = new Intent(activity, ChatDetileActivity.class);
				intent.putExtra("chat_id", activity.chatId);
				activity.startActivity(intent);
			}
			break;
		case R.id.faceButton:
			activity.chatAdapter.notifyDataSetChanged();
			// setMoreLayoutShown(activity, 1) is called only while emojiShown is true.
			if (activity.emojiShown) {
				ChatActivity.setMoreLayoutShown(activity, 1);
			}
			break;

		case R.id.toggleButton:
			// The keyboard is hidden first, then the more layout is set to 1 if emoji are shown,
			// or to 0 if not.
			ChatActivity.hideSoftInput(activity);
			if (activity.emojiShown) {
				ChatActivity.setMoreLayoutShown(activity, 1);
			} else
				ChatActivity.setMoreLayoutShown(activity, 0);
			break;

		case R.id.photoButton:
			// Request code 1 picks from the album. The camera uses code 0 and keeps its photo path on
			// the activity.
			BitmapUtils.selectImage(activity, 1);
			break;

		case R.id.cameraButton:
			// The returned Uri is kept on the activity so the result for request 0 can find the
			// captured file.
			activity.photoUri = BitmapUtils.captureImage(activity, 0);
			break;

		case R.id.sendButton:
			String message = activity.messageInput.getText().toString();
			// Type 1 sends text, while ImageUploadHandler uses type 2 for images. The text is not
			// trimmed, so it is sent exactly as typed.
			activity.sendMessage(1, message + "", activity.chatId);
			// Clearing the field fires ChatInputWatcher, which brings the toggle button back in
			// place of send.
			activity.messageInput.setText("");
			break;
		case R.id.title_back:
			// Back only unregisters observers within this switch.
			activity.unregisterObservers();
			break;
		case R.id.shareButton:
			Intent intent = new Intent(activity, ShareArticleActivity.class);
			intent.putExtra("type", activity.chatType);
			// A non-empty groupId is preferred; otherwise the chatId is sent without its domain.
			if (activity.groupId != null && activity.groupId.length() != 0) {
				intent.putExtra("id", activity.groupId);
			} else {
				intent.putExtra("id", ChatActivity.stripDomain(activity.chatId));
			}
			activity.startActivityForResult(intent, 3);
			break;
		case R.id.voiceButton:
			// Opens SelectFriendActivity with cardType 1 under request code 4.
			Intent cardIntent = new Intent(activity,
					SelectFriendActivity.class);
			cardIntent.putExtra("titleShow", 1);
			cardIntent.putExtra("dataType", 0);
			cardIntent.putExtra("cardType", 1);
			cardIntent.putExtra("choiceType", 0);
			activity.startActivityForResult(cardIntent, 4);
			break;
		case R.id.locationButton:
			// Same picker as above, but with cardType 2 under request code 5, so the two results
			// can be told apart.
			Intent webIntent = new Intent(activity,
					SelectFriendActivity.class);
			webIntent.putExtra("titleShow", 1);
			webIntent.putExtra("dataType", 0);
			webIntent.putExtra("cardType", 2);
			webIntent.putExtra("choiceType", 0);
			activity.startActivityForResult(webIntent, 5);
			break;
		case R.id.chat_option_word:
			Intent worksShareIntent = new Intent(activity,
					CicleShareClassListActivity.class);
			worksShareIntent.putExtra("flag", 1);
			// Here chatId is preferred and groupId is the fallback, the reverse of the share
			// button's order.
			if (activity.chatId != null && activity.chatId.length() != 0) {
				worksShareIntent.putExtra("chat_id", activity.chatId);
			} else {
				worksShareIntent.putExtra("chat_id", activity.groupId);
			}
			worksShareIntent.putExtra("to_type", activity.chatType);
			activity.startActivityForResult(worksShareIntent, 2);
			break;
		default:
			break;
		}
	}
}
