/*
 * Pairs a name with an int state; both are set by the constructor and can be changed through the
 * setters.
 */
package com.rennonix.model;

public class TimeWeek {
	
	private String name;
	/**
	 * The initial 0 is always replaced, since the only constructor assigns it.
	 */
	private int State =0;
	
	public TimeWeek(String name, int state) {
		super();
		this.name = name;
		State = state;
	}

	public String getName() {
		return name;
	}

	public int getState() {
		return State;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setState(int state) {
		State = state;
	}
	
	
	
}
