/*
 * Confirmation dialog built from the dialog_confirm layout that reports button clicks as Messages
 * to a Handler supplied by the caller rather than through a callback. After construction the
 * caller sets the texts and calls bindListeners, so the confirm and cancel buttons post their
 * codes. The caller then calls show, which attaches the layout and sizes it to 240 by 140 dp.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.util.DensityUtil;

//自定义小窗口布局的确认提示框
public final class ConfirmDialog {

	private AlertDialog.Builder dialogBuilder;
	public AlertDialog dialog;
	private Context context;
	private LinearLayout layout;
	/**
	 * Package-private so the click listeners can post to it; it receives every click message from
	 * this dialog.
	 */
	Handler handler;

	private TextView messageView;
	private Button cancelButton;
	private Button confirmButton;

	public ConfirmDialog(Context context, final Handler handler) {
		this.context = context;
		this.handler = handler;
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm, null);
		messageView = (TextView) layout.findViewById(R.id.dialog_title);
		cancelButton = (Button) layout.findViewById(R.id.button_cancel);
		confirmButton = (Button) layout.findViewById(R.id.button_recovery);
		dialog = dialogBuilder.create();
	}

	public void show() {
		// Detaching a layout left attached by an earlier show lets it be added as content again.
		if (layout.getParent() != null) {
			ViewGroup parent = (ViewGroup) layout.getParent();
			parent.removeView(layout);
		}
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// Read after setContentView, when the layout has params; both sizes are converted from dp
		// to pixels using the screen density.
		ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(context, 140.0F);
        layoutParams.width = DensityUtil.dip2px(context, 240.0F);
        layout.setLayoutParams(layoutParams);
	}

	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	// Clicks are reported to the handler: 1 = confirm, 2 = cancel
	public void bindListeners() {
		confirmButton.setOnClickListener(new DialogConfirmListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this));
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
