/*
 * Holds a user's profile: ids, names, photo, age, sex and other int codes, city and scope, mobile,
 * document and media urls, and a list of SchoolZone entries. It is Serializable with a fixed
 * serial version, so a whole User can be written and read back through Java serialization while
 * the fields stay compatible. Values are stored as given, with no validation, either through the
 * no-argument constructor and setters or through the long constructor. The school zone list is
 * filled only by its setter.
 */
package com.rennonix.model;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable{

	/**
	 * A fixed value lets a stream written by one build be read by another while the fields still
	 * match.
	 */
	private static final long serialVersionUID = 5501561292405954810L;

	private String userid;
	private String icon;
	private String xing;
	private String ming;
	/**
	 * sex, age, verifyicon, expvalue and provid are plain ints with no range checks; an unset one
	 * reads 0.
	 */
	private int sex;
	private int age;
	private int verifyicon;
	private String specality;
	private int expvalue;
	private int provid;
	private String city;
	private String scope;
	private String mobile;

	/**
	 * 响应时间
	 */
	private String resptime;
	
	private String weixiaoid;
	
	private String wechatid;
	
	private String idCardURL;
	private String teacherIdCardURL;
	
	private String uuid;   //自己的uuid
	private String turl;   //直播推流
	private String huanxinPassword;
	/**
	 * A String rather than a boolean, so any check must compare against whatever text was stored.
	 */
	private String isBindBankCard;
	private String previewUrl;
	private String backgroundImg;
	private String grade2;
	private String subject2;
	private String weixinQrString;
	
    /**
     * Not a constructor parameter, so it stays null after either constructor until setSchoolZones
     * runs.
     */
    private List<SchoolZone> schoolZones;
	public User() {
		super();
	}

	/**
	 * Takes twenty-seven values in field order, covering every field except the school zone list;
	 * only sex, age, verifyicon, expvalue and provid are ints, so swapping two String arguments
	 * compiles and silently stores the wrong data.
	 */
	public User(String userid, String icon, String xing, String ming, int sex,
			int age, int verifyicon, String specality, int expvalue, int provid,
			String city, String scope, String mobile, String resptime,
			String weixiaoid, String wechatid, String idCardURL,
			String teacherIdCardURL, String uuid, String turl,
			String huanxinPassword, String isBindBankCard, String previewUrl,
			String backgroundImg, String grade2, String subject2,
			String weixinQrString) {
		super();
		this.userid = userid;
		this.icon = icon;
		this.xing = xing;
		this.ming = ming;
		this.sex = sex;
		this.age = age;
		this.verifyicon = verifyicon;
		this.specality = specality;
		this.expvalue = expvalue;
		this.provid = provid;
		this.city = city;
		this.scope = scope;
		this.mobile = mobile;
		this.resptime = resptime;
		this.weixiaoid = weixiaoid;
		this.wechatid = wechatid;
		this.idCardURL = idCardURL;
		this.teacherIdCardURL = teacherIdCardURL;
		this.uuid = uuid;
		this.turl = turl;
		this.huanxinPassword = huanxinPassword;
		this.isBindBankCard = isBindBankCard;
		this.previewUrl = previewUrl;
		this.backgroundImg = backgroundImg;
		this.grade2 = grade2;
		this.subject2 = subject2;
		this.weixinQrString = weixinQrString;
	}

	public int getAge() {
		return age;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public String getCity() {
		return city;
	}

	public int getExpvalue() {
		return expvalue;
	}

	public String getGrade2() {
		return grade2;
	}

	public String getHuanxinPassword() {
		return huanxinPassword;
	}

	public String getIcon() {
		return icon;
	}

	public String getIdCardURL() {
		return idCardURL;
	}

	public String getIsBindBankCard() {
		return isBindBankCard;
	}

	public String getMing() {
		return ming;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public int getProvid() {
		return provid;
	}

	public String getResptime() {
		return resptime;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this User.
	 */
	public List<SchoolZone> getSchoolZones() {
		return schoolZones;
	}

	public String getScope() {
		return scope;
	}

	public int getSex() {
		return sex;
	}

	public String getSpecality() {
		return specality;
	}

	public String getSubject2() {
		return subject2;
	}

	public String getTeacherIdCardURL() {
		return teacherIdCardURL;
	}

	public String getTurl() {
		return turl;
	}

	public String getUserid() {
		return userid;
	}

	public String getUuid() {
		return uuid;
	}

	public int getVerifyicon() {
		return verifyicon;
	}

	public String getWechatid() {
		return wechatid;
	}

	public String getWeixiaoid() {
		return weixiaoid;
	}

	public String getWeixinQrString() {
		return weixinQrString;
	}

	public String getXing() {
		return xing;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setExpvalue(int expvalue) {
		this.expvalue = expvalue;
	}

	public void setGrade2(String grade2) {
		this.grade2 = grade2;
	}

	public void setHuanxinPassword(String huanxinPassword) {
		this.huanxinPassword = huanxinPassword;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIdCardURL(String idCardURL) {
		this.idCardURL = idCardURL;
	}

	public void setIsBindBankCard(String isBindBankCard) {
		this.isBindBankCard = isBindBankCard;
	}

	public void setMing(String ming) {
		this.ming = ming;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public void setProvid(int provid) {
		this.provid = provid;
	}

	public void setResptime(String resptime) {
		this.resptime = resptime;
	}

	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setSchoolZones(List<SchoolZone> schoolZones) {
		this.schoolZones = schoolZones;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSpecality(String specality) {
		this.specality = specality;
	}

	public void setSubject2(String subject2) {
		this.subject2 = subject2;
	}

	public void setTeacherIdCardURL(String teacherIdCardURL) {
		this.teacherIdCardURL = teacherIdCardURL;
	}

	public void setTurl(String turl) {
		this.turl = turl;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVerifyicon(int verifyicon) {
		this.verifyicon = verifyicon;
	}

	public void setWechatid(String wechatid) {
		this.wechatid = wechatid;
	}

	public void setWeixiaoid(String weixiaoid) {
		this.weixiaoid = weixiaoid;
	}

	public void setWeixinQrString(String weixinQrString) {
		this.weixinQrString = weixinQrString;
	}

	public void setXing(String xing) {
		this.xing = xing;
	}

	

	

	
	
	
	
}
