// Stand-in for DBFlow 4.x's BaseMigration: one step of a database upgrade; the helper calls
// onPreMigrate, migrate and onPostMigrate in turn.
package com.raizlabs.android.dbflow.sql.migration;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration {
    public void onPreMigrate() {
    }

    public abstract void migrate(@NonNull DatabaseWrapper database);

    public void onPostMigrate() {
    }
}
