/*
 * Mutable record for one advertisement: eleven string fields plus two int flags. The string fields
 * line up with the eleven columns of advertisement_table. The two flags have no column there, so
 * they exist only in memory.
 */
package com.rennonix.model;

public class Advertisement {
	/**
	 * Two named values an int flag can take; nothing in this class compares them with detailFalg
	 * or integralFlag.
	 */
	public static final int FLAG_VISIBLE = 0;
	public static final int FLAG_GONE = 1;
	
	/**
	 * Matches the id primary key of advertisement_table, so two advertisements with the same id
	 * collide when stored.
	 */
	private String id;
	
	private String url;
	
	private String shareUrl;
	
	private String shareIcon;
	
	private String title;
	
	private String detailTitle;
	
	private String intergraTitle;
	
	/**
	 * Kept as text, like the update_time varchar(32) column, and never parsed as a date here.
	 */
	private String updateTime;
	
	private String imageIcon;
	
	/**
	 * With no matching column in advertisement_table, a value set here is lost if the object is
	 * rebuilt from that table.
	 */
	private int detailFalg;
	
	private int integralFlag;
	
	private String detailUrl;
	
	private String integrayUrl;
	
	public Advertisement(){
		super();
	}
	
	/**
	 * Assigns all thirteen arguments to their fields unchanged; the two int flags come after
	 * imageIcon in the argument order.
	 */
	public Advertisement(String id, String url, String shareUrl,
			String shareIcon, String title, String detailTitle,
			String intergraTitle, String updateTime, String imageIcon,
			int detailFalg, int integralFlag, String detailUrl,
			String integrayUrl) {
		super();
		this.id = id;
		this.url = url;
		this.shareUrl = shareUrl;
		this.shareIcon = shareIcon;
		this.title = title;
		this.detailTitle = detailTitle;
		this.intergraTitle = intergraTitle;
		this.updateTime = updateTime;
		this.imageIcon = imageIcon;
		this.detailFalg = detailFalg;
		this.integralFlag = integralFlag;
		this.detailUrl = detailUrl;
		this.integrayUrl = integrayUrl;
	}

	/**
	 * Returns the flag that the spelling detailFalg refers to; both getter and setter keep that
	 * spelling.
	 */
	public int getDetailFalg() {
		return detailFalg;
	}

	public String getDetailTitle() {
		return detailTitle;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getId() {
		return id;
	}

	public String getImageIcon() {
		return imageIcon;
	}

	public int getIntegralFlag() {
		return integralFlag;
	}

	public String getIntegrayUrl() {
		return integrayUrl;
	}

	public String getIntergraTitle() {
		return intergraTitle;
	}

	public String getShareIcon() {
		return shareIcon;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUrl() {
		return url;
	}

	public void setDetailFalg(int detailFalg) {
		this.detailFalg = detailFalg;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageIcon(String imageIcon) {
		this.imageIcon = imageIcon;
	}

	public void setIntegralFlag(int integralFlag) {
		this.integralFlag = integralFlag;
	}

	public void setIntegrayUrl(String integrayUrl) {
		this.integrayUrl = integrayUrl;
	}

	public void setIntergraTitle(String intergraTitle) {
		this.intergraTitle = intergraTitle;
	}

	public void setShareIcon(String shareIcon) {
		this.shareIcon = shareIcon;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
