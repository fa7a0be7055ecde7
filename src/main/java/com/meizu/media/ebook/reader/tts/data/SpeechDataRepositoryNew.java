/*
 * Splits book paragraphs into sentence-sized pieces for text-to-speech and hands them out one at a
 * time. A single shared instance keeps the current paragraph, the sentences cut from it and the
 * last sentence handed out. setHelper must be called before getNextSpeechWord, since every
 * paragraph fetch goes through the helper. Each subscription to getNextSpeechWord either steps to
 * the next sentence in the list or, when the list is empty or used up, calls loadWords. loadWords
 * fetches the next paragraph, cuts it with sentencePattern and attaches page breaks to the
 * sentences. clearData forgets the position, so the next fetch passes null to the helper.
 */
package com.meizu.media.ebook.reader.tts.data;

import android.text.TextUtils;

import com.meizu.media.ebook.common.rxutils.BaseObservableOnSubscribe;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.TtsHelper;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechDataRepositoryNew {
    /**
     * Created lazily by getInstance; release keeps this instance but drops its data and its
     * helper.
     */
    private static SpeechDataRepositoryNew mInstance;
    private List<SpeechWordNew> speechWords;
    private ReaderParagraph currentParagraph;
    private SpeechWordNew currentWord;
    private TtsHelper helper;
    /**
     * Counts consecutive waits for a missing paragraph in loadWords, and keeps its value across
     * calls until loadWords resets it.
     */
    private int retryCount = 0;



    public static SpeechDataRepositoryNew getInstance(){
        if(mInstance ==null){
            mInstance = createInstance();
        }
        return mInstance;
    }

    synchronized private static SpeechDataRepositoryNew createInstance(){
        return new SpeechDataRepositoryNew();
    }

    private SpeechDataRepositoryNew(){}

    public void release(){
        clearData();
        helper = null;
    }

    /**
     * Resets the reading position, so the next loadWords asks the helper for the paragraph after
     * null.
     */
    public void clearData(){
        speechWords = null;
        currentParagraph = null;
        currentWord = null;
    }

    /**
     * Advances and stores the position; a null return overwrites currentParagraph, which loadWords
     * rewinds before retrying.
     */
    private ReaderParagraph fetchNextParagraph() throws Exception{
        currentParagraph = helper.getNextReaderParagraph(currentParagraph);
        return currentParagraph;
    }

    public boolean currentHasData(){
        return currentParagraph != null;
    }

    public void setHelper(TtsHelper helper) {
        this.helper = helper;
        LogUtils.w( System.identityHashCode(this) +" setHelper:" + helper);
    }

    /**
     * Returns the first sentence of the next paragraph, or null. Words chain by element: each
     * starts one after the previous end, and an end is start plus length minus one. For example,
     * paragraph start 100 and text "你好。再见" give "你好。" at 100..102, then the unmatched tail "再见"
     * from 103 when 103 is not past the paragraph end.
     */
    private SpeechWordNew loadWords() throws Exception{
        // Kept so that a failed fetch can rewind the position and a retry asks for the same
        // paragraph again.
        ReaderParagraph previous = currentParagraph;
        ReaderParagraph paragraph = fetchNextParagraph();
        if(paragraph != null && !TextUtils.isEmpty(paragraph.getText())){
            if(speechWords != null){
                speechWords.clear();
            }else{
                speechWords = new ArrayList<>();
            }
            Matcher sentenceMatcher = sentencePattern.matcher(paragraph.getText());
            String currentSpeechWordStr;
            ReadPosition lastEnd = paragraph.getStart();
            while (sentenceMatcher.find()){
                currentSpeechWordStr = sentenceMatcher.group();
                SpeechWordNew speechWord = new SpeechWordNew(currentSpeechWordStr,lastEnd,new ArrayList<Integer>());
                speechWords.add(speechWord);
                // Cloned so that moving to the next start does not shift the end already stored in
                // the previous word.
                lastEnd = speechWord.getEnd().clone();
                lastEnd.setElement(lastEnd.getElement() + 1);
            }
            // Text after the last punctuation match becomes one more word, indexed from the
            // paragraph start.
            if(lastEnd.before(paragraph.getEnd()) || lastEnd.equals(paragraph.getEnd())){
                int lastStartIndex = lastEnd.getElement();
                currentSpeechWordStr = paragraph.getText().substring(lastStartIndex - paragraph.getStart().getElement());
                if(currentSpeechWordStr.length() > 0) {
                    SpeechWordNew speechWord = new SpeechWordNew(currentSpeechWordStr, lastEnd, new ArrayList<Integer>());
                    speechWords.add(speechWord);
                    LogUtils.w("加入最后一段没有分割的文字: " + speechWord.toString());
                }
            }

            // Assign each page break of the paragraph to the sentence containing it, relative to the sentence start
            if(speechWords.size() > 0 && paragraph.getPages().size() > 0){
                Iterator<SpeechWordNew> wordIterator = speechWords.iterator();
                Iterator<Integer> pageIterator = paragraph.getPages().iterator();
                SpeechWordNew word = wordIterator.next();
                int page = pageIterator.next();
                // Walks both lists in step, assuming ascending order: a page goes to the first
                // word whose end element is at or past it. For example, words 100..102 and
                // 103..104 with page 103 give the second word an offset of 0. Pages past the last
                // word's end are dropped.
                while (true) {
                    if(word.getEnd().getElement() <  page){
                        if(wordIterator.hasNext()){
                            word = wordIterator.next();
                        }else{
                            break;
                        }
                    }else{
                        int ele = page - word.getStart().getElement();
                        word.getPages().add(ele);
                        if(pageIterator.hasNext()){
                            page = pageIterator.next();
                        }else{
                            break;
                        }
                    }
                }
            }

            if(speechWords.size() > 0){
                // The retry budget is reset after a successful split, and once retries run out.
                retryCount = 0;
                return speechWords.get(0);
            }
        }
        // The paragraph exists but yields no words, so the list is cleared and null returned
        // without waiting or retrying.
        if(paragraph != null){
            LogUtils.w("获取下一段内容失败: " + paragraph.getText());
            speechWords = null;
            return null;
        }else{
            try{
                LogUtils.w(Thread.currentThread().getName() + " 获取不到内容,等待...");
                // No paragraph is available yet, so the thread pauses half a second before asking
                // again.
                Thread.sleep(500);
            }catch (InterruptedException e){
                // Restores the interrupt flag and rewinds, so a later call fetches the same
                // paragraph.
                Thread.currentThread().interrupt();
                currentParagraph = previous;
                return null;
            }catch (Exception e){
                LogUtils.e("",e);
            }
            // Starting from 0, up to eleven retries run, so a paragraph that never arrives costs
            // twelve waits, about six seconds, before null is returned.
            if(retryCount <= 10){
                retryCount++;
                currentParagraph = previous;
                return loadWords();
            }else{
                LogUtils.e("连续多次获取正文内容失败.");
                retryCount = 0;
                return null;
            }
        }
    }

    // Splits text into sentences at sentence-ending punctuation, optionally followed by a closing quote or whitespace
    private Pattern sentencePattern = Pattern.compile(".*?(([。？！；?!\\n]|\\.\\s|;\\s|\\.\\.\\.\\s|……\\s|\\s$)[”\"\\s]?)");

    /**
     * Uses defer so the selection runs at each subscription and reads the repository state at that
     * moment, not when the Observable is built. The given word is the one just spoken; null means
     * the first sentence of the current list.
     */
    public Observable<SpeechWordNew> getNextSpeechWord(final SpeechWordNew word){
        return Observable.defer(new Callable<ObservableSource<? extends SpeechWordNew>>() {
            @Override
            public ObservableSource<? extends SpeechWordNew> call() throws Exception {
                return Observable.create(new BaseObservableOnSubscribe<SpeechWordNew>() {
                    @Override
                    protected SpeechWordNew doSubscribe()throws Exception {
                        return selectWord();
                    }

                    protected SpeechWordNew selectWord() throws  Exception{
                        SpeechWordNew nextWord = null;
                        if(helper == null){
                            LogUtils.e(System.identityHashCode(SpeechDataRepositoryNew.this) +"helper is null");
                        }
                        helper.check();
                        if(speechWords == null || speechWords.size() <= 0){
                            nextWord = loadWords();
                        } else{
                            if(word == null){
                                nextWord = speechWords.get(0);
                            }else{
                                // SpeechWordNew does not override equals, so only the same
                                // instance is found; a word from an older list yields -1 and
                                // restarts at the first sentence.
                                int index = speechWords.indexOf(word);
                                if(index == -1 || index >= speechWords.size()){
                                    nextWord = speechWords.get(0);
                                }else{
                                    // After the last sentence, moving on means loading the next
                                    // paragraph.
                                    if(index == speechWords.size() -1){
                                        nextWord = loadWords();
                                    }else{
                                        nextWord = speechWords.get(index + 1);
                                    }
                                }
                            }
                        }
                        // Recorded so getCurrentWord reports what was last handed out, including
                        // null.
                        currentWord = nextWord;
                        return currentWord;
                    }
                });
            }
        });
    }

    public SpeechWordNew getCurrentWord() {
        return currentWord;
    }
}
