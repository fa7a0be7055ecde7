// Stand-in for FBReaderJ's ZLTextHyphenator (org.geometerplus.zlibrary.text.hyphenation): without
// language patterns, a word may break between two letters with at least two letters on each side,
// and after a hyphen.
package org.geometerplus.zlibrary.text.hyphenation;

import org.geometerplus.zlibrary.text.view.ZLTextWord;

public final class ZLTextHyphenator {
    private static final ZLTextHyphenator ourInstance = new ZLTextHyphenator();

    public static ZLTextHyphenator Instance() {
        return ourInstance;
    }

    public ZLTextHyphenationInfo getInfo(ZLTextWord word) {
        final boolean[] mask = new boolean[word.Length];
        for (int i = 2; i <= word.Length - 2; ++i) {
            final char before = word.Data[word.Offset + i - 1];
            mask[i] = before == '-' || Character.isLetter(before) && Character.isLetter(word.Data[word.Offset + i])
                    && Character.isLetter(word.Data[word.Offset + i - 2]) && Character.isLetter(word.Data[word.Offset + i + 1]);
        }
        return new ZLTextHyphenationInfo(mask);
    }
}
