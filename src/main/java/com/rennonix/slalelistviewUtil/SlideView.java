/*
 * Horizontal row layout holding the row content and a button that is dragged into view by swiping
 * left. handleTouch, fed by SlideListView, scrolls the view between 0 and maxScrollWidth while the
 * finger moves. On release it snaps open or closed through a Scroller, whose positions
 * computeScroll applies each frame.
 */
package com.rennonix.slalelistviewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.rennonix.R;

public class SlideView extends LinearLayout
{
	/**
	 * A move counts as a slide only if its horizontal part is at least twice the vertical part.
	 */
	private static final int TAN = 2;

	private Scroller scroller;

	private OnSlideListener slideListener;

	/**
	 * Starts in dp; init converts it to pixels.
	 */
	private int maxScrollWidth = 80;

	private LinearLayout contentLayout;

	private Context context;

	private int lastX = 0;

	private int lastY = 0;

	public SlideView(Context paramContext)
	{
		super(paramContext);
		init();

	}

	public SlideView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		init();
	}

	private void smoothScrollTo(int destX)
	{
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		// Duration is 3 ms per pixel, so closing from 160 px takes 480 ms.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		// invalidate leads to computeScroll, which runs the animation.
		invalidate();
	}

	private void init()
	{
		context = getContext();
		scroller = new Scroller(context);
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.privatelisting_delete_merge, this);
		contentLayout = (LinearLayout) findViewById(R.id.slide_view_content);
		// Example: 80 dp at density 2.0 becomes 160 px.
		maxScrollWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxScrollWidth, getResources().getDisplayMetrics()));
	}

	public void close()
	{
		if (getScrollX() != 0)
		{
			smoothScrollTo(0);
		}
	}

	/**
	 * Status passed to the listener: 1 on touch down, 0 when snapped closed,
	 * 2 when snapped open.
	 */
	public void handleTouch(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		int scrollX = getScrollX();
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished())
			{
				scroller.abortAnimation();
			}
			if (slideListener != null)
			{
				slideListener.onSlide(this, 1);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = x - lastX;
			int dy = y - lastY;
			// Mostly vertical moves are left to the list: dx=10 and dy=6 give 10 < 12, so no
			// scroll happens.
			if (Math.abs(dx) < Math.abs(dy) * TAN)
			{
				break;
			}
			// A leftward finger move (negative dx) raises scrollX and reveals the button. The
			// clamp keeps the result within 0..maxScrollWidth.
			int newScrollX = scrollX - dx;
			if (dx != 0)
			{
				if (newScrollX < 0)
				{
					newScrollX = 0;
				} else if (newScrollX > maxScrollWidth)
				{
					newScrollX = maxScrollWidth;
				}
				scrollTo(newScrollX, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			int newScrollWidth = 0;
			// Opens only past three quarters of the width. With 160 px, scrollX 121 opens and 120
			// closes, since 120 - 120 is not above 0.
			if ((scrollX - maxScrollWidth * 0.75) > 0)
			{
				newScrollWidth = maxScrollWidth;
			}

			smoothScrollTo(newScrollWidth);
			if (slideListener != null)
			{
				slideListener.onSlide(this, newScrollWidth == 0 ? 0 : 2);
			}
		}
		// Updated after every action, so ACTION_DOWN sets the starting point for the first move.
		lastX = x;
		lastY = y;
	}

	@Override
	public void computeScroll()
	{
		// While the Scroller is running, apply its current position and ask for another frame.
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public void setContentView(View view)
	{
		// Content goes into the slide_view_content container from the inflated layout, not
		// directly into this view.
		contentLayout.addView(view);
	}

	public void setOnSlideListener(OnSlideListener slideListener)
	{
		this.slideListener = slideListener;
	}

	public void setButtonText(CharSequence text)
	{
		((TextView) findViewById(R.id.slide_delete)).setText(text);
	}

}
