/*
 * Models one course order: its state, id, course name, organisation name, timestamps, lesson
 * counts, lesson length, price and a list of OrderDetail entries. Every scalar value is kept as a
 * String, so counts, prices and times are text and any calculation needs parsing by the caller.
 * The detail list is stored and returned by reference, so a change made through the list from
 * getOrderDetail shows up in this order and in whatever list the caller passed in.
 */
package com.rennonix.model;

import java.util.List;

public class TheOreder 
{
	private String orderState;  //账单状态
	private String orderId;		//订单号
	private String courseBeginTime;//课程开始时间
	private String orderName; 	//课程名
	/**
	 * Remaining lessons as text; checking progress against courseCount, for example "3" left of
	 * "10", needs both parsed to numbers first, which nothing here does.
	 */
	private String courseRest;	//剩余课时数
	private String orderOrgschName;		//机构名
	private String orderTime;		//生成订单时间
	private String orderCloseTime;	//该订单关闭时间
	private String courseEveryTime; //课程每节课时长
	private String csCourseManageId;	//课程管理表id
	private String courseCount;		//一共课时数
	/**
	 * Total price as text; no currency, scale or rounding is fixed by this class.
	 */
	private String coursePrice;			//课程总价格
	/**
	 * Stays null when the no-argument constructor is used and setOrderDetail is never called, so
	 * readers must allow for a null list.
	 */
	private List<OrderDetail> orderDetail;
	
	public TheOreder() {
		super();
	}

	/**
	 * Assigns the thirteen values as given; the list is kept without copying, so the caller and
	 * this order share it.
	 */
	public TheOreder(String orderState, String orderId, String courseBeginTime,
			String orderName, String courseRest, String orderOrgschName,
			String orderTime, String orderCloseTime, String courseEveryTime,
			String csCourseManageId, String courseCount, String coursePrice,
			List<OrderDetail> orderDetail) {
		this.orderState = orderState;
		this.orderId = orderId;
		this.courseBeginTime = courseBeginTime;
		this.orderName = orderName;
		this.courseRest = courseRest;
		this.orderOrgschName = orderOrgschName;
		this.orderTime = orderTime;
		this.orderCloseTime = orderCloseTime;
		this.courseEveryTime = courseEveryTime;
		this.csCourseManageId = csCourseManageId;
		this.courseCount = courseCount;
		this.coursePrice = coursePrice;
		this.orderDetail = orderDetail;
	}

	public String getCourseBeginTime() {
		return courseBeginTime;
	}

	public String getCourseCount() {
		return courseCount;
	}

	public String getCourseEveryTime() {
		return courseEveryTime;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public String getCourseRest() {
		return courseRest;
	}

	public String getCsCourseManageId() {
		return csCourseManageId;
	}

	public String getOrderCloseTime() {
		return orderCloseTime;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<OrderDetail> getOrderDetail() {
		return orderDetail;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public String getOrderOrgschName() {
		return orderOrgschName;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setCourseBeginTime(String courseBeginTime) {
		this.courseBeginTime = courseBeginTime;
	}

	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}

	public void setCourseEveryTime(String courseEveryTime) {
		this.courseEveryTime = courseEveryTime;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}

	public void setCsCourseManageId(String csCourseManageId) {
		this.csCourseManageId = csCourseManageId;
	}
	

	public void setOrderCloseTime(String orderCloseTime) {
		this.orderCloseTime = orderCloseTime;
	}

	public void setOrderDetail(List<OrderDetail> orderDetail) {
		this.orderDetail = orderDetail;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setOrderOrgschName(String orderOrgschName) {
		this.orderOrgschName = orderOrgschName;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	
	
	
}
