/*
 * Holds a contact row's checkbox, name and number views for reuse.
 */
package com.rennonix.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public final class ContactViewHolder2 {
	 public CheckBox checkBox;
	 public TextView nameView;
	 public TextView phoneView;
}
