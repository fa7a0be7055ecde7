/*
 * toString returns the paired string, e.g. ReadBook prints "readBook".
 */
package com.meizu.media.ebook.common.base.enums;

public enum CompaignTaskType {
    Launch("launch"),
    ReadBook("readBook");

    private String value;
    CompaignTaskType(String name) {
        value = name;
    }

    @Override
    public String toString() {
        return value;
    }
}
