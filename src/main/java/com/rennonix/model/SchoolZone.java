package com.rennonix.model;

import java.io.Serializable;

/** 用户所属校区（登录信息中的schoolZone数组项）。 */
public class SchoolZone implements Serializable {

	private String zoneId;
	private String zoneName;

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
