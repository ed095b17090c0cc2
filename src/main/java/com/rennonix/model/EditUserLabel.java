/*
 * Holds one label being edited: its name, an integer type, its position and a selected position.
 * Values come from the four-argument constructor or the setters and are read back unchanged. The
 * no-argument constructor leaves name null and every int at 0.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * @Title 标签编辑对象
 * @Package com.rennonix.model
 */
public class EditUserLabel implements Serializable {
	private String name;
	private int type;
	private int position;
	private int selectedPos;

	public EditUserLabel() {

	}

	public EditUserLabel(String name, int type, int position, int selectedPos) {
		this.name = name;
		this.type = type;
		this.position = position;
		this.selectedPos = selectedPos;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}

	public int getSelectedPos() {
		return selectedPos;
	}

	public int getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setSelectedPos(int selectedPos) {
		this.selectedPos = selectedPos;
	}

	public void setType(int type) {
		this.type = type;
	}

}
