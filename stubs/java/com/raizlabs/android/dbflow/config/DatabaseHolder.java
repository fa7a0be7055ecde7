// Stand-in for DBFlow 4.x's DatabaseHolder: where the generated database definitions register their
// tables. One registry for the process, as DBFlow merges every holder into its global one.
package com.raizlabs.android.dbflow.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseHolder {
    static final Map<Class<?>, DatabaseDefinition> databases = new ConcurrentHashMap<>();
    static final Map<Class<?>, DatabaseDefinition> tables = new ConcurrentHashMap<>();

    void putDatabaseForTable(Class<?> table, DatabaseDefinition database) {
        tables.put(table, database);
        databases.put(database.getAssociatedDatabaseClassFile(), database);
    }
}
