/*
 * Builds the settings screen. initViews looks up the rows and buttons and creates three dialogs:
 * the update choice dialog, the result dialog and a horizontal download progress dialog. initData
 * sends every clickable, dialog buttons included, to one SettingsClickListener and shows the
 * installed version name. The dialogs are created here but not shown, and both the listener and
 * the handler receive this activity.
 */
package com.rennonix.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Versions;
import com.rennonix.view.ActionDialog;
import com.rennonix.view.ChoiceDialog;

import java.io.File;

public class SettingsActivity extends BaseActivity {

	private Button backButton;
	private Button updateButton;
	private TextView titleView;
	private TextView titleTextView;
	private TextView versionTextView;
	
	private LinearLayout feedbackLayout;
	private LinearLayout aboutLayout;
	private LinearLayout problemLayout;
	
	ProgressDialog progressDialog;
	
	ChoiceDialog updateBar;
	ActionDialog updateDialog;
	
	//下载更新的button
	private Button downloadButton;
	private Button cancelButton;	
	File apkFile;
	
	boolean isDownloading = false;
	
	Versions versions;
	
	Handler handler = new SettingsHandler(this);
	
	private ClickHandler clickListener = new SettingsClickListener(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_settings);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initViews() {
		backButton = (Button) findViewById(R.id.title_botton);
		updateButton = (Button) findViewById(R.id.settings_update);	
		titleView =(TextView) findViewById(R.id.back);
		titleTextView = (TextView) findViewById(R.id.choice_title);
		versionTextView = (TextView) findViewById(R.id.versions_text);
		feedbackLayout = (LinearLayout) findViewById(R.id.settings_feedback);
		aboutLayout = (LinearLayout) findViewById(R.id.settings_about);
		problemLayout = (LinearLayout) findViewById(R.id.settings_problem);

		updateBar = new ChoiceDialog(this);
		// The download and cancel buttons are the ChoiceDialog's first and second buttons. They
		// are kept in fields so initData can give them the shared click listener.
		downloadButton = updateBar.firstButton;
		cancelButton = updateBar.secondButton;
		updateDialog = new ActionDialog(this);
		
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("正在下载最新版本..");
		// The horizontal style shows a progress bar, and touches outside the dialog do not dismiss
		// it.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public final void initData() {
		backButton.setVisibility(View.INVISIBLE);
		titleTextView.setText("设置");
		updateButton.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		problemLayout.setOnClickListener(clickListener);
		downloadButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// All eight clickable views here share this one listener instance.
		updateDialog.actionButton.setOnClickListener(clickListener);
		
		// The result dialog's text is set once here, to the up-to-date message.
		updateDialog.setMessage("当前版本已是最新");
		
		String currentVersion = getVersionName();
		versionTextView.setText("当前版本" + ":" + currentVersion);
	}
	

	/**
	 * 获取当前应用的版本号
	 */
	public final String getVersionName() {
		// Starts as the empty string, which is returned when getPackageInfo throws, so the label
		// then shows no version. A null versionName would appear as "null" through string
		// concatenation.
		String version = "";
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
}
