/*
 * Bundles three strings, res, msg and info, set at construction or through setters; no value is
 * checked or defaulted, so an empty instance returns null from every getter.
 */
package com.rennonix.model;

public class Result {
	private String res;
	private String msg;
	private String info;
	public Result(){
		super();
	}
	public Result(String res, String msg, String info) {
		super();
		this.res = res;
		this.msg = msg;
		this.info = info;
	}
	public String getInfo() {
		return info;
	}
	public String getMsg() {
		return msg;
	}
	public String getRes() {
		return res;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setRes(String res) {
		this.res = res;
	}
	
}
