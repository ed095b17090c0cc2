package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 头部可折叠的布局：第一个子 View 为头部，第二个为内容。
 * 向上拖动时收起头部；内容已在顶部（ScrollChecker.canScrollUp() 为 true）且向下拖动时展开头部。
 */
public class StickyLayout extends LinearLayout {
	private static final int STATUS_EXPANDED = 1;
	private static final int STATUS_COLLAPSED = 2;

	private View header;
	private View content;
	private ScrollChecker giveUpTouchEventListener;

	private int originalHeaderHeight;
	private int headerHeight;
	private int status = STATUS_EXPANDED;
	private final int touchSlop;
	private boolean initDone = false;

	private int lastY = 0;
	private int lastInterceptX = 0;
	private int lastInterceptY = 0;

	public StickyLayout(Context context) {
		this(context, null);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnGiveUpTouchEventListener(ScrollChecker listener) {
		giveUpTouchEventListener = listener;
	}

	// 取得头部与内容，并记下头部原始高度
	private void initData() {
		if (getChildCount() < 2) {
			return;
		}
		header = getChildAt(0);
		content = getChildAt(1);
		if (header.getMeasuredHeight() > 0) {
			originalHeaderHeight = header.getMeasuredHeight();
			headerHeight = originalHeaderHeight;
			initDone = true;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!initDone) {
			initData();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastInterceptX = x;
			lastInterceptY = y;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE: {
			int deltaX = x - lastInterceptX;
			int deltaY = y - lastInterceptY;
			if (!initDone || Math.abs(deltaY) <= Math.abs(deltaX)) {
				intercept = false;
			} else if (status == STATUS_EXPANDED && deltaY <= -touchSlop) {
				// 向上拖动，收起头部
				intercept = true;
			} else if (giveUpTouchEventListener != null
					&& giveUpTouchEventListener.canScrollUp() && deltaY >= touchSlop) {
				// 内容在顶部，向下拖动，展开头部
				intercept = true;
			}
			break;
		}
		default:
			break;
		}
		return intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!initDone) {
			return super.onTouchEvent(event);
		}
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			headerHeight += y - lastY;
			setHeaderHeight(headerHeight);
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// 超过一半则展开，否则收起
			int target = headerHeight <= originalHeaderHeight * 0.5f ? 0 : originalHeaderHeight;
			smoothSetHeaderHeight(headerHeight, target);
			break;
		}
		default:
			break;
		}
		return true;
	}

	private void smoothSetHeaderHeight(int from, int to) {
		float step = (to - from) / 16f;
		new HeaderHeightAnimThread(this, "StickyLayout", to, from, step).start();
	}

	public void setOriginalHeaderHeight(int height) {
		originalHeaderHeight = height;
	}

	public void setHeaderHeight(int height) {
		if (!initDone) {
			initData();
		}
		if (header == null) {
			return;
		}
		if (height < 0) {
			height = 0;
		} else if (height > originalHeaderHeight) {
			height = originalHeaderHeight;
		}
		status = height == 0 ? STATUS_COLLAPSED : STATUS_EXPANDED;
		headerHeight = height;
		ViewGroup.LayoutParams params = header.getLayoutParams();
		if (params != null) {
			params.height = height;
			header.setLayoutParams(params);
		}
		if (content != null) {
			content.requestLayout();
		}
	}
}
