/*
 * Plain holder that inflates the same dialog_confirm layout as ConfirmDialog and exposes its
 * dialog, layout, message view and buttons publicly. It has no show or listener methods. Callers
 * wire listeners such as SimpleCloseListener and SimpleOpenTableListener and show the dialog
 * themselves.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;

public final class SimpleDialog {
	
	private AlertDialog.Builder dialogBuilder;
	public AlertDialog dialog;
	public Context context;
	public LinearLayout layout;
	
	public TextView messageView;
	public Button cancelButton;
	public Button confirmButton;
	
	public SimpleDialog(Context context) {
		this.context = context;
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm, null);
		messageView = (TextView) layout.findViewById(R.id.dialog_title);
		cancelButton = (Button) layout.findViewById(R.id.button_cancel);
		confirmButton = (Button) layout.findViewById(R.id.button_recovery);
		dialog = dialogBuilder.create();
	}
}
