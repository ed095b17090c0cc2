/*
 * Click listener that keeps a Context; onClick returns early when it is null and takes no action
 * otherwise.
 */
package com.rennonix.listener;

import android.content.Context;
import android.view.View;

public class ClickHandler implements View.OnClickListener {

	private Context context;

	public ClickHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (context == null) {
			return;
		}
	}
}
