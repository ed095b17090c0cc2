/*
 * Describes one home-page entry as two ints, a background and an image source, plus a display
 * name. The ints are stored as passed with no range check, and the no-argument constructor leaves
 * both at 0 and the name null.
 */
package com.rennonix.model;

/**
 * @Title 主页界面
 * @Package com.rennonix.model
 */
public class HomePageItem {
	private int backgrond;
	private int imagesrc;
	private String name;

	public HomePageItem() {

	}

	public HomePageItem(int backgrond, int imagesrc, String name) {
		this.backgrond = backgrond;
		this.imagesrc = imagesrc;
		this.name = name;
	}

	public int getBackgrond() {
		return backgrond;
	}

	public int getImagesrc() {
		return imagesrc;
	}

	public String getName() {
		return name;
	}

	public void setBackgrond(int backgrond) {
		this.backgrond = backgrond;
	}

	public void setImagesrc(int imagesrc) {
		this.imagesrc = imagesrc;
	}

	public void setName(String name) {
		this.name = name;
	}

}
