/*
 * Holds one image tile of a group member grid: the member's account and user ids, photo URL, home
 * page URL and nickname. A tile can instead be a marker, whose ifLast says whether it stands for
 * an add or a delete action.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * 图片的bean
 *
 */
public class CicleDetailGridBean  implements Serializable{
	private static final long serialVersionUID = 3802271504911898038L;
	/*
	 * 对应的账号id*/
	private String weiXiaoId;
	/*
	 * 对应的用户id*/
	private String userId;
	/*
	 * 最后一个图标判断是否是增加操作的标识ID*/
	public static final int THE_ADD_IMG=1;
	/*
	 * 最后一个图标判断是否是删除操作的标识ID*/
	public static final int THE_DEL_IMG=2;
	/*
	 * 最后一个图标标识tag*/
	private int ifLast; 
	/*
	 * 照片*/
	private String imageUrl;
	/*
	 * 个人主页的url*/
	private String homeUrl;
	/*
	 * 成员昵称*/
	private String nickName;
	public CicleDetailGridBean() {
		super();
	}
	/**
	 * Builds a marker tile with only ifLast set; for example, new CicleDetailGridBean(THE_ADD_IMG)
	 * gives the add tile. All strings stay null.
	 */
	public CicleDetailGridBean(int ifLast) {
		super();
		this.ifLast = ifLast;
	}
	/**
	 * Builds a member tile. ifLast stays 0, which matches neither THE_ADD_IMG nor THE_DEL_IMG.
	 */
	public CicleDetailGridBean(String weiXiaoId,String userId, String imageUrl, String homeUrl,
			String nickName) {
		super();
		this.weiXiaoId = weiXiaoId;
		this.userId = userId;
		this.imageUrl = imageUrl;
		this.homeUrl = homeUrl;
		this.nickName = nickName;
	}
	public String getHomeUrl() {
		return homeUrl;
	}
	public int getIfLast() {
		return ifLast;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public String getUserId() {
		return userId;
	}
	public String getWeiXiaoId() {
		return weiXiaoId;
	}
	public void setHomeUrl(String homeUrl) {
		this.homeUrl = homeUrl;
	}
	public void setIfLast(int ifLast) {
		this.ifLast = ifLast;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setWeiXiaoId(String weiXiaoId) {
		this.weiXiaoId = weiXiaoId;
	}
	@Override
	public String toString() {
		return "weiXiaoId"+weiXiaoId+"\nuserid"+userId+"\nimg"+imageUrl+"\nhomePage"+homeUrl+"\nnick"+nickName+"\n"+ifLast;
	}
	
}
