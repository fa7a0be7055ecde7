// Stand-in for DBFlow 4.x's SQLite: where the query language starts (select, selectCountOf, update, delete).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class SQLite {
    public static Select select() {
        return new Select();
    }

    /** COUNT(*) of the rows: the properties a table passes name no column but the rows. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select("COUNT(*)");
    }

    public static <T> Where<T> update(Class<T> table) {
        return new Where<>(table, BaseModel.Action.UPDATE, null);
    }

    public static <T> Where<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
