/*
 * Removes each about-me image whose parsed index equals the reported index, and refreshes the add
 * button after every removal.
 */
package com.rennonix.activity;

import com.rennonix.data.IntCallback;
import com.rennonix.model.AboutImage;

final class EditAboutMeImageDeleteListener implements IntCallback {
  final MyWeiXiaoEditAboutMeActivity activity;

  EditAboutMeImageDeleteListener(MyWeiXiaoEditAboutMeActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onResult(int imageIndex) {
    for (int i = 0; i < this.activity.aboutMe.getImages().size(); ++i) {
      // getImgIndex returns a string, so a non-numeric index throws NumberFormatException here.
      if (Integer.parseInt(this.activity.aboutMe.getImages().get(i).getImgIndex()) == imageIndex) {
        this.activity.aboutMe.getImages().remove(i);
        this.activity.updateAddButton();
      }
    }

  }
}
