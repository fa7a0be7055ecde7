// Stand-in for FBReaderJ's ZLImageProxy (org.geometerplus.zlibrary.core.image): an image found
// first and loaded on synchronize().
package org.geometerplus.zlibrary.core.image;

public abstract class ZLImageProxy implements ZLImage {
    public abstract void synchronize();

    public abstract ZLImage getRealImage();
}
