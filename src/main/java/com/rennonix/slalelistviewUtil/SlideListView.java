/*
 * ListView that, on each touch-down, finds the row under the finger and remembers that row's
 * SlideView. It then forwards every touch event to that view before normal list handling runs.
 * Every item must be a SlideItem, because getItemAtPosition is cast to it.
 */
package com.rennonix.slalelistviewUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

public class SlideListView extends ListView
{

	public SlideListView(Context paramContext)
	{
		super(paramContext);
	}

	public SlideListView(Context paramContext, AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
	}

	public SlideListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	{
		super(paramContext, paramAttributeSet, paramInt);
	}

	/** 当前正在触摸的SlideView */
	private SlideView activeSlideView;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			int x = (int) event.getX();
			int y = (int) event.getY();
			int position = pointToPosition(x, y);
			Log.e("ListViewCompat", "postion=" + position);
			// Position 0 is treated like a miss, so the first row never becomes active. In both
			// cases activeSlideView keeps its previous value.
			if (position == AdapterView.INVALID_POSITION||position==0)
			{
				break;
			}
			SlideItem data = (SlideItem) getItemAtPosition(position);
			activeSlideView = data.getSlideView();
			break;
		default:
			break;
		}

		// Forwarding covers every action, including moves and ups, so the remembered row keeps
		// getting events until another row is touched down.
		if (activeSlideView != null)
		{
			activeSlideView.handleTouch(event);
		}
		// super still runs, so list scrolling and item clicks work alongside the slide.
		return super.onTouchEvent(event);
	}
}
