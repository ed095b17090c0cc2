/*
 * Displays a guide layout with two images, and either image forwards its tap to one shared click
 * handler built from this activity.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

public class GuidanceCourseListAddActivity extends BaseActivity {
	private ClickHandler clickListener;
	private ImageView firstImage,secondImage;
	
	public GuidanceCourseListAddActivity(){
		// The handler is created in the constructor, ahead of any lifecycle callback, so initData
		// can attach the same object to both images.
		this.clickListener = new GuidanceCourseListAddClickListener(this,this);
	}
	
	@Override
	public final void initViews() {
		this.firstImage = (ImageView) this.findViewById(R.id.guidance_course_list_image);
		this.secondImage = (ImageView) this.findViewById(R.id.guidance_course_list_second_image);
	}

	@Override
	public final void initData() {
		this.firstImage.setOnClickListener(clickListener);
		this.secondImage.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.guidance_course_list_add_texttview_activity);
		super.onCreate(savedInstanceState);
	}
}
