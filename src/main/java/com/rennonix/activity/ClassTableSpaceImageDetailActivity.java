/*
 * Full-screen image viewer that animates a picture out of the on-screen rectangle passed by the
 * caller and loads it from the "url" extra. Both the back key and any touch start the reverse
 * transform. The activity finishes once the listener reports mode 2, with window transitions
 * suppressed so that only the image animation is seen.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.util.CommonUtils;
import com.rennonix.view.SmoothImageView;

public class ClassTableSpaceImageDetailActivity extends Activity {

	private int position;
	private int locationX;
	private int locationY;
	private int width;
	private int height;
	SmoothImageView imageView = null;
	private String imageUrl;
	@Override
	public void onBackPressed() {
		imageView.setOnTransformListener(new SmoothImageView.OnTransformListener() {
			@Override
			public void onTransformComplete(int mode) {
				if (mode == 2) {
					ClassTableSpaceImageDetailActivity.this.finish();
					overridePendingTransition(0, 0);
				}
			}
		});
		imageView.transformOut();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any missing position or geometry extra defaults to 0.
		imageUrl =getIntent().getStringExtra("url");
		position = getIntent().getIntExtra("position", 0);
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		imageView = new SmoothImageView(this);
		// The source rectangle is given to the view before transformIn so that the enter animation
		// starts from it.
		imageView.setOriginalInfo(width, height, locationX, locationY);
		imageView.transformIn();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(imageView);
		CommonUtils.displayImage(imageUrl, imageView);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Disables the default exit animation whenever the activity is finishing.
		if (this.isFinishing())
			overridePendingTransition(0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		imageView.setOnTransformListener(new SmoothImageView.OnTransformListener() {
			@Override
			public void onTransformComplete(int mode) {
				if (mode == 2) finish();
			}}
				
				);
		imageView.transformOut();
		return super.onTouchEvent(event);
	}
}
