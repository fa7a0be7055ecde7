/*
 * Holds one sentence cut from a paragraph for speech, with its start and inclusive end positions
 * and page-break offsets relative to its start, and turns it into a SpeechData.
 */
package com.meizu.media.ebook.reader.tts.data;

import com.meizu.media.ebook.ebooklibrary.SpeechData;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;

import java.util.ArrayList;
import java.util.List;

public class SpeechWordNew {

    public static final SpeechWordNew EOF = new SpeechWordNew("",new ReadPosition(""),new ArrayList<Integer>());
    private String data;
    private ReadPosition start;
    private ReadPosition end;
    /**
     * Left mutable; the repository appends page offsets to it after construction.
     */
    private List<Integer> pages;


    public SpeechWordNew(String data, ReadPosition start, List<Integer> pages) {
        this.data = data;
        this.start = start;
        this.end = start.clone();
        // Inclusive end: start element 100 and text "你好。" give 102, and the clone keeps start
        // unchanged. Empty text puts the end one before the start.
        this.end.setElement(start.getElement() + data.length() -1);
        this.pages = pages;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ReadPosition getStart() {
        return start;
    }

    public void setStart(ReadPosition start) {
        this.start = start;
    }

    public ReadPosition getEnd() {
        return end;
    }

    public void setEnd(ReadPosition end) {
        this.end = end;
    }

    public List<Integer> getPages() {
        return pages;
    }

    public SpeechData genSpeechData(){
        return new SpeechData(String.valueOf(this.hashCode()),getData(),pages);
    }

    @Override
    public String toString() {
        return "SpeechWordNew{" +
                "data='" + data + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", pages=" + pages +
                '}';
    }
}
