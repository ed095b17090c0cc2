/*
 * Mutable holder for the fields needed to pass a dynamic_table entry into a chat. Every field is a
 * string, including the time and favorite values that dynamic_table stores as integer and
 * smallint. Any conversion between the two therefore happens outside this class.
 */
package com.rennonix.model;

public class ArticelToChat {
	private String dynamic_content;
	private String dynamic_is_favorite;
	private String dynamic_time;
	private String publisher_id;
	private String dynamic_url;
	/**
	 * Plays the part of the dynamic_url_icon column in dynamic_table, under a different name.
	 */
	private String dynamic_content_icon;
	
	public ArticelToChat(){
		super();
	}
	
	/**
	 * Arguments follow the field declaration order and are stored without checks.
	 */
	public ArticelToChat(String dynamic_content,
			String dynamic_is_favorite, String dynamic_time,
			String publisher_id, String dynamic_url,
			String dynamic_content_icon) {
		super();
		this.dynamic_content = dynamic_content;
		this.dynamic_is_favorite = dynamic_is_favorite;
		this.dynamic_time = dynamic_time;
		this.publisher_id = publisher_id;
		this.dynamic_url = dynamic_url;
		this.dynamic_content_icon = dynamic_content_icon;
	}
	
	public String getDynamic_content() {
		return dynamic_content;
	}
	public String getDynamic_content_icon() {
		return dynamic_content_icon;
	}
	public String getDynamic_is_favorite() {
		return dynamic_is_favorite;
	}
	public String getDynamic_time() {
		return dynamic_time;
	}
	public String getDynamic_url() {
		return dynamic_url;
	}
	public String getPublisher_id() {
		return publisher_id;
	}
	public void setDynamic_content(String dynamic_content) {
		this.dynamic_content = dynamic_content;
	}
	public void setDynamic_content_icon(String dynamic_content_icon) {
		this.dynamic_content_icon = dynamic_content_icon;
	}
	public void setDynamic_is_favorite(String dynamic_is_favorite) {
		this.dynamic_is_favorite = dynamic_is_favorite;
	}
	public void setDynamic_time(String dynamic_time) {
		this.dynamic_time = dynamic_time;
	}
	public void setDynamic_url(String dynamic_url) {
		this.dynamic_url = dynamic_url;
	}
	public void setPublisher_id(String publisher_id) {
		this.publisher_id = publisher_id;
	}

	/**
	 * Prints all six fields in declaration order, with null fields shown as the word null.
	 */
	@Override
	public String toString() {
		return "ArticelToChat [dynamic_content=" + dynamic_content + ", dynamic_is_favorite=" + dynamic_is_favorite + ", dynamic_time="
				+ dynamic_time + ", publisher_id=" + publisher_id + ", dynamic_url=" + dynamic_url + ", dynamic_content_icon="
				+ dynamic_content_icon + "]";
	}
}
