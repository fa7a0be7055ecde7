// Stand-in for FBReaderJ's ZLImage (org.geometerplus.zlibrary.core.image): an image of a book.
package org.geometerplus.zlibrary.core.image;

public interface ZLImage {
}
