// Stand-in for DBFlow 4.x's DatabaseWrapper: the database handle that queries, models and migrations run on.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;

public interface DatabaseWrapper {
    void execSQL(String query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);

    int updateWithOnConflict(String tableName, ContentValues contentValues, String where, String[] whereArgs, int conflictAlgorithm);

    /** Runs a query with its values bound by type (Long, Double, String, byte[], Boolean as 1/0, null). */
    FlowCursor query(String query, Object[] args);

    /** Runs an UPDATE or DELETE with its values bound by type; returns the rows it changed. */
    long executeUpdateDelete(String query, Object[] args);
}
