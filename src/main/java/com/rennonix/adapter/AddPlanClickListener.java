/*
 * Click listener for the create-new-plan tile in PlanAdapter: after the base click handling, it
 * sends the empty message 2 to the adapter's handler.
 */
package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

final class AddPlanClickListener extends ClickHandler {
	PlanAdapter adapter;

	public AddPlanClickListener(PlanAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		adapter.handler.sendEmptyMessage(2);
	}

}
