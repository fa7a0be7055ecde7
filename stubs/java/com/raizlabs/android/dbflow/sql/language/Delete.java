// Stand-in for DBFlow 4.x's Delete: DELETE FROM a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Delete {
    public <T> Where<T> from(Class<T> table) {
        return new Where<>(table, BaseModel.Action.DELETE, null);
    }
}
