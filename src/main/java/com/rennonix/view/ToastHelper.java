/*
 * Shows a short toast centred horizontally near the top of the screen, 200 pixels down from the
 * top edge.
 */
package com.rennonix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.rennonix.util.DensityUtil;

public final class ToastHelper  {

    private Context context;
	
	public ToastHelper(Context context) {
		this.context = context;
	}

	public void showToast(String text){
		Toast toast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
		DensityUtil.dip2px(context, 30.0F);
		toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 200);
		toast.show();
	}

}
