/*
 * Applies a successful favorite update: on result 0 it finds the row's Collect again, sets its
 * recommend flag if one was sent or removes it otherwise, and refreshes the list.
 */
package com.rennonix.adapter;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CollectRecommendCallback implements ResultCallback {
	final CollectAdapter adapter;
	
	private final String recommendFlag;
	private final int position;
	private final Object item;

	CollectRecommendCallback(CollectAdapter adapter,String recommendFlag, int position) {
		this.adapter=adapter;
		this.recommendFlag = recommendFlag;
		this.position = position;
		this.item = adapter.collects.get(position);
	}

	@Override
	public void onResult(Result result) {
		int res=Integer.parseInt(result.getRes());
		if (res == 0) {
			// The item was captured at construction, so a row that moved while the request ran is
			// still found, for example captured at 3 and now at 2; a row already gone ends the
			// callback here.
			int index = adapter.collects.indexOf(item);
			if (index < 0) {
				return;
			}
			if (recommendFlag != null){
				adapter.collects.get(index).setIsRecommend(recommendFlag);
			}else{
				adapter.collects.remove(index);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
