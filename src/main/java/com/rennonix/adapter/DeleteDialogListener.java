/*
 * Handles the answer from the delete confirmation dialog: choice 2 posts a delete request for the
 * row's teacher together with the session's uuid and userid, and any other choice only closes the
 * dialog.
 */
package com.rennonix.adapter;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.data.UserSession;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ChoiceDialog;

import java.util.HashMap;

final class DeleteDialogListener implements IntCallback {
	final DeleteClickListener2 owner;
	private final ChoiceDialog dialog;

	DeleteDialogListener(DeleteClickListener2 owner, ChoiceDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onResult(int which) {

		// Only choice 2 sends a request; the dialog is dismissed after the switch in both cases.
		switch (which) {
		case 2:

			HashMap<String, String> params = new HashMap<String, String>();
			String sess = UserSession.loadSession(owner.adapter.context).user
					.getUuid();
			String uname = UserSession.loadSession(owner.adapter.context).user
					.getUserid();

			params.put("uuid", sess);
			params.put("userid", uname);
			params.put("actiontype", "1");
			// The teacher id is read from the shared list at the stored position, so the list must
			// not have shifted since the row was bound.
			params.put("collteacherid",
					owner.adapter.collects.get(owner.position).getTeacherid());
			params.put("isrecommend", "1");

			VolleyRequests
					.sendRequest(
							owner.adapter.context,
							"https://h5.app.example/index.php/App/RequestInterface/send/taskid/TU011",
							params,
							new DeleteResultCallback2(owner.adapter,
									owner.position));
			break;
		default:
			break;
		}

		dialog.dialog.dismiss();
	}
}
