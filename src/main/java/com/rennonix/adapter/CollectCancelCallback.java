/*
 * Reacts to the cancel-confirmation dialog: a choice of 2 sends a cancel request (action type 2,
 * no recommend flag) for the teacher at the listener's row, and the dialog is dismissed whatever
 * the choice.
 */
package com.rennonix.adapter;

import com.rennonix.callbacks.IntCallback;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class CollectCancelCallback implements IntCallback {
	final CollectItemClickListener itemListener;
	
	CollectCancelCallback(CollectItemClickListener itemListener){
		super();
		this.itemListener=itemListener;
	}
	
	@Override
	public void onResult(int value) {
		if(value==2){
			CollectAdapter adapter=itemListener.adapter;
			int position=itemListener.position;
			String actionType="2";
			// Leaving the flag null both omits isrecommend from the request and tells
			// CollectRecommendCallback to remove the row on success instead of updating it.
			String recommendFlag=null;
			
			HashMap<String,String> params2=new HashMap<String,String>();
			params2.put("uuid", adapter.uuid);
			params2.put("userid", adapter.userId);
			params2.put("actiontype", actionType);
			params2.put("collteacherid", adapter.collects.get(position).getTeacherid());
			if (recommendFlag != null) {
				params2.put("isrecommend", recommendFlag);
			}
			VolleyRequests.sendRequest(
					adapter.context,
					"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU011",
					params2, new CollectRecommendCallback(adapter,recommendFlag, position));
		}
		itemListener.adapter.confirmDialog.dialog.dismiss();
	}

}
