/*
 * Shows a guide layout with a single image, whose click handler is built fresh in initData with
 * this activity passed as both arguments.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;

public class GuidanceCourseToColloctActivity extends BaseActivity {
	private ImageView imageView;
	
	@Override
	public final void initViews() {
		this.imageView = (ImageView) this.findViewById(R.id.guidance_course_to_collect_image);
	}

	@Override
	public final void initData() {
		this.imageView.setOnClickListener(new GuidanceCourseToCollectClickListener(this,this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before the base onCreate runs, so any view lookup made during
		// that call finds the inflated image.
		this.setContentView(R.layout.guidance_course_to_collect_activity);
		super.onCreate(savedInstanceState);
	}

}
