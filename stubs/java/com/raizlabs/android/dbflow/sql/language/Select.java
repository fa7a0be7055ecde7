// Stand-in for DBFlow 4.x's Select: SELECT the given columns (every column when none are given, or the
// count of rows) FROM a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {
    private final String columns;

    public Select(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty each : properties) columns.append(columns.length() == 0 ? "" : ",").append(each.getQuery());
        this.columns = columns.length() == 0 ? "*" : columns.toString();
    }

    Select(String columns) {
        this.columns = columns;
    }

    public <T> Where<T> from(Class<T> table) {
        return new Where<>(table, null, columns);
    }
}
