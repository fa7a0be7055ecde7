// Stand-in for DBFlow 4.x's FlowSQLiteOpenHelper: opens the database file, creates every table from its
// adapter's creation query, and on an upgrade creates the new tables, then runs the migrations keyed
// above the old version up to the new one, in order.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {
    private final DatabaseDefinition definition;
    private DatabaseHelperListener listener;

    public FlowSQLiteOpenHelper(DatabaseDefinition definition) {
        super(FlowManager.getContext(), definition.isInMemory() ? null : definition.getDatabaseName() + ".db",
                null, definition.getDatabaseVersion());
        this.definition = definition;
    }

    public void setDatabaseListener(DatabaseHelperListener listener) {
        this.listener = listener;
    }

    public DatabaseWrapper getDatabase() {
        return new AndroidDatabase(getWritableDatabase());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (definition.isForeignKeysSupported()) db.setForeignKeyConstraintsEnabled(true);
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) db.execSQL(adapter.getCreationQuery());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Unlike DBFlow, which also runs migrations from -1 up to the current version on creation,
        // this stub only creates tables.
        createTables(db);
        if (listener != null) listener.onCreate(new AndroidDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
        AndroidDatabase database = new AndroidDatabase(db);
        // Only BaseMigration objects run here; DBFlow also runs versioned .sql migration files
        // from the app's assets.
        for (BaseMigration migration : definition.getMigrations(oldVersion, newVersion)) {
            migration.onPreMigrate();
            migration.migrate(database);
            migration.onPostMigrate();
        }
        if (listener != null) listener.onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (listener != null) listener.onDowngrade(new AndroidDatabase(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (listener != null) listener.onOpen(new AndroidDatabase(db));
    }
}
