/*
 * Collects the parts of a SELECT and, in get, runs it with SQLiteDatabase.query on the table
 * Util.getTableName gives for type; any part left null is omitted. Each cursor row becomes a new
 * instance of type, made through its no-arg constructor, with every field from Util.getColumns set
 * from the column of its mapped name. Errors are logged, and get returns the rows read before the
 * failure.
 */
package com.meizu.flyme.internet.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.flyme.internet.log.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query<T> {

    private SQLiteDatabase database;
    private Class<T>       type;
    private String[]       columns; //select
    private String         selection; //where
    private String[]       selectionArgs; //arg
    private String         groupBy; //group by
    private String         having;
    private String         orderBy;
    /**
     * Passed through as SQL LIMIT text, e.g. "10", or "5,10" to skip 5 rows and return 10.
     */
    private String         limit;

    public Query(Class<T> type, SQLiteDatabase db) {
        this.type = type;
        database = db;
    }

    /**
     * null selects all columns; readRow reads every mapped field, so a narrower projection must
     * still include each mapped column.
     */
    public Query<T> columns(String[] columns) {
        this.columns = columns;
        return this;
    }

    public Query<T> selection(String clause, String... args) {
        selection = clause;
        selectionArgs = args;
        return this;
    }

    public Query<T> groupBy(String clause) {
        groupBy = clause;
        return this;
    }

    public Query<T> having(String clause) {
        having = clause;
        return this;
    }

    public Query<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Query<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    private Object readValue(Cursor cursor, String column, Class<?> type) {
        if (type == byte.class || type == Byte.class) {
            // Byte columns are narrowed from int, so a stored 300 comes back as 44.
            return (byte) cursor.getInt(cursor.getColumnIndex(column));
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(cursor.getColumnIndex(column));
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(cursor.getColumnIndex(column));
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(cursor.getColumnIndex(column));
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(cursor.getColumnIndex(column));
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(cursor.getColumnIndex(column));
        } else if (type == String.class) {
            return cursor.getString(cursor.getColumnIndex(column));
        } else {
            //其他类型统一调用BLOB
            return cursor.getBlob(cursor.getColumnIndex(column));
        }
    }

    /**
     * Fills all mapped fields by reading each column by name from the current cursor row; type
     * needs an accessible no-arg constructor for newInstance.
     */
    private T readRow(Cursor cursor) throws IllegalAccessException, InstantiationException {
        T item = type.newInstance();
        Map<Field, ColumnValue> map = Util.getColumns(type);
        for (Map.Entry<Field, ColumnValue> entry : map.entrySet()) {
            Object value = readValue(cursor, entry.getValue().columnName, entry.getKey().getType());
            entry.getKey().set(item, value);
        }
        return item;
    }

    public List<T> get() {
        List<T> items = new ArrayList<T>();
        Cursor cursor = database.query(Util.getTableName(type), columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        if (null != cursor) {
            try {
                // An empty result skips the loop, so the list comes back empty rather than null.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            items.add(readRow(cursor));
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                // Rows added before the failing one stay in the returned list.
                Logger.e("Query", "", ex);
            } finally {
                cursor.close();
            }
        }
        return items;
    }
}
