/*
 * Binds Order entries much as OrderAdapter does, but relabels the course fields to show remaining
 * hours: type 1 rows fill a StudentOrderDetailHolder and type 2 rows a GroupOrderHolder. Several
 * views are repurposed, so a rest or price value lands in a view whose id names another field.
 * When a listener is set, each bound row's name view gets a click listener carrying its position.
 * The state, orgsch and recommend icon rules match OrderAdapter.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.IntCallback;
import com.rennonix.model.Order;
import com.rennonix.util.DensityUtil;

import java.util.List;

/**
 * Order rows that show remaining hours. The order name can be tapped to report the position
 * through IntCallback. Type 1 uses item_order_two and type 2 uses item_order_one.
 */
public final class OrderListAdapter extends BaseAdapter {

	private Context context;
	private List<Order> orders;
	/**
	 * Set through setListener; it has to be set before rows are bound, because getView only
	 * attaches click listeners while it is non-null.
	 */
	IntCallback listener;
	
	public void setListener(IntCallback listener){
		this.listener = listener;
	}

	public OrderListAdapter(List<Order> orders, Context context) {
		super();
		this.orders = orders;
		this.context = context;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The lint suppression covers setCompoundDrawablesRelativeWithIntrinsicBounds, which needs API
	 * level 17 or higher.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		StudentOrderDetailHolder stuHolder;
		GroupOrderHolder groHolder;
		int orderType;

		Order order = orders.get(position);
		// A non-numeric type throws NumberFormatException; a type other than 1 or 2 skips both
		// branches and returns convertView as given.
		orderType = Integer.parseInt(order.getOrderType());
		stuHolder = null;
		groHolder = null;
		// The holder is read with getTag(int), keyed by the order type, only when the plain tag's
		// class matches the check paired with that type.
		if (convertView != null) {
			if (convertView.getTag() instanceof GroupOrderHolder
					&& orderType == 1)
				groHolder = (GroupOrderHolder) convertView
						.getTag(orderType);
			else if (convertView.getTag() instanceof StudentOrderDetailHolder
					&& orderType == 2) {
				stuHolder = (StudentOrderDetailHolder) convertView
						.getTag(orderType);
			}
		}
		view = convertView;

		// Inflates and tags a new row whenever the holder for this row's type is still null here.
		if (orderType == 1 && stuHolder == null) {
			stuHolder = new StudentOrderDetailHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_order_two, parent, false);
			// 保存控件
			stuHolder.nameView = (TextView) view
					.findViewById(R.id.order2_orderName);
			stuHolder.stuNameView = (TextView) view
					.findViewById(R.id.order2_stuName);
			stuHolder.stuTelView = (TextView) view
					.findViewById(R.id.order2_stuTel);
			stuHolder.courseCountView = (TextView) view
					.findViewById(R.id.order2_courseCount);
			// The remaining hours go into the view with the price id, and the price goes into the
			// remark view. The count key and unit labels are rewritten below and the remark label
			// is hidden, once at inflation.
			stuHolder.courseRestView = (TextView) view
					.findViewById(R.id.order2_coursePrice);
			stuHolder.coursePriceView = (TextView) view
					.findViewById(R.id.order2_remark);
			stuHolder.orgschView = (TextView) view
					.findViewById(R.id.order2_orgschName);
			stuHolder.stateView = (TextView) view
					.findViewById(R.id.order2_state);
			stuHolder.stateTimeView = (TextView) view
					.findViewById(R.id.order2_stateTime);
			stuHolder.container = (LinearLayout)view.findViewById(R.id.order2_state_container);
			((TextView) view.findViewById(R.id.order2_courseCount_key))
					.setText("剩余课时数:");
			((TextView) view.findViewById(R.id.order2_coursePrice_unit))
					.setText("小时");
			((TextView) view.findViewById(R.id.order2_remark_label)).setVisibility(View.GONE);
			view.setTag(stuHolder);

		} else if (orderType == 2 && groHolder == null) {
			groHolder = new GroupOrderHolder();

			view = LayoutInflater.from(context).inflate(
					R.layout.item_order_one, parent, false);
			// 保存控件
			groHolder.nameView = (TextView) view
					.findViewById(R.id.order1_orderName);
			groHolder.courseCountView = (TextView) view
					.findViewById(R.id.order1_courseCount);
			// In the group layout, the price goes into the unit view and the remaining hours into
			// the price view.
			groHolder.coursePriceView = (TextView) view
					.findViewById(R.id.order1_coursePrice_unit);
			groHolder.courseRestView = (TextView) view
					.findViewById(R.id.order1_coursePrice);
			groHolder.stuNumView = (TextView) view
					.findViewById(R.id.order1_stuNum);
			groHolder.extraView = (TextView) view
					.findViewById(R.id.order1_courseCount_extra);
			groHolder.orgschView = (TextView) view
					.findViewById(R.id.order1_orgschName);
			groHolder.unpaidNumView = (TextView) view
					.findViewById(R.id.order1_unpaidNum);
			groHolder.stateView = (TextView) view
					.findViewById(R.id.order1_state);
			groHolder.stateTimeView = (TextView) view
					.findViewById(R.id.order1_stateTime);
			groHolder.stateContainer = (LinearLayout)view.findViewById(R.id.order1_state_container);
			LinearLayout linTwo = (LinearLayout) view
					.findViewById(R.id.order1_bottom_row_1);
			((TextView) view.findViewById(R.id.order1_courseCount_key))
					.setText("剩余课时数:");
			((TextView) view.findViewById(R.id.order1_stuNum_key)).setText("次");
			// 隐藏多余控件
			linTwo.setVisibility(View.GONE);

			view.setTag(groHolder);
		}

		if (orderType == 1) {

			DensityUtil.setTextIfNotEmpty(order.getOrderName(), stuHolder.nameView);
			DensityUtil.setTextIfNotEmpty(order.getStuName(), stuHolder.stuNameView);
			DensityUtil.setTextIfNotEmpty(order.getStuTel(), stuHolder.stuTelView);
			DensityUtil.setTextIfNotEmpty(order.getCourseCount(), stuHolder.courseCountView);
			// Rest and price text are written into the repurposed views chosen at inflation.
			DensityUtil.setTextIfNotEmpty(order.getCourseRest(), stuHolder.courseRestView);
			DensityUtil.setTextIfNotEmpty(order.getCoursePrice(), stuHolder.coursePriceView);
			boolean t = DensityUtil.setTextIfNotEmpty(order.getOrderStateTime(), stuHolder.stateTimeView);
			String state = order.getCourseManageState();
			// Same refund mapping as OrderAdapter: "94" gives 退费失败, any unlisted code gives null,
			// and a null or empty state is left as is.
			if(state != null && state.length() > 0)
				state = getRefundState(Integer.parseInt(state));
			boolean s = DensityUtil.setTextIfNotEmpty(state, stuHolder.stateView);
			if(!DensityUtil.setTextIfNotEmpty(order.getOrderOrgschName(), stuHolder.orgschView))
				stuHolder.orgschView.setVisibility(View.GONE);
			if(order.getCommendTeacherId() == null || order.getCommendTeacherId().length() == 0)
				stuHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			else
				stuHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.recom, 0);
			// The click listener is only attached when an IntCallback is set at bind time, and a
			// new one carrying this position is made on each bind.
			if(listener != null)
				stuHolder.nameView.setOnClickListener(new PrimaryOrderClickListener(this, context, position));
			// The state container is hidden when neither the state-time call nor the state call
			// returns true.
			if(!t && !s)
				stuHolder.container.setVisibility(View.GONE);
		} else if (orderType == 2) {

			// Group rows show the student count and the unpaid count, with the remaining hours in
			// the price view.
			DensityUtil.setTextIfNotEmpty(order.getOrderName(), groHolder.nameView);
			DensityUtil.setTextIfNotEmpty(order.getCourseRest(), groHolder.courseRestView);
			DensityUtil.setTextIfNotEmpty(order.getCourseCount(), groHolder.courseCountView);
			DensityUtil.setTextIfNotEmpty(order.getOrderUnpaidNum(), groHolder.unpaidNumView);
			DensityUtil.setTextIfNotEmpty(order.getOrderStuNum(), groHolder.stuNumView);
			DensityUtil.setTextIfNotEmpty(order.getCoursePrice(), groHolder.coursePriceView);
			boolean t = DensityUtil.setTextIfNotEmpty(order.getOrderStateTime(), groHolder.stateTimeView);
			String state = order.getCourseManageState();
			if(state != null && state.length() > 0)
				state = getRefundState(Integer.parseInt(state));
			boolean s = DensityUtil.setTextIfNotEmpty(state, groHolder.stateView);
			if(!DensityUtil.setTextIfNotEmpty(order.getOrderOrgschName(), groHolder.orgschView))
				groHolder.orgschView.setVisibility(View.GONE);
			// Here the recommend mark uses the recom drawable rather than the item_pu drawable
			// used by OrderAdapter.
			if(order.getCommendTeacherId() == null || order.getCommendTeacherId().length() == 0)
				groHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			else
				groHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.recom, 0);
			// Type 2 rows use SecondaryOrderClickListener, which reports the position the same
			// way.
			if(listener != null)
				groHolder.nameView.setOnClickListener(new SecondaryOrderClickListener(this, context, position));
			if(!t && !s)
				groHolder.stateContainer.setVisibility(View.GONE);
		}

		return view;
	}
	
	/**
	 * Same code-to-label map as OrderAdapter: 94, 95 and 96 give the failed, succeeded and
	 * in-progress refund labels; other codes give null.
	 */
	private static String getRefundState(int state){
		switch (state) {
		case 94:
			return "退费失败";
		case 95:
			return "退费成功";
		case 96:
			return "退费中";
		default:
			return null;
		}
	}

}
