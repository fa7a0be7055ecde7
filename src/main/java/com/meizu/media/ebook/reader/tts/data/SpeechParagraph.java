/*
 * Holds one paragraph of text for speech together with its position data: owner id, start index,
 * source type, end-of-book flag, page list, marks and page index lists. Values come in through the
 * protected constructor or the setters, and reSetData can later shorten the text.
 */
package com.meizu.media.ebook.reader.tts.data;

import com.meizu.media.ebook.common.data.databases.BookPageIndex;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

import org.geometerplus.zlibrary.text.model.ZLTextMark;

public class SpeechParagraph {
    public static final int FROM_TYPE_DANG = 2;
    public static final int FROM_TYPE_OTHERS = 1;
    /**
     * Set to FROM_TYPE_DANG when the constructor gets fromDang true, else FROM_TYPE_OTHERS.
     */
    private int fromType;
    private String data;
    private String parentId;
    private int index;
    private boolean eof = false;
    private List<Integer> pages;
    private List<ZLTextMark> markList;
    private LinkedList<Integer> bookPageIndex;
    private LinkedList<BookPageIndex> turnPageIndexList;

    protected SpeechParagraph(String data, String parentId, int index, boolean fromDang, boolean eof, List<Integer> pages){
        this.data = data;
        this.parentId = parentId;
        this.index = index;
        this.fromType = fromDang ? FROM_TYPE_DANG : FROM_TYPE_OTHERS;
        this.eof = eof;
        this.pages = pages;
    }

    public String getData() {
        return data;
    }

    public String getParentId() {
        return parentId;
    }

    public int getIndex() {
        return index;
    }

    public int getFromType() {
        return fromType;
    }

    public boolean EOF() {
        return eof;
    }

    /**
     * Cuts the text to end just before the given absolute index, measured from this paragraph's
     * own index. For example, index 50 and argument 60 keep the first 10 characters. A length of
     * zero or less, or one not shorter than the text, leaves the text unchanged and only logs.
     */
    public void reSetData(int index){
        int size = index - this.index;
        if(data != null && data.length() > size && size > 0){
            data = data.substring(0, size);
        }else{
            LogUtils.w("reSetData error index:" + index);
        }
    }

    public List<Integer> pages() {
        return pages;
    }

    public List<ZLTextMark> getMarkList() {
        return markList;
    }

    public void setMarkList(List<ZLTextMark> markList) {
        this.markList = markList;
    }

    public LinkedList<Integer> getBookPageIndex() {
        return bookPageIndex;
    }

    public void setBookPageIndex(LinkedList<Integer> bookPageIndex) {
        this.bookPageIndex = bookPageIndex;
    }

    public LinkedList<BookPageIndex> getTurnPageIndexs() {
        return turnPageIndexList;
    }

    public void setTurnPageIndexs(LinkedList<BookPageIndex> turnPageIndexList) {
        this.turnPageIndexList = turnPageIndexList;
    }

}
