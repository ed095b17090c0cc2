/*
 * Offers an app update when the server's version string is higher than the installed versionName.
 * Its fields are state shared with the update flow: UpdateDialogListener creates progressDialog,
 * DownloadThread fills apkFile, and UpdateHandler installs apkFile and dismisses the dialog when
 * it receives message 100.
 */
package com.rennonix.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.rennonix.data.GlobalState;
import com.rennonix.model.Versions;
import com.rennonix.view.ChoiceDialog;

import java.io.File;

public final class UpdateChecker {

	public Context context;
	File apkFile;
	Handler handler = new UpdateHandler(this);
	ChoiceDialog updateDialog;
	ProgressDialog progressDialog;
	
	public UpdateChecker(Context context) {
		this.context = context;
	}
	
	private String getVersionName() {
        // 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// Returns the empty string when the package name is not found.
		String version = "";
        try {
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return version;
    }

	private static int compareVersions(String a, String b) {
		// Parts are compared left to right as numbers, absent parts count as 0, and non-numeric
		// parts fall back to string order. So "1.10" against "1.9" is positive, and "1.2" against
		// "1.2.0" is 0.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
	
	/** 判断服务器的版本是否高于本地，如果更高则提示更新 */
	public final void checkForUpdate(Versions serverVersion) {
		if (serverVersion != null) {
			updateDialog = new ChoiceDialog(context);
			updateDialog.secondButton.setText("立即更新");
			updateDialog.setChoiceListener(new UpdateDialogListener(this, serverVersion));
			String localVersion = getVersionName();
			if (serverVersion.getVersion() != null) {
				String newVersion = serverVersion.getVersion();
				if (newVersion != null && compareVersions(newVersion, localVersion) > 0) {
					// The message reads GlobalState.versions, so that field must already be set,
					// as VersionResultHandler does, or this line throws.
					updateDialog.setMessage("有新版本v" + GlobalState.versions.getVersion() + "更新");
					updateDialog.show();
				}
			}
		}
	}
}
