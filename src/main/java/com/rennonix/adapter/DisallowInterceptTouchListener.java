/*
 * Asks the ancestors of the view it is attached to not to intercept touches, so a scrolling parent
 * does not take gestures from that view.
 */
package com.rennonix.adapter;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class DisallowInterceptTouchListener implements View.OnTouchListener {
    final AgencyExpandableAdapter holder;
    DisallowInterceptTouchListener(AgencyExpandableAdapter holderx){
    	this.holder = holderx;
    }
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		PointF downP = new PointF();
		PointF curP = new PointF();
		int action = event.getAction();
		// On down, move and up the request is repeated. The cast requires the listener to be set
		// on a ViewGroup.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
				|| action == MotionEvent.ACTION_UP) {
			((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
			if (downP.x == curP.x && downP.y == curP.y) {
			}
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
