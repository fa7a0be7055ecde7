// Stand-in for DBFlow 4.x's QueryBuilder: here only its quoting of names in backticks.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    public static String quoteIfNeeded(String name) {
        return name != null && !(name.startsWith("`") && name.endsWith("`")) ? "`" + name.replace(".", "`.`") + "`" : name;
    }
}
