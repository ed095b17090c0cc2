/*
 * Holds a phone-contact favorites row's avatar, name, number, checkbox and call button.
 */
package com.rennonix.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存手机组视图
 * 
 *
 */
final class PhoneViewHolder {
	ImageView avatar;
	TextView nameView;
	TextView phoneView;
	CheckBox checkBox;
	Button callButton;
	
}
