/*
 * Holds a planId, its content text and a planTime string, set through the constructor or the
 * setters and returned unchanged by the getters.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so changing the fields changes the derived
 * stream identifier.
 */
public class Plans implements Serializable{
	private String planId;
	private String content;
	private String planTime;
	
	public Plans(){
		super();
	}
	
	public Plans(String planId, String content, String planTime) {
		super();
		this.planId = planId;
		this.content = content;
		this.planTime = planTime;
	}

	public String getContent() {
		return content;
	}

	public String getPlanId() {
		return planId;
	}

	public String getPlanTime() {
		return planTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setPlanTime(String planTime) {
		this.planTime = planTime;
	}
	
}
