/*
 * Stores string values keyed by name, with static helpers to read one by name and to save one.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BasicProperty extends BaseModel {
    public BasicProperty() {
    }

    public BasicProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public long id;

    public String name;

    public String value;

    /**
     * Null when no row has this name.
     */
    public static BasicProperty loadByName(String name) {
        return new Select().from(BasicProperty.class)
                .where(BasicProperty_Table.name.eq(name))
                .querySingle();
    }

    /**
     * The new object has id 0, so save inserts. The UNIQUE name column then replaces any earlier
     * row with that name.
     */
    public static BasicProperty save(String name, String value) {
        BasicProperty property = new BasicProperty(name, value);
        property.save();
        return property;
    }

    /**
     * Uses only the argument, not this instance's fields.
     */
    public boolean isExist(String name) {
        return new Select().from(BasicProperty.class)
                .where(BasicProperty_Table.name.eq(name))
                .count() > 0;
    }
}
