/*
 * Mutable holder for an organization's id, name and icon path, with no validation of any of them.
 */
package com.rennonix.model;

public class Agency {
	private String orgId;

	private String orgName;
	
	private String iconPath;
	
	public Agency(){
		super();
	}
	
	/**
	 * Takes id, name and icon path in that order and stores them as given.
	 */
	public Agency(String orgId, String orgName,String iconPath) {
		super();
		this.orgId = orgId;
		this.orgName = orgName;
		this.iconPath=iconPath;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getOrgId() {
		return orgId;
	}

	
	public String getOrgName() {
		return orgName;
	}
	
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
