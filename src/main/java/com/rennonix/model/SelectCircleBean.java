/*
 * Extends CicleBean with an isSelect flag; the constructor taking only that flag sets it, while
 * the other constructor leaves it false by default.
 */
package com.rennonix.model;

import java.io.Serializable;

public class SelectCircleBean extends CicleBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the stream identifier stable when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = -8034212389415970396L;
	private boolean isSelect;
	// groupOwnerIcon is accepted but not passed on to CicleBean
	public SelectCircleBean(String groupId, String groupNickname, String groupOwnername,
			String groupOwnerNick, int groupSize, int groupContacts,String groupOwnerIcon,
			int averageReward, int groupStudents, int groupNumbers,
			int groupFriends, int allowRecommend, int isRead,String groupOwnerUrl) {
		super(groupId, groupNickname, groupOwnername, groupOwnerNick, groupSize,
				groupContacts, averageReward, groupStudents, groupNumbers,
				groupFriends, allowRecommend, isRead,groupOwnerUrl);
	}
	public SelectCircleBean(boolean isSelect) {
		super();
		this.isSelect = isSelect;
	}
	/**
	 * isSelect() and setSelect follow the boolean bean pattern, so the property is exposed under
	 * the name select.
	 */
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
	
	
	
}
