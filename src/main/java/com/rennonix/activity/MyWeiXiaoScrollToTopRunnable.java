/*
 * Scrolls MyWeiXiaoActivity's scroll view back to its top-left origin each time it runs.
 */
package com.rennonix.activity;

/**
 * 我的微校滚动到顶部
 * 
 */
final class MyWeiXiaoScrollToTopRunnable implements Runnable {
  final MyWeiXiaoActivity activity;

  MyWeiXiaoScrollToTopRunnable(MyWeiXiaoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    this.activity.scrollView.scrollTo(0, 0);
  }
}
