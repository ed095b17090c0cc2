package com.rennonix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载布局. 子View依次为: 刷新头, 可拉动的内容(实现PullCondition), 加载尾.
 * 布局里没有给出头和尾时由本类自己创建. 状态: 0 初始, 1 释放刷新, 2 正在刷新, 3 释放加载, 4 正在加载, 5 完成.
 */
public class PullToRefreshLayout extends RelativeLayout {

	static final int INIT = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	static final int RELEASE_TO_LOAD = 3;
	static final int LOADING = 4;
	static final int DONE = 5;

	int state = INIT;
	private RefreshListener refreshListener;

	float pullDownY = 0; // 下拉的距离
	float pullUpY = 0; // 上拉的距离(负值)
	float refreshDist = 200; // 释放刷新的距离
	float loadMoreDist = 200; // 释放加载的距离
	float moveSpeed = 8; // 回滚速度
	boolean touching = false; // 刷新或加载过程中是否在拖动

	TimerController timer;
	View refreshingView; // 刷新头
	View loadingView; // 加载尾

	private float downY, lastY;
	private float radio = 2; // 手指滑动距离与下拉距离的比
	private boolean isLayout = false;
	private boolean canPullDown = true;
	private boolean canPullUp = true;
	private int events; // 多点触控时过滤

	private View refreshView;
	private View pullableView;
	private View loadmoreView;

	private final PullRefreshStopHandler refreshStopHandler;
	private final PullLoadStopHandler loadStopHandler;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer = new TimerController(this, new PullRefreshHandler(this));
		refreshStopHandler = new PullRefreshStopHandler(this);
		loadStopHandler = new PullLoadStopHandler(this);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/** 刷新结束, 显示"刷新完成"后收起 */
	public void stopRefresh() {
		if (refreshingView != null)
			refreshingView.clearAnimation();
		refreshStopHandler.sendEmptyMessageDelayed(0, pullDownY > 0 ? 1000 : 0);
	}

	/** 加载结束, 显示"加载完成"后收起 */
	public void stopLoadMore() {
		if (loadingView != null)
			loadingView.clearAnimation();
		loadStopHandler.sendEmptyMessageDelayed(0, pullUpY < 0 ? 1000 : 0);
	}

	/** 启动回滚 */
	void hide() {
		timer.cancel();
		timer.task = new HandlerTimerTask(timer, timer.handler);
		timer.timer.schedule(timer.task, 0, 5);
	}

	static void access$4000(PullToRefreshLayout layout, int to) {
		layout.changeState(to);
	}

	private void changeState(int to) {
		state = to;
		switch (state) {
		case INIT:
			setText(refreshingView, "下拉刷新");
			setText(loadingView, "上拉加载更多");
			break;
		case RELEASE_TO_REFRESH:
			setText(refreshingView, "释放立即刷新");
			break;
		case REFRESHING:
			setText(refreshingView, "正在刷新...");
			break;
		case RELEASE_TO_LOAD:
			setText(loadingView, "释放立即加载");
			break;
		case LOADING:
			setText(loadingView, "正在加载...");
			break;
		case DONE:
			setText(refreshingView, "刷新完成");
			setText(loadingView, "加载完成");
			break;
		}
	}

	private static void setText(View v, String text) {
		if (v instanceof TextView)
			((TextView) v).setText(text);
	}

	private void releasePull() {
		canPullDown = true;
		canPullUp = true;
	}

	private boolean contentCanPullDown() {
		return pullableView instanceof PullCondition && ((PullCondition) pullableView).canPullDown();
	}

	private boolean contentCanPullUp() {
		return pullableView instanceof PullCondition && ((PullCondition) pullableView).canPullUp();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			timer.cancel();
			events = 0;
			releasePull();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			events = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (events == 0) {
				if (pullDownY > 0 || (contentCanPullDown() && canPullDown && state != LOADING)) {
					// 下拉
					pullDownY = pullDownY + (ev.getY() - lastY) / radio;
					if (pullDownY < 0) {
						pullDownY = 0;
						canPullDown = false;
						canPullUp = true;
					}
					if (pullDownY > getMeasuredHeight())
						pullDownY = getMeasuredHeight();
					if (state == REFRESHING)
						touching = true;
				} else if (pullUpY < 0 || (contentCanPullUp() && canPullUp && state != REFRESHING)) {
					// 上拉
					pullUpY = pullUpY + (ev.getY() - lastY) / radio;
					if (pullUpY > 0) {
						pullUpY = 0;
						canPullDown = true;
						canPullUp = false;
					}
					if (pullUpY < -getMeasuredHeight())
						pullUpY = -getMeasuredHeight();
					if (state == LOADING)
						touching = true;
				} else
					releasePull();
			} else
				events = 0;
			lastY = ev.getY();
			if (getMeasuredHeight() > 0)
				radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight()
						* (pullDownY + Math.abs(pullUpY))));
			if (pullDownY > 0 || pullUpY < 0)
				requestLayout();
			if (pullDownY > 0) {
				if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE))
					changeState(INIT);
				if (pullDownY >= refreshDist && state == INIT)
					changeState(RELEASE_TO_REFRESH);
			} else if (pullUpY < 0) {
				if (-pullUpY <= loadMoreDist && (state == RELEASE_TO_LOAD || state == DONE))
					changeState(INIT);
				if (-pullUpY >= loadMoreDist && state == INIT)
					changeState(RELEASE_TO_LOAD);
			}
			// 拉动中不把事件交给内容, 防止误点
			if (pullDownY + Math.abs(pullUpY) > 8)
				ev.setAction(MotionEvent.ACTION_CANCEL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullDownY > refreshDist || -pullUpY > loadMoreDist)
				touching = false;
			if (state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (refreshListener != null)
					refreshListener.onRefresh();
			} else if (state == RELEASE_TO_LOAD) {
				changeState(LOADING);
				if (refreshListener != null)
					refreshListener.onLoadMore();
			}
			hide();
			break;
		}
		super.dispatchTouchEvent(ev);
		return true;
	}

	private TextView makeIndicator() {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		return tv;
	}

	private void findViews() {
		int count = getChildCount();
		if (count >= 3) {
			refreshView = getChildAt(0);
			pullableView = getChildAt(1);
			loadmoreView = getChildAt(2);
		} else {
			// 布局里只有内容(或没有), 补上头和尾
			pullableView = count > 0 ? getChildAt(0) : null;
			refreshView = makeIndicator();
			loadmoreView = makeIndicator();
			addViewInLayout(refreshView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT), true);
			addViewInLayout(loadmoreView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT), true);
			int spec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
			int hspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			refreshView.measure(spec, hspec);
			loadmoreView.measure(spec, hspec);
		}
		refreshingView = refreshView;
		loadingView = loadmoreView;
		changeState(state);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (!isLayout) {
			findViews();
			isLayout = true;
			if (refreshView.getMeasuredHeight() > 0)
				refreshDist = refreshView.getMeasuredHeight();
			if (loadmoreView.getMeasuredHeight() > 0)
				loadMoreDist = loadmoreView.getMeasuredHeight();
		}
		int offset = (int) (pullDownY + pullUpY);
		refreshView.layout(0, offset - refreshView.getMeasuredHeight(),
				refreshView.getMeasuredWidth(), offset);
		int contentBottom = offset;
		if (pullableView != null) {
			pullableView.layout(0, offset, pullableView.getMeasuredWidth(),
					offset + pullableView.getMeasuredHeight());
			contentBottom = offset + pullableView.getMeasuredHeight();
		} else
			contentBottom = offset + getMeasuredHeight();
		loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(),
				contentBottom + loadmoreView.getMeasuredHeight());
	}
}
