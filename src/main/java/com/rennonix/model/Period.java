/*
 * Bundles 12 text values identified by courseConsumeId and holding the ids orderId, courseId and
 * courseManageId. It is built empty and filled by setters, or filled at once by the positional
 * constructor, then read through the getters. The class computes nothing: totalMoney,
 * remainCommision, courseCount and courseRest are stored exactly as supplied, and no rule ties the
 * money fields to the counts.
 */
package com.rennonix.model;

/**
 * Not Serializable, so it cannot go through Java object serialization directly.
 */
public class Period {
	private String courseConsumeId;
	private String courseManageId;
	private String stuName;
	/**
	 * The spellings courserTime and remainCommision are used consistently in field, accessor and
	 * constructor, so name-based property mapping must use them as written.
	 */
	private String courserTime;
	private String consumeState;
	private String courseCount;
	private String totalMoney;
	private String orderName;
	private String orderId;
	private String courseId;
	private String remainCommision;
	private String courseRest;
	public Period(){
		super();
	}
	/**
	 * Assigns all 12 Strings in field order; since every parameter has the same type, a misordered
	 * call compiles and stores values in the wrong fields.
	 */
	public Period(String courseConsumeId, String courseManageId,
			String stuName, String courserTime, String consumeState,
			String courseCount, String totalMoney, String orderName,
			String orderId, String courseId, String remainCommision, String courseRest) {
		super();
		this.courseConsumeId = courseConsumeId;
		this.courseManageId = courseManageId;
		this.stuName = stuName;
		this.courserTime = courserTime;
		this.consumeState = consumeState;
		this.courseCount = courseCount;
		this.totalMoney = totalMoney;
		this.orderName = orderName;
		this.orderId = orderId;
		this.courseId = courseId;
		this.remainCommision = remainCommision;
		this.courseRest = courseRest;
	}
	public String getConsumeState() {
		return consumeState;
	}
	public String getCourseConsumeId() {
		return courseConsumeId;
	}
	public String getCourseCount() {
		return courseCount;
	}
	public String getCourseId() {
		return courseId;
	}
	public String getCourseManageId() {
		return courseManageId;
	}
	public String getCourseRest() {
		return courseRest;
	}
	public String getCourserTime() {
		return courserTime;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderName() {
		return orderName;
	}
	public String getRemainCommision() {
		return remainCommision;
	}
	public String getStuName() {
		return stuName;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	/**
	 * Setters store their argument unchecked, null included.
	 */
	public void setConsumeState(String consumeState) {
		this.consumeState = consumeState;
	}
	public void setCourseConsumeId(String courseConsumeId) {
		this.courseConsumeId = courseConsumeId;
	}
	public void setCourseCount(String courseCount) {
		this.courseCount = courseCount;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setCourseManageId(String courseManageId) {
		this.courseManageId = courseManageId;
	}
	public void setCourseRest(String courseRest) {
		this.courseRest = courseRest;
	}
	public void setCourserTime(String courserTime) {
		this.courserTime = courserTime;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public void setRemainCommision(String remainCommision) {
		this.remainCommision = remainCommision;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	
}
