/*
 * Shows a full-screen guide layout with two images, and taps on either go to one shared click
 * handler that is given this activity as both of its constructor arguments.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

//添加课程引导页
public class GuidanceAddCourseActivity extends BaseActivity{
	private ImageView firstImage,secondImage;
	private ClickHandler clickListener;
	
	public GuidanceAddCourseActivity() {
		// The handler is built in the constructor, before onCreate, so it already exists when
		// initData attaches it to both images.
		this.clickListener = new GuidanceAddCourseClickListener(this,this);
	}
	
	@Override
	public final void initViews() {
		this.firstImage = (ImageView)this.findViewById(R.id.guidance_add_course_finish_image);
		this.secondImage = (ImageView)this.findViewById(R.id.guidance_add_course_finish_second_image);
	}

	@Override
	public final void initData() {
		this.firstImage.setOnClickListener(clickListener);
		this.secondImage.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.guidance_add_course_activity);
		super.onCreate(savedInstanceState);
	}
	
}
