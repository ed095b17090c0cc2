/*
 * Wraps an AlertDialog whose content is the inflated dialog_action layout, with one action button
 * and a message view. Callers set the message and the listener, then call show. The
 * builder-created dialog is shown first, and only then is its window content replaced by the
 * layout.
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

public final class ActionDialog {
	
	private AlertDialog.Builder dialogBuilder;
	public AlertDialog dialog;
	private Context context;
	private LinearLayout layout;
	
	public Button actionButton;
	private TextView messageView;
	
	public ActionDialog(Context context) {
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.dialog_action, null);
		actionButton = (Button) layout.findViewById(R.id.action_alter);
		messageView = (TextView) layout.findViewById(R.id.action_message);
		dialog = dialogBuilder.create();
		this.context = context;
	}
	
	public void show() {
		// A layout still attached to a parent from an earlier show is detached first, because a
		// view can have only one parent.
		if (layout.getParent() != null) {
			ViewGroup parent = (ViewGroup) layout.getParent();
			parent.removeView(layout);
		}
		dialog.show();
		// Set after show so that the layout replaces the window content the dialog created when it
		// was shown.
		dialog.getWindow().setContentView(layout);
	}

	public void setActionListener(IntCallback callback) {
		actionButton.setOnClickListener(new ActionClickListener(this, context, callback));
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
