/*
 * Handles the class list reply for ClassTableNewClassEdit. On res "0" it parses info into
 * classList and acts by request code. 1638 sends the list to the handler as message 1; 1911 copies
 * it into editList and sends 258. Missing info, an empty list or a failed reply hides the content
 * layout.
 */
package com.rennonix.activity;

import android.os.Message;
import android.view.View;

import com.rennonix.model.Result;
import com.rennonix.util.ClassTableJsonParser;
import com.rennonix.util.ResultCallback;

final class NewClassLoadCallback implements ResultCallback{

	final ClassTableNewClassEdit activity;
	private final int requestCode;
	
	NewClassLoadCallback(final ClassTableNewClassEdit activity, final int requestCode){
		this.activity = activity;
		this.requestCode = requestCode;
	}
	
	@Override
	public final void onResult(final Result result){
		// 没找到数据时整个布局都隐藏
		if (result == null || result.getInfo() == null)
			activity.contentLayout.setVisibility(View.GONE);
		if (result != null && result.getRes().equals("0")) {
			activity.classList = ClassTableJsonParser.parseClassEdits(result.getInfo());
			if (activity.classList.size() == 0)
				activity.contentLayout.setVisibility(View.GONE);
			// Both branches need a non-empty list, so an empty reply leaves editList and the
			// adapter unchanged.
			if (requestCode == 1638 && activity.classList.size() > 0) {
				Message message = Message.obtain();
				message.what = 1;
				message.obj = activity.classList;
				activity.handler.sendMessage(message);
			}
			if (requestCode == 1911 && activity.classList.size() > 0) {
				activity.editList.clear();
				activity.editList.addAll(activity.classList);
				Message message = Message.obtain();
				message.what = 258;
				activity.handler.sendMessage(message);
			}
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.dismiss();
			activity.contentLayout.setVisibility(View.GONE);
		}
	}
}
