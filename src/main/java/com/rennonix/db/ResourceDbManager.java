/*
 * Keeps one SQLiteDatabase opened from the file resources inside a resources folder on external
 * storage, copying it from the raw resource on first use. getInstance opens it lazily and tries
 * again whenever the previous attempt left database null.
 */
package com.rennonix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.rennonix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ResourceDbManager {

	SQLiteDatabase database;
	private static ResourceDbManager instance;
	private final String resourceName = "resources";
	private final String resourceDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/" + resourceName;

	private ResourceDbManager() {
	}

	public static ResourceDbManager getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceDbManager();
		}
		if (instance.database == null) {
			instance.database = instance.openDatabase(context);
		}
		return instance;
	}

	private SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase database = null;
		try {
			String databaseFilename = resourceDir + "/" + resourceName;
			File dir = new File(resourceDir);
			// 如果资源目录不存在，创建这个目录
			if (!dir.exists())
				dir.mkdir();
			if (!(new File(databaseFilename)).exists()) {
				// 获得封装数据库资源的InputStream对象
				InputStream is = context.getResources().openRawResource(R.raw.resources);
				// Copying into a .tmp file and renaming afterward means a half-written copy never
				// sits under the final name, so the existence check only skips complete files.
				File tmpFile = new File(databaseFilename + ".tmp");
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(tmpFile);
					byte[] buffer = new byte[1024];
					int count = 0;
					// 开始复制resources文件
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					try {
						if (fos != null)
							fos.close();
					} finally {
						is.close();
					}
				}
				if (!tmpFile.renameTo(new File(databaseFilename)))
					throw new IOException("rename failed: " + tmpFile);
			}
			database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("异常梳理了");
		}
		return database;
	}
}
