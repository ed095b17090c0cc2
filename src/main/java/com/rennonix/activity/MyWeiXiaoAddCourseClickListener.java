/*
 * Handles choices in the add-course popup. The first two open the single-course or multi-course
 * editor with a fresh Course in state 1, and each handled id then closes the popup.
 */
package com.rennonix.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Course;

final class MyWeiXiaoAddCourseClickListener extends ClickHandler {
  final MyWeiXiaoActivity activity;

  MyWeiXiaoAddCourseClickListener(MyWeiXiaoActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Bundle bundle = new Bundle();
    // The position is the current course count, so the new course goes after the last; with 3
    // courses the position is 3.
    bundle.putInt("position", this.activity.courses.size());
    bundle.putInt("state", 1);
    bundle.putSerializable("course", new Course());
    super.onClick(v);
    switch (v.getId()) {
      case R.id.text:
        this.activity.openActivity(CourseOneActivity.class, bundle);
        break;
      case R.id.text2:
        this.activity.openActivity(CourseMoreActivity.class, bundle);
        break;
      case R.id.text3:
      case R.id.agree_button:
        break;
      default:
        // Unknown ids return early, which leaves the popup open.
        return;
    }
    // 以上按钮点击后关闭选择对话框
    this.activity.dialogHelper.popupWindow.dismiss();
  }
}
