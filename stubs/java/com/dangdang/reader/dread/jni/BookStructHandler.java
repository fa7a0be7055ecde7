// Stand-in for the DangDang reader engine's BookStructHandler: EpubWrap.openFile fills it with the
// book's content files in reading order and its catalogue.
package com.dangdang.reader.dread.jni;

import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangNavPoint;

import java.util.ArrayList;
import java.util.List;

public class BookStructHandler {
    final List<DangChapter> chapters = new ArrayList<>();
    final List<DangNavPoint> navPoints = new ArrayList<>();

    public List<DangChapter> getChapterList() {
        return chapters;
    }

    /** Top-level entries; sub-entries hang off each one's subNavPs. */
    public List<DangNavPoint> getNavPointList() {
        return navPoints;
    }
}
