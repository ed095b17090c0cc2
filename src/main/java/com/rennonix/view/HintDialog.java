/*
 * Holds an AlertDialog and the inflated dialog_hint layout, whose title text is chosen by the
 * which argument. Its buttons are public and it has no show method. Callers wire listeners such as
 * HintOkListener and HintCancelListener and display the dialog themselves.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;

public final class HintDialog {

	private AlertDialog.Builder dialogBuilder;
	public AlertDialog hintDialog;
	public Context context;
	public LinearLayout layout;
	Handler handler;
	
	private TextView messageView;
	public Button okButton;
	public Button cancelButton;
	
	public HintDialog(Context context, int which, Handler handler) {
		this.context = context;
		this.handler = handler;
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_hint, null);
		messageView = (TextView) layout.findViewById(R.id.dialog_title);
		// Only a which of 1 selects the discard text; any other value, such as 0 or 2, gets
		// cancel_coll.
		if(which == 1){
			messageView.setText(R.string.discard);
		}
		else{
			messageView.setText(R.string.cancel_coll);
		}
		okButton = (Button) layout.findViewById(R.id.reset_ok);
		cancelButton = (Button)layout.findViewById(R.id.reset_cancel);
		hintDialog = dialogBuilder.create();
	}
}
