package com.rennonix.adapter;

/**
 * 订单详情可展开列表的一项：标题、内容、状态与推荐老师 id
 */
public class CourseItem {
	public String title;
	public String value;
	public String state;
	public String commendTeacherId;

	public CourseItem(String title) {
		this.title = title;
	}

	public CourseItem(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public CourseItem(String title, String value, String state, String commendTeacherId) {
		this.title = title;
		this.value = value;
		this.state = state;
		this.commendTeacherId = commendTeacherId;
	}
}
