// Stand-in for the zbar camera scanner activity: there is no camera, so it returns no scan.
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * 扫码界面的替身：没有摄像头，打开后立即以 RESULT_CANCELED 结束。
 */
public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
