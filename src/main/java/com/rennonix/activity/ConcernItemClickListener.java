/*
 * Opens the tapped followed entry in WebViewActivity. The row position indexes the activity's
 * collects list. The entry's URL, a title built from its name, and a key built from the name plus
 * weixiao id are passed as extras.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rennonix.model.Collect;

final class ConcernItemClickListener implements OnItemClickListener{
	final ConcernListActivity activity;
	ConcernItemClickListener(final ConcernListActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Collect collect = activity.collects.get(position);
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", collect.getUrl());
		intent.putExtra("hand", collect.getName() + "的微校");
		intent.putExtra("Umeng", collect.getName() + "的微校" + collect.getWeixiaoId());
		activity.startActivity(intent);
	}
}
