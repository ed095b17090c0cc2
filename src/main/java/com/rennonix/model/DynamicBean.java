/*
 * Holds one home-feed post: ids, time, text, read and praise counts, image links, source user ids,
 * and codes for source, favorite state, praise permission and share display. The constants give
 * the codes for source, favorite and praise. None of those constant pairs uses 0, so a bean from
 * the no-argument constructor matches none of them until set. Arrays are stored and returned by
 * reference.
 */
package com.rennonix.model;

/**
 * 首页动态信息实体
 * 
 */
public class DynamicBean {

    /** 动态来源 **/

    // 原生动态（自己发的）；转发（同学、老师、家长或朋友转发）
    public static final int YUAN_SHENG = 1;

    /**
     * The source code is 1 for an original post and 2 for a forwarded one.
     */
    public static final int ZHUAN_FA = 2;

    /** 动态是否已收藏 **/

    // 动态已经收藏或未收藏
    public static final int IS_FAOVRITE = 2;

    /**
     * The favorite state uses 2 for favorited and 1 for not, so test with == against a constant,
     * never as zero/non-zero.
     */
    public static final int IS_NOT_FAOVRITE = 1;

    /** 当前登录用户是否可以点赞 **/

    // 动态能否点赞
    public static final int CAN_ONT_PRAISE = 2;

    /**
     * Praise permission is 5 for allowed and 2 for not allowed; compare canPraise to CAN_PRAISE
     * exactly.
     */
    public static final int CAN_PRAISE = 5;

    private String dynamicId;// 动态标识

    private String publisherId;// 发布者微校标识

    private String dynamicTime;// 动态发布时间

    private String dynamicContent;// 动态文字内容

    /**
     * Plain int counters; nothing here increments them or guards against negative values.
     */
    private int dynamicReadTime;// 动态阅读次数

    private int dynamicPraiseTime;// 动态点赞人数

    private int canPraise;//是否可点赞

    /**
     * Image links are kept in the array passed in. Changing that array later changes this post.
     */
    private String[] images;// 动态图片内容地址

    /**
     * Ids of the users the post came through; the array may be null or empty for an original post.
     */
    private String[] dynamicUserWeiXiaoIds;// 来源（可以是同学、老师、家长或朋友）

    private int dynamicType;// 动态来源（原生或转发，标识值为YUAN_SHENG和ZHUAN_FA）

    private int dynamicIsFavorite;// 动态收藏状态（已收藏或未收藏，标识值为IS_FAOVRITE和IS_NOT_FAOVRITE）

    private String dynamicUrl;// 转载分享URL地址

    /**
     * Codes 0, 1 and 2 are listed only in the field note and have no constants; other values are
     * stored unchanged.
     */
    private int dynamicShowType;// 展示类型：0--无分享 1--仅展示分享界面 2--仅展示单点分享按钮及底部分享区域

    private String dynamicUrlIcon;// 转载分享URL图片

    public DynamicBean() {

    }

    public DynamicBean(String dynamicId, String publisherId, String dynamicTime, String dynamicContent,
            int dynamicReadTime, int dynamicPraiseTime, int canPraise, String[] images,
            String[] dynamicUserWeiXiaoIds, int dynamicType, int dynamicIsFavorite, String dynamicUrl,
            int dynamicShowType, String dynamicUrlIcon) {
        // The ints and strings are interleaved. Adjacent int arguments such as dynamicType and
        // dynamicIsFavorite can be swapped and still compile, so keep the order exact.
        super();
        this.dynamicId = dynamicId;
        this.publisherId = publisherId;
        this.dynamicTime = dynamicTime;
        this.dynamicContent = dynamicContent;
        this.dynamicReadTime = dynamicReadTime;
        this.dynamicPraiseTime = dynamicPraiseTime;
        this.canPraise = canPraise;
        this.images = images;
        this.dynamicUserWeiXiaoIds = dynamicUserWeiXiaoIds;
        this.dynamicType = dynamicType;
        this.dynamicIsFavorite = dynamicIsFavorite;
        this.dynamicUrl = dynamicUrl;
        this.dynamicShowType = dynamicShowType;
        this.dynamicUrlIcon = dynamicUrlIcon;
    }

    

    public int getCanPraise() {
        return canPraise;
    }

    public void setCanPraise(int canPraise) {
        this.canPraise = canPraise;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public int getDynamicIsFavorite() {
        return dynamicIsFavorite;
    }

    public int getDynamicPraiseTime() {
        return dynamicPraiseTime;
    }

    public int getDynamicReadTime() {
        return dynamicReadTime;
    }

    public int getDynamicShowType() {
        return dynamicShowType;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    public String getDynamicUrlIcon() {
        return dynamicUrlIcon;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getDynamicUserWeiXiaoIds() {
        return dynamicUserWeiXiaoIds;
    }

    public String[] getImages() {
        return images;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * Accepts any int; pass IS_FAOVRITE or IS_NOT_FAOVRITE to keep the codes consistent.
     */
    public void setDynamicIsFavorite(int dynamicIsFavorite) {
        this.dynamicIsFavorite = dynamicIsFavorite;
    }

    public void setDynamicPraiseTime(int dynamicPraiseTime) {
        this.dynamicPraiseTime = dynamicPraiseTime;
    }

    public void setDynamicReadTime(int dynamicReadTime) {
        this.dynamicReadTime = dynamicReadTime;
    }

    public void setDynamicShowType(int dynamicShowType) {
        this.dynamicShowType = dynamicShowType;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setDynamicUrlIcon(String dynamicUrlIcon) {
        this.dynamicUrlIcon = dynamicUrlIcon;
    }

    public void setDynamicUserWeiXiaoIds(String[] dynamicUserWeiXiaoIds) {
        this.dynamicUserWeiXiaoIds = dynamicUserWeiXiaoIds;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    
    
    
    
}
