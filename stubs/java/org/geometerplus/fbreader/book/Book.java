// Stand-in for FBReaderJ's Book (org.geometerplus.fbreader.book): a book file and the format plugin
// that reads it.
package org.geometerplus.fbreader.book;

import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class Book {
    public final ZLFile File;

    public Book(ZLFile file, FormatPlugin plugin) {
        File = file;
    }
}
