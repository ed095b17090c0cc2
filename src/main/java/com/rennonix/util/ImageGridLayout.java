/*
 * Lays out a list of image URLs inside a LinearLayout. It inflates one of several profile header
 * layouts, chosen by the list's size, and hands each URL to the Universal Image Loader for its
 * slot. Sizes 0, 1, 3 and 4 have their own layouts, sizes 2 and 5 to 9 share a nine-slot layout
 * whose unused slots are hidden, and any other size adds nothing. The single-image helpers either
 * display a URL directly or load it through RoundedImageListener, which sets the rounded result
 * itself.
 */
package com.rennonix.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rennonix.R;

import java.util.List;

public final class ImageGridLayout {
	
	/**
	 * Delegates to the loader singleton, which fetches the image asynchronously and sets the
	 * bitmap on the view.
	 */
	public static void displayImage(ImageView imageView, String socialImage) {
		ImageLoader.getInstance().displayImage(socialImage, imageView);
	}

    /**
     * Appends one inflated layout to grid and never removes existing children, so a caller that
     * reuses the same grid must clear it first or the layouts stack up. The size checks are
     * separate ifs, but the sizes they test never overlap, so at most one layout is added per
     * call.
     */
    public static void fillImageGrid(LinearLayout grid, List<String> header_Urls, Context context) {
    	// With no URLs, a placeholder layout is still added rather than leaving the grid empty.
    	if(header_Urls.size() == 0) {
    		LayoutInflater mInflater = LayoutInflater.from(context);
    		View view = mInflater.inflate(R.layout.profile_header_nolayout,null);
    		grid.addView(view);
    	}
    	if(header_Urls.size() == 1) {
    		LayoutInflater mInflater = LayoutInflater.from(context);
    		View view = mInflater.inflate(R.layout.profile_header_one_imageview,null);
    		ImageView one_image = (ImageView)view.findViewById(R.id.one_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(0), one_image);
    		grid.addView(view);
    	}
    	// The three- and four-image layouts take URLs in list order, with the first URL in the
    	// first view.
    	if(header_Urls.size() == 3) {
    		LayoutInflater mInflater = LayoutInflater.from(context);
    		View view = mInflater.inflate(R.layout.profile_header_three_imageview,null);
    		ImageView first_image = (ImageView)view.findViewById(R.id.header_three_first);
    		ImageView second_image = (ImageView)view.findViewById(R.id.header_three_second);
    		ImageView third_image = (ImageView)view.findViewById(R.id.header_three_third);
    		ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(2), third_image);
    		grid.addView(view);
    	}
    	if(header_Urls.size() == 4) {
    		LayoutInflater mInflater = LayoutInflater.from(context);
    		View view = mInflater.inflate(R.layout.profile_header_four_imageview,null);
    		ImageView first_image = (ImageView)view.findViewById(R.id.header_four_first);
    		ImageView second_image = (ImageView)view.findViewById(R.id.header_four_second);
    		ImageView third_image = (ImageView)view.findViewById(R.id.header_four_third);
    		ImageView four_image = (ImageView)view.findViewById(R.id.header_four_fourth);
    		ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(2), third_image);
    		ImageLoader.getInstance().displayImage(header_Urls.get(3), four_image);
    		grid.addView(view);
    	}
    	// The nine views of profile_header_line are addressed by position. The switch hides the
    	// slots a count does not use and assigns URLs in order to the visible slots only. Sizes
    	// above 9 match none of the checks and leave the grid untouched.
    	if(header_Urls.size() == 2 || header_Urls.size() == 5 || header_Urls.size() == 6 || header_Urls.size() == 7 || header_Urls.size() == 8 || header_Urls.size() == 9) {
    		LayoutInflater mInflater = LayoutInflater.from(context);
    		View view = mInflater.inflate(R.layout.profile_header_line,null);
    		ImageView first_image = (ImageView)view.findViewById(R.id.header_line_first);
    		ImageView second_image = (ImageView)view.findViewById(R.id.header_line_second);
    		ImageView third_image = (ImageView)view.findViewById(R.id.header_line_third);
    		ImageView four_image = (ImageView)view.findViewById(R.id.header_line_fourth);
    		ImageView five_image = (ImageView)view.findViewById(R.id.five_image);
    		ImageView six_image = (ImageView)view.findViewById(R.id.six_image);
    		ImageView seven_image = (ImageView)view.findViewById(R.id.seven_image);
    		ImageView eight_image = (ImageView)view.findViewById(R.id.eight_image);
    		ImageView nice_image = (ImageView)view.findViewById(R.id.nice_image);
    		// Slot use by count: 2 fills slots 1-2; 5 fills 1, 2, 4, 5 and 6 and leaves 3 hidden;
    		// 6 fills 1-6; 7 hides 1 and 3 and fills 2 and 4-9; 8 hides 3 and fills 1, 2 and 4-9;
    		// 9 fills all nine. With 5 URLs, for example, the third URL goes to the fourth slot.
    		switch (header_Urls.size()) {
			case 2:
				first_image.setVisibility(View.VISIBLE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.GONE);
				four_image.setVisibility(View.GONE);
				five_image.setVisibility(View.GONE);
				six_image.setVisibility(View.GONE);
				seven_image.setVisibility(View.GONE);
				eight_image.setVisibility(View.GONE);
				nice_image.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
				break;
			case 5:
				first_image.setVisibility(View.VISIBLE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.GONE);
				four_image.setVisibility(View.VISIBLE);
				five_image.setVisibility(View.VISIBLE);
				six_image.setVisibility(View.VISIBLE);
				seven_image.setVisibility(View.GONE);
				eight_image.setVisibility(View.GONE);
				nice_image.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(2), four_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(3), five_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(4), six_image);
				break;
			case 6:
				first_image.setVisibility(View.VISIBLE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.VISIBLE);
				four_image.setVisibility(View.VISIBLE);
				five_image.setVisibility(View.VISIBLE);
				six_image.setVisibility(View.VISIBLE);
				seven_image.setVisibility(View.GONE);
				eight_image.setVisibility(View.GONE);
				nice_image.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(2), third_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(3), four_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(4), five_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(5), six_image);
				break;
			// Here the first URL goes to the second slot, so slot 1 is hidden along with slot 3.
			case 7:
				first_image.setVisibility(View.GONE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.GONE);
				four_image.setVisibility(View.VISIBLE);
				five_image.setVisibility(View.VISIBLE);
				six_image.setVisibility(View.VISIBLE);
				seven_image.setVisibility(View.VISIBLE);
				eight_image.setVisibility(View.VISIBLE);
				nice_image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), second_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), four_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(2), five_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(3), six_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(4), seven_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(5), eight_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(6), nice_image);
				break;
			case 8:
				first_image.setVisibility(View.VISIBLE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.GONE);
				four_image.setVisibility(View.VISIBLE);
				five_image.setVisibility(View.VISIBLE);
				six_image.setVisibility(View.VISIBLE);
				seven_image.setVisibility(View.VISIBLE);
				eight_image.setVisibility(View.VISIBLE);
				nice_image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(2), four_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(3), five_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(4), six_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(5), seven_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(6), eight_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(7), nice_image);
				break;
			case 9:
				first_image.setVisibility(View.VISIBLE);
				second_image.setVisibility(View.VISIBLE);
				third_image.setVisibility(View.VISIBLE);
				four_image.setVisibility(View.VISIBLE);
				five_image.setVisibility(View.VISIBLE);
				six_image.setVisibility(View.VISIBLE);
				seven_image.setVisibility(View.VISIBLE);
				eight_image.setVisibility(View.VISIBLE);
				nice_image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(header_Urls.get(0), first_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(1), second_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(2), third_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(3), four_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(4), five_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(5), six_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(6), seven_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(7), eight_image);
				ImageLoader.getInstance().displayImage(header_Urls.get(8), nice_image);
				break;
			default:
				break;
			}
    		// Slots set to GONE take no space in the inflated layout, so only the chosen pattern
    		// is visible once it is attached.
    		grid.addView(view);
    	}
    }
    
	/**
	 * Uses loadImage rather than displayImage, so the loader does not set the view itself.
	 * RoundedImageListener crops and rounds the bitmap before setting it, or shows a default
	 * avatar when the bitmap is null.
	 */
	public static void displayImageWithFallback(ImageView circleImageView,
			String imageUrl) {
		ImageLoader.getInstance().loadImage(imageUrl, new RoundedImageListener(circleImageView));
	}

	/**
	 * Shows the bitmap as loaded, with no cropping or rounding, unlike displayImageWithFallback.
	 */
	public static void displayImageOnly(ImageView circleImageView,
			String imageUrl) {
		ImageLoader.getInstance().displayImage(imageUrl, circleImageView);
	}
	
}
