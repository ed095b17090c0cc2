/*
 * Opens the price-update screen for the order at the captured row position, passing its consumer
 * id, order id, price, student name, order name and type along with the adapter's context.
 */
package com.rennonix.adapter;

import android.view.View;

import com.rennonix.model.Order;
import com.rennonix.util.OrderNavigator;

final class OrderClickListener implements View.OnClickListener {
	final OrderAdapter2 adapter;
	int position;

	OrderClickListener(OrderAdapter2 orderadapter2, int i) {
		adapter = orderadapter2;
		position = i;
	}

	@Override
	public final void onClick(View view) {
		Order order = adapter.orders.get(position);
		OrderNavigator.openPriceUpdate(this.adapter.context,
				order.getConsumerId(), order.getOrderId(),
				order.getCoursePrice(), order.getStuName(),
				order.getOrderName(), order.getOrderType());
	}
}
