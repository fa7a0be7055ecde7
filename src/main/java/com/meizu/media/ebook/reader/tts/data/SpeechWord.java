/*
 * Holds one sentence of a paragraph for speech, located by element offsets within the paragraph
 * named by parentId, plus the page breaks that fall inside it. The constructor fixes the end as
 * start plus text length, exclusive, and converts the given absolute page positions to offsets
 * from the start. genSpeechData then packs the text and those offsets into a SpeechData.
 */
package com.meizu.media.ebook.reader.tts.data;

import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.data.databases.BookPageIndex;
import com.meizu.media.ebook.ebooklibrary.SpeechData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SpeechWord {

    /**
     * Empty sentinel; since its pages are null, its turnPages stays null.
     */
    public static final SpeechWord EOF = new SpeechWord("",0,"",null);

    private String parentId;
    private String data;
    private int startElement;
    private int endElement;
    private List<Integer> turnPages; //此句含相对页分隔符
    private boolean needCorrect = false;
    private LinkedList<Integer> bookPageIndex;
    private LinkedList<BookPageIndex> turnPageIndexs;


    public SpeechWord(@NonNull String parentId, int startElement, @NonNull String data, List<Integer> pages){
        this.parentId = parentId;
        this.startElement = startElement;
        this.data = data;
        // Exclusive end: data of length 5 starting at 10 gives 15.
        this.endElement = startElement + data.length();

        if(pages != null){
            initTurnPages(pages);
        }
    }

    private void initTurnPages(List<Integer> pages){
        turnPages = filterPages(startElement, endElement, pages);
    }

    /**
     * Keeps pages in the inclusive range start..end and shifts them by startElement; for example,
     * start 10, end 15 and pages 8, 12, 15, 20 give 2 and 5.
     */
    private List<Integer> filterPages(int start, int end, List<Integer> pages){
        List<Integer> res = new ArrayList<>();
        for (int page: pages) {
            if(page >= start && page <= end){
                page -= startElement;
                res.add(page);
            }
        }
        return res;
    }

    public String getParentId() {
        return parentId;
    }

    public String getData() {
        return data;
    }

    public int getStartElement() {
        return startElement;
    }

    public int getEndElement() {
        return endElement;
    }

    /**
     * The setters move only the bounds; turnPages stays relative to the start given to the
     * constructor.
     */
    public void setEndElement(int endElement) {
        this.endElement = endElement;
    }

    public void setStartElement(int startElement) {
        this.startElement = startElement;
    }

    public List<Integer> getTurnPages() {
        return turnPages;
    }

    public boolean isNeedCorrect() {
        return needCorrect;
    }

    public void setNeedCorrect() {
        this.needCorrect = true;
    }

    @Override
    public String toString() {
        return "SpeechWord{" +
                "mParentId='" + parentId + '\'' +
                ", mData='" + data + '\'' +
                ", mStartElement=" + startElement +
                ", mEndElement=" + endElement +
                '}';
    }

    /**
     * The id is this object's hash code; hashCode is not overridden, so the id is identity based.
     */
    public SpeechData genSpeechData(){
        return new SpeechData(String.valueOf(this.hashCode()),getData(),turnPages);
    }

    public LinkedList<Integer> getBookPageIndex() {
        return bookPageIndex;
    }

    public void setBookPageIndex(LinkedList<Integer> bookPageIndex) {
        this.bookPageIndex = bookPageIndex;
    }

    public LinkedList<BookPageIndex> getTurnPageIndexs() {
        return turnPageIndexs;
    }

    public void setTurnPageIndexs(LinkedList<BookPageIndex> turnPageIndexs) {
        this.turnPageIndexs = turnPageIndexs;
    }
}
