/*
 * Presents a guide screen whose two images share one click handler, so a tap on either image is
 * handled by the same code path.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/*收藏*/
public class GuidanceCollcotActivity extends BaseActivity {
	private ClickHandler clickListener;
	private ImageView firstImage,secondImage;
	
	public GuidanceCollcotActivity(){
		// Constructed ahead of onCreate, so the handler is ready for the later listener setup in
		// initData.
		this.clickListener = new GuidanceCollectClickListener(this,this);
	}
	
	@Override
	public final void initViews() {
		this.firstImage = (ImageView) this.findViewById(R.id.guidance_collect_image);
		this.secondImage =(ImageView) this.findViewById(R.id.guidance_collect_course_image);
	}

	@Override
	public final void initData() {
		this.firstImage.setOnClickListener(clickListener);
		this.secondImage.setOnClickListener(clickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.guidance_collect_activity);
		super.onCreate(savedInstanceState);
	}
}
