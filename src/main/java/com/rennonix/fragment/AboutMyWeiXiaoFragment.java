/*
 * Displays the description from an Aboutobj passed in the arguments under "about", and starts
 * loading the first image's URL with AboutMyWeiXiaoImageListener as the receiver. Views are found
 * in onCreateView, but data is bound in onStart, so it is applied again each time the fragment
 * starts.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;
import com.rennonix.model.AboutImage;
import com.rennonix.model.Aboutobj;

import java.util.List;

public class AboutMyWeiXiaoFragment extends Fragment {
	private TextView descView;
	private View rootView;
	private Aboutobj aboutObject;
	ImageView imageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting_about_view,
				container, false);
		descView = (TextView) rootView.findViewById(R.id.setting_about_desc);
		imageView = (ImageView) rootView.findViewById(R.id.setting_about_image);
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
		aboutObject = (Aboutobj) getArguments().getSerializable("about");
		descView.setText(aboutObject.getDesc());
		List<AboutImage> images = aboutObject.getImages();
		// Loading is skipped for a null or empty list, a null first entry or a zero-length URL.
		if (images != null && images.size() != 0) {
			AboutImage image = images.get(0);
			if (image == null || image.getAboutImgUrl().length() == 0) {
				return;
			} else {
				// No target view is passed here, so the loaded image reaches the screen only
				// through the listener, which holds this fragment.
				ImageLoader.getInstance().loadImage(
						aboutObject.getImages().get(0).getAboutImgUrl(),
						new AboutMyWeiXiaoImageListener(this));
			}
		}
	}

}
