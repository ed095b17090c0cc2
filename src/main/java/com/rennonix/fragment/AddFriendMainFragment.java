/*
 * Shows the two entries of the add-friend screen, search and scan, and gives each one its own
 * click listener class that receives this fragment.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rennonix.R;

public class AddFriendMainFragment extends Fragment {

	private LinearLayout searchLayout;
	private LinearLayout scanLayout;
	
/**
 * Set only by the one-argument constructor; it stays null when the no-argument constructor is
 * used.
 */
Context context;

	/**
	 * The framework needs a public no-argument constructor when it re-instantiates the fragment.
	 */
	public AddFriendMainFragment() {
	}

	public AddFriendMainFragment(Context context) {
		this.context=context;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_addfriend_main_layout,
				container, false);
		searchLayout=(LinearLayout)view.findViewById(R.id.addfriend_search_layout);
		scanLayout=(LinearLayout)view.findViewById(R.id.addfriend_scan_layout);
		searchLayout.setOnClickListener(new AddFriendPhoneClickListener(this));
		scanLayout.setOnClickListener(new AddFriendScanClickListener(this));
		return view;
	}

}
