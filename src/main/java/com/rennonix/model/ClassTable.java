/*
 * Holds one class-schedule entry: a ClassTableTime, arrangement and schedule ids, duration,
 * location, order type, time string, student and teacher names, knowledge points, note, course
 * name and a list of image URL arrays. Values are only stored and returned; duration and time stay
 * Strings and nothing here parses them. Because the class is Serializable, default serialization
 * also needs the ClassTableTime object and the List implementation held in img to be serializable,
 * or writing the object throws.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

/**
 * 课程表：
 *
 */
public class ClassTable   implements Serializable{

	private static final long serialVersionUID = 3097280123672037331L;
	/*
	 * 时间
	 */
	private ClassTableTime classTableTime;
	/*
	 * 课程安排号
	 */
	private String classManageId;
	/*
	 * 课程时长*/
	private String classTableDruation;
	/*
	 * 课程地点*/
	private String classTableLocation;
	/*
	 * 上课课程表id*/
	private String ClassTableID;
	/*
	 * 课程类型*/
	private String classTableOrderType;
	/*
	 * 时间字符串*/
	private String timestring;
	/*
	 * 学生姓名*/
	private String classTableStuName;
	/*
	 * 老师姓名*/
	private String teacherName;
	/*
	 * 课程知识点*/
	private String knowledge;
	/*
	 * 课程备注*/
	private String note;
	/*
	 * 课程名*/
	private String classTableName;
	/*
	 * 图片url集合
	 * */
	private List<String[]> img;
	/**
	 * Leaves every field null, so getImgs and getClassTableTime return null until they are set.
	 */
	public ClassTable() {
		super();
	}
	/**
	 * Stores the img list reference as passed, not a copy, so later changes the caller makes to
	 * the list or its arrays show through getImgs.
	 */
	public ClassTable(ClassTableTime classTableTime, String classManageId,
			String classTableDruation, String classTableLocation,
			String classTableId, String classTableOrderType,
			String timestring, String classTableStuName, String teacherName,
			String knowledge, String note, String classTableName,
			List<String[]> img) {
		super();
		this.classTableTime = classTableTime;
		this.classManageId = classManageId;
		this.classTableDruation = classTableDruation;
		this.classTableLocation = classTableLocation;
		// This field is capitalised, unlike the others, so the constructor and setter assign it
		// without this.; its accessors are getClassTableID and setClassTableID.
		ClassTableID = classTableId;
		this.classTableOrderType = classTableOrderType;
		this.timestring = timestring;
		this.classTableStuName = classTableStuName;
		this.teacherName = teacherName;
		this.knowledge = knowledge;
		this.note = note;
		this.classTableName = classTableName;
		this.img = img;
	}

	public String getClassManageId() {
		return classManageId;
	}
	public String getClassTableDruation() {
		return classTableDruation;
	}
	public String getClassTableID() {
		return ClassTableID;
	}
	public String getClassTableLocation() {
		return classTableLocation;
	}
	public String getClassTableName() {
		return classTableName;
	}
	public String getClassTableOrderType() {
		return classTableOrderType;
	}
	public String getClassTableStuName() {
		return classTableStuName;
	}
	public ClassTableTime getClassTableTime() {
		return classTableTime;
	}
	/**
	 * Hands out the stored list itself, so callers can change this bean's images through it;
	 * setImgs likewise keeps the caller's list.
	 */
	public List<String[]> getImgs() {
		return img;
	}
	public String getKnowledge() {
		return knowledge;
	}
	public String getNote() {
		return note;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public String getTimestring() {
		return timestring;
	}
	public void setClassManageId(String classManageId) {
		this.classManageId = classManageId;
	}
	public void setClassTableDruation(String classTableDruation) {
		this.classTableDruation = classTableDruation;
	}
	public void setClassTableID(String classTableId) {
		ClassTableID = classTableId;
	}
	public void setClassTableLocation(String classTableLocation) {
		this.classTableLocation = classTableLocation;
	}
	public void setClassTableName(String classTableName) {
		this.classTableName = classTableName;
	}
	public void setClassTableOrderType(String classTableOrderType) {
		this.classTableOrderType = classTableOrderType;
	}
	public void setClassTableStuName(String classTableStuName) {
		this.classTableStuName = classTableStuName;
	}
	public void setClassTableTime(ClassTableTime classTableTime) {
		this.classTableTime = classTableTime;
	}
	public void setImgs(List<String[]> img) {
		this.img = img;
	}
	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public void setTimestring(String timestring) {
		this.timestring = timestring;
	}


	/**
	 * Joins labels and values with no separators between entries. img prints through the list's
	 * own toString, which shows each String[] element as an array identity rather than its
	 * contents.
	 */
	@Override
	public String toString() {
		return "classTableTime:"+classTableTime+"classManageId:"+classManageId+"classTableDruation:"+
				classTableDruation+"classTableLocation:"+classTableLocation+"ClassTableID:"+
				ClassTableID+"classTableOrderType:"+classTableOrderType+"timestring:"+
				timestring+"classTableStuName:"+classTableStuName+"teacherName:"+
				teacherName+"knowledge:"+knowledge+"note:"+note+"classTableName:"+classTableName+"img:"+img;
	}
	
}
