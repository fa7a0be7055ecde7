/*
 * Carries one chunk of text to speak, its utterance id and the pages it covers. EOF, with every
 * field null, marks the end of reading.
 */
package com.meizu.media.ebook.ebooklibrary;

import java.util.ArrayList;
import java.util.List;

public class SpeechData {
    /**
     * 表示语音朗读结束的数据
     */
    public static SpeechData EOF = new SpeechData(null, null, null);

    /**
     * utterance_id
     */
    public String mUtteraceId;
    /**
     * 朗读的文本
     */
    public String mData;
    /**
     * included pages
     */
    public List<Integer> mPages;

    public SpeechData(String utteraceId, String data, List<Integer> pages) {
        mUtteraceId = utteraceId;
        mData = data;
        mPages = pages;
    }

    public SpeechData(SpeechData speechData){
        if(speechData!=null){
            mUtteraceId = speechData.mUtteraceId;
            mData = speechData.mData;
            // Copies the page list so that later changes to either list stay separate. A source
            // whose mPages is null, such as EOF, makes this ArrayList constructor throw
            // NullPointerException.
            mPages = new ArrayList<>(speechData.mPages);
        }
    }
}
