/*
 * File type with id txt that accepts a file whose extension is txt in any letter case; its MIME
 * queries and its default extension all return null.
 */
package org.geometerplus.zlibrary.core.filetypes;

import com.meizu.media.ebook.common.utils.MimeType;

import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

public class FileTypeTxt extends FileType {

	protected FileTypeTxt() {
        super("txt");
    }

	@Override
	public boolean acceptsFile(ZLFile file) {
        return "txt".equalsIgnoreCase(file.getExtension().toLowerCase());
    }

	@Override
	public MimeType mimeType(ZLFile file) {
		return null;
	}

	@Override
	public List<MimeType> mimeTypes() {
		return null;
	}

	@Override
	public String defaultExtension(MimeType mimeType) {
		return null;
	}

	
}
