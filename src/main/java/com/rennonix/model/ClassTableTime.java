/*
 * Holds one timetable slot as four plain ints: weekday, period of the day, a todayDate value and
 * whether a class is held. The constants name the codes meant for weekdate, time and isClass, but
 * nothing here checks them.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * 课程表对应的时间实体
 * 
 */
public class ClassTableTime implements Serializable {

    private static final long serialVersionUID = 7094621480049801252L;

    private int weekdate;// 星期几

    private int time;// 上中下午

    private int todayDate;

    private int isClass;// 是否有课

    /**
     * Sunday is coded 0, not 7, so weekdays run 0 to 6 and a weekdate of 7 matches none of these
     * codes.
     */
    public static final int MONDAY = 1;

    public static final int THESDAY = 2;

    public static final int WEDNESDAY = 3;

    public static final int THURSDAY = 4;

    public static final int FRIDAY = 5;

    public static final int SATURDAY = 6;

    public static final int SUNDAY = 0;

    public static final int HAS_CLASS = 1;

    public static final int NO_CLASS = 0;

    /**
     * Periods start at 1, so the 0 that the no-argument constructor leaves in time matches none of
     * them.
     */
    public static final int MORNING = 1;

    public static final int NOON = 2;

    public static final int AFTERNOON = 3;
    
    public ClassTableTime() {
        super();
    }

    /**
     * isClass comes before todayDate here, unlike the field order; both are int, so swapped
     * arguments still compile.
     */
    public ClassTableTime(int weekdate, int time, int isClass, int todayDate) {
        super();
        this.weekdate = weekdate;
        this.time = time;
        this.isClass = isClass;
        this.todayDate = todayDate;
    }

    public int getIsClass() {
        return isClass;
    }

    public int getTime() {
        return time;
    }

    public int getTodayDate() {
        return todayDate;
    }

    public int getWeekdate() {
        return weekdate;
    }

    public void setIsClass(int isClass) {
        this.isClass = isClass;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTodayDate(int todayDate) {
        this.todayDate = todayDate;
    }

    public void setWeekdate(int weekdate) {
        this.weekdate = weekdate;
    }

}
