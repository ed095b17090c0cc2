/*
 * Caches a new-class row's icon, three text views and its ignore and action buttons for reuse.
 */
package com.rennonix.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class NewClassViewHolder {
	ImageView icon;
	TextView studentNameView;
	TextView gradeSubjectView;
	TextView titleView;
	Button ignoreButton;
	Button actionButton;

}
