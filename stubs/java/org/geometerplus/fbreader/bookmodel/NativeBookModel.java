// Stand-in for FBReaderJ's NativeBookModel (org.geometerplus.fbreader.bookmodel): the model filled
// by the native plugins (FB2, RTF), here read in Java into the same in-memory model.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.book.Book;

public class NativeBookModel extends BookModel {
    public NativeBookModel(Book book) {
        super(book);
    }
}
