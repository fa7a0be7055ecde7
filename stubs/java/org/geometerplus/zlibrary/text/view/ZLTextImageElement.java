// Stand-in for FBReaderJ's ZLTextImageElement (org.geometerplus.zlibrary.text.view): an image in a
// paragraph.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.core.image.ZLImageData;

public final class ZLTextImageElement extends ZLTextElement {
    public final String Id;
    public final ZLImageData ImageData;
    public final boolean IsCover;

    ZLTextImageElement(String id, ZLImageData imageData, boolean isCover) {
        Id = id;
        ImageData = imageData;
        IsCover = isCover;
    }
}
