// Stand-in for DBFlow 4.x's FlowManager: init loads the generated GeneratedDatabaseHolder, which
// builds the database definitions; the lookups find a database by its class or by one of its tables.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {
    private static volatile Context context;

    public static void init(FlowConfig config) {
        context = config.context;
        try {
            Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // no generated holder: the definitions register themselves when built
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init has not been called");
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> database) {
        DatabaseDefinition definition = DatabaseHolder.databases.get(database);
        if (definition == null) throw new IllegalArgumentException("No database for " + database);
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = DatabaseHolder.tables.get(table);
        if (definition == null) throw new IllegalArgumentException("No database holds the table " + table);
        return definition;
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> database) {
        return getDatabase(database).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
