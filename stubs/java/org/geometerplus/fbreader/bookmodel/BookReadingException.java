// Stand-in for FBReaderJ's BookReadingException (org.geometerplus.fbreader.bookmodel): a book that
// cannot be read.
package org.geometerplus.fbreader.bookmodel;

public class BookReadingException extends Exception {
    public BookReadingException(String message) {
        super(message);
    }

    public BookReadingException(Throwable cause) {
        super(cause);
    }
}
