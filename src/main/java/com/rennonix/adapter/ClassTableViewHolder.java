/*
 * Caches a table cell's text and container views, plus the owning adapter, so getView skips
 * repeated view lookups.
 */
package com.rennonix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ClassTableViewHolder {
	final ClassTableAdapter adapter;
	TextView text;
	LinearLayout container;
	
	ClassTableViewHolder(ClassTableAdapter adapter){
		super();
		this.adapter=adapter;
	}
}
