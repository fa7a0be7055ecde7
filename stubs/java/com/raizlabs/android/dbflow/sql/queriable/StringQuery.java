// Stand-in for DBFlow 4.x's StringQuery: a query written out as SQL, its rows mapped to a model.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import java.util.List;

public class StringQuery<T> extends BaseModelQueriable<T> {
    private final String query;

    public StringQuery(Class<T> table, String sql) {
        super(table);
        this.query = sql;
    }

    @Override
    protected String getQuery(List<Object> args, boolean count) {
        return count ? "SELECT COUNT(*) FROM (" + query + ")" : query;
    }
}
