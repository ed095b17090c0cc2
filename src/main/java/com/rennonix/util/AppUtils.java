/*
 * Static helpers that turn course records and epoch-second strings into display values, and manage
 * the stored user. Their only shared state is the "user" SharedPreferences file: saveUserInfo
 * fills it with DES-encrypted strings and plain ints, and logout clears it before dropping the
 * session and opening LandingActivity.
 */
package com.rennonix.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.rennonix.activity.LandingActivity;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.ClassTable;
import com.rennonix.model.ClassTableTime;
import com.rennonix.model.CourseTable;
import com.rennonix.model.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用级工具方法：课表转换、相对时间格式化、登出清理、用户信息持久化等。
 */
public final class AppUtils {

	/** 将课程记录转换为课表实体，转换失败返回null。 */
	public static ClassTable toClassTable(CourseTable record) {
		ClassTable classTable = null;
		if (record != null) {
			// The input must match yyyy-MM-dd HH:mm:ss, and the display time stored in the
			// ClassTable is reformatted as yyyy/MM/dd HH:mm.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date date = formatter.parse(record.getCourseTableTime());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				int day = calendar.get(Calendar.DAY_OF_WEEK);
				// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 for
				// Sunday, 1 for Monday and 6 for Saturday.
				day = day - 1;
				// Week and class number are fixed at 1, and the day of the month serves as the
				// order id.
				int week = 1;
				int class_num = 1;
				int order_id = calendar.get(Calendar.DAY_OF_MONTH);
				classTable = new ClassTable(
						new ClassTableTime(day, week, class_num, order_id),
						record.getCourseManageId(), record.getCourseTableDruation(),
						record.getCourseTableLocation(), record.getCourseTableId(),
						record.getCourseTableOrderType(), new SimpleDateFormat(
								"yyyy/MM/dd HH:mm").format(date),
						record.getCourseTableStuName(), "",
						record.getCourseTableKnowledge(),
						record.getCourseTableRemark(),
						record.getCourseTableName(), record.getImg());
			} catch (ParseException e) {
				// An unparseable time string is printed and yields null, the same result as a null
				// record.
				e.printStackTrace();
				classTable = null;
			}
		}
		return classTable;
	}

	/** 将时间戳格式化为中文相对时间描述（如“N分钟前”）。 */
	public static String formatRelativeTime(String time) {
		Calendar calendar = Calendar.getInstance();
		// The current time is taken in seconds, so the argument must be Unix epoch seconds and not
		// milliseconds.
		long nowSeconds = calendar.getTimeInMillis() / 1000;
		String result = "";

		if (time != null && !"".equals(time)) {
			// A non-numeric time makes Long.parseLong throw NumberFormatException, which is not
			// caught here.
			long diff = nowSeconds - Long.parseLong(time);
			// Each branch uses integer division and needs a nonzero quotient. A 150 s difference
			// gives "2分钟前". A 7200 s difference fails the minute test, because 120 is not under
			// 60, and gives "2小时前". Anything under 60 s matches no branch and returns the empty
			// string.
			if (diff / 60 != 0 && diff / 60 < 60) {
				result = (diff / 60) + "分钟前";
			} else if (diff / 3600 != 0 && diff / 3600 < 24) {
				result = (diff / 3600) + "小时前";
			} else if (diff / (24 * 60 * 60) != 0 && diff / (24 * 60 * 60) < 30) {
				result = (diff / (24 * 60 * 60)) + "天前";
			} else if (diff / (24 * 60 * 60 * 30) != 0) {
				result = (diff / (24 * 60 * 60 * 30)) + "个月前";
			}
		}
		return result;
	}

	/** 登出：清理分享凭证、本地会话、并跳转到登录页。 */
	public static void logout(Context context) {
		ShareHelper.logOutPlatform(QZone.NAME, context); // QQ空间
		ShareHelper.logOutPlatform(QQ.NAME, context); // QQ
		ShareHelper.logOutPlatform(Wechat.NAME, context); // 微信
		ShareHelper.logOutPlatform(SinaWeibo.NAME, context); // 新浪微博
		ShareHelper.logOutPlatform("WechatMoments", context);
		// 清除保存的用户信息
		context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();

		AppManager.finishAll();

		AppManager.exitApp();

		// 清空用户信息
		UserSession.loadSession(context);
		// Setting the static UserSession.instance to null drops the session object cached there.
		UserSession.instance = null;

		IMDBMannger.setEmpty();
		// 跳转到登录界面
		context.startActivity(new Intent(context, LandingActivity.class));
	}

	/** 将用户信息以加密方式写入SharedPreferences。 */
	public static boolean saveUserInfo(String resultJson, Context context) {
		Log.i("Utils", "writeFile///");
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"user", Context.MODE_PRIVATE).edit();
		// If the parse yields null, the method returns false and writes nothing; the editor is
		// opened but never committed.
		User user = JSON.parseObject(resultJson, User.class);
		if (user != null) {
			String schoolZone;
			// schoolZone is read from the raw JSON as the array's text. An absent array or a
			// JSONException stores the empty string instead.
			try {// 比较费时间,需要把User 中的schoolZone变成JSONString
				JSONObject object = new JSONObject(resultJson);
				JSONArray schoolZonearray = object
						.optJSONArray("schoolZone");
				if (schoolZonearray != null) {
					schoolZone = schoolZonearray.toString();
				} else {
					schoolZone = "";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				schoolZone = "";
			}
			// Every string field is DES-encrypted with the MD5 of the literal "user" as its key,
			// while int fields are stored unencrypted. Any code that reads these values must use
			// the same key names and the same key.
			String password = "user";
			String md5Password = Md5Util.md5(password);
			editor.putString("userid", DesCipher.encrypt(md5Password, user.getUserid()));
			editor.putString("icon", DesCipher.encrypt(md5Password, user.getIcon()));
			editor.putString("xing", DesCipher.encrypt(md5Password, user.getXing()));
			editor.putString("ming", DesCipher.encrypt(md5Password, user.getMing()));
			editor.putInt("sex", user.getSex());
			editor.putInt("age", user.getAge());
			editor.putInt("verifyicon", user.getVerifyicon());
			editor.putString("specality", DesCipher.encrypt(md5Password, user.getSpecality()));
			editor.putInt("expvalue", user.getExpvalue());
			editor.putInt("provid", user.getProvid());
			editor.putString("city", DesCipher.encrypt(md5Password, user.getCity()));
			editor.putString("scope", DesCipher.encrypt(md5Password, user.getScope()));
			editor.putString("mobile", DesCipher.encrypt(md5Password, user.getMobile()));
			editor.putString("resptime", DesCipher.encrypt(md5Password, user.getResptime()));
			editor.putString("weixiaoid", DesCipher.encrypt(md5Password, user.getWeixiaoid()));
			editor.putString("wechatid", DesCipher.encrypt(md5Password, user.getWechatid()));
			editor.putString("idCardURL", DesCipher.encrypt(md5Password, user.getIdCardURL()));
			editor.putString("teacherIdCardURL", DesCipher.encrypt(md5Password, user.getTeacherIdCardURL()));
			editor.putString("uuid", DesCipher.encrypt(md5Password, user.getUuid()));
			editor.putString("turl", DesCipher.encrypt(md5Password, user.getTurl()));
			editor.putString("huanxinPassword", DesCipher.encrypt(md5Password, user.getHuanxinPassword()));
			editor.putString("isBindBankCard", DesCipher.encrypt(md5Password, user.getIsBindBankCard()));
			editor.putString("previewUrl", DesCipher.encrypt(md5Password, user.getPreviewUrl()));
			editor.putString("backgroundImg", DesCipher.encrypt(md5Password, user.getBackgroundImg()));
			editor.putString("grade2", DesCipher.encrypt(md5Password, user.getGrade2()));
			editor.putString("subject2", DesCipher.encrypt(md5Password, user.getSubject2()));
			editor.putString("schoolZone", DesCipher.encrypt(md5Password, schoolZone));
			// commit writes synchronously, and the method returns true afterwards without checking
			// commit's result.
			editor.commit();
			return true;
		} else {
			return false;
		}

	}

	/** 生成从1开始的编号标签数组。 */
	public static String[] buildNumberLabels(int count) {
		// A count of 3 gives {"1", "2", "3"}, 0 gives an empty array, and a negative count throws
		// NegativeArraySizeException.
		String[] labels = new String[count];
		for (int i = 0; i < count; i++) {
			labels[i] = new StringBuilder(String.valueOf(i + 1)).toString();
		}
		return labels;
	}
}
