/*
 * Sends a praise for a post on behalf of the session user. It shows the loading dialog and posts
 * the post and publisher ids, the user's identifiers and zambia set to 2. PraiseResultCallback
 * then updates the count. DynamicAdapter attaches it to share-type rows whose canPraise is not 2.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.model.DynamicBean;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

final class PraiseClickListener implements View.OnClickListener {
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	PraiseClickListener(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		this.dynamic = dynamic;
	}

	@Override
	public void onClick(View v) {
		adapter.loadingDialog.show();
		Map<String, String> datas = new HashMap<String, String>();
		datas.put("dynamicId", dynamic.getDynamicId());
		datas.put("publisherId", dynamic.getPublisherId());
		datas.put("userid", adapter.currentUser.getUserid());
		datas.put("uuid", adapter.currentUser.getUuid());
		datas.put("weixiaoid", adapter.currentUser.getWeixiaoid());
		datas.put("zambia", 2 + "");
		VolleyRequests
				.sendRequest(
						adapter.context,
						"https://h5.campus.example/index.php/App/RequestInterface/send/taskid/TU218", datas,
						new PraiseResultCallback(adapter, dynamic));
	}
}
