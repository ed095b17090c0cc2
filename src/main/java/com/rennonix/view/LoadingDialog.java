/*
 * Builds a centered, lightly dimmed loading dialog that outside touches cannot cancel, and starts
 * its image's frame animation as soon as the dialog is created. Only the latest dialog is kept in
 * a static field, and setMessage always edits that one, so createLoading must run first.
 */
package com.rennonix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;

/**
 * 加载动画
 * 
 */
public final class LoadingDialog extends Dialog {

	private static LoadingDialog instance = null;

	private LoadingDialog(Context context) {
		super(context, R.style.dialogStyle);
	}

	public static LoadingDialog createLoading(Context context) {
		instance = new LoadingDialog(context);
		instance.setContentView(R.layout.loading_progress);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		AnimationDrawable animationDrawable = null;
		if (null != instance) {
			// The loading image's background must be an AnimationDrawable, or this cast throws.
			animationDrawable = (AnimationDrawable) ((ImageView) instance.findViewById(R.id.loadingImageView))
					.getBackground();
			animationDrawable.start();
		}
		instance.getWindow().getAttributes().dimAmount = 0.1f;
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	public static LoadingDialog setMessage(String text) {
		TextView dialogInfo = (TextView) instance.findViewById(R.id.showText);
		if (null != dialogInfo) {
			dialogInfo.setText(text);
		}
		return instance;
	}

}
