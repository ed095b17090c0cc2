/*
 * Base for the order list pages: onCreateView calls initView and then initListener before
 * returning the superclass view. A subclass must therefore assign its root view before calling
 * super.onCreateView.
 */
package com.rennonix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 订单页面基类
 * @ClassName: OrderFragment
 * 
 */
public abstract class OrderFragment extends Fragment {

	public abstract void initView();

	public abstract void initListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initView();
		initListener();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

}
