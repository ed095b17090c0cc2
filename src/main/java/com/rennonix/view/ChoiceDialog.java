/*
 * Wraps an AlertDialog showing the dialog_choice layout with a message and two buttons; the first
 * button is the reset_cancel view and the second is reset_ok. setChoiceListener installs one
 * ChoiceClickListener on both buttons, so the callback gets 1 or 2 depending on which was clicked.
 * show attaches the layout and then resizes it to a fixed dp size.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.callbacks.IntCallback;
import com.rennonix.util.DensityUtil;

public final class ChoiceDialog {
	
	private AlertDialog.Builder dialogBuilder;
	public AlertDialog dialog;
	private Context context;
	private LinearLayout layout;
	
	private TextView messageView;
	public Button firstButton;
	public Button secondButton;
	
	public ChoiceDialog(Context context) {
		this.context = context;
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.dialog_choice, null);
		messageView = (TextView) layout.findViewById(R.id.dialog_title);
		secondButton = (Button) layout.findViewById(R.id.reset_ok);
		firstButton = (Button) layout.findViewById(R.id.reset_cancel);
		dialog = dialogBuilder.create();
	}
	
	public void show() {
		if (layout.getParent() != null) {
			ViewGroup parent = (ViewGroup) layout.getParent();
			parent.removeView(layout);
		}
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// The layout only has params once it is the window content, so they are read after
		// setContentView; 114 by 241 dp is converted to pixels for the screen density.
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context, 114.0F);
        layoutParams.width = DensityUtil.dip2px(context, 241.0F);
        layout.setLayoutParams(layoutParams);
	}

	public void setChoiceListener(IntCallback callback) {
		ChoiceClickListener listener = new ChoiceClickListener(this, context,
				callback);
		firstButton.setOnClickListener(listener);
		secondButton.setOnClickListener(listener);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
