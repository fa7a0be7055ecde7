/*
 * Describes a jump: jmp selects a JMP kind and the public fields carry its id, name, data, attach
 * and background values. There are no methods, so callers set and read the fields directly.
 */
package com.meizu.media.ebook.common.base.enums;

public class Go {
    public enum JMP {
        BOOKDETAIL,
        BOOKLIST,
        SPECIALS,
        SUBJECTHISTORY,
        SUBJECT,
        FREES,
        AD,
        AUTHOR,
        URL,
        THOUGHT,
        COMMENT,
        SMARTRECOMMEND,
        CATEGORY_DETAIL,
        CATEGORY_LIST,
        CHART,
        CHANGE,
        DISCOUNT,
    }
    public JMP jmp;
    public Object data;
    public String id;
    public String attach;
    public String bgColor;
    public String name;
    public String bg;
}
