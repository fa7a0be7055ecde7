// Stand-in for DBFlow 4.x's Operator: one column compared with a value (=, !=, <, <=, >=, IN, IS NULL,
// IS NOT NULL); the last comparison called wins, as isNull().eq("") ends as "= ''".
package com.raizlabs.android.dbflow.sql.language;

import java.util.Collection;
import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private String operation;
    private Object value;
    private static final Object NONE = new Object();

    public Operator(String column) {
        this.column = column;
    }

    private Operator<T> op(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    public Operator<T> eq(T value) {
        return op("=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return op("!=", value);
    }

    public Operator<T> isNull() {
        return op(" IS NULL", NONE);
    }

    public Operator<T> isNotNull() {
        return op(" IS NOT NULL", NONE);
    }

    public Operator<T> lessThan(T value) {
        return op("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return op("<=", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return op(">=", value);
    }

    public Operator<T> in(Collection<T> values) {
        return op(" IN ", values);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        // Each value is bound as a '?' parameter in this stub, whereas DBFlow writes values
        // escaped into the SQL text itself.
        query.append(column).append(operation);
        if (value instanceof Collection) {
            query.append('(');
            int i = 0;
            for (Object each : (Collection<?>) value) {
                query.append(i++ == 0 ? "?" : ",?");
                args.add(each);
            }
            query.append(')');
        } else if (value != NONE) {
            query.append('?');
            args.add(value);
        }
    }
}
