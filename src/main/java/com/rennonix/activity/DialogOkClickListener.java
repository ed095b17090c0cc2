/*
 * Click handler for DialogActivity that, whatever view was clicked, logs the user out through
 * AppUtils.logout and then closes the dialog activity.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;
import com.rennonix.util.AppUtils;

final class DialogOkClickListener extends ClickHandler {

	final DialogActivity activity;

	DialogOkClickListener(DialogActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		super.onClick(view);
		AppUtils.logout(activity);
		activity.finish();
	}
}
