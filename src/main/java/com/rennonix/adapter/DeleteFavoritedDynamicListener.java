/*
 * Sends the same delete request as DeleteDynamicListener. DynamicAdapter uses it on normal-layout
 * rows of other publishers when showDelete is set. The reply goes to DeleteResultCallback, which
 * drops the row at the captured position and the post from the local store.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.model.DynamicBean;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class DeleteFavoritedDynamicListener implements View.OnClickListener {
	private final int position;
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	DeleteFavoritedDynamicListener(DynamicAdapter dynamicAdapter,
			int position, DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.position = position;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View v) {
		// The loading dialog shown here is dismissed first thing in DeleteResultCallback.onResult.
		adapter.loadingDialog.show();
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("dynamicId", dynamic.getDynamicId());
		datas.put("userid", adapter.currentUser.getUserid());
		datas.put("uuid", adapter.currentUser.getUuid());
		datas.put("weixiaoid", adapter.currentUser.getWeixiaoid());
		VolleyRequests
				.sendRequest(
						adapter.context,
						"https://h5.campus.example/index.php/App/RequestInterface/send/taskid/TD218", datas,
						new DeleteResultCallback(adapter, position,dynamic));
	}
}
