/*
 * Timer task that starts LandingActivity from OpenActivity with an added launch flag. It then
 * finishes OpenActivity so that screen leaves the back stack.
 */
package com.rennonix.activity;

import android.content.Intent;

import java.util.TimerTask;

/**
 * 打开登陆的页面
 * 
 */
final class OpenLandingTask extends TimerTask {
  final OpenActivity activity;

  OpenLandingTask(OpenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    Intent intent = new Intent(this.activity, LandingActivity.class);
    intent.addFlags(268435456);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
