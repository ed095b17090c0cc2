/*
 * Describes one shareable class: its image url, grade, subject, name, type, fee, description and
 * course id, all as Strings, plus a selection flag. The only constructor takes every String field,
 * so each instance starts with ifSelect false and the flag changes only through setIfSelect.
 */
package com.rennonix.model;

import java.io.Serializable;

public class ShareClassBean implements Serializable{
	
	/**
	 * A fixed value lets Java serialization read a stream written by another build of this class
	 * as long as the fields still match.
	 */
	private static final long serialVersionUID = 1L;
	private String url;// 图片url
	private String grade;//学段
	private String subject;//科目
	private boolean ifSelect;// 是否选择
	private String className;//班级名称
	private String classType;//班级类型
	/**
	 * Kept as text, so any sum or comparison of fees needs the caller to parse it first.
	 */
	private String money;// 费用
	private String describe;// 描述
	private String courseId;
	/**
	 * Assigns each argument as given with no null or format checks.
	 */
	public ShareClassBean(String url, String grade, String subject,
			String className, String classType, String money, String describe,
			String courseId) {
		super();
		this.url = url;
		this.grade = grade;
		this.subject = subject;
		this.className = className;
		this.classType = classType;
		this.money = money;
		this.describe = describe;
		this.courseId = courseId;
	}
	public String getClassName() {
		return className;
	}
	public String getClassType() {
		return classType;
	}
	public String getCourseId() {
		return courseId;
	}
	public String getDescribe() {
		return describe;
	}
	public String getGrade() {
		return grade;
	}
	public String getMoney() {
		return money;
	}
	public String getSubject() {
		return subject;
	}
	public String getUrl() {
		return url;
	}
	public boolean isIfSelect() {
		return ifSelect;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setIfSelect(boolean ifSelect) {
		this.ifSelect = ifSelect;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
