/*
 * Reports a plan tile tap to PlanAdapter's handler as a Message with the row position in arg1:
 * what is 1 for the image and 0 for the delete button.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

final class PlanClickListener extends ClickHandler {
	PlanAdapter adapter;
	int position;

	public PlanClickListener(PlanAdapter adapter, Context context, int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		super.onClick(v);

		switch (v.getId()) {

		case R.id.item_plan_img:

			msg.what = 1;
			break;
		case R.id.item_plan_delete:

			msg.what = 0;
			break;
		default:
			break;
		}

		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}

}
