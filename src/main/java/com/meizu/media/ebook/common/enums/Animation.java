/*
 * Lists animation modes, each with a fixed integer id; fromId maps an id back and gives none for
 * any unknown id, such as 9.
 */
package com.meizu.media.ebook.common.enums;

public enum Animation {
    none(0),
    curl(1),
    slide(2),
    shift(3),
    fast(4),
    auto(5);
    public int id;

    Animation(int id) {
        this.id = id;
    }

    public static Animation fromId(int id) {
        for (Animation v : values()) if (v.id == id) return v;

        return none;
    }
}
