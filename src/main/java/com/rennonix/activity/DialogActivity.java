/*
 * Shows a message with one confirm button, whose clicks go to DialogOkClickListener, and ignores
 * key presses.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

public class DialogActivity extends BaseActivity {

    private TextView messageView;
    private Button confirmButton;

    @Override
    public final void initViews() {
        messageView = (TextView) findViewById(R.id.dialog_message_textview);
        confirmButton = (Button) findViewById(R.id.dialog_confirm);
    }

    @Override
    public final void initData() {
        DialogOkClickListener clickListener = new DialogOkClickListener(
                this, this);
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returns false for every key without calling super, so the superclass key handling never
		// runs here.
		return false;
	}
}
