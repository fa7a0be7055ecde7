// Stand-in for FBReaderJ's ZLTextHyphenationInfo (org.geometerplus.zlibrary.text.hyphenation): where
// a word may be broken.
package org.geometerplus.zlibrary.text.hyphenation;

public final class ZLTextHyphenationInfo {
    private final boolean[] myMask;

    ZLTextHyphenationInfo(boolean[] mask) {
        myMask = mask;
    }

    public boolean isHyphenationPossible(int position) {
        return position > 0 && position < myMask.length && myMask[position];
    }
}
