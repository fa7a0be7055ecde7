/*
 * Gives each of six constants a fixed integer id. getCP maps an id back to a constant, and
 * getCPByPath picks PDF or LOCAL from a file path's extension.
 */
package com.meizu.media.ebook.common.base.enums;

public enum CP {
    LOCAL(-1), 
    CHINESEALL(1),
    CHINAREADING(2), 
    DANGDANG(3),
    PDF(4), 
    UNKNOWN_ONLINE(2147483646);

    private int cpId;

    CP (int id) {
        cpId = id;
    }

    public int getId () {
        return cpId;
    } 

    public static CP getCP (int id) {
        switch (id) {
            case 1 :
                return CHINESEALL;
            case 2:
                return CHINAREADING;
            case 3:
                return DANGDANG;
            case 4:
                return PDF;
            case -1 :
                return LOCAL;
            // Any unmatched id, such as 0 or 2147483646, yields CHINESEALL.
            default :
                return CHINESEALL;
        }
    }

    public static CP getCPByPath (String path) {
        // The match ignores case, so "Book.PDF" gives PDF; a null path throws.
        if (path.toLowerCase().endsWith(".pdf")) {
            return PDF;
        } else {
            return LOCAL;
        }
    }
}
