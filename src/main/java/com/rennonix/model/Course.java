/*
 * Holds one course as plain strings: type, grade, subject, pricing, timing, location, enrolment
 * limits and states. It also keeps two lists of plan entries, one of Plans and one of PlansImg.
 * Values keep their text form, so any numeric rule has to be applied by the caller after parsing.
 * It is filled either field by field through setters or all at once through the 25-argument
 * constructor. Either way no value is validated or copied.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape. Serializing also needs every element of the two plan lists to be Serializable, or
 * writeObject throws NotSerializableException.
 */
public class Course implements Serializable {
    private String courseId;//课程标识

    /**
     * Per the field note, "0" is tutoring and "1" is an interest course; other strings are stored
     * unchanged.
     */
    private String courseType;//课程类型（0：家教，1：兴趣）

    private String courseGrade;//课程年级

    private String courseSubject;//课程科目

    private String courseTitle;//课程标题

    private String coursePrice;//课程费用

    /**
     * Per the field note, "0" means negotiable and "1" means fixed, the reverse of a usual
     * true/false reading.
     */
    private String coursePriceNegotiable;//金额是否可协商(0为是，1为否)

    /**
     * Not compared with coursePrice, so the minimum may be larger than the price.
     */
    private String courseMin;//最小金额

    /**
     * courseTime, courseCount and courseEveryTime are three independent strings, and no total is
     * derived from them.
     */
    private String courseTime;//课时

    private String courseOrgschool;//所在机构

    private String courseCanAudition;//可供试听

    private String courseDivided;//分成比例

    private String courseShareUrl;//分享地址

    private String courseState;//课程状态

    private String courseCount;//课时量

    private String courseEveryTime;//每课时时长

    /**
     * Start and end are held together in one string; nothing here splits them.
     */
    private String courseBeginTime;//起止时间

    private String courseLocation;//讲课地点

    private String courseMaterial;//讲课资料

    /**
     * The noted ranges 0-30 and 20-80 are not enforced, and min <= max is not checked. Parse
     * before comparing, since as strings "5" sorts after "30".
     */
    private String coursePeopleScopeMin;//招生人数下限(学生)(0-30)

    private String coursePeopleScopeMax;//招生人数上限(老师)(20-80)

    private String courseRequirement;//对学员要求

    /**
     * Free text; no edit-state values are defined in this class.
     */
    private String editState;//编辑状态

    /**
     * The list is kept by reference, so changes made through the caller's list also change this
     * course.
     */
    private List<Plans> coursePlansTxt;//课程计划

    private List<PlansImg> coursePlansImg;

    public Course() {
        super();
    }

    public Course(String courseId, String courseType, String courseGrade, String courseSubject, String courseTitle,
            String coursePrice, String coursePriceNegotiable, String courseMin, String courseTime,
            String courseOrgschool, String courseCanAudition, String courseDivided, String courseShareUrl,
            String courseState, String courseCount, String courseEveryTime, String courseBeginTime,
            String courseLocation, String courseMaterial, String coursePeopleScopeMin, String coursePeopleScopeMax,
            String courseRequirement, String editState, List<Plans> coursePlansTxt, List<PlansImg> coursePlansImg) {
        // The first 23 parameters are all String, so a misordered call compiles and silently puts
        // values in the wrong fields. Keep argument order matched to this list.
        super();
        this.courseId = courseId;
        this.courseType = courseType;
        this.courseGrade = courseGrade;
        this.courseSubject = courseSubject;
        this.courseTitle = courseTitle;
        this.coursePrice = coursePrice;
        this.coursePriceNegotiable = coursePriceNegotiable;
        this.courseMin = courseMin;
        this.courseTime = courseTime;
        this.courseOrgschool = courseOrgschool;
        this.courseCanAudition = courseCanAudition;
        this.courseDivided = courseDivided;
        this.courseShareUrl = courseShareUrl;
        this.courseState = courseState;
        this.courseCount = courseCount;
        this.courseEveryTime = courseEveryTime;
        this.courseBeginTime = courseBeginTime;
        this.courseLocation = courseLocation;
        this.courseMaterial = courseMaterial;
        this.coursePeopleScopeMin = coursePeopleScopeMin;
        this.coursePeopleScopeMax = coursePeopleScopeMax;
        this.courseRequirement = courseRequirement;
        this.editState = editState;
        this.coursePlansTxt = coursePlansTxt;
        this.coursePlansImg = coursePlansImg;
    }

    public String getCourseBeginTime() {
        return courseBeginTime;
    }

    public String getCourseCanAudition() {
        return courseCanAudition;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public String getCourseDivided() {
        return courseDivided;
    }

    public String getCourseEveryTime() {
        return courseEveryTime;
    }

    public String getCourseGrade() {
        return courseGrade;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseLocation() {
        return courseLocation;
    }

    public String getCourseMaterial() {
        return courseMaterial;
    }

    public String getCourseMin() {
        return courseMin;
    }

    public String getCourseOrgschool() {
        return courseOrgschool;
    }

    public String getCoursePeopleScopeMax() {
        return coursePeopleScopeMax;
    }

    public String getCoursePeopleScopeMin() {
        return coursePeopleScopeMin;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items edits the course.
     */
    public List<PlansImg> getCoursePlansImg() {
        return coursePlansImg;
    }

    /**
     * Same sharing as the image list: the stored reference is handed out.
     */
    public List<Plans> getCoursePlansTxt() {
        return coursePlansTxt;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    /**
     * Returns the raw "0" or "1" text; remember "0" means negotiable.
     */
    public String getCoursePriceNegotiable() {
        return coursePriceNegotiable;
    }

    public String getCourseRequirement() {
        return courseRequirement;
    }

    public String getCourseShareUrl() {
        return courseShareUrl;
    }

    public String getCourseState() {
        return courseState;
    }

    public String getCourseSubject() {
        return courseSubject;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getEditState() {
        return editState;
    }

    public void setCourseBeginTime(String courseBeginTime) {
        this.courseBeginTime = courseBeginTime;
    }

    public void setCourseCanAudition(String courseCanAudition) {
        this.courseCanAudition = courseCanAudition;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseDivided(String courseDivided) {
        this.courseDivided = courseDivided;
    }

    public void setCourseEveryTime(String courseEveryTime) {
        this.courseEveryTime = courseEveryTime;
    }

    public void setCourseGrade(String courseGrade) {
        this.courseGrade = courseGrade;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseLocation(String courseLocation) {
        this.courseLocation = courseLocation;
    }

    public void setCourseMaterial(String courseMaterial) {
        this.courseMaterial = courseMaterial;
    }

    public void setCourseMin(String courseMin) {
        this.courseMin = courseMin;
    }

    public void setCourseOrgschool(String courseOrgschool) {
        this.courseOrgschool = courseOrgschool;
    }

    public void setCoursePeopleScopeMax(String coursePeopleScopeMax) {
        this.coursePeopleScopeMax = coursePeopleScopeMax;
    }

    public void setCoursePeopleScopeMin(String coursePeopleScopeMin) {
        this.coursePeopleScopeMin = coursePeopleScopeMin;
    }

    /**
     * Replaces the reference. Passing null leaves the course with no image list, and getters then
     * return null.
     */
    public void setCoursePlansImg(List<PlansImg> coursePlansImg) {
        this.coursePlansImg = coursePlansImg;
    }

    public void setCoursePlansTxt(List<Plans> coursePlansTxt) {
        this.coursePlansTxt = coursePlansTxt;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setCoursePriceNegotiable(String coursePriceNegotiable) {
        this.coursePriceNegotiable = coursePriceNegotiable;
    }

    public void setCourseRequirement(String courseRequirement) {
        this.courseRequirement = courseRequirement;
    }

    public void setCourseShareUrl(String courseShareUrl) {
        this.courseShareUrl = courseShareUrl;
    }

    public void setCourseState(String courseState) {
        this.courseState = courseState;
    }

    public void setCourseSubject(String courseSubject) {
        this.courseSubject = courseSubject;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setEditState(String editState) {
        this.editState = editState;
    }

}
