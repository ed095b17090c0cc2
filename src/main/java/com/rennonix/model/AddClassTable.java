/*
 * Mutable holder for one class-schedule entry: hours, place, time, knowledge, note, student name
 * and an int flag, filled either all at once by the full constructor or field by field through
 * setters.
 */
package com.rennonix.model;

public class AddClassTable {
	private String coursehours;
	private String courseplace;
	private String coursetime;
	private String knowledge;
	private  String note;
	/**
	 * The only non-string field; it is 0 after the no-argument constructor, and this class gives
	 * its values no meaning beyond storing them.
	 */
	private int onekeycreate;
	private String studentname;
	public AddClassTable() {
		super();
	}
	/**
	 * Copies every argument straight into the matching field with no checks, so null strings stay
	 * null.
	 */
	public AddClassTable(String coursehours, String courseplace,
			String coursetime, String knowledge, String note, int onekeycreate,
			String studentname) {
		super();
		this.coursehours = coursehours;
		this.courseplace = courseplace;
		this.coursetime = coursetime;
		this.knowledge = knowledge;
		this.note = note;
		this.onekeycreate = onekeycreate;
		this.studentname = studentname;
	}
	public String getCoursehours() {
		return coursehours;
	}
	public String getCourseplace() {
		return courseplace;
	}
	public String getCoursetime() {
		return coursetime;
	}
	public String getKnowledge() {
		return knowledge;
	}
	public String getNote() {
		return note;
	}
	public int getOnekeycreate() {
		return onekeycreate;
	}
	public String getStudentname() {
		return studentname;
	}
	public void setCoursehours(String coursehours) {
		this.coursehours = coursehours;
	}
	public void setCourseplace(String courseplace) {
		this.courseplace = courseplace;
	}
	public void setCoursetime(String coursetime) {
		this.coursetime = coursetime;
	}
	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setOnekeycreate(int onekeycreate) {
		this.onekeycreate = onekeycreate;
	}
	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}

	   
}
