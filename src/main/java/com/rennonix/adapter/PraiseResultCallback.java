/*
 * Applies a praise reply. On code "0" with JSON info it adds one to the stored and shown praise
 * count and sets canPraise to 2, which removes the praise button on refresh. Otherwise it shows
 * the server message.
 */
package com.rennonix.adapter;

import android.widget.Toast;

import com.rennonix.model.DynamicBean;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PraiseResultCallback implements ResultCallback {

	private final int requestType;
	private final DynamicBean dynamic;
    final DynamicAdapter adapter;
	PraiseResultCallback(DynamicAdapter dynamicAdapter,
			DynamicBean dynamic) {
		this.adapter = dynamicAdapter;
		// The type is fixed at 2, so the praise branch below is the one taken.
		this.requestType = 2;
		this.dynamic = dynamic;
	}

	@Override
	public final void onResult(Result result) {
		adapter.loadingDialog.dismiss();
		if (result.getRes().equals("0")) {
			if (requestType == 2) {
				try {
					// the info must be valid JSON before the praise is stored
					new JSONObject(result.getInfo());

					// The count is read before the bean is changed, so a post at 4 praises is
					// stored as 5 and then set to 5 on the bean.
					adapter.imdbManager.updateDynamicPraise(
							dynamic.getDynamicId(),
							dynamic.getDynamicPraiseTime() + 1);
					adapter.imdbManager.updateCanDynamicPraise(
							dynamic.getDynamicId(), 2);

					dynamic.setCanPraise(2);
					dynamic.setDynamicPraiseTime(dynamic.getDynamicPraiseTime() + 1);

					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(adapter.context, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {

			Toast.makeText(adapter.context, result.getMsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
