package com.meizu.flyme.internet.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps a class onto a table: the table is named after the class, and each instance field that is
 * neither static nor transient is a column of the same name.
 */
class Util {

    static String getTableName(Class<?> cls) {
        return cls.getSimpleName();
    }

    /**
     * Fields in declaration order, made accessible so private ones can be read and set.
     */
    static Map<Field, ColumnValue> getColumns(Class<?> cls) {
        Map<Field, ColumnValue> columns = new LinkedHashMap<>();
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            ColumnValue value = new ColumnValue();
            value.columnName = field.getName();
            columns.put(field, value);
        }
        return columns;
    }
}
