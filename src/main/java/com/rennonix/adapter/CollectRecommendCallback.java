package com.rennonix.adapter;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class CollectRecommendCallback implements ResultCallback {
	final CollectAdapter adapter;
	
	private final String recommendFlag;
	private final int position;

	CollectRecommendCallback(CollectAdapter adapter,String recommendFlag, int position) {
		this.adapter=adapter;
		this.recommendFlag = recommendFlag;
		this.position = position;
	}

	@Override
	public void onResult(Result result) {
		int res=Integer.parseInt(result.getRes());
		if (res == 0) {
			if (recommendFlag != null){
				adapter.collects.get(position).setIsRecommend(recommendFlag);
			}else{
				adapter.collects.remove(position);
			}
			adapter.notifyDataSetChanged();
		}
	}

}
