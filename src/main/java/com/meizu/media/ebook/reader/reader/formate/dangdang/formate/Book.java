package com.meizu.media.ebook.reader.reader.formate.dangdang.formate;

import java.util.List;

/**
 * A book's catalogue as the DangDang engine gives it; each format says how its entries map to files.
 */
public abstract class Book {
    protected List<DangNavPoint> mNavPointList;

    public List<DangNavPoint> getNavPointList() {
        return mNavPointList;
    }

    public abstract DangNavPoint getNavPoint(DangChapter chapter);

    public abstract List<DangNavPoint> getAllNavPointList();
}
