/*
 * Static helpers for date arithmetic, hiding the soft keyboard, showing images through the
 * Universal Image Loader singleton, and turning a timestamp into a relative label. The methods are
 * independent of each other and keep no state. The date methods work in the device's default time
 * zone through Calendar and Date.
 */
package com.rennonix.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CommonUtils {

	/**
	 * month is 1-based here and is converted to Calendar's 0-based month; the result is a
	 * Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday.
	 */
	public static int getWeekDay(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day - 1);
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * Steps back getDay() whole days from the given instant to the Sunday of its week, then adds 0
	 * to 6 days, keeping the time of day. For a Wednesday at 15:00 (getDay 3), the list runs from
	 * the preceding Sunday 15:00 to Saturday 15:00.
	 */
	public static List<Date> getWeekDates(long day) {
		Date currentDate = new Date(day);
		int d = currentDate.getDay();
		List<Date> dates = new ArrayList<Date>();
		
		Long th = day - d * 24 * 3600 * 1000;
		for(int i = 0; i < 7; i ++) {
			Date th2 = new Date();
			th2.setTime(th + i * 24 * 3600 * 1000);
			dates.add(i, th2);
		}
		return dates;
	}
	
	/**
	 * Does nothing for a null activity or when no view has focus, because hiding the keyboard
	 * needs the focused view's window token.
	 */
	public static void hideKeyboard(Activity activity) {

		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
			}
		}
	}
	
	public static void displayImage(String uri, ImageView siv) {
		ImageLoader.getInstance().displayImage(uri, siv);
	}
	
	/**
	 * Labels a millisecond timestamp by comparing it with local midnights. Today gives the word
	 * for today plus HH:mm, and yesterday gives the word for yesterday plus HH:mm. Anything else,
	 * including times from tomorrow on, gives yyyy-MM-dd HH:mm.
	 */
	public static String formatTime(long time) {
		long nowInMillis = 0;
		String msg = "";
		Calendar calendar = Calendar.getInstance();
		nowInMillis = calendar.getTimeInMillis();
		Calendar dayStart = Calendar.getInstance();
		dayStart.setTimeInMillis(nowInMillis);
		dayStart.set(Calendar.HOUR_OF_DAY, 0);
		dayStart.set(Calendar.MINUTE, 0);
		dayStart.set(Calendar.SECOND, 0);
		dayStart.set(Calendar.MILLISECOND, 0);
		long todayStart = dayStart.getTimeInMillis();
		// Steps one day forward from today's midnight for tomorrow's start, then two back for
		// yesterday's start. Each range is half-open, so exactly midnight belongs to the later
		// day.
		dayStart.add(Calendar.DAY_OF_MONTH, 1);
		long tomorrowStart = dayStart.getTimeInMillis();
		dayStart.add(Calendar.DAY_OF_MONTH, -2);
		long yesterdayStart = dayStart.getTimeInMillis();
		if(time >= todayStart && time < tomorrowStart) {
			calendar.clear();
			calendar.setTimeInMillis(time);
			String hour = "";
			int hour_temp = calendar.get(Calendar.HOUR_OF_DAY);
			// Zero-pads single digits, so 9:05 renders as 09:05.
			if(hour_temp < 10) {
				hour = "0" + hour_temp;
			}else {
				hour = hour_temp+"";
			}
			String minute = "";
			int minute_temp = calendar.get(Calendar.MINUTE);
			if(minute_temp < 10) {
				minute = "0" + minute_temp;
			}else {
				minute = minute_temp+"";
			}
			msg = "今天"+" "+hour+":"+minute;
		}else if(time >= yesterdayStart && time < todayStart) {
			calendar.clear();
			calendar.setTimeInMillis(time);
			String hour = "";
			int hour_temp = calendar.get(Calendar.HOUR_OF_DAY);
			if(hour_temp < 10) {
				hour = "0" + hour_temp;
			}else {
				hour = hour_temp+"";
			}
			String minute = "";
			int minute_temp = calendar.get(Calendar.MINUTE);
			if(minute_temp < 10) {
				minute = "0" + minute_temp;
			}else {
				minute = minute_temp+"";
			}
			msg = "昨天"+" "+hour+":"+minute;
		}else {
			int year = 0;
			int month = 0 ;
			int day = 0;
			int hour = 0;
			int minute = 0;
			String year_str = "";
			String month_str = "";
			String day_str = "";
			String hour_str = "";
			String minute_str = "";
			calendar = Calendar.getInstance();
			calendar.clear();
			calendar.setTimeInMillis(time);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			// Calendar.MONTH is 0-based, so 0 is shifted to 1 and printed as 01.
			month = calendar.get(Calendar.MONTH)+1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			year = calendar.get(Calendar.YEAR);
			if(hour < 10) {
				hour_str = "0" + hour;
			}else {
				hour_str = "" + hour;
			}
			if(minute < 10) {
				minute_str = "0" + minute;
			}else {
				minute_str = minute+"";
			}
			if(month < 10) {
				month_str = "0" + month;
			}else {
				month_str = month+"";
			}
			if(day < 10) {
				day_str = "0" + day;
			}else {
				day_str = day+"";
			}
			year_str = year+"";
			msg = year_str+"-"+month_str+"-"+day_str+" "+hour_str+":"+minute_str;
		}
		return msg;
	}
}
