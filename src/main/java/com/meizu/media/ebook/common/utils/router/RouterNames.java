/*
 * Holds string names for routes such as main, reader and book detail. Each is a compile-time
 * constant, so its text is copied into every class that reads it.
 */
package com.meizu.media.ebook.common.utils.router;

public class RouterNames {

    public static final String Main = "main";
    public static final String BookDetail = "book_detail";
    public static final String Reader = "reader";
    public static final String Chapters = "chapters";
    public static final String ThoughtDetail = "thought_detail";
    public static final String Download = "download";
    public static final String Fragments = "fragments";
    public static final String CoinCombo = "coin_combo";
    public static final String BottomBuy = "bottom_buy";
    public static final String LocalImport = "local_import";
}
