/*
 * Applies a favorite reply. On code "0" it writes favorite flag 2 to the local store and the post,
 * then refreshes, so the row shows the already-favorited label with no button. Any other code
 * shows the server message.
 */
package com.rennonix.adapter;

import android.widget.Toast;

import com.rennonix.model.DynamicBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class FavoriteResultCallback implements ResultCallback {

	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	FavoriteResultCallback(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.dynamic = dynamic;
	}

	@Override
	public final void onResult(Result result) {
		// Dismissed before the code check, so the loading dialog closes on failure too.
		adapter.loadingDialog.dismiss();
		if (result.getRes().equals("0")) {
			adapter.imdbManager.updateDynamicFavoirate(dynamic.getDynamicId(),2);
			dynamic.setDynamicIsFavorite(2);
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(adapter.context, result.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
