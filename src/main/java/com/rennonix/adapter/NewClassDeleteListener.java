/*
 * Ignores a new-class row: it toasts a notice (one-to-many wording for order type 2, the student's
 * name for type 1, none for other types), removes the item, refreshes the list, and posts message
 * 2 with the remaining count to the handler.
 */
package com.rennonix.adapter;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class NewClassDeleteListener implements View.OnClickListener {
	private final int position;
	final NewClassAdapter adapter;

	NewClassDeleteListener(NewClassAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.items.get(position).getClassOrderType() == 2) {
			String title = adapter.items.get(position).getClassTitle();
			String toastString = "您已忽略《 " + "一对多 " + title + "》课程表";
			Toast.makeText(adapter.context, toastString, 0)
					.show();
		}
		if (adapter.items.get(position).getClassOrderType() == 1) {
			String studentName = adapter.items.get(position)
					.getStudentName();
			String title = adapter.items.get(position).getClassTitle();
			String toastString = "您已忽略《" + studentName + " " + title + "》课程表";
			Toast.makeText(adapter.context, toastString, 0).show();
		}

		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		Message message = Message.obtain();
		message.what = 2;
		// The count is taken after removal, so ignoring one of 3 items sends 2.
		message.obj = adapter.items.size();
		adapter.handler.sendMessage(message);
	}

}
