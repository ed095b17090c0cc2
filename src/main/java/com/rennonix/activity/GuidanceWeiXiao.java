/*
 * Shows the welcome guide layout, where either of two images sends its tap to one shared click
 * handler constructed with this activity passed twice.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/* 微校欢迎界面*/
public class GuidanceWeiXiao extends BaseActivity {

        private ImageView firstImage,secondImage;

		private ClickHandler clickListener;

    public GuidanceWeiXiao(){
        // Built in the constructor, before onCreate, so initData can attach the same handler to
        // both images.
        this.clickListener = new GuidanceWeiXiaoClickListener(this,this);
    }

    @Override
    public final void initViews() {
        this.firstImage =(ImageView)findViewById(R.id.guidance_image);
        this.secondImage =(ImageView)findViewById(R.id.guidance_welcome_image);
    }

    @Override
    public final void initData(){
        this.firstImage.setOnClickListener(clickListener);
        this.secondImage.setOnClickListener(clickListener);
    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.guidance_welcome_activity);
		super.onCreate(savedInstanceState);
	}
}
