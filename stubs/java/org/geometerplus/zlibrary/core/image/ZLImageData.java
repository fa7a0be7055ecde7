// Stand-in for FBReaderJ's ZLImageData (org.geometerplus.zlibrary.core.image): an image ready to be
// drawn by a paint context.
package org.geometerplus.zlibrary.core.image;

public interface ZLImageData {
}
