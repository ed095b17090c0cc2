package com.rennonix.adapter;

import android.content.Context;
import android.view.View;

import com.rennonix.listener.ClickHandler;

/**
 * Reports a type 1 order's position to the adapter's IntCallback. The callback is read at
 * click time.
 */
final class PrimaryOrderClickListener extends ClickHandler {

	final OrderListAdapter adapter;
	int position;

	PrimaryOrderClickListener(OrderListAdapter adapter, Context context,
			int position) {
		super(context);
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// adapter.listener must still be non-null when the tap happens.
		adapter.listener.onResult(position);
	}

}
