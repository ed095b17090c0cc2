/*
 * Lazily created single shared holder for a Campus list, which setList refills from a JSON array
 * using fastjson.
 */
package com.rennonix.model;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class CampusTheList {
	private List<Campus> list;
	private static CampusTheList campusTheList = null;

	private CampusTheList() {
	}

	/**
	 * The first call creates the instance and its empty list, so getList never returns null
	 * afterwards.
	 */
	public static CampusTheList getSingleton() {
		if (campusTheList == null) {
			campusTheList = new CampusTheList();
			campusTheList.list = new ArrayList<Campus>();
		}
		return campusTheList;
	}

	public List<Campus> getList() {
		return list;
	}

	/**
	 * Clears the old entries before parsing, so a parse failure leaves the list empty rather than
	 * stale.
	 */
	public void setList(String json) {
		list.clear();
		list.addAll(JSON.parseArray(json, Campus.class));
	}
	
}
