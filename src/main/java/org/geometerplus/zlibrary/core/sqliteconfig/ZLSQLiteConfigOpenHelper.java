/*
 * Opens the SQLite database that holds configuration as group, name and value rows. onCreate
 * branches on the database's stored version. Version 0 creates the config table; version 1 deletes
 * a fixed set of named rows in groups starting with a slash and compacts the file. Both cases then
 * set version 2. onUpgrade does nothing, and getWritableDatabase keeps retrying while the database
 * is locked.
 */
package org.geometerplus.zlibrary.core.sqliteconfig;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.meizu.media.ebook.common.utils.LogUtils;

public class ZLSQLiteConfigOpenHelper extends SQLiteOpenHelper {
	public ZLSQLiteConfigOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory cf, int version) {
		super(context, name, cf, version);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		switch (database.getVersion()) {
			case 0:
				database.execSQL("CREATE TABLE config (" +
					"groupName VARCHAR, " +
					"name VARCHAR, " +
					"value VARCHAR, " +
					"PRIMARY KEY(groupName, name) " +
				")");
				break;
			case 1:
				database.beginTransaction();
				final SQLiteStatement statement = database.compileStatement("DELETE FROM config WHERE name = ? AND groupName LIKE ?");
				// Parameter 2 stays bound across every execute below and only the name in
				// parameter 1 is rebound; LIKE '/%' matches group names beginning with a slash.
				statement.bindString(2, "/%");
				statement.bindString(1, "Size");
				statement.execute();
				statement.bindString(1, "Title");
				statement.execute();
				statement.bindString(1, "Language");
				statement.execute();
				statement.bindString(1, "Encoding");
				statement.execute();

				statement.bindString(1, "AuthorSortKey");
				statement.execute();
				statement.bindString(1, "AuthorDisplayName");
				statement.execute();

				statement.bindString(1, "EntriesNumber");
				statement.execute();
				
				statement.bindString(1, "TagList");
				statement.execute();
				
				statement.bindString(1, "Sequence");
				statement.execute();
				statement.bindString(1, "Number in seq");
				statement.execute();
				// Also removes names starting with Entry in the same groups, inside the same
				// transaction as the deletes above.
				database.execSQL("DELETE FROM config WHERE name LIKE 'Entry%' AND groupName LIKE '/%'");
				database.setTransactionSuccessful();
				database.endTransaction();
				// VACUUM runs after endTransaction because SQLite refuses it inside a transaction.
				database.execSQL("VACUUM");
				break;
		}
		database.setVersion(2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		// while the database is locked, sleep 50ms and try again
		while (true) {
			// Only a locked database is retried, with no limit; other exceptions propagate, and an
			// interrupt during the sleep is just logged before the next try.
			try {
				return super.getWritableDatabase();
			} catch (SQLiteDatabaseLockedException e) {
				LogUtils.e(String.valueOf(e));
			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				LogUtils.e(String.valueOf(e));
			}
		}
	}
}
