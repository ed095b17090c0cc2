/*
 * Carries the state of one entry on the class-table creation screen. It holds two IDs, an order
 * type, a student name, grade-and-subject text, a title, a one-to-one or one-to-many type code, a
 * duration string and two UI flags. It is Serializable with a fixed serialVersionUID, and toString
 * joins the main fields with # into a compact text form. No field is checked against the type
 * constants or the allowed order values.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * @Title 创建课表界面
 * @Package com.rennonix.model
 */
public class NewClassEdit implements Serializable {
	private String classTableMangerID;
	private String classTableID;
	/**
	 * 单独授课值为0 或 2 或 3
	 * */
	private int classOrderType;
	private String studentName;
	/**
	 * 初一 语文
	 */
	private String gradeAndSubjectName;
	/**
	 * 课表名称
	 * */
	private String classTitle;
	/**
	 * 一对一或者是一对多
	 * */
	private int classType;
	/**
	 * 一对一=153 一对多=136
	 * */
	public final static int TYPE_ONE_TO_ONE = 153;
	/**
	 * classType is a plain int that callers are expected to set to one of these two constants, but
	 * the constructor and setter accept any value.
	 */
	public final static int TYPE_ONE_TO_MORE = 136;
	/**
	 * 个人时长
	 * */
	private String courseTableDruation;
	/**
	 * 是否有标志了
	 * */
	private boolean flagIsIgone;

	/**
	 * 是否 设置 ，如果为默认则RB显示
	 * */
	private boolean flagIsSetting;

	private static final long serialVersionUID = 401598183357812770L;

	public NewClassEdit() {
	}

	/**
	 * The duration comes first here even though its field is declared late. Callers must follow
	 * this exact parameter order, since most arguments are strings and a swap still compiles.
	 */
	public NewClassEdit(String courseTableDruation, String classTableMangerID,
			String classTableID, int classOrderType, String studentName,
			String gradeAndSubjectName, String classTitle, int classType,
			boolean flagIsIgone, boolean flagIsSetting) {
		this.courseTableDruation = courseTableDruation;
		this.classTableMangerID = classTableMangerID;
		this.classTableID = classTableID;
		this.classOrderType = classOrderType;
		this.studentName = studentName;
		this.gradeAndSubjectName = gradeAndSubjectName;
		this.classTitle = classTitle;
		this.classType = classType;
		this.flagIsIgone = flagIsIgone;
		this.flagIsSetting = flagIsSetting;

	}

	public int getClassOrderType() {
		return classOrderType;
	}

	public String getClassTableID() {
		return classTableID;
	}

	public String getClassTableMangerID() {
		return classTableMangerID;
	}

	public String getClassTitle() {
		return classTitle;
	}

	public int getClassType() {
		return classType;
	}

	public String getCourseTableDruation() {
		return courseTableDruation;
	}

	public String getGradeAndSubjectName() {
		return gradeAndSubjectName;
	}

	public String getStudentName() {
		return studentName;
	}

	public boolean isFlagIsIgone() {
		return flagIsIgone;
	}

	public boolean isFlagIsSetting() {
		return flagIsSetting;
	}

	public void setClassOrderType(int classOrderType) {
		this.classOrderType = classOrderType;
	}

	public void setClassTableID(String classTableID) {
		this.classTableID = classTableID;
	}

	public void setClassTableMangerID(String classTableMangerID) {
		this.classTableMangerID = classTableMangerID;
	}

	public void setClassTitle(String classTitle) {
		this.classTitle = classTitle;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public void setCourseTableDruation(String courseTableDruation) {
		this.courseTableDruation = courseTableDruation;
	}

	public void setFlagIsIgone(boolean flagIsIgone) {
		this.flagIsIgone = flagIsIgone;
	}

	public void setFlagIsSetting(boolean flagIsSetting) {
		this.flagIsSetting = flagIsSetting;
	}

	public void setGradeAndSubjectName(String gradeAndSubjectName) {
		this.gradeAndSubjectName = gradeAndSubjectName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Joins classTableID, studentName, gradeAndSubjectName, classTitle, classType and both
		// flags with #, for example "42#s1#G1 Math#Week1#153#false#true". classTableMangerID,
		// classOrderType and the duration are left out, and null fields print as "null".
		builder.append(classTableID).append("#").append(studentName).append("#")
				.append(gradeAndSubjectName).append("#").append(classTitle)
				.append("#").append(classType).append("#").append(flagIsIgone)
				.append("#").append(flagIsSetting);
		return builder.toString();
	}

}
