/*
 * Scrolls the my-page screen's scroll view back to its top left when run.
 */
package com.rennonix.activity;

final class ScrollToTopRunnable implements Runnable {
	final MyWeiXiaoResultCallback owner;

	ScrollToTopRunnable(MyWeiXiaoResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.scrollView.scrollTo(0, 0);
	}
}
