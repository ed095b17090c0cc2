/*
 * Appends a page of fetched entries to the fragment's feed. It first syncs changed entries against
 * the current list, then stores and appends the full list and signals the handler. It leaves the
 * loading dialog as it is.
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

final class PageLoadCallback implements ResultCallback {
	
	final CicleXiaoYouQuanFragment fragment;

	PageLoadCallback(CicleXiaoYouQuanFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0")) {
			Map<String,List<DynamicBean>> dynamicMap = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> dbList = dynamicMap.get(SocialJsonParser.allKey);
			List<DynamicBean> netList = dynamicMap.get(SocialJsonParser.changeKey);
			
			CicleXiaoYouQuanFragment fragment = this.fragment;
			
			// Done before addAll, so only entries that were already in the list take part in the
			// sync.
			CicleXiaoYouQuanFragment.syncDynamicStates(fragment, netList, fragment.dynamicList);
			
			fragment.imdbManager.insertDynamicList(dbList);
			fragment.dynamicList.addAll(dbList);
			
			// Uses what 0x77, the same code that LoadMoreCallback and ReloadCallback send after
			// appending.
			Message msg1 = Message.obtain();
			msg1.what = 0x77;
			fragment.handler.sendMessage(msg1);
		}else{
			Toast.makeText(fragment.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
		
	}

}
