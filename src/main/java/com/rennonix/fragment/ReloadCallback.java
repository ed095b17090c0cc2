/*
 * Handles the request that DynamicScrollListener sends when no local rows follow the last entry.
 * It stores the returned entries locally and appends them to the fragment's list, then signals the
 * handler. No loading dialog was shown on this path, so none is dismissed.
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

final class ReloadCallback implements ResultCallback {
	
	final DynamicScrollListener scrollListener;
	
	ReloadCallback(DynamicScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}

	@Override
	public final void onResult(Result result) {
		
		if (result.getRes().equals("0")) {
			Map<String,List<DynamicBean>> dynamicMap = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> dynamicList = dynamicMap.get(SocialJsonParser.allKey);
			
			CicleXiaoYouQuanFragment fragment = scrollListener.fragment;
			
			// Stored before appending, so a later scroll finds these rows in the local table.
			fragment.imdbManager.insertDynamicList(dynamicList);
			fragment.dynamicList.addAll(dynamicList);
			
			Message msg = Message.obtain();
			msg.what = 0x77;
			fragment.handler.sendMessage(msg);
		}else{
			Toast.makeText(scrollListener.fragment.context, result.getMsg(), 0).show();
		}
	}

}
