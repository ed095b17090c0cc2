/*
 * Shows one picture full screen in a zoomable view. A launcher icon appears first, then the
 * picture named by the "imageUrl" intent extra is fetched through Universal Image Loader and
 * passed to a completion listener. A close callback is attached to the view.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.view.ZoomImageView;

//用来显示大图片的界面。
public class ImageViewActivity extends BaseActivity {
	ZoomImageView imageView;
	private String imageUrl;
	private TextView titleView;

	@Override
	public final void initViews() {
		this.imageUrl = getIntent().getStringExtra("imageUrl");
		 this.imageView = (ZoomImageView)findViewById(R.id.view);
		 // The placeholder is decoded from resources synchronously, so the view is never blank
		 // while the network load runs.
		 Bitmap idcardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		 this.titleView = (TextView) this.findViewById(R.id.content_title);
		 imageView.setImageBitmap(idcardBitmap);
		 // When the extra is absent, the placeholder icon stays and no load is started.
		 if(imageUrl != null){
			ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingCompleteListener(this));
		 }
		 imageView.setOnCallBack(new ImageViewCloseCallback(this));
	}

	@Override
	public final void initData() {
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.bigimageview);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
