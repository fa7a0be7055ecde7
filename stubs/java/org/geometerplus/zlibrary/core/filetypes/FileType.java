// Stand-in for FBReaderJ's FileType (org.geometerplus.zlibrary.core.filetypes): a kind of book file,
// told by its extension.
package org.geometerplus.zlibrary.core.filetypes;

import com.meizu.media.ebook.common.utils.MimeType;

import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public abstract class FileType {
    public final String Id;

    protected FileType(String id) {
        Id = id;
    }

    public abstract boolean acceptsFile(ZLFile file);

    public abstract List<MimeType> mimeTypes();

    public abstract MimeType mimeType(ZLFile file);

    public abstract String defaultExtension(MimeType mimeType);
}
