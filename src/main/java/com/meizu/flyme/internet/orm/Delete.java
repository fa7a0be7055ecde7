/*
 * Deletes rows from the table that Util.getTableName gives for a class, filtered by an optional
 * where clause.
 */
package com.meizu.flyme.internet.orm;

import android.database.sqlite.SQLiteDatabase;

public class Delete {

    private SQLiteDatabase database;
    private Class<?>       table;
    private String         whereClause;
    private String[]       whereArgs;

    public Delete(Class<?> tab, SQLiteDatabase db) {
        table = tab;
        database = db;
    }

    public Delete selection(String clause, String... args) {
        whereClause = clause;
        whereArgs = args;
        return this;
    }

    /**
     * Returns the number of rows deleted; with no selection set, the clause is null and every row
     * is deleted.
     */
    public int execute() {
        return database.delete(Util.getTableName(table), whereClause, whereArgs);
    }
}
