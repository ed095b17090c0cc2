/*
 * Opens the post's detail page in WebViewActivity, passing the post url under "url" and a fixed
 * title under "hand".
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.DynamicBean;

final class OpenDynamicDetailListener implements View.OnClickListener {
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	OpenDynamicDetailListener(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.dynamic = dynamic;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				WebViewActivity.class);
		intent.putExtra("hand", "动态详情");
		intent.putExtra("url", dynamic.getDynamicUrl());
		adapter.context.startActivity(intent);

	}
}
