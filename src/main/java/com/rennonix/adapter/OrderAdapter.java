/*
 * Binds Order entries to rows whose layout depends on the order type: type 1 uses item_order_two
 * through StudentOrderHolder, and type 2 uses item_order_one through GroupOrderHolder. For each
 * row, getView takes over or inflates the layout and hides the parts this list does not use. It
 * then fills the texts and turns refund codes into labels. It also hides the orgsch view and the
 * state area when they have nothing to show, and marks orders with a commend teacher id by an
 * icon.
 */
package com.rennonix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.Order;
import com.rennonix.util.DensityUtil;

import java.util.List;

public final class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<Order> orders;
	
	public OrderAdapter(List<Order> orders, Context context) {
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
		StudentOrderHolder stuHolder;
		GroupOrderHolder groHolder;
		int orderType;

		Order order = orders.get(position);
		// The type is parsed from text, so a non-numeric type throws NumberFormatException; a type
		// other than 1 or 2 skips both branches below and returns convertView as given.
		orderType = Integer.parseInt(order.getOrderType());
		stuHolder = null;
		groHolder = null;
		// A recycled view's holder is read with the keyed getTag(int), using the order type as
		// key, and only when the plain tag's class matches the check paired with that type.
		if (convertView != null) {
			if (convertView.getTag() instanceof GroupOrderHolder
					&& orderType == 1)
				groHolder = (GroupOrderHolder) convertView
						.getTag(orderType);
			else if (convertView.getTag() instanceof StudentOrderHolder
					&& orderType == 2) {
				stuHolder = (StudentOrderHolder) convertView
						.getTag(orderType);
			}
		}
		view = convertView;

		// A new row is inflated and tagged whenever the holder for this row's own type is still
		// null at this point.
		if (orderType == 1 && stuHolder == null) {
			stuHolder = new StudentOrderHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_order_two, parent, false);
			view.setTag(stuHolder);
			TextView view1 = (TextView) view.findViewById(R.id.order2_remark);
			TextView view2 = (TextView) view
					.findViewById(R.id.order2_remarkx);
			TextView view3 = (TextView) view
					.findViewById(R.id.order2_express);
			LinearLayout linGow = (LinearLayout) view
					.findViewById(R.id.order1_bottom_row_2);
			
			// The expand state icon is set once at inflation and is not kept in the holder.
			ImageView expand = (ImageView)view.findViewById(R.id.order2_expand_state);
			expand.setImageResource(R.drawable.expand_selector);
			// 隐藏多余控件
			linGow.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
			
			// 保存控件
			stuHolder.nameView = (TextView) view
					.findViewById(R.id.order2_orderName);
			stuHolder.stuNameView = (TextView) view
					.findViewById(R.id.order2_stuName);
			stuHolder.stuTelView = (TextView) view
					.findViewById(R.id.order2_stuTel);
			stuHolder.courseCountView = (TextView) view
					.findViewById(R.id.order2_courseCount);
			stuHolder.coursePriceView = (TextView) view
					.findViewById(R.id.order2_coursePrice);
			stuHolder.orgschView = (TextView) view
					.findViewById(R.id.order2_orgschName);
			stuHolder.stateView = (TextView) view
					.findViewById(R.id.order2_state);
			stuHolder.stateTimeView = (TextView) view
					.findViewById(R.id.order2_stateTime);
			stuHolder.container = (LinearLayout)view.findViewById(R.id.order2_state_container);

		} else if (orderType == 2 && groHolder == null) {
			groHolder = new GroupOrderHolder();

			view = LayoutInflater.from(context).inflate(
					R.layout.item_order_one, parent, false);
			// 保存控件
			groHolder.nameView = (TextView) view
					.findViewById(R.id.order1_orderName);
			groHolder.courseCountView = (TextView) view
					.findViewById(R.id.order1_courseCount);
			LinearLayout view8 = (LinearLayout) view
					.findViewById(R.id.order1_extra_row);
			LinearLayout linTwo = (LinearLayout) view
					.findViewById(R.id.order1_bottom_row_1);
			groHolder.coursePriceView = (TextView) view
					.findViewById(R.id.order1_coursePrice);
			groHolder.stuNumView = (TextView) view
					.findViewById(R.id.order1_stuNum);
			groHolder.orgschView = (TextView) view
					.findViewById(R.id.order1_orgschName);
			groHolder.unpaidNumView = (TextView) view
					.findViewById(R.id.order1_unpaidNum);
			groHolder.stateView = (TextView) view
					.findViewById(R.id.order1_state);
			groHolder.stateTimeView = (TextView) view
					.findViewById(R.id.order1_stateTime);
			groHolder.stateContainer = (LinearLayout)view.findViewById(R.id.order1_state_container);
			
			ImageView expand = (ImageView)view.findViewById(R.id.order1_expand_state);
			expand.setImageResource(R.drawable.expand);

			// 隐藏多余控件
			view8.setVisibility(View.GONE);
			linTwo.setVisibility(View.GONE);

			view.setTag(groHolder);
		}

		// By this point the holder for the row's type has been created above, so neither branch
		// sees a null holder.
		if (orderType == 1) {

			DensityUtil.setTextIfNotEmpty(order.getOrderName(), stuHolder.nameView);
			DensityUtil.setTextIfNotEmpty(order.getStuName(), stuHolder.stuNameView);
			DensityUtil.setTextIfNotEmpty(order.getStuTel(), stuHolder.stuTelView);
			DensityUtil.setTextIfNotEmpty(order.getCourseCount(), stuHolder.courseCountView);
			DensityUtil.setTextIfNotEmpty(order.getCoursePrice(), stuHolder.coursePriceView);
			// t and s keep the results of the state-time and state calls; when both are false, the
			// whole state container is hidden.
			boolean t = DensityUtil.setTextIfNotEmpty(order.getOrderStateTime(), stuHolder.stateTimeView);
			String state = order.getCourseManageState();
			// A null or empty state is passed on unchanged; a numeric code becomes a refund label
			// or null. Example: "96" gives 退费中, while "10" gives null. Non-numeric text throws
			// NumberFormatException.
			if(state != null && state.length() > 0)
				state = getRefundState(Integer.parseInt(state));
			boolean s = DensityUtil.setTextIfNotEmpty(state, stuHolder.stateView);
			if(!t && !s)
				stuHolder.container.setVisibility(View.GONE);
			// The orgsch view is hidden when the name is null or empty.
			if(order.getOrderOrgschName() != null && order.getOrderOrgschName().length() > 0)
				stuHolder.orgschView.setText(order.getOrderOrgschName());
			else
				stuHolder.orgschView.setVisibility(View.GONE);
			// A non-empty commend teacher id puts the item_pu icon at the end of the name;
			// otherwise all four compound drawables are cleared.
			if(order.getCommendTeacherId() == null || order.getCommendTeacherId().length() == 0)
				stuHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			else
				stuHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.item_pu, 0);
		} else if (orderType == 2) {

			// Group rows show the student count and the unpaid count instead of a student's name
			// and phone.
			DensityUtil.setTextIfNotEmpty(order.getOrderName(), groHolder.nameView);
			DensityUtil.setTextIfNotEmpty(order.getCourseCount(), groHolder.courseCountView);
			DensityUtil.setTextIfNotEmpty(order.getCoursePrice(), groHolder.coursePriceView);
			DensityUtil.setTextIfNotEmpty(order.getOrderStuNum(), groHolder.stuNumView);
			DensityUtil.setTextIfNotEmpty(order.getOrderUnpaidNum(), groHolder.unpaidNumView);
			boolean t = DensityUtil.setTextIfNotEmpty(order.getOrderStateTime(), groHolder.stateTimeView);
			String state = order.getCourseManageState();
			if(state != null && state.length() > 0)
				state = getRefundState(Integer.parseInt(state));
			boolean s = DensityUtil.setTextIfNotEmpty(state, groHolder.stateView);
			// Unlike type 1, this check uses the return value of setTextIfNotEmpty to decide
			// whether to hide the orgsch view.
			if(!DensityUtil.setTextIfNotEmpty(order.getOrderOrgschName(), groHolder.orgschView))
				groHolder.orgschView.setVisibility(View.GONE);
			if(order.getCommendTeacherId() == null || order.getCommendTeacherId().length() == 0)
				groHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			else
				groHolder.nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.item_pu, 0);
			if(!t && !s)
				groHolder.stateContainer.setVisibility(View.GONE);
		}

		return view;
	}
	
	/**
	 * Maps refund codes 94, 95 and 96 to the failed, succeeded and in-progress refund labels;
	 * every other code returns null.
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
