// Stand-in for DBFlow 4.x's IProperty: a column of a table as the query language names it.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
