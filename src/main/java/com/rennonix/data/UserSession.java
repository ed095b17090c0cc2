/*
 * Holds the logged-in user as a process-wide singleton, built lazily from the private "user"
 * SharedPreferences file on the first loadSession call. Most string fields are stored
 * DES-encrypted under one derived key, while numeric fields are read as plain ints. Once built,
 * the cached instance is returned without rereading preferences. Later writes to the file are
 * therefore not seen until instance is reset.
 */
package com.rennonix.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennonix.db.CityDao;
import com.rennonix.model.City;
import com.rennonix.model.SchoolZone;
import com.rennonix.model.User;
import com.rennonix.util.DesCipher;
import com.rennonix.util.Md5Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class UserSession {

	public User user;
	public String cachedUserId;
	public String cachedUuid;
	public  String token;
	public String cachedLoginState;
	/** 身份证、教师证审核失败的原因（TQ001） */
	public String idCardRejectReason;
	public String teacherCardRejectReason;
	/**
	 * Public and mutable, so setting it to null makes the next loadSession rebuild from
	 * preferences.
	 */
	public static UserSession instance;

	private UserSession() {
	}

	/**
	 * Returns null and caches nothing when the preferences hold no userid entry; callers must
	 * handle that null.
	 */
	public static UserSession loadSession(Context context) {
		if (instance == null) {
			SharedPreferences share = context.getSharedPreferences("user",
					Context.MODE_PRIVATE);
			String key = "userid";
			boolean b = share.contains(key);
			if (!b) {
				return null;
			}
			instance = new UserSession();
			User user = new User();
			key = "user";
			// The same DES key, the MD5 of the constant "user", decrypts every encrypted field
			// below.
			key = Md5Util.md5(key);
			String value = share.getString("userid", "");
			value = DesCipher.decrypt(key, value);
			user.setUserid(value);
			value = share.getString("icon", "");
			value = DesCipher.decrypt(key, value);
			user.setIcon(value);
			value = share.getString("xing", "");
			value = DesCipher.decrypt(key, value);
			user.setXing(value);
			value = share.getString("ming", "");
			value = DesCipher.decrypt(key, value);
			user.setMing(value);
			// Integer fields are stored unencrypted and default to 0 when absent.
			int sex = share.getInt("sex", 0);
			user.setSex(sex);
			int age = share.getInt("age", 0);
			user.setAge(age);
			int verifyicon = share.getInt("verifyicon", 0);
			user.setVerifyicon(verifyicon);
			value = share.getString("specality", "");
			value = DesCipher.decrypt(key, value);
			user.setSpecality(value);
			int expvalue = share.getInt("expvalue", 0);
			user.setExpvalue(expvalue);
			int provid = share.getInt("provid", 0);
			user.setProvid(provid);
			value = share.getString("scope", "");
			value = DesCipher.decrypt(key, value);
			user.setScope(value);
			value = share.getString("mobile", "");
			value = DesCipher.decrypt(key, value);
			user.setMobile(value);
			value = share.getString("resptime", "");
			value = DesCipher.decrypt(key, value);
			user.setResptime(value);
			value = share.getString("weixiaoid", "");
			value = DesCipher.decrypt(key, value);
			user.setWeixiaoid(value);
			value = share.getString("wechatid", "");
			value = DesCipher.decrypt(key, value);
			user.setWechatid(value);
			value = share.getString("idCardURL", "");
			value = DesCipher.decrypt(key, value);
			user.setIdCardURL(value);
			value = share.getString("teacherIdCardURL", "");
			value = DesCipher.decrypt(key, value);
			user.setTeacherIdCardURL(value);
			
			value = share.getString("uuid", "");
			value = DesCipher.decrypt(key, value);
			user.setUuid(value);

			value = share.getString("turl", "");
			value = DesCipher.decrypt(key, value);
			user.setTurl(value);

			value = share.getString("huanxinPassword", "");
			value = DesCipher.decrypt(key, value);
			user.setHuanxinPassword(value);

			value = share.getString("isBindBankCard", "");
			value = DesCipher.decrypt(key, value);
			user.setIsBindBankCard(value);

			value = share.getString("previewUrl", "");
			value = DesCipher.decrypt(key, value);
			user.setPreviewUrl(value);

			value = share.getString("backgroundImg", "");
			value = DesCipher.decrypt(key, value);
			user.setBackgroundImg(value);

			value = share.getString("grade2", "");
			value = DesCipher.decrypt(key, value);
			user.setGrade2(value);

			value = share.getString("subject2", "");
			value = DesCipher.decrypt(key, value);
			user.setSubject2(value);

			value = share.getString("city", "");
			value = DesCipher.decrypt(key, value);
			// The city is stored as a numeric id and replaced by the matching city's name from
			// CityDao. An unknown id leaves the city unset, and a non-numeric value throws
			// NumberFormatException.
			if (value != null && value.length() > 0) {
				int result = Integer.parseInt(value);
				City city = CityDao.queryCity(context, result);
				if (city != null) {
					user.setCity(city.getName());
				}
			}
			
			value = share.getString("", "");
			user.setWeixinQrString(value);
			
			value = share.getString("schoolZone", "");
			value = DesCipher.decrypt(key, value);
			List<SchoolZone> list = new ArrayList<SchoolZone>();
			// Each array element supplies schoolZoneId and schoolName; missing keys become empty
			// strings through optString.
			if (value != null && value.length() > 0) {
				try {
					JSONArray mJSONArray= new JSONArray(value);
					for (int i = 0; i < mJSONArray.length(); i++) {
						SchoolZone mClassZone = new SchoolZone();
						String zoneId = mJSONArray.getJSONObject(i).optString("schoolZoneId");
						mClassZone.setZoneId(zoneId);
						String zoneName = mJSONArray.getJSONObject(i).optString("schoolName");
						mClassZone.setZoneName(zoneName);
						list.add(mClassZone);
					}
					// An empty array leaves the user's school zones unset instead of storing an
					// empty list, and a JSONException discards the partly built list.
					if (list.size() > 0) {
						user.setSchoolZones(list);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The user is attached only after all fields are read, and later calls return this
			// cached instance.
			instance.user = user;
		}
		return instance;
	}

}
