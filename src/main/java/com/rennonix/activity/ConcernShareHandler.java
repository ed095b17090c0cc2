/*
 * Prepares sharing for one followed teacher, or reloads the list. Message 1 builds share text and
 * links from the Collect in obj, fills shareInfo, shows the share dialog and stores the teacher id
 * in token. Message 2 clears the list and reloads from page 1.
 */
package com.rennonix.activity;

import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Collect;

final class ConcernShareHandler extends Handler{
	final ConcernListActivity activity;
	ConcernShareHandler(final ConcernListActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			Collect collect = (Collect) message.obj;
			StringBuilder shareCon = new StringBuilder();
			shareCon.append("私人推荐");
			String specialty = collect.getSpecialty();
			if (specialty != null && specialty.length() > 0) {
				// Only the part after the first slash is used, so "a/b" appends "b/". A specialty
				// that is empty or has no slash adds nothing.
				int index = specialty.indexOf("/");
				if (index != -1) {
					shareCon.append(specialty.substring(index + 1,specialty.length())).append("/");
				}
			}
			shareCon.append(collect.getName()).append("，微校新课发布，速来围观！");
			activity.shareInfo.setTitleUrl(collect.getShareUrl());
			activity.shareInfo.setText(shareCon.toString());
			activity.shareInfo.setImageUrl(collect.getIcon());
			activity.shareInfo.setTitle(shareCon.toString());
			activity.shareInfo.setUrl(collect.getShareUrl());
			activity.shareInfo.setSite(shareCon.toString());
			activity.shareInfo.setSiteUrl(collect.getShareUrl());

			activity.shareDialog.show();
			// token is kept so ConcernSendHandler can send it when message 1 arrives later.
			activity.token = collect.getTeacherid();
			break;
		case 2:
			activity.collects.clear();
			activity.page = 1;
			activity.loadConcerns();
			break;
		default:
			break;
		}
	}
}
