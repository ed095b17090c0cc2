/*
 * Shows the about screen by reusing the common-problems layout. initData hides the title_botton
 * button, sets the about title and sends clicks on the R.id.back button to
 * SettingsAboutClickListener.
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

public class SettingsAboutActivity extends BaseActivity{

	WebView webView;
	
	private TextView titleView;
	private Button backButton;
	private Button feedbackButton;
	
	private Handler handler = new SettingsAboutHandler(this);
	private ClickHandler clickListener = new SettingsAboutClickListener(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// SettingsProblemActivity uses this same layout, so both screens look up the same ids in
		// initViews.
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
		titleView.setText("关于微校");
		feedbackButton.setOnClickListener(clickListener);
	}
	
	
}
