package com.meizu.media.ebook.reader.reader.formate.txt;

/**
 * The text encodings a TXT book is read in, by the names FileUtils.getTextCode gives them.
 */
public enum Charset {
    UTF8("UTF-8"),
    UTF16LE("UTF-16LE"),
    UTF16BE("UTF-16BE"),
    GBK("GBK");

    private final String name;

    Charset(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
