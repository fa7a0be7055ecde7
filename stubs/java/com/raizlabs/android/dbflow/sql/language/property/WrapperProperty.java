// Stand-in for DBFlow 4.x's WrapperProperty: a column whose model type (V) is stored as another (T),
// as a Blob is stored as bytes.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {
    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
