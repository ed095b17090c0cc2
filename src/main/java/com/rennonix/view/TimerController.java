/*
 * Holds a Timer and the HandlerTimerTask for a PullToRefreshLayout; cancel stops the current task
 * and clears the field, and does nothing when no task is set.
 */
package com.rennonix.view;

import android.os.Handler;

import java.util.Timer;

final class TimerController {
    final PullToRefreshLayout layout;
    Handler handler;
    HandlerTimerTask task;
    Timer timer;
    public TimerController(PullToRefreshLayout layout, Handler hand)
    {
        this.layout = layout;
        handler = hand;
        timer = new Timer();
    }

    public final void cancel()
    {
        if (task != null)
        {
            task.cancel();
            task = null;
        }
    }
}
