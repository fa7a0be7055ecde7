// Stand-in for FBReaderJ's MobipocketPlugin (org.geometerplus.fbreader.formats.pdb): MOBI/PRC books
// are not read here; readModel reports them unreadable.
package org.geometerplus.fbreader.formats.pdb;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.image.ZLImage;

public class MobipocketPlugin extends FormatPlugin {
    public MobipocketPlugin() {
        super("mobi");
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        throw new BookReadingException("unsupported format: mobi");
    }

    @Override
    public ZLImage readCover(ZLFile file) {
        return null;
    }
}
