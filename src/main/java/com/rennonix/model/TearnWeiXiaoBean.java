/*
 * Holds one application entry with its chat details: title, description, the applicant's icon and
 * home page, an apply-join id, and chat_id, content_type, content_time, content_state, is_read and
 * conversion_id. Every field is a String, so even the read flag and the time are text that whoever
 * uses them must parse. Values go in through the eleven-argument constructor or the setters and
 * are kept exactly as given. The class does not implement Serializable.
 */
package com.rennonix.model;

public class TearnWeiXiaoBean {

	private String title;
	private String description;
	private String applicantIcon;//申请人头像
	private String applicantHomePage; //申请人主页
	private String applyJoinId;
	private String chat_id;
	private String content_type;
	private String content_time;
	private String content_state;
	/**
	 * A String rather than a boolean, so any test on it must match whatever text was stored.
	 */
	private String is_read;
	private String conversion_id;
	
	/**
	 * Leaves all eleven fields null; the setters fill them one at a time.
	 */
	public TearnWeiXiaoBean() {
		super();
	}

	/**
	 * Takes all eleven values in declaration order; because every parameter is a String, swapping
	 * two arguments compiles and silently stores the wrong value.
	 */
	public TearnWeiXiaoBean(String title, String description,
			String applicantIcon, String applicantHomePage, String applyJoinId,
			String chat_id, String content_type, String content_time,
			String content_state, String is_read, String conversion_id) {
		this.title = title;
		this.description = description;
		this.applicantIcon = applicantIcon;
		this.applicantHomePage = applicantHomePage;
		this.applyJoinId = applyJoinId;
		this.chat_id = chat_id;
		this.content_type = content_type;
		this.content_time = content_time;
		this.content_state = content_state;
		this.is_read = is_read;
		this.conversion_id = conversion_id;
	}

	public String getApplicantHomePage() {
		return applicantHomePage;
	}
	
	public String getApplicantIcon() {
		return applicantIcon;
	}
	
	public String getApplyJoinId() {
		return applyJoinId;
	}

	public String getChat_id() {
		return chat_id;
	}

	public String getContent_state() {
		return content_state;
	}
	public String getContent_time() {
		return content_time;
	}
	
	public String getContent_type() {
		return content_type;
	}
	
	public String getConversion_id() {
		return conversion_id;
	}
	public String getDescription() {
		return description;
	}
	public String getIs_read() {
		return is_read;
	}
	public String getTitle() {
		return title;
	}
	public void setApplicantHomePage(String applicantHomePage) {
		this.applicantHomePage = applicantHomePage;
	}
	
	public void setApplicantIcon(String applicantIcon) {
		this.applicantIcon = applicantIcon;
	}
	public void setApplyJoinId(String applyJoinId) {
		this.applyJoinId = applyJoinId;
	}
	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}
	public void setContent_state(String content_state) {
		this.content_state = content_state;
	}
	public void setContent_time(String content_time) {
		this.content_time = content_time;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	
	public void setConversion_id(String conversion_id) {
		this.conversion_id = conversion_id;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		// Prints every field in declaration order, with null fields shown as the text null.
		return "TearnWeiXiaoBean [title=" + title + ", description="
				+ description + ", applicantIcon=" + applicantIcon
				+ ", applicantHomePage=" + applicantHomePage + ", applyJoinId="
				+ applyJoinId + ", chat_id=" + chat_id + ", content_type="
				+ content_type + ", content_time=" + content_time
				+ ", content_state=" + content_state + ", is_read=" + is_read
				+ ", conversion_id=" + conversion_id + "]";
	}
	
	
	
	
	
	
	
	
}
