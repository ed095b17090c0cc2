/*
 * Counts retryCount down to 0 on a background thread, one step per second. Each pass decrements
 * first, then sleeps and posts message 99, so a start of 30 sends 30 messages. An interrupted
 * sleep skips that pass's message but keeps its decrement.
 */
package com.rennonix.fragment;

import android.os.Message;

final class RetrievePhotoCountdownTask implements Runnable {

    private final RetrievePhotoFragment fragment;

    private RetrievePhotoCountdownTask(RetrievePhotoFragment fragment) {
        this.fragment = fragment;
    }

    RetrievePhotoCountdownTask(RetrievePhotoFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void run() {
        while (this.fragment.retryCount != 0) {
            this.fragment.retryCount -= 1;
            try {
                Thread.sleep(1000);
                Message message = new Message();
                message.what = 99;
                message.arg1 = this.fragment.retryCount;
                this.fragment.handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
