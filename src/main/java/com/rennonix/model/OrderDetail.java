/*
 * Carries the details of a single order as 13 text fields, filled either by the full constructor
 * or field by field through setters, and read back through the getters. Nothing is parsed or
 * validated, so values and nulls pass through unchanged. Several fields share names with Order,
 * but nothing here copies from or keeps in step with an Order object.
 */
package com.rennonix.model;

/**
 * Does not implement Serializable, unlike Order, so writing it with Java object serialization
 * throws NotSerializableException.
 */
public class OrderDetail {
	private String orderId;//订单ID
	private String stuName;//学生名
	private String stuTel;//学生电话
	/**
	 * coursePrice, courseCount and courseRest are text; no total or remaining count is computed
	 * from them here.
	 */
	private String coursePrice;//课时单价
	private String orderTime;//订单创建时间
	private String orderPayTime;//付款时间
	private String courseCount;//课时数量
	private String consumerId;//学生ID
	private String payMode;//支付方式
	private String stuGrade;//学生年级
	private String courseRest;//剩余课时
	private String orderState;//订单状态
	private String commendTeacherId;//推荐老师ID
	/**
	 * Leaves all fields null until setters run.
	 */
	public OrderDetail(){
		super();
	}
	/**
	 * Parameters map to fields in declaration order; all are Strings, so an argument placed in the
	 * wrong slot still compiles and lands in the wrong field.
	 */
	public OrderDetail(String orderId, String stuName, String stuTel,
			String coursePrice, String orderTime, String orderPayTime,
			String courseCount, String consumerId, String payMode,
			String stuGrade, String courseRest, String orderState,
			String commendTeacherId) {
		super();
		this.orderId = orderId;
		this.stuName = stuName;
		this.stuTel = stuTel;
		this.coursePrice = coursePrice;
		this.orderTime = orderTime;
		this.orderPayTime = orderPayTime;
		this.courseCount = courseCount;
		this.consumerId = consumerId;
		this.payMode = payMode;
		this.stuGrade = stuGrade;
		this.courseRest = courseRest;
		this.orderState = orderState;
		this.commendTeacherId = commendTeacherId;
	}
	public String getCommendTeacherId() {
		return commendTeacherId;
	}
	public String getConsumerId() {
		return consumerId;
	}
	public String getCourseCount() {
		return courseCount;
	}
	public String getCoursePrice() {
		return coursePrice;
	}
	public String getCourseRest() {
		return courseRest;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderPayTime() {
		return orderPayTime;
	}
	public String getOrderState() {
		return orderState;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public String getPayMode() {
		return payMode;
	}
	public String getStuGrade() {
		return stuGrade;
	}
	public String getStuName() {
		return stuName;
	}
	public String getStuTel() {
		return stuTel;
	}
	/**
	 * Setters assign without checks; null is accepted.
	 */
	public void setCommendTeacherId(String commendTeacherId) {
		this.commendTeacherId = commendTeacherId;
	}
	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}
	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}
	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}
	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderPayTime(String orderPayTime) {
		this.orderPayTime = orderPayTime;
	}
	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}
	public void setStuGrade(String stuGrade) {
		this.stuGrade = stuGrade;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public void setStuTel(String stuTel) {
		this.stuTel = stuTel;
	}
	
}
