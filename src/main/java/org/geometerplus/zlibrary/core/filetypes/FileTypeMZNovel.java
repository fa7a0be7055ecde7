/*
 * File type with id mzb that accepts a file when its extension equals mzb in any letter case, and
 * offers mzb as default extension; its MIME queries return null.
 */
package org.geometerplus.zlibrary.core.filetypes;

import com.meizu.media.ebook.common.utils.MimeType;

import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class FileTypeMZNovel extends FileType {

	protected FileTypeMZNovel() {
        super("mzb");
    }

	@Override
	public boolean acceptsFile(ZLFile file) {
        // A null extension gives false rather than an exception.
        return "mzb".equalsIgnoreCase(file.getExtension());
    }

	@Override
	public MimeType mimeType(ZLFile file) {
		return null;
	}

	@Override
	public List<MimeType> mimeTypes() {
		return null;
	}

	public MimeType mimeType() {
		return null;
	}

	@Override
	public String defaultExtension(MimeType mimeType) {
		return "mzb";
	}


}
