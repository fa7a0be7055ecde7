/*
 * Builds and runs a CREATE TABLE IF NOT EXISTS statement for a class, with one column per field
 * from Util.getColumns. Each column gets an SQLite type from its Java field type, then its
 * constraints in a fixed order: NOT NULL, PRIMARY KEY, UNIQUE, foreign key, CHECK and DEFAULT. The
 * SQL is logged before it runs, and any failure is logged and returned as false.
 */
package com.meizu.flyme.internet.orm;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meizu.flyme.internet.log.Logger;

import java.lang.reflect.Field;
import java.util.Map;

public class TableHelper {

    public static boolean create(Class<?> cls, SQLiteDatabase database) {
        boolean result = true;
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(Util.getTableName(cls));
        sql.append("(");
        // first suppresses the comma before the first column only.
        boolean first = true;
        for (Map.Entry<Field, ColumnValue> entry : Util.getColumns(cls).entrySet()) {
            if (first) {
                first = false;
            } else {
                sql.append(", ");
            }
            ColumnValue value = entry.getValue();
            sql.append(value.columnName);
            //数据类型
            Class type = entry.getKey().getType();
            // All integral types share INTEGER, e.g. a long field id with notNull and primaryKey
            // set becomes "id INTEGER NOT NULL PRIMARY KEY".
            if (type == byte.class || type == Byte.class ||
                    type == short.class || type == Short.class ||
                    type == int.class || type == Integer.class ||
                    type == long.class || type == Long.class) {
                sql.append(" INTEGER");
            } else if (type == float.class || type == Float.class ||
                    type == double.class || type == Double.class) {
                sql.append(" REAL");
            } else if (type == String.class) {
                sql.append(" TEXT");
            } else {
                //其他类型统一调用BLOB
                sql.append(" BLOB");
            }
            //非空
            if (value.notNull) {
                sql.append(" NOT NULL");
            }
            //主键
            if (value.primaryKey) {
                sql.append(" PRIMARY KEY");
            }
            //唯一
            if (value.unique) {
                sql.append(" UNIQUE");
            }
            //外键
            if (!TextUtils.isEmpty(value.foreignKey)) {
                sql.append(" FOREIGN KEY(");
                sql.append(value.foreignKey);
                sql.append(")");
            }
            //检测
            if (!TextUtils.isEmpty(value.check)) {
                sql.append(" CHECK(");
                sql.append(value.check);
                sql.append(")");
            }
            //默认值
            if (!TextUtils.isEmpty(value.defaultValue)) {
                // defaultValue is copied verbatim, so a text default must carry its own quotes,
                // e.g. 'none'.
                sql.append(" DEFAULT ");
                sql.append(value.defaultValue);
            }
        }
        sql.append(")");
        // IF NOT EXISTS leaves an existing table untouched, so fields added to the class later get
        // no column here.
        try {
            String text = sql.toString();
            Logger.i("TableHelper", text);
            database.execSQL(text);
        } catch (Exception ex) {
            Logger.e("TableHelper", "", ex);
            result = false;
        }
        return result;
    }
}
