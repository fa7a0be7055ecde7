// Stand-in for DBFlow 4.x's IndexProperty: the declaration of an index over some columns of a table.
// DBFlow creates it only when asked (createIfNotExists), which the app never does.
package com.raizlabs.android.dbflow.sql.language.property;

public class IndexProperty<T> {
    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... properties) {
    }
}
