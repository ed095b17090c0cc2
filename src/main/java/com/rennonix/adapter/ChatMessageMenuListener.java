/*
 * Runs the copy and delete buttons of a chat message menu and hides the open menu after any click.
 */
package com.rennonix.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.provider.RosterProviderPk;

final class ChatMessageMenuListener implements View.OnClickListener {

	private TextView textView;
	private int position;
	final ChatCursorAdapter adapter;

	public ChatMessageMenuListener(ChatCursorAdapter adapter, TextView updataTextView, int position) {
		this.adapter = adapter;
		textView = updataTextView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.copy_left_message:
		case R.id.copy_right_message: {
			// The text is read when the button is clicked, so what is copied is what the view
			// shows at that moment.
			String message = textView.getText().toString();
			ClipboardManager cmb = (ClipboardManager) adapter.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(message);
			break;
		}
		case R.id.delete_left_message:
		case R.id.delete_right_message:
			// The shared cursor is moved to this row first, because getInt reads whichever row the
			// cursor is on.
			adapter.cursor.moveToPosition(position);
			int colId = adapter.cursor.getInt(adapter.cursor
					.getColumnIndex(BaseColumns._ID));
			String deleteClause;
			// The message is deleted by its _ID through the content resolver, not removed from the
			// adapter directly.
			deleteClause = BaseColumns._ID + " = ?";
			String deleteArgs[] = { colId + "" };
			adapter.context.getContentResolver().delete(RosterProviderPk.MSG_URI,
					deleteClause, deleteArgs);
			break;

		default:
			break;
		}
		// The menu is hidden after every click, including ids that match no case.
		if (adapter.layout != null) {
			adapter.layout.setVisibility(View.GONE);
		}
	}

}
