// Stand-in for DBFlow 4.x's AndroidDatabase: the DatabaseWrapper over Android's SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class AndroidDatabase implements DatabaseWrapper {
    private final SQLiteDatabase database;

    AndroidDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void execSQL(String query) {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public DatabaseStatement compileStatement(String rawQuery) {
        return new DatabaseStatement(database.compileStatement(rawQuery));
    }

    @Override
    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return FlowCursor.from(database.rawQuery(query, selectionArgs));
    }

    @Override
    public int updateWithOnConflict(String tableName, ContentValues contentValues, String where, String[] whereArgs, int conflictAlgorithm) {
        return database.updateWithOnConflict(tableName, contentValues, where, whereArgs, conflictAlgorithm);
    }

    @Override
    public FlowCursor query(String query, final Object[] args) {
        return FlowCursor.from(database.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            bind(sqLiteQuery, args);
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query, null, null));
    }

    @Override
    public long executeUpdateDelete(String query, Object[] args) {
        SQLiteStatement statement = database.compileStatement(query);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) program.bindNull(i + 1);
            else if (arg instanceof byte[]) program.bindBlob(i + 1, (byte[]) arg);
            else if (arg instanceof Float || arg instanceof Double) program.bindDouble(i + 1, ((Number) arg).doubleValue());
            else if (arg instanceof Number) program.bindLong(i + 1, ((Number) arg).longValue());
            else if (arg instanceof Boolean) program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            else program.bindString(i + 1, arg.toString());
        }
    }
}
