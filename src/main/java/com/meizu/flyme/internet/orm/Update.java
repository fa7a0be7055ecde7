/*
 * Writes every mapped field of one object into the rows matched by an optional where clause, using
 * the same type-to-ContentValues mapping as Insert. The table comes from the object's runtime
 * class through Util.getTableName. execute returns the number of rows changed, or -1 when no value
 * was set or an exception was caught.
 */
package com.meizu.flyme.internet.orm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.flyme.internet.log.Logger;

import java.lang.reflect.Field;
import java.util.Map;

public class Update<T> {

    private SQLiteDatabase database;
    private T              value;
    private String         whereClause;
    private String[]       whereArgs;

    public Update(SQLiteDatabase db) {
        database = db;
    }

    public Update<T> selection(String clause, String... args) {
        whereClause = clause;
        whereArgs = args;
        return this;
    }

    public Update<T> value(T value) {
        this.value = value;
        return this;
    }

    public int execute() {
        int count = -1;
        if (null == value) {
            return count;
        }
        try {
            ContentValues values = new ContentValues();
            Class cls = value.getClass();
            Map<Field, ColumnValue> map = Util.getColumns(cls);
            // All mapped fields are written, including any primary key column, so the object must
            // hold the wanted value for every column.
            for (Map.Entry<Field, ColumnValue> entry : map.entrySet()) {
                String key = entry.getValue().columnName;
                // A field of an unlisted type that is not byte[] throws ClassCastException in the
                // BLOB branch, and the call returns -1.
                Class type = entry.getKey().getType();
                //写入基本类型
                if (type == byte.class || type == Byte.class) {
                    values.put(key, (Byte)entry.getKey().get(value));
                } else if (type == short.class || type == Short.class) {
                    values.put(key, (Short)entry.getKey().get(value));
                } else if (type == int.class || type == Integer.class) {
                    values.put(key, (Integer)entry.getKey().get(value));
                } else if (type == long.class || type == Long.class) {
                    values.put(key, (Long)entry.getKey().get(value));
                } else if (type == float.class || type == Float.class) {
                    values.put(key, (Float)entry.getKey().get(value));
                } else if (type == double.class || type == Double.class) {
                    values.put(key, (Double)entry.getKey().get(value));
                } else if (type == String.class) {
                    values.put(key, (String)entry.getKey().get(value));
                } else {
                    //其他类型统一调用BLOB
                    values.put(key, (byte[])entry.getKey().get(value));
                }
            }
            // With no selection the where clause is null and SQLiteDatabase.update changes every
            // row of the table.
            count = database.update(Util.getTableName(cls), values, whereClause, whereArgs);
        } catch (Exception ex) {
            Logger.e("Query", "", ex);
        }
        return count;
    }
}
