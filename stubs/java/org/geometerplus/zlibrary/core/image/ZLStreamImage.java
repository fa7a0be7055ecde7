// Stand-in for FBReaderJ's ZLStreamImage (org.geometerplus.zlibrary.core.image): an image whose
// bytes are read from a stream.
package org.geometerplus.zlibrary.core.image;

import java.io.InputStream;

public abstract class ZLStreamImage implements ZLImage {
    public abstract InputStream inputStream();
}
