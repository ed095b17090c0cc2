package com.rennonix.wheel.widget;

import java.util.LinkedList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A vertical wheel of text items. Drag or fling to scroll; when it stops, the item in the
 * middle band is the current item. A cyclic wheel wraps around both ends.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int TEXT_COLOR = 0xFF999999;
	private static final int CURRENT_TEXT_COLOR = 0xFF333333;
	private static final int LINE_COLOR = 0xFFCCCCCC;

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean cyclic = false;
	/** true: left aligned, false: right aligned; used when not centered */
	private boolean alignLeft = false;
	private boolean alignCenter = true;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private int itemHeight;
	private final int padding;

	/** pixel offset of the items from their rest place; positive moves them down */
	private int scrollingOffset = 0;
	private boolean isScrolling = false;
	private float lastTouchY;
	private VelocityTracker velocityTracker;
	private Scroller scroller;
	private int lastScrollY;
	private final int minFlingVelocity;

	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			stepScroll();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		textPaint.setTextSize(textSize);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(1);
		padding = (int) (textSize / 2);
		itemHeight = (int) (textSize * 2);
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		scrollingOffset = 0;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = count > 0 ? count - 1 : 0;
		}
		requestLayout();
		invalidate();
	}

	public ArrayWheelAdapter<?> getAdapter() {
		return adapter;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count > 0 ? count : DEFAULT_VISIBLE_ITEMS;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	/**
	 * true aligns the text left, false right (the wheel is then not centered).
	 */
	public void setAlignmentLR(boolean left) {
		this.alignLeft = left;
		this.alignCenter = false;
		invalidate();
	}

	public void setAlignmentCenter(boolean center) {
		this.alignCenter = center;
		invalidate();
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * A cyclic wheel wraps an index out of range; other wheels ignore it.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		scrollingOffset = 0;
		if (index != currentItem) {
			currentItem = index;
			notifyChanged();
		}
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void notifyChanged() {
		for (OnWheelChangedListener l : changingListeners) {
			l.onChanged();
		}
	}

	private void notifyScrollingStarted() {
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingStarted();
		}
	}

	private void notifyScrollingFinished() {
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingFinished();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
			int max = 0;
			for (int i = 0; i < getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					max = Math.max(max, (int) textPaint.measureText(text));
				}
			}
			int wanted = max + 2 * padding;
			width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int wantedHeight = itemHeight * visibleItems;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(wantedHeight, height);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			height = wantedHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int height = getHeight();
		int width = getWidth();
		int centerTop = (height - itemHeight) / 2;
		if (count > 0) {
			int half = visibleItems / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (cyclic) {
					index = ((index % count) + count) % count;
				} else if (index < 0 || index >= count) {
					continue;
				}
				String text = adapter.getItem(index);
				if (text == null) {
					continue;
				}
				int top = centerTop + i * itemHeight + scrollingOffset;
				textPaint.setColor(i == 0 ? CURRENT_TEXT_COLOR : TEXT_COLOR);
				float textWidth = textPaint.measureText(text);
				float x;
				if (alignCenter) {
					x = (width - textWidth) / 2;
				} else if (alignLeft) {
					x = padding;
				} else {
					x = width - padding - textWidth;
				}
				float y = top + (itemHeight - textPaint.descent() - textPaint.ascent()) / 2;
				canvas.drawText(text, x, y, textPaint);
			}
		}
		// the band of the current item
		canvas.drawLine(0, centerTop, width, centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			removeCallbacks(scrollStep);
			lastTouchY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			startScrolling();
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY = event.getY();
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (event.getAction() == MotionEvent.ACTION_UP && !isScrolling) {
				// a tap on an item above or below the band moves it into the band
				int steps = (int) Math.floor((event.getY() - (getHeight() - itemHeight) / 2f) / itemHeight);
				if (steps != 0) {
					startScrolling();
					startAnimation(-steps * itemHeight);
				}
				break;
			}
			startScrolling();
			if (Math.abs(velocity) > minFlingVelocity) {
				lastScrollY = 0;
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				post(scrollStep);
			} else {
				justify();
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingStarted();
		}
	}

	/**
	 * Moves the items by delta pixels, changing the current item for each whole item passed.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int count = getItemsCount();
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else {
			if (pos < 0) {
				steps = currentItem;
				pos = 0;
			} else if (pos >= count) {
				steps = currentItem - count + 1;
				pos = count - 1;
			}
			// no room past the ends
			if ((pos == 0 && scrollingOffset - steps * itemHeight > 0)
					|| (pos == count - 1 && scrollingOffset - steps * itemHeight < 0)) {
				scrollingOffset = steps * itemHeight;
				scroller.forceFinished(true);
			}
		}
		scrollingOffset -= steps * itemHeight;
		if (pos != currentItem) {
			currentItem = pos;
			notifyChanged();
		}
		invalidate();
	}

	private void startAnimation(int distance) {
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, 400);
		post(scrollStep);
	}

	/**
	 * Moves the nearest item into the band.
	 */
	private void justify() {
		int offset = scrollingOffset;
		if (Math.abs(offset) > itemHeight / 2) {
			offset = offset > 0 ? offset - itemHeight : offset + itemHeight;
		}
		if (offset != 0) {
			startAnimation(-offset);
		} else {
			finishScrolling();
		}
	}

	private void stepScroll() {
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (delta != 0) {
			doScroll(delta);
		}
		if (more && !scroller.isFinished()) {
			post(scrollStep);
		} else if (scrollingOffset != 0) {
			justify();
		} else {
			finishScrolling();
		}
	}

	private void finishScrolling() {
		if (isScrolling) {
			isScrolling = false;
			notifyScrollingFinished();
		}
		invalidate();
	}
}
