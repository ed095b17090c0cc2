/*
 * Shows a four-page welcome guide in a ViewPager. initViews creates the adapter, the four
 * fragments and the four dot indicators, with the first dot as current. initData then gives each
 * fragment its guide image in order, adds all four to fragments, and only then attaches the
 * adapter and a WelcomePageChangeListener. onCreate sets the layout before calling the base
 * onCreate.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.fragment.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity{
	
	private ViewPager viewPager;
	
	private WelcomePagerAdapter pagerAdapter;
	
	private WelcomeFragment firstFragment;
	private WelcomeFragment secondFragment;
	private WelcomeFragment thirdFragment;
	private WelcomeFragment fourthFragment;
	
	/**
	 * The list is filled in initData after the adapter is built; the adapter is given the
	 * activity, not this list.
	 */
	List<Fragment> fragments;
	
	/**
	 * Indexed by page position, dots[0] for the first page through dots[3] for the fourth;
	 * currentDot starts at dots[0].
	 */
	ImageView[] dots;
	ImageView currentDot;
	
	@Override
	public final void initViews() {
		
		fragments = new ArrayList<Fragment>();
		
		viewPager = (ViewPager)findViewById(R.id.welcome_viewpager);
		
		pagerAdapter = new WelcomePagerAdapter(WelcomeActivity.this, getSupportFragmentManager());
		
		firstFragment = new WelcomeFragment();
		secondFragment = new WelcomeFragment();
		thirdFragment = new WelcomeFragment();
		fourthFragment = new WelcomeFragment();
		
		dots = new ImageView[4];
		dots[0] = (ImageView)findViewById(R.id.dot1);
		dots[1] = (ImageView)findViewById(R.id.dot2);
		dots[2] = (ImageView)findViewById(R.id.dot3);
		dots[3] = (ImageView)findViewById(R.id.dot4);
		currentDot = dots[0];
		
	}
	
	@Override
	public final void initData() {
		
		firstFragment.setImageRes(R.drawable.guide01);
		secondFragment.setImageRes(R.drawable.guide02);
		thirdFragment.setImageRes(R.drawable.guide03);
		fourthFragment.setImageRes(R.drawable.guide04);
		
		
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		fragments.add(fourthFragment);
		
		// The adapter is attached only after all four fragments are in the list.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new WelcomePageChangeListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_welcome);
		super.onCreate(savedInstanceState);
	};
}
