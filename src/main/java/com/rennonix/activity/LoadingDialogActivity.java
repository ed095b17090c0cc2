/*
 * Shows the common wait layout. If started with the boolean extra "exit" set to true, it logs and
 * finishes itself at once; without the extra, the default is false and it stays open.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.util.Log;

import com.rennonix.R;

public class LoadingDialogActivity extends BaseActivity {
	 @Override
	 public final void initViews() {
		 Boolean isClose = this.getIntent().getBooleanExtra("exit", false);
		 if (isClose){
			 Log.i("LoadingDialogActivity", "死亡");
			finish();
		 }
	 }

	@Override
	public final void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.common_wait);
		super.onCreate(savedInstanceState);
	}
}
