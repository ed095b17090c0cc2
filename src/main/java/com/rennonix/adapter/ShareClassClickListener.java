/*
 * Opens WebViewActivity for a shared class, passing a fixed title under hand and the class's url
 * under url, started from the adapter's context.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.ShareClassBean;

final class ShareClassClickListener implements View.OnClickListener {
	final ShareClassAdapter adapter;
	
	private final ShareClassBean bean;

	ShareClassClickListener(ShareClassAdapter adapter, ShareClassBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, WebViewActivity.class);
		intent.putExtra("hand", "课程详情");
		intent.putExtra("url", bean.getUrl());
		adapter.context.startActivity(intent);
	}

}
