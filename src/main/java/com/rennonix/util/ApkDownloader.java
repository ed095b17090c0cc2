/*
 * Downloads an update APK over HTTP into the root of external storage while advancing a
 * ProgressDialog, reports the outcome to a main-thread Handler, and later opens the system
 * installer for that file. downloadApk drives downloadFile, which streams the response to disk and
 * returns null on any exception. installApk is a separate step that only goes ahead when
 * hasSameSignature finds the archive signed with the same certificates as the running app. Network
 * and disk work run on the caller's thread, so downloadApk has to be called off the main thread.
 */
package com.rennonix.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.rennonix.model.Versions;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ApkDownloader
{
	/**
	 * Blocks until the download ends. It then posts what=100 with the File as obj when the file is
	 * non-empty, or an empty what=1 message for a null or zero-length result. The same File,
	 * possibly null, is also returned.
	 */
	public static File downloadApk(Versions versions, Handler mainHandler, ProgressDialog pd) {

		File apkFile = downloadFile(versions.getDownLoadUrl(), pd);
		if(apkFile != null && apkFile.length() > 0)
		{
			Message msg1 = Message.obtain();
			msg1.what = 100;
			msg1.obj = apkFile;
			mainHandler.sendMessage(msg1);
		}else {
			mainHandler.sendEmptyMessage(1);
		}
		return apkFile;
	}
	
	/**
	 * 下载文件
	 */
	private static File downloadFile(String path, ProgressDialog pd) {

		File file = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		HttpURLConnection urlConn = null;
		try {
			// Uses the text after the last slash as the local name, so a URL ending in
			// /app-release.apk saves to app-release.apk; an existing file with that name is
			// overwritten.
			String filename = path.substring(path.lastIndexOf("/") + 1,
					path.length());
			file = new File(Environment.getExternalStorageDirectory(), filename);
			fileOutputStream = new FileOutputStream(file);

			URL url = new URL(path);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(5000);

			inputStream = urlConn.getInputStream();
			int contentLength = urlConn.getContentLength();

			// Progress is kept in units of 1000 bytes: a 2,500,000-byte body gives max 2500, and
			// after 1,024,000 bytes the progress is 1024. An unknown length of -1 divides to a max
			// of 0.
			pd.setMax(contentLength / 1000);

			byte[] b = new byte[1024];
			int len;
			int total = 0;
			while ((len = inputStream.read(b)) != -1) {

				fileOutputStream.write(b, 0, len);
				// Each read of up to 1024 bytes is followed by a 10 ms pause, which holds the
				// transfer to roughly 100 KB per second at most.
				Thread.sleep(10);
				total += len;
				pd.setProgress(total / 1000);
			}

			fileOutputStream.flush();
			// Closing here, inside the try, means a failed flush or close returns null; the later
			// closeQuietly on the same stream then has nothing left to do.
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(fileOutputStream);
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}

		return file;
	}	
	
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts the package installer only for a non-null file whose signatures match the installed
	 * app; otherwise it returns without any feedback.
	 */
	public static void installApk(File apkFile, Context context) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		if (apkFile != null && hasSameSignature(apkFile, context)) {
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

	/**
	 * Compares the archive's signatures with the installed package's as sets, so order is ignored
	 * but every certificate must match. An unreadable archive, missing signatures or a failed
	 * lookup gives false.
	 */
	private static boolean hasSameSignature(File apkFile, Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null
					|| archiveInfo.signatures.length == 0) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null) {
				return false;
			}
			Set<Signature> archiveSigs = new HashSet<Signature>(Arrays.asList(archiveInfo.signatures));
			Set<Signature> installedSigs = new HashSet<Signature>(Arrays.asList(installedInfo.signatures));
			return archiveSigs.equals(installedSigs);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
}
