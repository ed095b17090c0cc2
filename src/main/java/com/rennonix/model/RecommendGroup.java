/*
 * Carries a group's name, counts and admin details entirely as strings, with two ways to construct
 * it: the 11-argument constructor leaves numbers and is_read null, while the 13-argument one sets
 * every field. Each field has a getter and a setter that pass values through unchanged, and
 * toString builds a one-line summary.
 */
package com.rennonix.model;

public class RecommendGroup {
	private String groupId;
	private String groupName;
	/**
	 * friends, contact, students, award and numbers hold counts as text, so summing them needs
	 * parsing by the caller, and string comparison would put "10" before "9".
	 */
	private String friends;
	private String contact;
	private String students;
	private String award;
	private String adminId;
	private String adminHome;
	private String adminNick;
	private String adminSubject;
	private String groupLimit;
	
	private String numbers;//非学生数
	
	/**
	 * is_read is a String here, while RecommendCicleBean keeps its read flag as an int, so values
	 * moving between the two need converting.
	 */
	private String is_read;//状态
	
	public RecommendGroup(){
		super();
	}
	/**
	 * Short form: numbers and is_read are not assigned and stay null, so callers of getNumbers or
	 * getIs_read must expect null.
	 */
	public RecommendGroup(String groupId,String groupName,String friends,String contact,String students,String award,String adminId,String adminHome,String adminNick,String adminSubject,String groupLimit){
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.friends = friends;
		this.contact = contact;
		this.students = students;
		this.award = award;
		this.adminId = adminId;
		this.adminHome = adminHome;
		this.adminNick = adminNick;
		this.adminSubject = adminSubject;
		this.groupLimit = groupLimit;	
	}
	
	/**
	 * Full form: the same order as the short one with numbers and is_read appended; all 13
	 * parameters are Strings, so a misplaced argument still compiles.
	 */
	public RecommendGroup(String groupId, String groupName, String friends,
			String contact, String students, String award, String adminId,
			String adminHome, String adminNick, String adminSubject,
			String groupLimit, String numbers, String is_read) {
		super();
		this.groupId = groupId;
		this.groupName = groupName;
		this.friends = friends;
		this.contact = contact;
		this.students = students;
		this.award = award;
		this.adminId = adminId;
		this.adminHome = adminHome;
		this.adminNick = adminNick;
		this.adminSubject = adminSubject;
		this.groupLimit = groupLimit;
		this.numbers = numbers;
		this.is_read = is_read;
	}
	public String getAdminHome() {
		return adminHome;
	}
	public String getAdminId() {
		return adminId;
	}
	public String getAdminNick() {
		return adminNick;
	}
	public String getAdminSubject() {
		return adminSubject;
	}
	public String getAward() {
		return award;
	}
	public String getContact() {
		return contact;
	}
	public String getFriends() {
		return friends;
	}
	public String getGroupId() {
		return groupId;
	}
	public String getGroupLimit() {
		return groupLimit;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getIs_read() {
		return is_read;
	}
	public String getNumbers() {
		return numbers;
	}
	public String getStudents() {
		return students;
	}
	public void setAdminHome(String adminHome) {
		this.adminHome = adminHome;
	}
	public void setAdminId(String adminId) {
		this.adminId = adminId;
	}
	public void setAdminNick(String adminNick) {
		this.adminNick = adminNick;
	}
	public void setAdminSubject(String adminSubject) {
		this.adminSubject = adminSubject;
	}
	public void setAward(String award) {
		this.award = award;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public void setFriends(String friends) {
		this.friends = friends;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupLimit(String groupLimit) {
		this.groupLimit = groupLimit;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	public void setNumbers(String numbers) {
		this.numbers = numbers;
	}
	public void setStudents(String students) {
		this.students = students;
	}
	/**
	 * Lists only the eleven fields the short constructor sets; numbers and is_read are left out,
	 * and unset fields print as the text null through string concatenation.
	 */
	@Override
	public String toString() {
		return "RecommendGroup [groupId=" + groupId + ", groupName="
				+ groupName + ", friends=" + friends + ", contact=" + contact
				+ ", students=" + students + ", award=" + award + ", adminId="
				+ adminId + ", adminHome=" + adminHome + ", adminNick="
				+ adminNick + ", adminSubject=" + adminSubject
				+ ", groupLimit=" + groupLimit + "]";
	}
	
	
}
