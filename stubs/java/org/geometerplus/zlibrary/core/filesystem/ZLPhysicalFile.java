// Stand-in for FBReaderJ's ZLPhysicalFile (org.geometerplus.zlibrary.core.filesystem): a file on
// disk.
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ZLPhysicalFile extends ZLFile {
    private final File myFile;

    ZLPhysicalFile(File file) {
        myFile = file;
        final String name = file.getName();
        setMyShortName(name);
        final int dot = name.lastIndexOf('.');
        setExtension(dot >= 0 ? name.substring(dot + 1).toLowerCase() : null);
    }

    public File javaFile() {
        return myFile;
    }

    @Override
    public boolean exists() {
        return myFile.exists();
    }

    @Override
    public long size() {
        return myFile.length();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(myFile);
    }

    @Override
    public boolean isDirectory() {
        return myFile.isDirectory();
    }

    @Override
    public String getPath() {
        return myFile.getPath();
    }

    @Override
    public String getLongName() {
        return getPath();
    }

    @Override
    public ZLPhysicalFile getPhysicalFile() {
        return this;
    }

    @Override
    public ZLFile getParent() {
        final File parent = myFile.getParentFile();
        return parent != null ? new ZLPhysicalFile(parent) : null;
    }
}
