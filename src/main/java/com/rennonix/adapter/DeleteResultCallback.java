/*
 * Handles the server reply to a delete request. On code "0" it removes the post from the adapter's
 * list and from the local store, refreshes the list and closes any confirm dialog. Any other code
 * shows the server message as a toast.
 */
package com.rennonix.adapter;

import android.widget.Toast;

import com.rennonix.model.DynamicBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class DeleteResultCallback implements ResultCallback {

	private final int position;
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	DeleteResultCallback(DynamicAdapter dynamicAdapter,
			int position, DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.position = position;
		this.dynamic = dynamic;
	}

	@Override
	public final void onResult(Result result) {
		adapter.loadingDialog.dismiss();
		if (result.getRes().equals("0")) {
			// remove(int) drops by index, so the position captured at bind time must still point
			// at this post.
			adapter.dynamics.remove(position);
			adapter.imdbManager.deleteDynamic(dynamic.getDynamicId());

			adapter.notifyDataSetChanged();
			if (adapter.confirmDialog != null) {
				adapter.confirmDialog.dialog.dismiss();
			}
		} else {
			Toast.makeText(adapter.context, result.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
