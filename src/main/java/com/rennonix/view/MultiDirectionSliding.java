package com.rennonix.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可从四个方向滑出的抽屉. 子View为把手(handle)和内容(content); 点击把手打开或收起.
 * direction: 0 从上往下, 1 从下往上, 2 从左往右, 3 从右往左.
 * 属性 direction/handle/content/allowSingleTap/animateOnClick 按名字从应用命名空间读取;
 * 未给出把手和内容时取第一个和第二个子View(只有一个子View时它就是内容, 没有把手).
 */
public class MultiDirectionSliding extends ViewGroup {

	public static final int DIRECTION_TOP_TO_BOTTOM = 0;
	public static final int DIRECTION_BOTTOM_TO_TOP = 1;
	public static final int DIRECTION_LEFT_TO_RIGHT = 2;
	public static final int DIRECTION_RIGHT_TO_LEFT = 3;

	private static final String NS = "http://schemas.android.com/apk/res/com.rennonix";
	private static final int MSG_ANIMATE = 1000;
	private static final int FRAME_MS = 16;
	private static final float VELOCITY_PX_PER_MS = 1.2f;

	boolean locked = false;
	boolean expanded = false;

	private final int direction;
	private final boolean vertical;
	private final int handleId;
	private final int contentId;
	private final boolean allowSingleTap;
	private final boolean animateOnClick;

	private View handle;
	private View content;

	private float offset; // 内容被收起的距离: 0 全部打开, contentExtent() 全部收起
	private boolean animating = false;
	private boolean animatingOpen;
	private long lastFrame;

	private ActionCallback onDrawerCloseListener;
	private CancelCallback onDrawerOpenListener;
	private final MultiDirectionSlidingHandler handler = new MultiDirectionSlidingHandler(this, (byte) 0);

	public MultiDirectionSliding(Context context) {
		this(context, null);
	}

	public MultiDirectionSliding(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			direction = attrs.getAttributeIntValue(NS, "direction", DIRECTION_TOP_TO_BOTTOM);
			handleId = attrs.getAttributeResourceValue(NS, "handle", 0);
			contentId = attrs.getAttributeResourceValue(NS, "content", 0);
			allowSingleTap = attrs.getAttributeBooleanValue(NS, "allowSingleTap", true);
			animateOnClick = attrs.getAttributeBooleanValue(NS, "animateOnClick", true);
		} else {
			direction = DIRECTION_TOP_TO_BOTTOM;
			handleId = 0;
			contentId = 0;
			allowSingleTap = true;
			animateOnClick = true;
		}
		vertical = direction == DIRECTION_TOP_TO_BOTTOM || direction == DIRECTION_BOTTOM_TO_TOP;
	}

	public void setOnDrawerCloseListener(ActionCallback listener) {
		onDrawerCloseListener = listener;
	}

	public void setOnDrawerOpenListener(CancelCallback listener) {
		onDrawerOpenListener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findParts();
	}

	private void findParts() {
		if (handleId != 0)
			handle = findViewById(handleId);
		if (contentId != 0)
			content = findViewById(contentId);
		if (handle == null && content == null) {
			if (getChildCount() >= 2) {
				handle = getChildAt(0);
				content = getChildAt(1);
			} else if (getChildCount() == 1) {
				content = getChildAt(0);
			}
		}
		if (handle != null && allowSingleTap)
			handle.setOnClickListener(new SlidingToggleListener(this, (byte) 0));
	}

	/** 立即打开 */
	public void openDrawer() {
		stopAnimation();
		offset = 0;
		requestLayout();
		invalidate();
		opened();
	}

	/** 立即收起 */
	public void closeDrawer() {
		stopAnimation();
		offset = contentExtent();
		requestLayout();
		invalidate();
		closed();
	}

	/** 点击把手打开 */
	public void open() {
		if (animateOnClick)
			startAnimation(true);
		else
			openDrawer();
	}

	/** 点击把手收起 */
	public void close() {
		if (animateOnClick)
			startAnimation(false);
		else
			closeDrawer();
	}

	private void opened() {
		expanded = true;
		if (onDrawerOpenListener != null)
			onDrawerOpenListener.onCancel();
	}

	private void closed() {
		expanded = false;
		if (onDrawerCloseListener != null)
			onDrawerCloseListener.onAction();
	}

	private void startAnimation(boolean open) {
		animating = true;
		animatingOpen = open;
		lastFrame = SystemClock.uptimeMillis();
		handler.removeMessages(MSG_ANIMATE);
		handler.sendMessageDelayed(handler.obtainMessage(MSG_ANIMATE), FRAME_MS);
	}

	private void stopAnimation() {
		animating = false;
		handler.removeMessages(MSG_ANIMATE);
	}

	/** 动画的一步 */
	static void access$4000(MultiDirectionSliding s) {
		s.doAnimation();
	}

	private void doAnimation() {
		if (!animating)
			return;
		long now = SystemClock.uptimeMillis();
		float step = (now - lastFrame) * VELOCITY_PX_PER_MS;
		lastFrame = now;
		int extent = contentExtent();
		if (animatingOpen) {
			offset -= step;
			if (offset <= 0) {
				offset = 0;
				animating = false;
			}
		} else {
			offset += step;
			if (offset >= extent) {
				offset = extent;
				animating = false;
			}
		}
		requestLayout();
		invalidate();
		if (animating)
			handler.sendMessageDelayed(handler.obtainMessage(MSG_ANIMATE), FRAME_MS);
		else if (animatingOpen)
			opened();
		else
			closed();
	}

	private int contentExtent() {
		if (content == null)
			return 0;
		return vertical ? content.getMeasuredHeight() : content.getMeasuredWidth();
	}

	private int handleExtent() {
		if (handle == null)
			return 0;
		return vertical ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		int childW = MeasureSpec.makeMeasureSpec(wSize, wMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		int childH = MeasureSpec.makeMeasureSpec(hSize, hMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
		if (handle != null)
			measureChild(handle, childW, childH);
		if (content != null)
			measureChild(content, childW, childH);
		if (!animating)
			offset = expanded ? 0 : contentExtent(); // 静止时按打开或收起放置
		int visible = Math.max(0, (int) (contentExtent() - offset)) + handleExtent();
		int cross = Math.max(handle == null ? 0 : (vertical ? handle.getMeasuredWidth() : handle.getMeasuredHeight()),
				content == null ? 0 : (vertical ? content.getMeasuredWidth() : content.getMeasuredHeight()));
		int w, h;
		if (vertical) {
			w = wMode == MeasureSpec.EXACTLY ? wSize : cross;
			h = hMode == MeasureSpec.EXACTLY ? hSize : visible;
		} else {
			w = wMode == MeasureSpec.EXACTLY ? wSize : visible;
			h = hMode == MeasureSpec.EXACTLY ? hSize : cross;
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int ce = contentExtent();
		int he = handleExtent();
		int e = Math.max(0, (int) (ce - offset)); // 内容露出的长度
		int hw = handle == null ? 0 : handle.getMeasuredWidth();
		int hh = handle == null ? 0 : handle.getMeasuredHeight();
		int cw = content == null ? 0 : content.getMeasuredWidth();
		int ch = content == null ? 0 : content.getMeasuredHeight();
		switch (direction) {
		case DIRECTION_BOTTOM_TO_TOP:
			if (content != null)
				content.layout(0, height - e, cw, height - e + ch);
			if (handle != null)
				handle.layout((width - hw) / 2, height - e - he, (width - hw) / 2 + hw, height - e);
			break;
		case DIRECTION_LEFT_TO_RIGHT:
			if (content != null)
				content.layout(e - ce, 0, e, ch);
			if (handle != null)
				handle.layout(e, (height - hh) / 2, e + he, (height - hh) / 2 + hh);
			break;
		case DIRECTION_RIGHT_TO_LEFT:
			if (content != null)
				content.layout(width - e, 0, width - e + cw, ch);
			if (handle != null)
				handle.layout(width - e - he, (height - hh) / 2, width - e, (height - hh) / 2 + hh);
			break;
		default:
			if (content != null)
				content.layout(0, e - ce, cw, e);
			if (handle != null)
				handle.layout((width - hw) / 2, e, (width - hw) / 2 + hw, e + he);
			break;
		}
	}
}
