// Stand-in for FBReaderJ's NativeFormatPlugin (org.geometerplus.fbreader.formats): the plugins of the
// native library, here read in Java: "fb2" and "rtf"; other types are reported unreadable.
package org.geometerplus.fbreader.formats;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.formats.fb2.FB2Reader;
import org.geometerplus.fbreader.formats.rtf.RtfReader;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;

public class NativeFormatPlugin extends FormatPlugin {
    public NativeFormatPlugin(String fileType) {
        super(fileType);
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        if ("rtf".equals(supportedFileType())) {
            new RtfReader(model.Book.File).readModel(model);
        } else if ("fb2".equals(supportedFileType())) {
            new FB2Reader(model.Book.File).readModel(model);
        } else {
            throw new BookReadingException("unsupported format: " + supportedFileType());
        }
    }

    @Override
    public ZLImage readCover(ZLFile file) {
        return "fb2".equals(supportedFileType()) ? new FB2Reader(file).readCover() : null;
    }
}
