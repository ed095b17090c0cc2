/*
 * Handles a pull-to-refresh result. It puts new entries at the top of the fragment's list and
 * signals the handler with 0x22, or ends the refresh animation when there is nothing to add or the
 * request failed.
 */
package com.rennonix.fragment;

import android.os.Message;
import android.widget.Toast;

import com.rennonix.model.DynamicBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.util.SocialJsonParser;

import java.util.List;
import java.util.Map;

final class RefreshDynamicCallback implements ResultCallback {
	final CicleXiaoYouQuanRefreshListener refreshListener;
	
	RefreshDynamicCallback(CicleXiaoYouQuanRefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}

	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String,List<DynamicBean>> dynamicMap = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> dynamics = dynamicMap.get(SocialJsonParser.allKey);
			if (dynamics.size() > 0) {
				CicleXiaoYouQuanFragment fragment = refreshListener.fragment;
				// Index 0 prepends, keeping newer results above existing ones; unlike the load
				// callbacks, nothing is written to the local table here.
				fragment.dynamicList.addAll(0, dynamics);
				
				
				Message msg = Message.obtain();
				msg.what = 0x22;
				fragment.handler.sendMessage(msg);
			}else {
				// An empty result still needs the refresh indicator stopped, or it would keep
				// spinning.
				refreshListener.fragment.refreshListView.onRefreshComplete();
			}
		}else{
			Toast.makeText(refreshListener.fragment.context, result.getMsg(), 0).show();
			// Also stopped after the error toast so that a failed refresh does not leave the list
			// stuck.
			refreshListener.fragment.refreshListView.onRefreshComplete();
		}
	}

}
