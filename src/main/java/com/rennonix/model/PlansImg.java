/*
 * Associates an image path with a planId and a courseId as three plain strings; nothing checks
 * that the planId matches any Plans object.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * Serializable with a runtime-derived serialVersionUID, so altering fields breaks reading of older
 * serialized forms.
 */
public class PlansImg implements Serializable{
	private String planId;
	private String planImgPath;
	private String courseId;
	public PlansImg(){
		super();
	}
	public PlansImg(String planId, String planImgPath, String courseId) {
		super();
		this.planId = planId;
		this.planImgPath = planImgPath;
		this.courseId = courseId;
	}
	public String getCourseId() {
		return courseId;
	}
	public String getPlanId() {
		return planId;
	}
	public String getPlanImgPath() {
		return planImgPath;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
	public void setPlanImgPath(String planImgPath) {
		this.planImgPath = planImgPath;
	}
	
}
