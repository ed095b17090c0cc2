/*
 * Handles a load-more result for the fragment: it closes the loading dialog, stores and appends
 * the full entry list, and signals the handler. Unlike LoadMoreCallback, it skips the changeKey
 * sync.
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

final class LoadMoreResultCallback implements ResultCallback {
	
	final CicleXiaoYouQuanFragment fragment;

	LoadMoreResultCallback(CicleXiaoYouQuanFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Result result) {
		fragment.loadingDialog.dismiss();
		// Any res other than "0" leaves the list unchanged and shows the server's message.
		if (result.getRes().equals("0")) {
			Map<String,List<DynamicBean>> dynamicMap = SocialJsonParser.parseDynamics(result.getInfo());
			List<DynamicBean> dynamicList = dynamicMap.get(SocialJsonParser.allKey);
			CicleXiaoYouQuanFragment fragment = this.fragment;
			// Stored before appending, so the local table holds every entry the list shows.
			fragment.imdbManager.insertDynamicList(dynamicList);
			fragment.dynamicList.addAll(dynamicList);
			
			Message msg = Message.obtain();
			msg.what = 0x77;
			fragment.handler.sendMessage(msg);
		}else{
			Toast.makeText(fragment.context, result.getMsg(), Toast.LENGTH_SHORT).show();
		}
		
	}

}
