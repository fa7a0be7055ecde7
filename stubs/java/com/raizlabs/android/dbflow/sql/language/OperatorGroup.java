// Stand-in for DBFlow 4.x's OperatorGroup: conditions joined by AND / OR in the order added (each
// joiner is the one its condition was added with); clause() puts the group in parentheses.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> joiners = new ArrayList<>();
    private final boolean parentheses;

    OperatorGroup(boolean parentheses) {
        this.parentheses = parentheses;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public OperatorGroup and(SQLOperator condition) {
        return add(" AND ", condition);
    }

    public OperatorGroup or(SQLOperator condition) {
        return add(" OR ", condition);
    }

    OperatorGroup add(String joiner, SQLOperator condition) {
        joiners.add(joiner);
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (parentheses) query.append('(');
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) query.append(joiners.get(i));
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (parentheses) query.append(')');
    }
}
