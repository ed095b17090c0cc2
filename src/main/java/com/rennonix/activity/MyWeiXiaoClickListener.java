package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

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
      case 2131099684:
        this.activity.setResult(-1);
        this.activity.finish();
        break;
      case 2131100155:
      case 2131100281:
        int size = activity.courses.size();
        if (size >= 8) {
          activity.showMessageDialog("您添加的课程已满8个，请删除其他课程后再进行添加");
        } else {
          activity.dialogHelper.showAt(v);
        }
        break;
      case 2131100273:
      case 2131100277:
        intent = new Intent(this.activity, UserEditActivity.class);
        // 编辑个人简介
        intent.putExtra("aboutMe", this.activity.aboutInfo);
        this.activity.startActivity(intent);
        break;
      case 2131100278:
        intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("url", this.activity.userManager.user.getPreviewUrl());
        intent.putExtra("hand", this.activity.user.getXing() + "老师");
        intent.putExtra("Umeng","我的微校");
        this.activity.startActivity(intent);
        break;
      case 2131100279:
        // 弹出分享菜单
        View shareView = LayoutInflater.from(this.activity).inflate(2130903159, null);
        this.activity.popupView = shareView;
        this.activity.popupWindow.showAsDropDown(v);
        break;
      case 2131100283:
      case 2131100286:
        intent = new Intent(this.activity, MyWeiXiaoEditAboutMeActivity.class);
        intent.putExtra("aboutme", this.activity.aboutInfo);
        this.activity.startActivity(intent);
        break;
      case 2131100285:
        intent = new Intent(this.activity, MyWeiXiaoEditAboutMeActivity.class);
        this.activity.startActivity(intent);
        break;
      case 2131100288:
      case 2131100290:
        intent = new Intent(this.activity, AddConcernActivity.class);
        intent.putExtra("type", 2);
        this.activity.startActivityForResult(intent, 2);
        break;
      case 2131100384:
      case 2131100385:
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
          this.activity.popupWindow.dismiss();
        }
        break;
      case 2131100386:
        this.activity.shareHelper.shareToPlatform(4);
        this.activity.popupWindow.dismiss();
        break;
      case 2131100387:
        this.activity.shareHelper.shareToPlatform(0);
        this.activity.popupWindow.dismiss();
        break;
      case 2131100388:
        this.activity.shareHelper.shareToPlatform(1);
        this.activity.popupWindow.dismiss();
        break;
      case 2131100389:
        this.activity.shareHelper.shareToPlatform(2);
        this.activity.popupWindow.dismiss();
        break;
      case 2131100390:
        this.activity.shareHelper.shareToPlatform(3);
        this.activity.popupWindow.dismiss();
        break;
      default:
        break;
    }
  }
}
