// Stand-in for DBFlow 4.x's SQLOperator: a condition (or SET assignment) that writes its SQL with '?'
// for each value and hands the values over to be bound.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
