// Stand-in for DBFlow 4.x's Property: a typed column of a *_Table; its comparisons make the conditions
// of queries, its desc() an ORDER BY, its name alias the bare column name.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

import java.util.Collection;

public class Property<T> implements IProperty {
    private final String name;

    /**
     * The table argument is ignored in this stub, whereas DBFlow keeps it so that withTable() can
     * prefix the column with the table name.
     */
    public Property(Class<?> table, String columnName) {
        this.name = columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(name);
    }

    public NameAlias getNameAlias() {
        return new NameAlias(name);
    }

    private Operator<T> op() {
        return new Operator<>(getQuery());
    }

    public Operator<T> eq(T value) {
        return op().eq(value);
    }

    public Operator<T> is(T value) {
        return op().is(value);
    }

    public Operator<T> notEq(T value) {
        return op().notEq(value);
    }

    public Operator<T> isNull() {
        return op().isNull();
    }

    public Operator<T> isNotNull() {
        return op().isNotNull();
    }

    public Operator<T> lessThan(T value) {
        return op().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op().lessThanOrEq(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op().greaterThanOrEq(value);
    }

    public Operator<T> in(Collection<T> values) {
        return op().in(values);
    }

    public OrderBy desc() {
        return new OrderBy(getQuery(), false);
    }
}
