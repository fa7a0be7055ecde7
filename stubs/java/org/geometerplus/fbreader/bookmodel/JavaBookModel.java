// Stand-in for FBReaderJ's JavaBookModel (org.geometerplus.fbreader.bookmodel): the model filled by
// the Java plugins (here the same in-memory model as NativeBookModel).
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.book.Book;

public class JavaBookModel extends BookModel {
    public JavaBookModel(Book book) {
        super(book);
    }
}
