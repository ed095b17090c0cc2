/*
 * TimerTask that, on each run, sends an empty message to its Handler, moving the timer tick from
 * the Timer thread onto the handler's thread.
 */
package com.rennonix.view;

import android.os.Handler;

import java.util.TimerTask;

final class HandlerTimerTask extends TimerTask {
    final TimerController owner;
    private Handler handler;
    public HandlerTimerTask(TimerController owner, Handler hand)
    {
        super();
        this.owner = owner;
        handler = hand;
    }

    @Override
    public final void run()
    {
        // obtainMessage binds the message to this handler, so sendToTarget delivers it back to
        // that same handler.
        handler.obtainMessage().sendToTarget();
    }
}
