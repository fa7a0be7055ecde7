// Stand-in for FBReaderJ's FB2Plugin (org.geometerplus.fbreader.formats.fb2): FictionBook 2 books.
package org.geometerplus.fbreader.formats.fb2;

import org.geometerplus.fbreader.formats.NativeFormatPlugin;

public class FB2Plugin extends NativeFormatPlugin {
    public FB2Plugin() {
        super("fb2");
    }
}
