/*
 * One instance per teacher row, shared by its subscribe, cancel and recommend-toggle views;
 * onClick dispatches on the clicked view's id. Subscribe posts message 1 with the row's Collect to
 * the adapter's handler, cancel opens the shared confirm dialog wired to CollectCancelCallback,
 * and the toggle sends an update request whose reply CollectRecommendCallback applies.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;

import java.util.HashMap;

final class CollectItemClickListener extends ClickHandler {
	final CollectAdapter adapter;
	
	/**
	 * Position as bound by getView; CollectCancelCallback reads it when the dialog answers.
	 */
	int position;

	CollectItemClickListener(CollectAdapter adapter,Context context, int position) {
		super(context);
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		String actionType,recommendFlag = null;
		switch (v.getId()) {
		case R.id.collection_subscribe:// 订阅
			Message message = new Message();
			message.what = 1;
			message.obj = adapter.collects.get(position);
			adapter.handler.sendMessage(message);
			break;
		case R.id.collection_reporting:
			adapter.confirmDialog.setMessage("您确定要取消吗？");
			adapter.confirmDialog.show();
			adapter.confirmDialog.setChoiceListener(new CollectCancelCallback(this));
			break;
		case R.id.collection_complain:// 切换友情推荐
			// The new flag is the opposite of the current one: a current value of 1 sends 2 and
			// anything else sends 1, with action type 1 in both cases.
			if (Integer.parseInt((adapter.collects.get(position).getIsRecommend())) == 1) {
				actionType = "1";
				recommendFlag = "2";
			} else {
				actionType = "1";
				recommendFlag = "1";
			}

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("uuid", adapter.uuid);
			params.put("userid", adapter.userId);
			params.put("actiontype", actionType);
			params.put("collteacherid", adapter.collects.get(position).getTeacherid());
			if (recommendFlag != null) {
				params.put("isrecommend", recommendFlag);
			}
			VolleyRequests
			.sendRequest(
					adapter.context,
					"https://h5.service.example/index.php/App/RequestInterface/send/taskid/TU011",
					params, new CollectRecommendCallback(adapter,recommendFlag, position));
			break;
		default:
			break;
		}

	}
	
}
