/*
 * Handles the reply to a class-hours confirmation: res "0" shows a success dialog and closes the
 * activity, and any other code sets canSubmit back to true so the user can retry, then shows the
 * server message.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class AffirmResultCallback implements ResultCallback {
	AffirmResultCallback(final AffirmAowStuActivity activity) {
		this.activity = activity;
	}

	final AffirmAowStuActivity activity;

	@Override
	public final void onResult(final Result result) {
		final int resultCode = Integer.parseInt(result.getRes());

		if (resultCode == 0) {
			activity.showMessageDialog("课时确认已发送！");
			activity.finish();
		} else {
			activity.canSubmit = true;
			activity.showMessageDialog(result.getMsg());
		}
	}

}
