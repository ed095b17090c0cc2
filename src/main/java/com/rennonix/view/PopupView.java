/*
 * Wraps a PopupWindow around a layout inflated from a resource id, sized to full screen width and
 * content height. It shows at the top of the anchor's window, and the public fields let callers
 * reach child views or dismiss it.
 */
package com.rennonix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public final  class PopupView {
	private Context context;
	public PopupWindow popupWindow;
	public View contentView;
	
	public PopupView(Context context, int layoutId) {
		this.context = context;
		contentView = LayoutInflater.from(this.context).inflate(layoutId, null);
		
		// 宽度填充屏幕 高度自适应
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// 设置空背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(),(Bitmap) null));
		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);
		
	}
	
	// 显示的时候调用这个方法
	public void showAt(View at) {
		popupWindow.showAtLocation(at, Gravity.TOP, 0, 0);
	}
}
