/*
 * Opens a confirm dialog for deleting one post. The dialog gets a DeleteConfirmHandler holding
 * this listener, the row position and the post, so the dialog's answer can start the delete
 * request.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.model.DynamicBean;
import com.rennonix.view.ConfirmDialog;

final class DeleteDynamicClickListener implements View.OnClickListener {
	private final int position;
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	DeleteDynamicClickListener(DynamicAdapter dynamicAdapter,
			int position, DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.position = position;
		this.dynamic = dynamic;
	}

	@Override
	public final void onClick(View v) {

		DeleteConfirmHandler deleteDynamicHandler = new DeleteConfirmHandler(this,position,dynamic);
		// Stored on the adapter so the handler and DeleteResultCallback can later dismiss this
		// same dialog.
		adapter.confirmDialog = new ConfirmDialog(adapter.context,
				deleteDynamicHandler);
		adapter.confirmDialog.setMessage("确定删除这条动态");
		adapter.confirmDialog.setConfirmText("取消");
		adapter.confirmDialog.setCancelText("删除");
		adapter.confirmDialog.bindListeners();
		adapter.confirmDialog.show();
	}
}
