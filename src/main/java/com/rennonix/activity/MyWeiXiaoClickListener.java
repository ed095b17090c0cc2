/*
 * Dispatches clicks on the My WeiXiao home screen by view id. Most cases start another activity
 * with extras taken from MyWeiXiaoActivity's fields. The share cases call the activity's share
 * helper and then dismiss its popup window.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

/**
 * 我的微校主页视图的响应事件监听器
 * 
 */
final class MyWeiXiaoClickListener extends ClickHandler {
  final MyWeiXiaoActivity activity;

  MyWeiXiaoClickListener(MyWeiXiaoActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = null;

    super.onClick(v);
    switch (v.getId()) {
      case R.id.back:
        // The result is set before finishing, so a caller that started this screen for a result
        // receives -1.
        this.activity.setResult(-1);
        this.activity.finish();
        break;
      case R.id.common_text_btn:
      case R.id.content_text:
        int size = activity.courses.size();
        // Courses are capped at 8. With 8 or more a message is shown and the chooser is not
        // opened; with 7 it opens.
        if (size >= 8) {
          activity.showMessageDialog("您添加的课程已满8个，请删除其他课程后再进行添加");
        } else {
          activity.dialogHelper.showAt(v);
        }
        break;
      case R.id.my_profile_content:
      case R.id.edit_button:
        intent = new Intent(this.activity, UserEditActivity.class);
        // 编辑个人简介
        intent.putExtra("aboutMe", this.activity.aboutInfo);
        this.activity.startActivity(intent);
        break;
      case R.id.button_one:
        intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", this.activity.userManager.user.getPreviewUrl());
        // The page title is the user's surname followed by a fixed suffix, and the "Umeng" extra
        // carries a fixed page label.
        intent.putExtra("hand", this.activity.user.getXing() + "老师");
        intent.putExtra("Umeng","我的微校");
        this.activity.startActivity(intent);
        break;
      case R.id.button_two:
        // 弹出分享菜单
        View shareView = LayoutInflater.from(this.activity).inflate(R.layout.myweixiao_share_popupwindow, null);
        // The inflated share layout is only stored in popupView; the window shown is the
        // activity's existing popupWindow.
        this.activity.popupView = shareView;
        this.activity.popupWindow.showAsDropDown(v);
        break;
      case R.id.container:
      case R.id.about_me_text:
        intent = new Intent(this.activity, MyWeiXiaoEditAboutMeActivity.class);
        intent.putExtra("aboutme", this.activity.aboutInfo);
        this.activity.startActivity(intent);
        break;
      case R.id.about_me_content:
        // This case opens the about-me editor without passing the about info.
        intent = new Intent(this.activity, MyWeiXiaoEditAboutMeActivity.class);
        this.activity.startActivity(intent);
        break;
      case R.id.recommands_empty_text:
      case R.id.more_button:
        intent = new Intent(this.activity, AddConcernActivity.class);
        intent.putExtra("type", 2);
        // Request code 2 lets the activity recognise the result when AddConcernActivity returns.
        this.activity.startActivityForResult(intent, 2);
        break;
      case R.id.popup_close_button:
      case R.id.popup_image:
        // The null and visibility check makes a close tap do nothing when no popup is showing.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
          this.activity.popupWindow.dismiss();
        }
        break;
      case R.id.layout_1:
        // Platform numbers for the share helper: layout_1 maps to 4, and layout_2 to layout_5 map
        // to 0 through 3.
        this.activity.shareHelper.shareToPlatform(4);
        this.activity.popupWindow.dismiss();
        break;
      case R.id.layout_2:
        this.activity.shareHelper.shareToPlatform(0);
        this.activity.popupWindow.dismiss();
        break;
      case R.id.layout_3:
        this.activity.shareHelper.shareToPlatform(1);
        this.activity.popupWindow.dismiss();
        break;
      case R.id.layout_4:
        this.activity.shareHelper.shareToPlatform(2);
        this.activity.popupWindow.dismiss();
        break;
      case R.id.layout_5:
        this.activity.shareHelper.shareToPlatform(3);
        this.activity.popupWindow.dismiss();
        break;
      default:
        break;
    }
  }
}
