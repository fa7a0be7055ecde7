/*
 * Column metadata for one mapped field, produced by Util.getColumns and read when building SQL or
 * rows.
 */
package com.meizu.flyme.internet.orm;

class ColumnValue {
    public String  columnName;
    public boolean primaryKey;
    public boolean unique;
    public boolean notNull;
    public String  foreignKey;
    public String  check;
    public String  defaultValue;
}
