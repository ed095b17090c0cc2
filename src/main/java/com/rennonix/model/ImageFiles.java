/*
 * Describes one image as an index, an image file string, raw bytes, a network URL and the ID of
 * the class table it belongs to. It is Serializable with a fixed serialVersionUID. The byte array
 * is stored and returned as the same object, so a change through either side is shared.
 */
package com.rennonix.model;

import java.io.Serializable;

/**
 * @Title 图片信息
 * @Package com.rennonix.model
 */
public class ImageFiles implements Serializable {

	private static final long serialVersionUID = -4843642210334463828L;
	private int index;
	private String imagefile;
	private byte[] bitmap;
	private String netImageUrl;
	private String classtableID;// 课程表ID

	public ImageFiles() {

	}

	/**
	 * The last parameter is named tablesID but fills the classtableID field.
	 */
	public ImageFiles(int index, String imagefile, byte[] bitmap,
			String netImageUrl, String tablesID) {
		this.index = index;
		this.imagefile = imagefile;
		this.bitmap = bitmap;
		this.netImageUrl = netImageUrl;
		this.classtableID = tablesID;
	}

	public byte[] getBitmap() {
		return bitmap;
	}

	public String getClasstableID() {
		return classtableID;
	}

	public String getImagefile() {
		return imagefile;
	}

	public int getIndex() {
		return index;
	}

	public String getNetImageUrl() {
		return netImageUrl;
	}

	public void setBitmap(byte[] bitmap) {
		this.bitmap = bitmap;
	}

	public void setClasstableID(String classtableID) {
		this.classtableID = classtableID;
	}

	public void setImagefile(String imagefile) {
		this.imagefile = imagefile;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setNetImageUrl(String netImageUrl) {
		this.netImageUrl = netImageUrl;
	}

}
