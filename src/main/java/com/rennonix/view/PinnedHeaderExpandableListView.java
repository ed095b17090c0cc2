package com.rennonix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 组头固定在顶部的 ExpandableListView。
 * 头部视图由 ViewSlotListener.getItemView() 提供一次，绘制时以 bindView(header, 当前首个可见组) 更新；
 * 下一组的组头到达时把固定头部向上推出。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	private ViewSlotListener headerUpdateListener;
	private AbsListView.OnScrollListener scrollListener;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setOnHeaderUpdateListener(ViewSlotListener listener) {
		headerUpdateListener = listener;
		if (listener == null) {
			headerView = null;
			headerWidth = headerHeight = 0;
			return;
		}
		headerView = listener.getItemView();
		if (headerView.getLayoutParams() == null) {
			headerView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		}
		int firstVisiblePos = getFirstVisiblePosition();
		int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
		listener.bindView(headerView, firstVisibleGroupPos);
		requestLayout();
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView == null) {
			return;
		}
		measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView == null) {
			return;
		}
		int delta = headerView.getTop();
		headerView.layout(0, delta, headerWidth, headerHeight + delta);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	// 更新固定头部的内容与位置
	protected void refreshHeader() {
		if (headerView == null || headerUpdateListener == null) {
			return;
		}
		int firstVisiblePos = getFirstVisiblePosition();
		int pos = firstVisiblePos + 1;
		int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
		int group = getPackedPositionGroup(getExpandableListPosition(pos));

		if (firstVisibleGroupPos < 0) {
			headerView.setVisibility(View.GONE);
			return;
		}
		headerView.setVisibility(View.VISIBLE);
		// 先绑定内容，再按新的文字量一次尺寸，才摆放
		headerUpdateListener.bindView(headerView, firstVisibleGroupPos);
		measureChild(headerView, MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		headerWidth = headerView.getMeasuredWidth();
		headerHeight = headerView.getMeasuredHeight();

		if (group == firstVisibleGroupPos + 1) {
			// 下一组的组头正在靠近顶部：把固定头部向上推
			View view = getChildAt(1);
			if (view != null && view.getTop() <= headerHeight) {
				int delta = headerHeight - view.getTop();
				headerView.layout(0, -delta, headerWidth, headerHeight - delta);
			} else {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
		} else {
			headerView.layout(0, 0, headerWidth, headerHeight);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
			refreshHeader();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
