/*
 * Displays a one-page guide layout in which either of two images sends its tap to a single shared
 * click handler built with this activity passed twice.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

//添加课表引导页
public class GuidanceClassTableActivity extends BaseActivity {
	private ClickHandler clickListener;
	private ImageView firstImage,secondImage;

	public GuidanceClassTableActivity(){
		// The handler is created when the object is constructed, so initData can hand the same
		// instance to both images without a null check.
		this.clickListener = new GuidanceClassTableClickListener(this, this);
	}

	@Override
	public final void initViews() {
		this.firstImage = (ImageView) this.findViewById(R.id.guidance_lead_sign_image);
		this.secondImage = (ImageView) this.findViewById(R.id.guidance_lead_sign_second_image);
	}

	@Override
	public final void initData() {
		this.firstImage.setOnClickListener(clickListener);
		this.secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.guidance_class_table_activity);
		super.onCreate(savedInstanceState);
	}
}
