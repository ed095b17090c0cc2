package com.rennonix.model;

/**
 * 收入列表的一行：名称与金额
 */
public class ExpandableListItem {
	private String name;

	private String num;

	public ExpandableListItem(String name, String num) {
		super();
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

}
