// Stand-in for DBFlow 4.x's OrderBy: a column to sort by, ascending or descending.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    final String sql;

    public OrderBy(String column, boolean ascending) {
        sql = column + (ascending ? " ASC" : " DESC");
    }
}
