/*
 * Opens the visibility screen for one of the user's own posts, passing the post id as the "id"
 * extra. DynamicAdapter attaches it to the badge icon of normal-layout rows.
 */
package com.rennonix.adapter;

import android.content.Intent;
import android.view.View;

import com.rennonix.activity.CicleDynameicWhoCanSeeActivity;
import com.rennonix.model.DynamicBean;

final class WhoCanSeeButtonListener implements View.OnClickListener {
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	WhoCanSeeButtonListener(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				CicleDynameicWhoCanSeeActivity.class);
		intent.putExtra("id", dynamic.getDynamicId());
		adapter.context.startActivity(intent);
	}
}
