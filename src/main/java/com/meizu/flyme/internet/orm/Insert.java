/*
 * Queues objects and writes each one as a row, turning its mapped fields into ContentValues
 * through reflection on the columns Util.getColumns returns. When more than one item is queued,
 * they share a single transaction, so one thrown failure rolls the whole batch back. execute
 * returns the row id of the last insert, or -1 when nothing is queued or an exception occurs.
 */
package com.meizu.flyme.internet.orm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.flyme.internet.log.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Insert<T> {

    private SQLiteDatabase database;
    private List<T>        items = new ArrayList<T>();

    public Insert(SQLiteDatabase db) {
        database = db;
    }

    public Insert<T> add(T item) {
        items.add(item);
        return this;
    }

    public Insert<T> add(List<T> list) {
        items.addAll(list);
        return this;
    }

    public long execute() {
        long id = -1;
        if (items.size() == 0) {
            //empty
            return id;
        }
        // The class and column map come from the first item, so every queued item must be of that
        // class.
        Class cls = items.get(0).getClass();
        boolean began = false;
        try {
            Map<Field, ColumnValue> map = Util.getColumns(cls);
            if (items.size() > 1) {
                database.beginTransaction();
                began = true;
            }
            for (T item : items) {
                ContentValues values = new ContentValues();
                for (Map.Entry<Field, ColumnValue> entry : map.entrySet()) {
                    // Field types map to the ContentValues types whose columns TableHelper
                    // declares INTEGER, REAL, TEXT or BLOB; a field of any other type that is not
                    // byte[] throws ClassCastException, which ends the call with -1.
                    Class type = entry.getKey().getType();
                    String key = entry.getValue().columnName;
                    //写入基本类型
                    if (type == byte.class || type == Byte.class) {
                        // A byte is stored in an INTEGER column.
                        values.put(key, (Byte) entry.getKey().get(item));
                    } else if (type == short.class || type == Short.class) {
                        values.put(key, (Short) entry.getKey().get(item));
                    } else if (type == int.class || type == Integer.class) {
                        values.put(key, (Integer) entry.getKey().get(item));
                    } else if (type == long.class || type == Long.class) {
                        values.put(key, (Long) entry.getKey().get(item));
                    } else if (type == float.class || type == Float.class) {
                        values.put(key, (Float) entry.getKey().get(item));
                    } else if (type == double.class || type == Double.class) {
                        values.put(key, (Double) entry.getKey().get(item));
                    } else if (type == String.class) {
                        values.put(key, (String)entry.getKey().get(item));
                    } else {
                        //其他类型统一调用BLOB
                        values.put(key, (byte[])entry.getKey().get(item));
                    }
                }
                // SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
                // so id is overwritten by the next row and the transaction still commits.
                id = database.insert(Util.getTableName(cls), null, values);
            }
            if (items.size() > 1) {
                database.setTransactionSuccessful();
                // began is cleared before endTransaction so the catch block cannot end the same
                // transaction twice.
                began = false;
                database.endTransaction();
            }
        } catch (Exception ex) {
            Logger.e("Insert", "", ex);
            id = -1;
            // Ending without setTransactionSuccessful rolls back every row inserted in this call.
            if (began) {
                database.endTransaction();
            }
        }
        return id;
    }
}
