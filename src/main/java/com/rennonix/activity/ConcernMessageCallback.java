/*
 * Handles the reply to a message sent to checked followed entries. On res 0 it shows success and
 * unchecks each listed row. The loading dialog is dismissed either way.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class ConcernMessageCallback implements ResultCallback{
	
	final ConcernListActivity activity;
	private final List checkedItems;
	
	ConcernMessageCallback(final ConcernListActivity activity, final List checkedItems){
		this.activity = activity;
		this.checkedItems = checkedItems;
	}
	
	@Override
	public final void onResult(Result result) {
		if (Integer.parseInt(result.getRes()) == 0) {
			activity.showMessageDialog("发送消息成功！");
			for (int i = 0; i < checkedItems.size(); i++) {
				// checkedItems holds row positions as strings, so "3" unchecks row 3; a non-String
				// element fails the cast.
				int checkedIndex = Integer.parseInt((String) checkedItems.get(i));
				activity.listView.setItemChecked(checkedIndex, false);
			}
		}
		activity.loadingDialog.dismiss();
	}
	
}
