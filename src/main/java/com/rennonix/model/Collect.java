/*
 * Carries one favorites-list entry in one of two shapes. The sixteen-string constructor fills a
 * teacher card: profile, recommendation, price and sharing fields. The five-argument constructor
 * fills a call or chat record: flag, phone number, name, photo id and a Bitmap. Fields of the
 * shape not chosen stay null or zero, and the object itself does not record which shape it is. It
 * is Serializable, but photo is transient, so a deserialized copy always has a null Bitmap while
 * photoId and every other field survive.
 */
package com.rennonix.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 收藏实体
 * 
 */
public class Collect implements Serializable {

    /**
     * The version is fixed at 1, so adding fields keeps old serialized entries loadable while
     * removing or retyping a field can break them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 老师/家长收藏列表item界面
     * 学生/意向收藏列表item界面
     * 共用变量
     **/
    private transient Bitmap photo;    //通话名称列表头像(老师、家长、学生)

    /**
     * Starts at 0, which is not INVITATION. Entries built by the teacher constructor keep 0 unless
     * setFlag is called.
     */
    private int flag = 0;              //通话记录标识（普通通话记录、聊天、邀请关注老师）

    private String phoneNum;           //通话、聊天，发起邀请的记录的电话号码

    private String phoneName;          //通话、聊天，发起邀请的记录的名称

    /**
     * Static but not final, so the value 153 is shared by every instance, and reassigning it
     * changes what each comparison against it matches.
     */
    public static int INVITATION = 153;//邀请关注老师

    /** 
     * 教师收藏列表item使用变量
     * 
     **/

    private long photoId; //教师头像ID(通信录)

    /** 老师相关属性  **/
    private String weixiaoId;            //老师微校ID

    /**
     * Stored apart from weixiaoId; nothing here ties the two ids together.
     */
    private String teacherid;            //老师ID

    private String name;                 //老师姓名

    private String sex;                  //老师性别

    private String specialty;            //老师特长

    private String icon;                 //老师头像

    private String province;             //老师省份

    private String city;                 //老师城市

    private String scope;                //老师面授区域

    /**
     * A string, so compare it with equals against "0" or "1". Any other value, or null, is
     * accepted without complaint.
     */
    private String isRecommend;          //老师是否为名师堂老师（"0"--普通老师；"1"--名师堂老师）

    /**
     * Kept as text, not parsed; convert it before doing arithmetic.
     */
    private String price;                //老师期望报价

    /** 转发分享相关 **/
    private String commision;            //转发分享佣金

    /**
     * url and shareUrl are separate values. The constructor takes url before the two retweet
     * states and shareUrl last.
     */
    private String url;                  //转发分享URL

    /**
     * Retweet states are free-form strings, and no set of allowed values is defined here.
     */
    private String passiveRetweetState;  //转发分享-被分享用户转发状态

    private String initRetweetState;     //转发分享-初始用户转发状态

    private String shareUrl;             //转发分享-收藏列表点击分享URL

    /**
     * 教师收藏列表item使用变量构造函数
     * 
     **/
    public Collect(String weixiaoId, String teacherid, String name, String sex, String specialty, String icon,
                   String province, String city, String scope, String isRecommend, String price, String commision,
                   String url, String passiveRetweetState, String initRetweetState, String shareUrl) {
        // All sixteen arguments are String and are assigned in order, so a call with two arguments
        // swapped still compiles. Keep callers matched to this parameter list.
        super();
        this.weixiaoId = weixiaoId;
        this.teacherid = teacherid;
        this.name = name;
        this.sex = sex;
        this.specialty = specialty;
        this.icon = icon;
        this.province = province;
        this.city = city;
        this.scope = scope;
        this.isRecommend = isRecommend;
        this.price = price;
        this.commision = commision;
        this.url = url;
        this.passiveRetweetState = passiveRetweetState;
        this.initRetweetState = initRetweetState;
        this.shareUrl = shareUrl;
    }

    /**
     * 共用变量构造函数
     * 
     **/

    public Collect(int flag, String phoneNum, String phoneName, long photoId, Bitmap photo) {
        // Leaves every teacher field null. The Bitmap reference is kept as given and is dropped on
        // serialization because photo is transient.
        super();
        this.flag = flag;
        this.phoneNum = phoneNum;
        this.phoneName = phoneName;
        this.photoId = photoId;
        this.photo = photo;
    }

    /**
     * 通用变量构造函数
     */
    public Collect() {

    }

    public String getCity() {
        return city;
    }

    public String getCommision() {
        return commision;
    }

    public int getFlag() {
        return flag;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitRetweetState() {
        return initRetweetState;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public String getName() {
        return name;
    }

    public String getPassiveRetweetState() {
        return passiveRetweetState;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Returns null for an entry restored by deserialization, even if a photo was set before.
     */
    public Bitmap getPhoto() {
        return photo;
    }

    public long getPhotoId() {
        return photoId;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getScope() {
        return scope;
    }

    public String getSex() {
        return sex;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public String getUrl() {
        return url;
    }

    public String getWeixiaoId() {
        return weixiaoId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    /**
     * Changing flag does not clear or fill any other field.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitRetweetState(String initRetweetState) {
        this.initRetweetState = initRetweetState;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassiveRetweetState(String passiveRetweetState) {
        this.passiveRetweetState = passiveRetweetState;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeixiaoId(String weixiaoId) {
        this.weixiaoId = weixiaoId;
    }

}
