/*
 * Timer task that replaces OpenActivity with WelcomeActivity: it starts the new screen and then
 * finishes the opening one.
 */
package com.rennonix.activity;

import android.content.Intent;

import java.util.TimerTask;

final class OpenWelcomeTask extends TimerTask {
  final OpenActivity activity;

  OpenWelcomeTask(OpenActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void run() {
    Intent intent = new Intent(this.activity, WelcomeActivity.class);
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
