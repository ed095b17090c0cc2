/*
 * Applies the server's reply to a request to join a recommended circle. On result "0" it records
 * the application in the local database, flags every bean with that group id as applied and greys
 * out the row's button; other results are ignored.
 */
package com.rennonix.adapter;

import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.model.RecommendCicleBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class ApplyCallback implements ResultCallback {


	final RecommendCircleAdapter adapter;
	private final String groupId;
	private final TextView textView;

	ApplyCallback(RecommendCircleAdapter adapter,String groupId ,TextView textView) {
		this.adapter = adapter;
		this.groupId = groupId;
		this.textView = textView;
	}
	
	@Override
	public final void onResult(Result result) {
		if (result.getRes().equals("0"))
		{
			Toast.makeText(adapter.context, "申请成功", Toast.LENGTH_SHORT).show();
			adapter.imdb.updateCommitCicleIsApply(1,groupId);
			for (RecommendCicleBean bean : adapter.beans) {
				if (groupId.equals(bean.getGroupId())) bean.setIsApply(RecommendCicleBean.IS_APPLY);
			}
			
			// Matches the applied branch of RecommendCircleAdapter.getView.
			textView.setOnClickListener(null);
			textView.setTextColor(Color.GRAY);
			textView.setText("已申请");
		}
	}

}
