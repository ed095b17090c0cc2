/*
 * Holds one order record as 24 text fields and carries it between layers unchanged. Callers either
 * build it empty and fill it through the setters, or fill it all at once through the positional
 * constructor, then read it back through the getters. No method parses, checks or derives
 * anything, so prices, counts and times stay exactly as the strings given, null included. Getters
 * and setters are grouped alphabetically, not in field order.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the runtime derives one from the class shape;
 * adding, removing or renaming a field makes instances written before the change fail to read
 * back. Every field is a String, so no field blocks serialization.
 */
public class Order implements Serializable {
	private String payMode;
	private String courseManageId;
	private String orderId;
	private String orderName;
	/**
	 * courseCount, coursePrice, orderUnpaidNum and courseRest hold numbers as text; no relation
	 * between them is computed or enforced here, so a caller needing a total must parse them and
	 * handle null or non-numeric values itself.
	 */
	private String courseCount;
	private String orderType;
	private String coursePrice;
	private String courseId;
	private String orderStuNum;
	private String courseGradeName;
	private String courseSubjectName;
	private String courseBeginTime;
	private String stuTel;
	private String orderOrgschName;
	private String orderUnpaidNum;
	private String courseEveryTime;
	/**
	 * Field, getter, setter and constructor parameter all use the spelling coruseLotmcation, so
	 * anything that maps properties by name must use it exactly.
	 */
	private String coruseLotmcation;
	private String courseRest;
	private String consumerId;
	private String stuName;
	/**
	 * tsCreateTime and orderStateTime are plain strings in whatever format the caller supplies;
	 * comparing them as text orders them by characters, not by time.
	 */
	private String tsCreateTime;
	private String commendTeacherId;
	private String orderStateTime;
	private String courseManageState;
	/**
	 * Leaves every field null, for callers that assign values one setter at a time.
	 */
	public Order(){
		super();
	}
	/**
	 * Assigns the 24 arguments to the fields of the same names in declaration order. Every
	 * parameter is a String, so swapping two arguments still compiles and silently stores each
	 * value in the other's field; callers must follow this exact order.
	 */
	public Order(String payMode, String courseManageId, String orderId,
			String orderName, String courseCount, String orderType,
			String coursePrice, String courseId, String orderStuNum,
			String courseGradeName, String courseSubjectName,
			String courseBeginTime, String stuTel, String orderOrgschName,
			String orderUnpaidNum, String courseEveryTime,
			String coruseLotmcation, String courseRest, String consumerId,
			String stuName, String tsCreateTime, String commendTeacherId,
			String orderStateTime, String courseManageState) {
		super();
		this.payMode = payMode;
		this.courseManageId = courseManageId;
		this.orderId = orderId;
		this.orderName = orderName;
		this.courseCount = courseCount;
		this.orderType = orderType;
		this.coursePrice = coursePrice;
		this.courseId = courseId;
		this.orderStuNum = orderStuNum;
		this.courseGradeName = courseGradeName;
		this.courseSubjectName = courseSubjectName;
		this.courseBeginTime = courseBeginTime;
		this.stuTel = stuTel;
		this.orderOrgschName = orderOrgschName;
		this.orderUnpaidNum = orderUnpaidNum;
		this.courseEveryTime = courseEveryTime;
		this.coruseLotmcation = coruseLotmcation;
		this.courseRest = courseRest;
		this.consumerId = consumerId;
		this.stuName = stuName;
		this.tsCreateTime = tsCreateTime;
		this.commendTeacherId = commendTeacherId;
		this.orderStateTime = orderStateTime;
		this.courseManageState = courseManageState;
	}
	/**
	 * Getters return the stored reference, null when the field was never set.
	 */
	public String getCommendTeacherId() {
		return commendTeacherId;
	}
	public String getConsumerId() {
		return consumerId;
	}
	public String getCoruseLotmcation() {
		return coruseLotmcation;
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
	public String getCourseGradeName() {
		return courseGradeName;
	}
	public String getCourseId() {
		return courseId;
	}
	public String getCourseManageId() {
		return courseManageId;
	}
	public String getCourseManageState() {
		return courseManageState;
	}
	public String getCoursePrice() {
		return coursePrice;
	}
	public String getCourseRest() {
		return courseRest;
	}
	public String getCourseSubjectName() {
		return courseSubjectName;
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
	public String getOrderStateTime() {
		return orderStateTime;
	}
	public String getOrderStuNum() {
		return orderStuNum;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getOrderUnpaidNum() {
		return orderUnpaidNum;
	}
	public String getPayMode() {
		return payMode;
	}
	public String getStuName() {
		return stuName;
	}
	public String getStuTel() {
		return stuTel;
	}
	public String getTsCreateTime() {
		return tsCreateTime;
	}
	/**
	 * Setters store the argument without any check; passing null clears the field.
	 */
	public void setCommendTeacherId(String commendTeacherId) {
		this.commendTeacherId = commendTeacherId;
	}
	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}
	public void setCoruseLotmcation(String coruseLotmcation) {
		this.coruseLotmcation = coruseLotmcation;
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
	public void setCourseGradeName(String courseGradeName) {
		this.courseGradeName = courseGradeName;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setCourseManageId(String courseManageId) {
		this.courseManageId = courseManageId;
	}
	public void setCourseManageState(String courseManageState) {
		this.courseManageState = courseManageState;
	}
	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}
	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}
	public void setCourseSubjectName(String courseSubjectName) {
		this.courseSubjectName = courseSubjectName;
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
	public void setOrderStateTime(String orderStateTime) {
		this.orderStateTime = orderStateTime;
	}
	public void setOrderStuNum(String orderStuNum) {
		this.orderStuNum = orderStuNum;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setOrderUnpaidNum(String orderUnpaidNum) {
		this.orderUnpaidNum = orderUnpaidNum;
	}
	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}
	
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public void setStuTel(String stuTel) {
		this.stuTel = stuTel;
	}
	public void setTsCreateTime(String tsCreateTime) {
		this.tsCreateTime = tsCreateTime;
	}
	
	
}
