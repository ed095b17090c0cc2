/*
 * Carries the parts of a share: title and its url, site name and site url, target url, image url
 * and body text, all Strings. It is built empty and filled by setters, or built whole by the
 * seven-argument constructor, and it can go through Java serialization.
 */
package com.rennonix.model;

import java.io.Serializable;

public class ShareData implements Serializable {

	private static final long serialVersionUID = 840384883633337324L;

	private String title;
	private String titleUrl;
	private String site;
	private String siteUrl;
	private String url;
	private String imageUrl;
	private String text;

	/**
	 * Leaves every field null until the matching setter runs.
	 */
	public ShareData() {
	}

	/**
	 * Stores each argument as given; all seven are Strings, so swapping two of them compiles and
	 * silently stores the wrong value, and the order title, titleUrl, site, siteUrl, url,
	 * imageUrl, text must be kept.
	 */
	public ShareData(String title, String titleUrl, String site,
                     String siteUrl, String url, String imageUrl, String text) {
		super();
		this.title = title;
		this.titleUrl = titleUrl;
		this.site = site;
		this.siteUrl = siteUrl;
		this.url = url;
		this.imageUrl = imageUrl;
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSite() {
		return site;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
