/*
 * Shows the common-problems screen. initData hides the title_botton button, sets the problems
 * title and routes clicks on the R.id.back button to SettingsProblemClickListener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;

public class SettingsProblemActivity extends BaseActivity {

	WebView webView;
	
	private TextView titleView;
	private Button backButton;
	private Button feedbackButton;
	
	private Handler handler = new SettingsProblemHandler(this);
	private ClickHandler clickListener = new SettingsProblemClickListener(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SettingsAboutActivity uses this same layout; the two screens differ only in title text
		// and in their listener and handler classes.
		setContentView(R.layout.layout_settings_problem);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		backButton = (Button) findViewById(R.id.title_botton);
		feedbackButton = (Button) findViewById(R.id.back);
		titleView = (TextView) findViewById(R.id.choice_title);
		
		webView = (WebView) findViewById(R.id.settings_problem_webview);
	}

	@Override
	public final void initData() {
		backButton.setVisibility(View.INVISIBLE);
		titleView.setText("常见问题");
		feedbackButton.setOnClickListener(clickListener);
	}
	
	
}
