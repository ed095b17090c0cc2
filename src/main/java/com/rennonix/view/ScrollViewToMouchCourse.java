package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 课程详情的滚动容器。setEdit(true) 时课程已锁定：仍可滚动，但子控件收不到点击。
 */
public class ScrollViewToMouchCourse extends ScrollView {

	/** true: 拦截子控件的触摸，课程行不可点 */
	private boolean edit = false;

	public ScrollViewToMouchCourse(Context context) {
		super(context);
	}

	public ScrollViewToMouchCourse(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewToMouchCourse(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (edit) {
			// 全部交给自己处理：只滚动
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
