package com.rennonix.activity;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

/**
 * 我的微校课程操作的结果：TD003 删除该行课程，TU003 用返回的课程替换该行
 */
final class MyWeiXiaoActionCallback implements ResultCallback {

	final MyWeiXiaoActivity activity;
	private final String action;
	private final int position;

	MyWeiXiaoActionCallback(final MyWeiXiaoActivity activity, final String action, final int position) {
		this.activity = activity;
		this.action = action;
		this.position = position;
	}

	@Override
	public final void onResult(final Result result) {
		activity.loadingDialog.dismiss();
		if (Integer.parseInt(result.getRes()) == 0) {
			if (action.equals("TD003")) { // 删除课程
				activity.courses.remove(position);
			} else if (action.equals("TU003")) { // 修改课程
				Course c = JSON.parseObject(result.getInfo(), Course.class);
				activity.courses.remove(position);
				activity.courses.add(position, c);
			}
			activity.courseAdapter.notifyDataSetChanged();
		} else {
			activity.showMessageDialog(result.getMsg());
		}
	}

}
