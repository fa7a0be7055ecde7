// Stand-in for FBReaderJ's FormatPlugin (org.geometerplus.fbreader.formats): reads one book format
// into a BookModel, and its cover.
package org.geometerplus.fbreader.formats;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;

public abstract class FormatPlugin {
    private final String myFileType;

    protected FormatPlugin(String fileType) {
        myFileType = fileType;
    }

    public final String supportedFileType() {
        return myFileType;
    }

    public abstract void readModel(BookModel model) throws BookReadingException;

    /** Null when the book has no cover. */
    public abstract ZLImage readCover(ZLFile file);
}
