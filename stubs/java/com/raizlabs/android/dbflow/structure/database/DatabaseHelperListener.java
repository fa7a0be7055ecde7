// Stand-in for DBFlow 4.x's DatabaseHelperListener: told when the database opens, is created, upgraded
// or downgraded.
package com.raizlabs.android.dbflow.structure.database;

import android.support.annotation.NonNull;

public interface DatabaseHelperListener {
    void onOpen(@NonNull DatabaseWrapper database);

    void onCreate(@NonNull DatabaseWrapper database);

    void onUpgrade(@NonNull DatabaseWrapper database, int oldVersion, int newVersion);

    void onDowngrade(@NonNull DatabaseWrapper database, int oldVersion, int newVersion);
}
