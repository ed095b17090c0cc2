/*
 * Groups an hx user name and password with a User object so all three travel together. Each field
 * is a plain reference set by the constructor or a setter, and the empty constructor leaves them
 * null.
 */
package com.rennonix.model;

/**
 * @Title 环信Bean对象
 * @Package com.rennonix.model
 */
public class HXLogin {
	private String hxUser;
	private String hxPassWord;
	private User user;

	public HXLogin() {
	}

	public HXLogin(String hxUser, String hxPassWord, User user) {
		this.hxUser = hxUser;
		this.hxPassWord = hxPassWord;
		this.user = user;
	}

	public String getHxPassWord() {
		return hxPassWord;
	}

	public String getHxUser() {
		return hxUser;
	}

	public User getUser() {
		return user;
	}

	public void setHxPassWord(String hxPassWord) {
		this.hxPassWord = hxPassWord;
	}

	public void setHxUser(String hxUser) {
		this.hxUser = hxUser;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
