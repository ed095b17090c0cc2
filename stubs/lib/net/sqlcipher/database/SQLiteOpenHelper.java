// Stand-in for SQLCipher's SQLiteOpenHelper: opens a plain android.database.sqlite database; the password is not applied.
package net.sqlcipher.database;

import android.content.Context;

/**
 * 打开助手的替身：内部用一个 android.database.sqlite.SQLiteOpenHelper 打开文件，并把
 * onCreate/onUpgrade 连同包装后的 {@link SQLiteDatabase} 转给子类。同一个打开的数据库总是
 * 得到同一个包装对象，调用方可以拿它加锁。
 */
public abstract class SQLiteOpenHelper {

	private final android.database.sqlite.SQLiteOpenHelper helper;
	private SQLiteDatabase wrapper;

	public SQLiteOpenHelper(Context context, String name,
			android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version) {
		helper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
			@Override
			public void onCreate(android.database.sqlite.SQLiteDatabase db) {
				SQLiteOpenHelper.this.onCreate(wrap(db));
			}

			@Override
			public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
				SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
			}
		};
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/** Opens (creating or upgrading as needed) for writing. The password is ignored. */
	public synchronized SQLiteDatabase getWritableDatabase(String password) {
		return wrap(helper.getWritableDatabase());
	}

	/** Opens for reading. The password is ignored. */
	public synchronized SQLiteDatabase getReadableDatabase(String password) {
		return wrap(helper.getReadableDatabase());
	}

	public synchronized void close() {
		helper.close();
		wrapper = null;
	}

	private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
		if (wrapper == null || wrapper.unwrap() != db) {
			wrapper = new SQLiteDatabase(db);
		}
		return wrapper;
	}
}
