/*
 * Holds the image view of one PhotoAdapter cell; getView sets image after construction.
 */
package com.rennonix.adapter;

import android.widget.ImageView;

/**
 * 单个图片
 * 
 * @Description:type PhotoHolder
 */
final class PhotoHolder {
	/** 图片框 **/
	ImageView image;

	PhotoAdapter adapter;

	PhotoHolder(PhotoAdapter adapter) {
		this.adapter = adapter;
	}

}
