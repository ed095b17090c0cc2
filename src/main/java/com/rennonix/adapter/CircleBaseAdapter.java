package com.rennonix.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.rennonix.slalelistviewUtil.OnSlideListener;
import com.rennonix.slalelistviewUtil.SlideView;

/**
 * 带侧滑行的列表适配器基类: 同一时间只让一行保持滑开, 新的一行滑开时收起上一行.
 */
public abstract class CircleBaseAdapter extends BaseAdapter implements OnSlideListener {

	private SlideView lastSlideView;

	@Override
	public void onSlide(View slideView, int status) {
		// 2 = 滑开
		if (status == 2) {
			if (lastSlideView != null && lastSlideView != slideView)
				lastSlideView.close();
			if (slideView instanceof SlideView)
				lastSlideView = (SlideView) slideView;
		}
	}
}
