/*
 * Opens a tapped favourite in the web view. It passes the favourite's URL, a title built from its
 * name, and a "Umeng" label that appends its WeiXiao id to that title.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Collect;

/**
 * 我的微校 收藏列表响应事件
 * 
 */
final class MyWeiXiaoItemClickListener implements AdapterView.OnItemClickListener {
  final MyWeiXiaoActivity activity;

  MyWeiXiaoItemClickListener(MyWeiXiaoActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The list position indexes collects directly, so the list must show collects in the same
    // order with no extra rows above them.
    Collect collect = this.activity.collects.get(position);
    Intent intent = new Intent(this.activity, WebViewActivity.class);
    String name = collect.getName();
    intent.putExtra("hand", name + "的微校");
    intent.putExtra("url", collect.getUrl());
    intent.putExtra("Umeng",name + "的微校" + collect.getWeixiaoId());
   
    this.activity.startActivity(intent);
  }
}
