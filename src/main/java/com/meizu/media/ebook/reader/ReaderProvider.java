package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.reader.reader.common.ReaderInterface;
import com.meizu.media.ebook.reader.reader.formate.chineseall.ChineseAllReaderImpl;
import com.meizu.media.ebook.reader.reader.formate.dangdang.EPubReaderImp;
import com.meizu.media.ebook.reader.reader.formate.local.LocalReaderImpl;
import com.meizu.media.ebook.reader.reader.formate.txt.TxtReaderImpl;

/**
 * Picks the reader engine for a book type. Each call makes a new reader; the caller releases the
 * one it replaces.
 */
public class ReaderProvider {

    /**
     * Online serials use the Chinese-All reader, EPUB the DangDang one, TXT the plain-text one and
     * FB2, RTF, MOBI and PRC the FBReader-based local one. PDF is shown by PDFController, not by a
     * ReaderInterface, so it and any unknown type give null.
     */
    public static ReaderInterface getReader(BookType type, String uid) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case ONLINE_TXT:
                return new ChineseAllReaderImpl();
            case EPUB:
                return new EPubReaderImp();
            case TXT:
                return new TxtReaderImpl(uid);
            case FB2:
            case RTF:
            case MOBI:
            case PRC:
                return new LocalReaderImpl();
            default:
                return null;
        }
    }
}
