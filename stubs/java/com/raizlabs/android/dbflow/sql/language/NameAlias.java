// Stand-in for DBFlow 4.x's NameAlias: a column's name.
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {
    private final String name;

    public NameAlias(String name) {
        this.name = name;
    }

    /** The bare name, as a ContentValues key or an added column's name. */
    public String getNameAsKey() {
        return name;
    }
}
