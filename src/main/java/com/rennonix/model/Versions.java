/*
 * Pairs a version string with its download url; either constructor or the setters fill them, with
 * no format check.
 */
package com.rennonix.model;

public class Versions {
	
	private String version;
	private String downLoadUrl;
	/**
	 * Leaves both fields null.
	 */
	public Versions() {
		super();
	}
	public Versions(String version, String downLoadUrl) {
		this.version = version;
		this.downLoadUrl = downLoadUrl;
	}
	public String getDownLoadUrl() {
		return downLoadUrl;
	}
	public String getVersion() {
		return version;
	}
	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
	public void setVersion(String version) {
		this.version = version;
	}

}
