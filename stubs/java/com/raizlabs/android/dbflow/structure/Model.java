// Stand-in for DBFlow 4.x's Model: the type of a class that maps to a table.
package com.raizlabs.android.dbflow.structure;

public interface Model {
}
