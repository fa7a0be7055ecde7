// Stand-in for DBFlow 4.x's From / Where / Set chain: a SELECT, UPDATE or DELETE on one table with its
// conditions, SET list and ORDER BY; every value goes to SQLite as a bound parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Only AND conditions, a SET list and ORDER BY are kept here, whereas DBFlow's Where also offers
 * GROUP BY, HAVING, LIMIT and OFFSET.
 */
public class Where<T> extends BaseModelQueriable<T> {
    private final BaseModel.Action action;
    private final String columns;
    private final OperatorGroup set = new OperatorGroup(false);
    private final OperatorGroup conditions = new OperatorGroup(false);
    private final List<String> orderBy = new ArrayList<>();

    Where(Class<T> table, BaseModel.Action action, String columns) {
        super(table);
        this.action = action;
        this.columns = columns;
    }

    @Override
    protected BaseModel.Action getPrimaryAction() {
        return action;
    }

    public Where<T> set(SQLOperator... assignments) {
        for (SQLOperator each : assignments) set.add(",", each);
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        for (SQLOperator each : conditions) this.conditions.and(each);
        return this;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(new OrderBy(property.getQuery(), ascending).sql);
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order.sql);
        return this;
    }

    @Override
    protected String getQuery(List<Object> args, boolean count) {
        StringBuilder query = new StringBuilder();
        String tableName = adapter().getTableName();
        if (action == BaseModel.Action.UPDATE) {
            query.append("UPDATE ").append(tableName).append(" SET ");
            set.appendConditionToQuery(query, args);
        } else {
            query.append(action == BaseModel.Action.DELETE ? "DELETE" : "SELECT " + (count ? "COUNT(*)" : columns))
                    .append(" FROM ").append(tableName);
        }
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        // ORDER BY is dropped from UPDATE, DELETE and count queries in this stub, while DBFlow's
        // Where appends its clauses whatever the action.
        if (action != null || count) return query.toString();
        if (!orderBy.isEmpty()) query.append(" ORDER BY ").append(String.join(",", orderBy));
        return query.toString();
    }
}
