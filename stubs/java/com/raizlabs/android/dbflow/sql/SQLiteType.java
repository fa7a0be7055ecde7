// Stand-in for DBFlow 4.x's SQLiteType: the column types a migration adds.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType { INTEGER, REAL, TEXT, BLOB }
