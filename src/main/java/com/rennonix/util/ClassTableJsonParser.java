/*
 * Turns server JSON text into schedule models: parseClassTables builds ClassTable entries with a
 * derived ClassTableTime and an image list, parseClassEdits builds NewClassEdit order entries, and
 * two helpers read single string values from a response object. Every method is static and keeps
 * no state. Each catches JSONException itself and returns what it has built so far, so callers get
 * an empty or partial list, or an empty string, instead of an exception.
 */
package com.rennonix.util;

import com.rennonix.model.ClassTable;
import com.rennonix.model.ClassTableTime;
import com.rennonix.model.NewClassEdit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClassTableJsonParser {

	/**
	 * 课表信息列表解析
	 * 
	 * @param jsonRaw
	 */
	public static List<ClassTable> parseClassTables(String jsonRaw) {

		// The list is created before the try, so a JSONException part-way through still returns
		// the entries added before the failing one.
		List<ClassTable> classTables = new ArrayList<ClassTable>();

		try {
			JSONArray array = new JSONArray(jsonRaw);
			for (int i = 0; i < array.length(); i++) {
				ClassTable classTable = new ClassTable();
				JSONObject object = array.getJSONObject(i);

				String courseManageId = object.optString("courseManageId");// 课程id
				String courseTableDruation = object
						.optString("courseTableDruation");
				String courseTableId = object.optString("courseTableId");
				String courseTableKnowledge = object
						.optString("courseTableKnowledge");// 上课内容
				String courseTableLocation = object
						.optString("courseTableLocation");// 上课地点
				String courseTableName = object.optString("courseTableName");// 课程名称
				String courseTableOrderType = object
						.optString("courseTableOrderType");// 课程类型
				String courseTableRemark = object
						.optString("courseTableRemark");// 备注
				String courseTableStuName = object
						.optString("courseTableStuName");// 学生姓名
				String courseTableTime = object.optString("courseTableTime");// 时间串

				classTable.setClassManageId(courseManageId);
				classTable.setClassTableDruation(courseTableDruation);
				classTable.setClassTableID(courseTableId);
				classTable.setKnowledge(courseTableKnowledge);
				classTable.setClassTableLocation(courseTableLocation);
				classTable.setClassTableName(courseTableName);
				classTable.setClassTableOrderType(courseTableOrderType);
				classTable.setNote(courseTableRemark);
				classTable.setClassTableStuName(courseTableStuName);
				classTable.setTimestring(courseTableTime);

				// 时间串格式: 年/月/日 时:分
				ClassTableTime time = new ClassTableTime();
				// A time is written as year/month/day hour:minute; an entry without one keeps an
				// empty time. A malformed value throws a runtime exception that the JSONException
				// handler does not catch.
				if (!"".equals(courseTableTime)) {
					// Splitting on a single space puts the date in element 0 and the clock time in
					// element 1.
					String[] timeStr = courseTableTime.split(" ");
					// The date splits on "/" into year, month and day, which go to
					// CommonUtils.getWeekDay in that order; the day number alone is also stored as
					// the today date.
					String[] date = timeStr[0].split("/");
					int str = CommonUtils.getWeekDay(
							Integer.parseInt(date[0]),
							Integer.parseInt(date[1]),
							Integer.parseInt(date[2]));
					time.setWeekdate(str);
					time.setTodayDate(Integer.parseInt(date[2]));
					time.setIsClass(1);// 1表示有课
					// The hour picks the period: 0 to 11 gives 1, 12 to 16 gives 2, and 17 or more
					// gives 3. For example, an hour of 14 fails the first test, passes the second
					// and gives 2. A negative hour matches none of the three tests and leaves the
					// period unset.
					String[] timeStr2 = timeStr[1].split(":");
					if (Integer.parseInt(timeStr2[0]) >= 0
							&& Integer.parseInt(timeStr2[0]) < 12) {
						time.setTime(1);// 1表示上午
					}
					if (Integer.parseInt(timeStr2[0]) >= 12
							&& Integer.parseInt(timeStr2[0]) < 17) {
						time.setTime(2);// 2表示下午
					}
					if (Integer.parseInt(timeStr2[0]) >= 17) {
						time.setTime(3);// 3表示晚上
					}

				}
				// The time object is attached to every entry, even when the time string was empty
				// and the object holds no values.
				classTable.setClassTableTime(time);

				// Each image object becomes a two-element array of its imgIndex and imgPath
				// strings, in that order; when the entry has no img array, setImgs is not called.
				if (object.optJSONArray("img")!= null) {		
					JSONArray array2 = object
							.optJSONArray("img");
					List<String[]> imgs = new ArrayList<String[]>();		
					for (int j = 0; j < array2.length(); j++) {	
						String[] ss = new String[] {
								array2.getJSONObject(j).optString("imgIndex"),
								array2.getJSONObject(j).optString("imgPath") };
						imgs.add(ss);
					}
					classTable.setImgs(imgs);
				}

				classTables.add(classTable);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return classTables;

	}
	
	/**
	 * Reads the courseScheduleId of the first object in the courseScheduleIdList array and ignores
	 * any later objects; a missing key, an empty array or unparsable text all reach the handler
	 * and return the empty string.
	 */
	public static String parseCourseScheduleId(String jsonRaw){
		String courseScheduleId = "";
		try {
			JSONObject courseScheduleIdList = new JSONObject(jsonRaw);
			JSONArray array = courseScheduleIdList.getJSONArray("courseScheduleIdList");
			JSONObject object = array.getJSONObject(0);
			courseScheduleId = object.getString("courseScheduleId");
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return courseScheduleId;
	}
	
	/**
	 * Returns the noSetCourseTimeCount value as a string, or the empty string when the key is
	 * missing or the text is not a JSON object.
	 */
	public static String parseNoSetCourseTimeCount(String jsonRaw){
		String noSetCourseCount = "";
		try {
			JSONObject courseScheduleIdList = new JSONObject(jsonRaw);
			noSetCourseCount = courseScheduleIdList.getString("noSetCourseTimeCount");		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return noSetCourseCount;
	}
	
	/**
	 * 解析课程订单信息列表
	 * @param jsonRaw
	 * @return
	 */
	public static List<NewClassEdit> parseClassEdits (String jsonRaw){
		
		List<NewClassEdit> lists = new ArrayList<NewClassEdit>();
		
		
		try {
			JSONArray array = new JSONArray(jsonRaw);
			for(int i = 0; i<array.length(); i++){
				NewClassEdit cls = new NewClassEdit();
				JSONObject object = array.getJSONObject(i);
			
				String courseManageId = object.optString("courseManageId");
				String courseTableDruation = object.optString("courseTableDruation");
				String courseTableId = object.optString("courseTableId");
				String courseTableStuName = object.optString("courseTableStuName");//学生名字
				
				String orderName = object.optString("orderName");//订单名称
				if(orderName!=""){
					cls.setClassTitle(orderName);
				}else{
					cls.setClassTitle("  ");
				}
				// A courseType of 2 sets order type 2 and class type 136, and 1 sets order type 1
				// and class type 153. An empty value sets only class type 153 and leaves the order
				// type alone. Any other number sets neither, and a non-numeric value throws
				// NumberFormatException, which the JSONException handler does not catch.
				String courseType = object.optString("courseType");//课程类型
				if(!"".equals(courseType)){
					int _courseType = Integer.parseInt(courseType);
					if(_courseType==2){
						cls.setClassOrderType(2);
						cls.setClassType(136);
					}
					if(_courseType==1){
						cls.setClassOrderType(1);
						cls.setClassType(153);
					}
				}else{
					cls.setClassType(153);
				}
				String gradeAndSubjectName = object.optString("gradeAndSubjectName");
				if(gradeAndSubjectName!=""){
					cls.setGradeAndSubjectName(gradeAndSubjectName);
				}else{
					cls.setGradeAndSubjectName("  ");					
				}
				
				// The manage id, duration, table id and student name are copied as read, so
				// missing keys give empty strings from optString.
				cls.setClassTableMangerID(courseManageId);
				cls.setCourseTableDruation(courseTableDruation);
				cls.setClassTableID(courseTableId);
				cls.setStudentName(courseTableStuName);
				
				lists.add(cls);	
				
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		return lists;
		
		
	}

}
