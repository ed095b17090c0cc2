/*
 * Mutable campus entry made of an id, a name and an int select marker.
 */
package com.rennonix.model;

public class Campus {
	 /**
	  * Starts at 0, and neither constructor changes it; only setSelect does.
	  */
	 private int select = 0 ;
	 private String schoolZoneId ;
	 private String schoolName;
	 
	 public Campus(){
		 super();
	 }
	 
	public Campus(String schoolZoneId, String schoolName) {
		super();
		this.schoolZoneId = schoolZoneId;
		this.schoolName = schoolName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSchoolZoneId() {
		return schoolZoneId;
	}

	public int getSelect() {
		return select;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSchoolZoneId(String schoolZoneId) {
		this.schoolZoneId = schoolZoneId;
	}

	public void setSelect(int select) {
		this.select = select;
	}
}
