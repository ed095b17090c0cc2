// Stand-in for the pull-to-refresh library's PullToRefreshListView: a small working list with pull-down refresh.
package com.steven.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 下拉刷新列表：竖直排列的一个进度条头部和一个 ListView。列表在顶部时下拉超过一段距离松手，
 * 即进入刷新状态（头部显示）并调用刷新监听；onRefreshComplete（及 d()、refreshComplete()）结束刷新。
 */
public class PullToRefreshListView extends LinearLayout {

	/** Pull distance, in dp, that starts a refresh on release. */
	private static final int PULL_DP = 60;

	private final ListView listView;
	private final View header;
	private final int touchSlop;
	private final float pullDistance;

	private Runnable refreshAction;
	private boolean refreshing;

	private float downY;
	private boolean pulling;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		LinearLayout box = new LinearLayout(context);
		box.setGravity(Gravity.CENTER);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		box.setPadding(pad, pad, pad, pad);
		box.addView(progress);
		box.setVisibility(GONE);
		header = box;
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullDistance = PULL_DP * getResources().getDisplayMetrics().density;
	}

	/** The list inside. */
	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	public void setOnRefreshListener(final d listener) {
		refreshAction = listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.a();
			}
		};
	}

	public void setOnRefreshListener(final OnRefreshListener listener) {
		refreshAction = listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.onRefresh();
			}
		};
	}

	public void setOnRefreshListener(final RefreshListener listener) {
		refreshAction = listener == null ? null : new Runnable() {
			@Override
			public void run() {
				listener.onRefresh();
			}
		};
	}

	/**
	 * Starts a refresh as a completed pull does: shows the header and calls the listener. Does
	 * nothing while a refresh is already running.
	 */
	public void refresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		header.setVisibility(VISIBLE);
		if (refreshAction != null) {
			refreshAction.run();
		}
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Same as {@link #isRefreshing()}. */
	public boolean c() {
		return isRefreshing();
	}

	/** Ends the refresh and hides the header. */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	/** Same as {@link #onRefreshComplete()}. */
	public void d() {
		onRefreshComplete();
	}

	/** Same as {@link #onRefreshComplete()}. */
	public void refreshComplete() {
		onRefreshComplete();
	}

	private boolean listAtTop() {
		if (listView.getChildCount() == 0) {
			return true;
		}
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && ev.getY() - downY > touchSlop && listAtTop()) {
				pulling = true;
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && ev.getY() - downY > touchSlop && listAtTop()) {
				pulling = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling && ev.getY() - downY >= pullDistance) {
				refresh();
			}
			pulling = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			return true;
		default:
			return true;
		}
	}
}
