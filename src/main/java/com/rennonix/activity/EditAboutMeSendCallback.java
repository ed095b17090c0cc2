/*
 * Finishes the about-me editor when the server result code parses to 0; otherwise it shows the
 * server message in a dialog, reaching the activity through the listener that created it.
 */
package com.rennonix.activity;

import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class EditAboutMeSendCallback implements ResultCallback {
  final EditAboutMeClickListener activity;

  EditAboutMeSendCallback(EditAboutMeClickListener listener) {
    this.activity = listener;
  }

  @Override
  public final void onResult(Result result) {
    if (Integer.parseInt(result.getRes()) == 0) {
      this.activity.activity.finish();
    } else {
      this.activity.activity.showMessageDialog(result.getMsg());
    }
  }
}
