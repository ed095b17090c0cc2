/*
 * Turns the confirm dialog's answer about deleting one post into action. On confirmation it sends
 * the delete request, and DeleteResultCallback handles the reply. It reaches the adapter's
 * dialogs, user and context through the click listener that created it, and keeps the row position
 * and post to pass on to the callback.
 */
package com.rennonix.adapter;

import android.os.Handler;

import com.rennonix.model.DynamicBean;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DeleteConfirmHandler extends Handler {
	private final int position;
	private final DynamicBean dynamic;
	final DeleteDynamicClickListener deleteListener;

	DeleteConfirmHandler(DeleteDynamicClickListener deleteDynamicClickListener,
			int position, DynamicBean dynamic) {
		this.deleteListener = deleteDynamicClickListener;
		this.position = position;
		this.dynamic = dynamic;
	}

	@Override
	public final void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		// what == 2: deletion confirmed, anything else closes the dialog
		if (msg.what == 2) {
			// The confirm dialog stays open here. DeleteResultCallback dismisses it only after a
			// successful reply, so on failure the dialog stays up behind the error toast.
			deleteListener.adapter.loadingDialog.show();
			Map<String, String> datas = new HashMap<String, String>();
			datas.put("dynamicId", dynamic.getDynamicId());
			datas.put("userid", deleteListener.adapter.currentUser.getUserid());
			datas.put("uuid", deleteListener.adapter.currentUser.getUuid());
			datas.put("weixiaoid",
					deleteListener.adapter.currentUser.getWeixiaoid());
			VolleyRequests
					.sendRequest(
							deleteListener.adapter.context,
							"https://h5.campus.example/index.php/App/RequestInterface/send/taskid/TD218",
							datas, new DeleteResultCallback(
									deleteListener.adapter, position, dynamic));
		} else {
			deleteListener.adapter.confirmDialog.dialog.dismiss();
		}
	}

};
