package com.meizu.statsapp.v3;

/**
 * What kind of package reports.
 */
public enum PkgType {
    APP(0);

    private final int value;

    PkgType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
