/*
 * Updates the new-class list screen from handler messages. Message 1 installs a new edit list and
 * adapter, and 2 shows a count or hides the content. 258 refreshes the view after a reload, and 3
 * opens the detail editor for one entry with request code 3.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rennonix.adapter.NewClassAdapter;
import com.rennonix.model.NewClassEdit;

import java.util.List;

final class NewClassEditHandler extends Handler{
	final ClassTableNewClassEdit activity;
	NewClassEditHandler(final ClassTableNewClassEdit activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			// A null obj keeps the current editList, and the adapter is rebuilt whenever that list
			// is non-null.
			if (msg.obj != null) 
				activity.editList = (List<NewClassEdit>) msg.obj;
			if (activity.adapter != null) 
				activity.adapter = null;
			if (activity.editList != null) {
				activity.emptyTipView.setText(activity.editList.size() + "");
				activity.adapter = new NewClassAdapter(activity, activity.editList, this);
				activity.listView.setAdapter(activity.adapter);
			}
		}
		if (msg.what == 2) {
			// obj must be an Integer. Zero or less hides the whole content layout, while 4 shows
			// "4".
			int result = (Integer) msg.obj;
			if (result <= 0) 
				activity.contentLayout.setVisibility(View.GONE);
			else 
				activity.emptyTipView.setText(result + "");
		}
		if (msg.what == 258) {
			// 258 relies on editList and the adapter having been set by an earlier message 1.
			activity.emptyTipView.setText(activity.editList.size() + "");
			activity.adapter.notifyDataSetChanged();
			activity.refreshList.refreshComplete();
		}

		if (msg.what == 3) {
			NewClassEdit edit = (NewClassEdit) msg.obj;
			if(edit == null)
				return;
			Intent intent = new Intent(activity, ClassTableDetailEditActivityForNotice.class);
			intent.putExtra("new_class_edit", edit);
			activity.startActivityForResult(intent, 3);
		}
	}
}
