// Stand-in for FBReaderJ's ZLFile (org.geometerplus.zlibrary.core.filesystem): a book file, with the
// name and extension setters MZBookFile uses.
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class ZLFile {
    private String myShortName;
    private String myExtension;

    public static ZLFile createFileByPath(String path) {
        return path != null ? new ZLPhysicalFile(new File(path)) : null;
    }

    protected final void setMyShortName(String shortName) {
        myShortName = shortName;
    }

    protected final void setExtension(String extension) {
        myExtension = extension;
    }

    /** The name's part after the last dot, lower-cased; null when there is none. */
    public String getExtension() {
        return myExtension;
    }

    public abstract boolean exists();

    public abstract long size();

    public abstract InputStream getInputStream() throws IOException;

    public abstract boolean isDirectory();

    public abstract String getPath();

    public abstract String getLongName();

    public abstract ZLPhysicalFile getPhysicalFile();

    public abstract ZLFile getParent();
}
