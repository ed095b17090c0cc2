/*
 * Renders orders in a ListView with two row layouts chosen by each order's numeric type: type 1
 * rows use three_order_item with a continue-pay button, type 2 rows use order_item2 with student,
 * unpaid and start-time fields. Values go through DensityUtil.showText, whose boolean results for
 * state time and refund info decide whether the row's description block is hidden. Refund codes in
 * the course-manage state become labels through refundStatusText. The continue-pay
 * OrderClickListener reads orders and context directly, hence their package visibility.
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
import com.rennonix.model.Order;
import com.rennonix.util.DensityUtil;

import java.util.List;

public final class OrderAdapter2 extends BaseAdapter {
	List<Order> orders;
	Context context;

	public OrderAdapter2(List<Order> orders, Context context) {
		this.orders = orders;
		this.context = context;
	}

	/**
	 * Maps a refund code to its label: 0x5e (94) gives the failure label, 0x5f (95) success and
	 * 0x60 (96) in progress; any other code returns null.
	 */
	private static String refundStatusText(int state) {
		String result = null;
		switch (state) {
		case 0x5e:
			result = "退费失败";
			break;

		case 0x5f:
			result = "退费成功";
			break;

		case 0x60:
			result = "退费中";
			break;

		default:
			break;
		}
		return result;
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Order order = orders.get(position);
		SecondaryOrderHolder secondaryHolder = null;
		PrimaryOrderHolder primaryHolder = null;
		// The order type must be a numeric string: null or other text makes parseInt throw, and a
		// type other than 1 or 2 leaves convertView exactly as passed in, with nothing bound.
		int type = Integer.parseInt(order.getOrderType());

		if (convertView != null) {
			if (convertView.getTag() instanceof SecondaryOrderHolder
					&& type == 1) {
				secondaryHolder = (SecondaryOrderHolder) convertView
						.getTag(type);
			} else if (convertView.getTag() instanceof PrimaryOrderHolder
					&& type == 2) {
				primaryHolder = (PrimaryOrderHolder) convertView.getTag(type);
			}
		}

		// Runs for every type 1 order whose primaryHolder is still null, inflating
		// three_order_item and hiding its three secondary-header views so only the single-order
		// fields show.
		if (type == 1 && primaryHolder == null) {
			primaryHolder = new PrimaryOrderHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.three_order_item, parent, false);
			convertView.setTag(primaryHolder);

			TextView sHead = (TextView) convertView
					.findViewById(R.id.order_item_secondary);
			TextView sHeadText = (TextView) convertView
					.findViewById(R.id.sumnum_secondary);
			TextView sChildView = (TextView) convertView
					.findViewById(R.id.order_item_main_type_secondary);

			sHead.setVisibility(View.GONE);
			sHeadText.setVisibility(View.GONE);
			sChildView.setVisibility(View.GONE);

			primaryHolder.clickView = (TextView) convertView
					.findViewById(R.id.continue_pay_btn);
			primaryHolder.nameView = (TextView) convertView
					.findViewById(R.id.order_item_order_name);
			primaryHolder.stuNameView = (TextView) convertView
					.findViewById(R.id.order_item_student_name);
			primaryHolder.stuTelView = (TextView) convertView
					.findViewById(R.id.order_item_student_tel);
			primaryHolder.courseCountView = (TextView) convertView
					.findViewById(R.id.order_item_course_count);
			primaryHolder.coursePriceView = (TextView) convertView
					.findViewById(R.id.order_item_course_price);
			primaryHolder.orgNameView = (TextView) convertView
					.findViewById(R.id.order_item_free_info);
			primaryHolder.stateTextView = (TextView) convertView
					.findViewById(R.id.order_item_refund_info);
			primaryHolder.stateTimeView = (TextView) convertView
					.findViewById(R.id.order_item_info_time);
			primaryHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.order_item_desc);
			convertView.setTag(primaryHolder);
		} else if (type == 2 && secondaryHolder == null) {
			secondaryHolder = new SecondaryOrderHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.order_item2, parent, false);
			secondaryHolder.nameView = (TextView) convertView
					.findViewById(R.id.order_item_order_name2);
			secondaryHolder.courseCountView = (TextView) convertView
					.findViewById(R.id.order_item_course_count2);
			LinearLayout childView = (LinearLayout) convertView
					.findViewById(R.id.order_clear_special);
			childView.setVisibility(View.GONE);
			secondaryHolder.coursePriceView = (TextView) convertView
					.findViewById(R.id.order_item_course_price2);
			secondaryHolder.stuNumView = (TextView) convertView
					.findViewById(R.id.order_item_student_num);
			secondaryHolder.beginTimeView = (TextView) convertView
					.findViewById(R.id.order_item_course_begin_time);
			secondaryHolder.orgNameView = (TextView) convertView
					.findViewById(R.id.order_item_free_info2);
			secondaryHolder.unpaidNumView = (TextView) convertView
					.findViewById(R.id.order_unpaid_num);
			secondaryHolder.stateTextView = (TextView) convertView
					.findViewById(R.id.order_item_refund_info2);
			secondaryHolder.stateTimeView = (TextView) convertView
					.findViewById(R.id.order_item_info_time2);
			secondaryHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.order_item_desc2);
			convertView.setTag(secondaryHolder);
		}

		if (type == 1) {
			// A fresh listener per bind captures this row's position for the continue-pay tap.
			primaryHolder.clickView.setOnClickListener(new OrderClickListener(
					this, position));
			DensityUtil.showText(order.getOrderName(), primaryHolder.nameView);
			DensityUtil.showText(order.getStuName(), primaryHolder.stuNameView);
			DensityUtil.showText(order.getStuTel(), primaryHolder.stuTelView);
			DensityUtil.showText(order.getCourseCount(),
					primaryHolder.courseCountView);
			DensityUtil
					.showText(order.getCoursePrice(), primaryHolder.coursePriceView);
			// Kept, with the refund result below, to decide whether the description block is
			// hidden.
			boolean hasOrderTime = DensityUtil.showText(order.getOrderStateTime(),
					primaryHolder.stateTimeView);

			String s3 = order.getCourseManageState();
			// A non-empty state is parsed as an integer and replaced by its label; for example
			// "95" becomes the success label, while an unknown code becomes null before being
			// shown. Non-numeric text makes parseInt throw.
			if (s3 != null && s3.length() > 0) {
				int state = Integer.parseInt(s3);
				s3 = refundStatusText(state);
			}
			boolean hasRefundInfo = DensityUtil.showText(s3,
					primaryHolder.stateTextView);

			// A non-empty organisation name is shown after the institution-order prefix; otherwise
			// the view is hidden.
			if (order.getOrderOrgschName() != null
					&& order.getOrderOrgschName().length() > 0) {
				primaryHolder.orgNameView.setText("机构订单：" + order
						.getOrderOrgschName());
			} else {
				primaryHolder.orgNameView.setVisibility(View.GONE);
			}

			// A recommending teacher id puts the ysgwtj drawable at the end of the name; without
			// one all compound drawables are cleared. This relative-drawable call was added in API
			// level 17, which the NewApi suppression on getView covers.
			if (order.getCommendTeacherId() != null
					&& order.getCommendTeacherId().length() != 0) {
				primaryHolder.nameView
						.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
								R.drawable.ysgwtj, 0);
			} else {
				primaryHolder.nameView
						.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
								0, 0);
			}

			// The description block is hidden only when both showText calls for state time and
			// refund info returned false.
			if (!hasOrderTime && !hasRefundInfo) {
				primaryHolder.layout.setVisibility(View.GONE);
			}
		} else if (type == 2) {
			DensityUtil.showText(order.getOrderName(), secondaryHolder.nameView);
			DensityUtil.showText(order.getCourseCount(),
					secondaryHolder.courseCountView);
			DensityUtil.showText(order.getCoursePrice(),
					secondaryHolder.coursePriceView);
			DensityUtil.showText(order.getOrderStuNum(), secondaryHolder.stuNumView);
			DensityUtil.showText(order.getOrderUnpaidNum(),
					secondaryHolder.unpaidNumView);
			DensityUtil.showText(order.getCourseBeginTime(),
					secondaryHolder.beginTimeView);
			boolean hasOrderTime = DensityUtil.showText(order.getOrderStateTime(),
					secondaryHolder.stateTimeView);

			// Same refund-code translation as for type 1.
			String text = order.getCourseManageState();
			if (text != null && text.length() > 0) {
				int state = Integer.parseInt(text);
				text = refundStatusText(state);
			}
			boolean hasRefundInfo = DensityUtil.showText(text,
					secondaryHolder.stateTextView);

			String s5 = order.getOrderOrgschName();
			if (s5 != null && s5.length() > 0) {
				secondaryHolder.orgNameView.setText("机构订单：" + s5);
			} else {
				secondaryHolder.orgNameView.setVisibility(View.GONE);
			}

			if (order.getCommendTeacherId() != null
					&& order.getCommendTeacherId().length() != 0) {
				secondaryHolder.nameView
						.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
								R.drawable.ysgwtj, 0);
			} else {
				secondaryHolder.nameView
						.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
								0, 0);
			}

			// Same rule as type 1: hidden only when both showText results were false.
			if (!hasOrderTime && !hasRefundInfo) {
				secondaryHolder.layout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
