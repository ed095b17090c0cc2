/*
 * Shows the who-can-see user list on the handler's thread. Message 1 carries that list, and a new
 * FriendCircleAdapter built from it replaces any earlier adapter on the list view. The loading
 * dialog is then closed.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.adapter.FriendCircleAdapter;

import java.util.List;

final class CicleDynamicWhoCanSeeHandler extends Handler {
	final CicleDynameicWhoCanSeeActivity activity;
 
	CicleDynamicWhoCanSeeHandler(CicleDynameicWhoCanSeeActivity cicleDynameicWhoCanSeeActivity) {
		super();
		this.activity = cicleDynameicWhoCanSeeActivity;
	}
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			List list = (List)message.obj;
			activity.adapter = new FriendCircleAdapter(list, activity);
			activity.listView.setAdapter(activity.adapter);
			activity.loadingDialog.dismiss();
		}
	}
}
