package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部条目的高度测量的GridView, 可放在ScrollView里完整显示.
 */
public class MyGridViewWrap extends GridView {

	public MyGridViewWrap(Context context) {
		super(context);
	}

	public MyGridViewWrap(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridViewWrap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
