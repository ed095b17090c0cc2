/*
 * Shows one Advertisement as an image page with up to two buttons, and opens WebViewActivity for
 * whichever part the user taps. A button is hidden when its title is null or empty, and otherwise
 * shows that title. Every tap builds the same ShareData from the ad's title, share URL and share
 * icon. That ShareData is passed along with the tapped part's own title and URL.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.activity.WebViewActivity;
import com.rennonix.model.Advertisement;
import com.rennonix.model.ShareData;
import com.rennonix.util.ImageGridLayout;

public class AdvertisementFragment extends Fragment implements View.OnClickListener{
	private Context context;
	private Advertisement advertisement;
	private ImageView imageView;
	private Button detailButton;
	private Button integralButton;

	/**
	 * The only constructor takes the ad directly, so the data comes from the constructor, not from
	 * fragment arguments.
	 */
	public AdvertisementFragment(Context context, Advertisement advertisement) {
		this.context = context;
		this.advertisement = advertisement;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_welcome_item_view,
				container, false);
		imageView = (ImageView) view.findViewById(R.id.image);
		detailButton=(Button) view.findViewById(R.id.detail);
		integralButton=(Button) view.findViewById(R.id.integral);
		// Listeners set here are set again for the buttons that stay visible; a button set to GONE
		// cannot be tapped.
		detailButton.setOnClickListener(this);
		integralButton.setOnClickListener(this);
		ImageGridLayout.displayImage(imageView, advertisement.getImageIcon());
		
		// Example: a null or "" detail title hides the detail button, while "More" becomes that
		// button's text.
		if(advertisement.getDetailTitle()==null||advertisement.getDetailTitle().equals("")){
			detailButton.setVisibility(View.GONE);
		}else{
			detailButton.setText(advertisement.getDetailTitle());
			detailButton.setOnClickListener(this);
		}
		
		if(advertisement.getIntergraTitle()==null||advertisement.getIntergraTitle().equals("")){
			integralButton.setVisibility(View.GONE);
		}else{
			integralButton.setText(advertisement.getIntergraTitle());
			integralButton.setOnClickListener(this);
		}
		imageView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		// Built before the switch on every click, so it is created even for ids the switch does
		// not handle.
		ShareData shareData=new ShareData(advertisement.getTitle(), advertisement.getShareUrl(),
				advertisement.getTitle(), advertisement.getShareUrl(), advertisement.getShareUrl(),
				advertisement.getShareIcon(), advertisement.getTitle());
		// Each case sets the same four extras with "is_share" true. Only the title in "hand" and
		// the URL differ: image uses the ad's title and URL, detail its detail pair, and integral
		// its integral pair.
		switch (arg0.getId()) {
		case R.id.image:
			intent=new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("hand", advertisement.getTitle());
			intent.putExtra("url", advertisement.getUrl());
			intent.putExtra("is_share", true);
			intent.putExtra("share_date", shareData);
			getActivity().startActivity(intent);
			
			break;
		case R.id.detail:
			intent=new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("hand", advertisement.getDetailTitle());
			intent.putExtra("url", advertisement.getDetailUrl());
			intent.putExtra("is_share", true);
			intent.putExtra("share_date", shareData);
			getActivity().startActivity(intent);
			break;
		case R.id.integral:
			intent=new Intent(getActivity(), WebViewActivity.class);
			intent.putExtra("hand",advertisement.getIntergraTitle());
			intent.putExtra("url", advertisement.getIntegrayUrl());
			intent.putExtra("is_share", true);
			intent.putExtra("share_date", shareData);
			getActivity().startActivity(intent);
			break;
		}
	}
}
