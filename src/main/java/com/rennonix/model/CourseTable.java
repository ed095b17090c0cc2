/*
 * Holds one timetable entry: ids, duration, time, course and student names, knowledge point,
 * remark, location, order status and a list of image-link arrays. Every field is stored and
 * returned as given, with no parsing or copying. Unlike the other timetable and course models it
 * does not implement Serializable, so it cannot be passed through Java serialization.
 */
package com.rennonix.model;

import java.util.List;

/**
 * 课程表实体
 * 
 */
public class CourseTable {
    
    /**
     * A separate value from courseManageId; the two ids are not linked here.
     */
    private String courseTableId;//课程标识

    /**
     * Duration kept as text; its unit is not fixed by this class.
     */
    private String courseTableDruation;//课程时长
    
    private String courseTableTime;//上课时间
    
    private String courseTableName;//课程名称
    
    private String  courseTableStuName;//家长或学生名称
    
    private String courseTableKnowledge;//知识点
    
    private String courseTableRemark;//备注
    
    private String courseManageId;//课程安排标示
    
    private String courseTableLocation;//上课地点
    
    /**
     * Order status as free text; no allowed values are listed here.
     */
    private String courseTableOrderType;//订单状态
    
    /**
     * Each list element is a String array. How many entries an array holds and what each position
     * means is not set by this class.
     */
    private List<String[]> img;//图片链接
    
    public CourseTable(){
        super();
    }

    public CourseTable(String courseTableId, String courseTableDruation, String courseTableTime,
            String courseTableName, String courseTableStuName, String courseTableKnowledge, String courseTableRemark,
            String courseManageId, String courseTableLocation, String courseTableOrderType, List<String[]> img) {
        // Ten String parameters come before the list, so swapping any two still compiles. The
        // order here differs from the getter order.
        super();
        this.courseTableId = courseTableId;
        this.courseTableDruation = courseTableDruation;
        this.courseTableTime = courseTableTime;
        this.courseTableName = courseTableName;
        this.courseTableStuName = courseTableStuName;
        this.courseTableKnowledge = courseTableKnowledge;
        this.courseTableRemark = courseTableRemark;
        this.courseManageId = courseManageId;
        this.courseTableLocation = courseTableLocation;
        this.courseTableOrderType = courseTableOrderType;
        this.img = img;
    }

    public String getCourseManageId() {
        return courseManageId;
    }

    public String getCourseTableDruation() {
        return courseTableDruation;
    }

    public String getCourseTableId() {
        return courseTableId;
    }

    public String getCourseTableKnowledge() {
        return courseTableKnowledge;
    }

    public String getCourseTableLocation() {
        return courseTableLocation;
    }

    public String getCourseTableName() {
        return courseTableName;
    }

    public String getCourseTableOrderType() {
        return courseTableOrderType;
    }

    public String getCourseTableRemark() {
        return courseTableRemark;
    }

    public String getCourseTableStuName() {
        return courseTableStuName;
    }

    public String getCourseTableTime() {
        return courseTableTime;
    }

    /**
     * Returns the stored list and its inner arrays, not copies, so edits by the caller change this
     * entry.
     */
    public List<String[]> getImg() {
        return img;
    }

    public void setCourseManageId(String courseManageId) {
        this.courseManageId = courseManageId;
    }

    public void setCourseTableDruation(String courseTableDruation) {
        this.courseTableDruation = courseTableDruation;
    }

    public void setCourseTableId(String courseTableId) {
        this.courseTableId = courseTableId;
    }

    public void setCourseTableKnowledge(String courseTableKnowledge) {
        this.courseTableKnowledge = courseTableKnowledge;
    }

    public void setCourseTableLocation(String courseTableLocation) {
        this.courseTableLocation = courseTableLocation;
    }

    public void setCourseTableName(String courseTableName) {
        this.courseTableName = courseTableName;
    }

    public void setCourseTableOrderType(String courseTableOrderType) {
        this.courseTableOrderType = courseTableOrderType;
    }

    public void setCourseTableRemark(String courseTableRemark) {
        this.courseTableRemark = courseTableRemark;
    }

    public void setCourseTableStuName(String courseTableStuName) {
        this.courseTableStuName = courseTableStuName;
    }

    public void setCourseTableTime(String courseTableTime) {
        this.courseTableTime = courseTableTime;
    }

    /**
     * Takes the reference as given. Null is allowed, and getImg then returns null.
     */
    public void setImg(List<String[]> img) {
        this.img = img;
    }
    
    
}
