// Stand-in for FBReaderJ's ZLColor (org.geometerplus.zlibrary.core.util): an RGB colour.
package org.geometerplus.zlibrary.core.util;

public final class ZLColor {
    public final short Red;
    public final short Green;
    public final short Blue;

    public ZLColor(int intValue) {
        Red = (short) ((intValue >> 16) & 0xFF);
        Green = (short) ((intValue >> 8) & 0xFF);
        Blue = (short) (intValue & 0xFF);
    }
}
