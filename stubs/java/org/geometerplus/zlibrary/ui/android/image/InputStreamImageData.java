// Stand-in for FBReaderJ's InputStreamImageData (org.geometerplus.zlibrary.ui.android.image): a
// stream image decoded into a Bitmap.
package org.geometerplus.zlibrary.ui.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageData;
import org.geometerplus.zlibrary.core.image.ZLStreamImage;

public final class InputStreamImageData implements ZLImageData {
    private final ZLImage myImage;
    private Bitmap myBitmap;

    public InputStreamImageData(ZLImage image) {
        myImage = image;
    }

    /** Null when the image has no stream or does not decode. */
    public Bitmap decodeWithOptions(BitmapFactory.Options options) {
        if (!(myImage instanceof ZLStreamImage)) {
            return null;
        }
        final InputStream stream = ((ZLStreamImage) myImage).inputStream();
        if (stream == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }

    public Bitmap getBitmap() {
        if (myBitmap == null) {
            myBitmap = decodeWithOptions(new BitmapFactory.Options());
        }
        return myBitmap;
    }
}
