/*
 * Pairs each avatar size constant with the string token that getSize returns. Unlike the others,
 * ORIGINAL's token is capitalized.
 */
package com.meizu.media.ebook.common.utils;

public enum UCAvatarSizeEnum {
    W300H300("w300h300"),
    W200H200("w200h200"),
    W100H100("w100h100"),
    W50H50("w50h50"),
    ORIGINAL("Original");
    private String size;

    private UCAvatarSizeEnum(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }
}
