// Stand-in for FBReaderJ's FBTextKind (org.geometerplus.fbreader.bookmodel): the text kinds the
// readers here write. 31 and 32 start a section (LocalReaderImpl), 34 is TxtChapter's title kind.
package org.geometerplus.fbreader.bookmodel;

public interface FBTextKind {
    byte REGULAR = 0;
    byte TITLE = 31;
    byte SECTION_TITLE = 32;
    byte CHAPTER_TITLE = 34;
    byte EMPHASIS = 40;
    byte STRONG = 41;
    byte HYPERLINK = 42;
}
