/*
 * When a refresh completes, asks MyWeiXiaoActivity to show its favourites list, passing true.
 */
package com.rennonix.activity;

import com.rennonix.data.VoidCallback;

/**
 * 我的微校刷新回调
 *
 */
final class MyWeiXiaoRefreshCallback implements VoidCallback {
  final MyWeiXiaoActivity activity;

  MyWeiXiaoRefreshCallback(MyWeiXiaoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onComplete() {
    activity.showCollects(true);
  }
}
