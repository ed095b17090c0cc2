/*
 * Handles the result of the load-more request that DynamicScrollListener sends when local rows
 * exist, then merges the returned entries into the fragment's list and local store.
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

final class LoadMoreCallback implements ResultCallback {
	
	final DynamicScrollListener scrollListener;
	
	LoadMoreCallback(DynamicScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}

	@Override
	public final void onResult(Result result) {
		// Dismissed first, on success and failure alike, to close the dialog the scroll listener
		// showed.
		scrollListener.fragment.loadingDialog.dismiss();
		if (result.getRes().equals("0")) {
			Map<String,List<DynamicBean>> dynamicMap = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> dbDynamicList = dynamicMap.get(SocialJsonParser.allKey);
			List<DynamicBean> netDynamicList = dynamicMap.get(SocialJsonParser.changeKey);
			
			CicleXiaoYouQuanFragment fragment = scrollListener.fragment;
			
			// Runs before addAll, so the changed entries are matched only against entries already
			// shown, not the new page.
			CicleXiaoYouQuanFragment.syncDynamicStates(fragment, netDynamicList, fragment.dynamicList);
			// The same list is written to the local table and appended, keeping the store and the
			// adapter data in step.
			fragment.imdbManager.insertDynamicList(dbDynamicList);
			fragment.dynamicList.addAll(dbDynamicList);
			
			Message msg = Message.obtain();
			// Same what code as the other load callbacks, so the fragment's handler treats all
			// appends alike.
			msg.what = 0x77;
			scrollListener.fragment.handler.sendMessage(msg);
		}else{
			Toast.makeText(scrollListener.fragment.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
		
	}

}
