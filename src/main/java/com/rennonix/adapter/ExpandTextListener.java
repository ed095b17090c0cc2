/*
 * Toggles a share-type row's text between 4 lines and up to 50 lines, switching the toggle's label
 * to match.
 */
package com.rennonix.adapter;

import android.view.View;

final class ExpandTextListener implements View.OnClickListener {
	private final ShareViewDynamicRowHolder holder;
    final DynamicAdapter adapter;
	ExpandTextListener(DynamicAdapter dynamicAdapter,
			ShareViewDynamicRowHolder holder) {
		this.adapter = dynamicAdapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The adapter starts rows at 4 lines, so any cap below 5 counts as collapsed.
		if (holder.typeText.getMaxLines() < 5) {
			holder.typeText.setMaxLines(50);
			holder.tagText.setText("收起");
		} else {
			holder.typeText.setMaxLines(4);
			holder.tagText.setText("查看全文");
		}
	}
}
