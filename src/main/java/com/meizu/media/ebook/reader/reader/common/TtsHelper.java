/*
 * Drives text-to-speech reading of the current book. It feeds paragraphs one at a time, moves the
 * reader view along with what is spoken, and turns reading failures into numbered TTSError codes.
 * setReader must be called before start() or any paragraph lookup, because book and
 * readerController are used by nearly every method. start() waits on the io scheduler for the
 * speech plugin, then on the main thread initialises the TTS client and sends it the book and
 * chapter info. The two event listeners turn speech and player events into page turns and reader
 * UI events, while duration, durationStartTime and exitAtChapter hold the sleep timer that check()
 * and the chapter-end branch enforce.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.PluginInitializer;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.ebooklibrary.Constants;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.tts.TTSError;
import com.meizu.media.ebook.reader.tts.TtsClientHelper;
import com.meizu.media.ebook.reader.tts.TtsPlayer;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;
import com.meizu.media.ebook.reader.tts.data.SpeechWordNew;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TtsHelper {
    private final TtsClientHelper clientHelper;
    private SharedPreferences preferences;
    private Book book;
    /**
     * When set, reaching the end of a chapter ends playback with TtsTimeFinished instead of moving
     * on; cancelTimer() clears it.
     */
    private boolean exitAtChapter;
    /**
     * Sleep timer length in milliseconds; -1 means no timer. check() reads it together with
     * durationStartTime.
     */
    private int duration = -1;
    /**
     * Value of elapsedRealtime() when the timer was set, so the timer is not affected by
     * wall-clock changes; -1 when unset.
     */
    private long durationStartTime = -1;
    private MainThreadEventListener<TtsPlayer.OnSpeechEventNew> speechEventListener;
    private MainThreadEventListener<TtsPlayer.TtsPlayerEvent> playerEventListener;
    private ReaderController readerController;
    private SpeechDataRepositoryNew speechDataRepository;

    @Inject
    NetworkManager networkManager;

    public TtsHelper(){
        ReaderInjectUtil.getComponent().inject(this);
        Context c = Abase.getContext();
        speechDataRepository = SpeechDataRepositoryNew.getInstance();
        clientHelper = new TtsClientHelper(c);
        speechDataRepository = SpeechDataRepositoryNew.getInstance();
        speechDataRepository.setHelper(this);
        preferences = c.getSharedPreferences("tts_sp", Context.MODE_PRIVATE);
        // Restores the saved voice and speed. Without saved values, voice type 1 and speed
        // position 3 are used, and Constants maps the position to a speed.
        clientHelper.setSpeech(preferences.getInt("voice_type", 1),
                Constants.getSpeedFromPosition(preferences.getInt("tts_voice_speed", 3)));
        clientHelper.exit();
        registerEventListeners();
    }

    /**
     * The book is captured once here, so a different book needs another call before reading
     * continues.
     */
    public void setReader(ReaderController readerController){
        book = readerController.getCurrentBook();
        this.readerController = readerController;
    }

    @DebugLog
    private void updateBookInfo(){
        if(book == null){
            LogUtils.e("setBookInfo called but book is null");
            return;
        }
        String bookName = book.getName();
        String chapterName = book.getCurrentChapterTitle();
        String bookAuthor = "";
        String bookCoverUrl = null;
        boolean hasMore = false;
        if(!book.isLocalBook()){
            ServerApi.BookDetail.Value bd = book.getBookDetail();
            if(bd!=null) {
                bookAuthor = book.getBookDetail().author;
                bookCoverUrl = bd.image;
            }else{
                BookshelfRecord record = BookshelfRecord.loadMZBook(EBookUtils.parseLong(book.getBookID()));
                if(record != null){
                    bookCoverUrl = "file://" + record.image;
                    bookAuthor = " ";
                }
            }
        }else{
            BookshelfRecord record = BookshelfRecord.loadLocalOnShelfBook(book.getFilePath());
            if(record != null && !TextUtils.isEmpty(record.image)){
                bookCoverUrl = "file://" + record.image;
            }else{
                LogUtils.d("get image url from bookshelfRecord failed!");
            }
        }

        int totalChapterCount = book.getChaptersSize();
        int currentChapterIndex = book.getCurrentChapterIndex();
        // hasMore means an earlier chapter exists. At index 1, chapter 0 is not counted when its
        // id equals the string form of Long.MAX_VALUE.
        hasMore = currentChapterIndex > 0;
        if (hasMore && currentChapterIndex == 1) {
            Chapter chapter = book.getChapter(currentChapterIndex - 1);
            if (chapter != null) {
                hasMore = !String.valueOf(Long.MAX_VALUE).equals(chapter.getId());
            }
        }
        boolean hasLess = true;
        // hasLess means a later chapter exists. With 10 chapters, index 9 gives 9 >= 9, so it is
        // false.
        if(currentChapterIndex >= totalChapterCount -1){
            hasLess = false;
        }

        clientHelper.setBookInfo(chapterName,bookName,bookAuthor,bookCoverUrl,hasMore,hasLess);

    }

    public void start(){
        Single.just(1)
            .subscribeOn(Schedulers.io())
            .flatMap(new Function<Integer, SingleSource<Boolean>>() {
                @Override public SingleSource<Boolean> apply(Integer integer) throws Exception {
                    if(PluginInitializer.getInstance(Abase.getContext()).pluginLoadFinished()){
                        return Single.just(true);
                    }else{
                        // When plugins are not ready, they are loaded blockingly, and an error is
                        // emitted after 200 ms so that retry(50) resubscribes. This allows up to
                        // 51 attempts before onError is reached.
                        PluginManager.getInstance(Abase.getContext()).initPluginsBlocked();
                        return Single.timer(200, TimeUnit.MILLISECONDS).map(new Function<Long,Boolean>() {
                            @Override public Boolean apply(Long aLong) throws Exception {
                                LogUtils.w("正在初始化语音插件...");
                                throw new Error("还没准备好");
                            }
                        });
                    }
                }
            })
            .retry(50)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSingleObserver<Boolean>() {
                // TTS is initialised only once the plugin is available, and the book info is sent
                // right after.
                @Override public void onSuccess(Boolean aBoolean) {
                    speechDataRepository.setHelper(TtsHelper.this);
                    clientHelper.initTts();
                    updateBookInfo();
                }

                @Override public void onError(Throwable throwable) {
                    super.onError(throwable);
                    LogUtils.e("",throwable);
                }
            });
    }

    public void stop(){
        clientHelper.stop();
        speechDataRepository.release();
    }

    /**
     * Continues the current speech if the repository still holds data; otherwise it runs the whole
     * start() path again.
     */
    public void resume(){
        if(speechDataRepository.currentHasData()) {
            clientHelper.play();
        }else{
            start();
        }
    }

    public void pause(){
        clientHelper.pause();
    }

    public boolean isPlaying(){
        return clientHelper.isPlaying();
    }

    /**
     * Final teardown: afterwards readerController is null and the listeners are gone, so a new
     * setReader call is needed before any paragraph lookup.
     */
    public void release(){
        stop();
        clientHelper.exit();
        SpeechDataRepositoryNew.getInstance().release();
        unregisterEventListeners();
        readerController = null;
    }

    /**
     * Returns the next paragraph to speak, beginning at the current page when lastParagraph is
     * null. Any failure that is not already a TTSError goes through getChapterContentFailed, which
     * always throws. So the method either returns a paragraph with non-blank text or throws.
     */
    public ReaderParagraph getNextReaderParagraph(@Nullable ReaderParagraph lastParagraph) throws Exception{
        ReadPosition readPosition;
        if(lastParagraph == null){
            readPosition = book.getCurrentPos();
            Chapter chapter = book.getChapterByPosition(readPosition);
            // Moves the start back to the first position of the page holding the reading position,
            // so speech begins at the top of that page. Any exception here, including the null
            // page start, ends in a content-failure error.
            try {
                if (chapter.prepareContent()) {
                    readPosition = chapter.getPageStartPos(chapter.getIndexInChapter(readPosition));
                    if(readPosition == null){
                        LogUtils.w("book.getCurrentPos():" + book.getCurrentPos());
                        LogUtils.w("chapter:" + chapter);
                        throw new NullPointerException("参数为空:" + book.getCurrentPos());
                    }
                }
            }catch (Exception e){
                return getChapterContentFailed();
            }


        }else{
            ReadPosition lastParagraphEnd = lastParagraph.getEnd();
            // Resumes inside the same paragraph when not all of its elements were read. For
            // example, start element 0, end element 4 and length 10 give 5 < 10, so reading
            // continues at element 5.
            if( lastParagraphEnd.getElement() - lastParagraph.getStart().getElement()  +  1 < lastParagraph.getParagraphLength() ){//仍在段内
                readPosition = lastParagraphEnd.clone();
                readPosition.setElement(readPosition.getElement() + 1);
            }else{
                readPosition = getNextParagraphPosition(lastParagraphEnd);
            }
        }

        ReaderParagraph result = null;
        try {
            // The loop stops when no position is left or playback has stopped, and both cases fall
            // through to getChapterContentFailed.
            do {
                Chapter chapter = book.getChapterByPosition(readPosition);
                boolean prepared = chapter.prepareChapter();
                if (prepared) {
                    result = readerController.getReaderParagraph(chapter,readPosition);
                    // A null paragraph at the chapter's end position means the chapter is used up,
                    // so the first paragraph of the next chapter is fetched instead.
                    if (result == null && chapter.isChapterEndPos(readPosition)){
                        LogUtils.i("检测到章节结束,换章");
                        ReadPosition nextPosition = getNextParagraphPosition(readPosition);
                        chapter = book.getChapterByPosition(nextPosition);
                        prepared = chapter.prepareChapter();
                        if(prepared){
                            result = readerController.getReaderParagraph(chapter,nextPosition);
                        }
                    }
                }
                if (prepared) {
                    // Paid chapters stop speech with 910006 if the book counts as fully purchased,
                    // otherwise with 910007.
                    if (chapter.needPay()){
                        throw TTSError.ErrorOf( book.isFullPurcasedBook() ? 910006 : 910007);
                    }
                    ReadPosition pos = result.getStart();
                    // A blank paragraph is passed over after a 1 s pause, and the check below then
                    // moves on to the next paragraph.
                    if (TextUtils.isEmpty(result.getText().trim())) {
                        LogUtils.i("获取到了一个空的段落");
                        Thread.sleep(1000);
                    }else {
                        List<PageInfo> pageInfoList = chapter.getPageInfoList();
                        //查找这段中的所有页面
                        ReadPosition resultEnd = result.getEnd();
                        // For each page, starting at the paragraph's start page, that ends before
                        // or at the paragraph end, this records the last element index clamped to
                        // the paragraph. For example, a page ending at element 3 inside a
                        // paragraph ending at element 6 adds min(2, 5) = 2.
                        for (int j = chapter.getIndexInChapter(pos); j < pageInfoList.size(); j++) {
                            PageInfo pi = pageInfoList.get(j);
                            ReadPosition resultPage = pi.getEndPos();
                            if (resultPage.before(resultEnd) || resultPage.equalsIgnoreOffset(resultEnd, chapter.getParaOffset())) {
                                result.getPages().add(Math.min(resultPage.getElement() - 1, resultEnd.getElement() - 1));
                            } else {
                                break;
                            }
                        }
                        return result;
                    }
                }
                if (!TextUtils.isEmpty(result.getText().trim())) {
                    break;
                }
                readPosition = getNextParagraphPosition(result.getEnd());
            } while (readPosition != null&&isPlaying());
        } catch (Exception e) {
            LogUtils.e("", e);
            // A TTSError keeps its code; anything else is mapped to a code below.
            if(e instanceof TTSError){
                throw e;
            }

        }
        return getChapterContentFailed();//无法读取章节内容,播放器结束
    }

    /**
     * Returns the position of the paragraph after lastPos, crossing into the next chapter when
     * lastPos is the chapter end. It sleeps, so the caller blocks for 0.5 s on a chapter change
     * and about 1 s at the end of the book.
     */
    protected ReadPosition getNextParagraphPosition(ReadPosition lastPos) throws Exception {
        Chapter curChapter = book.getChapterByPosition(lastPos);
        if(curChapter.getChapterEndPos().equalsIgnoreOffset(lastPos, curChapter.getParaOffset())){//抵达章节末尾,取下一个
            // The stop-at-end-of-chapter timer fires here, before the next chapter is loaded.
            if(exitAtChapter){
                throw new ReaderError(ReaderError.Error.TtsTimeFinished);
            }
            LogUtils.d("获取到了章节最后一段");
            int currentIndex = book.getChapterIndex(lastPos);
            if (currentIndex < book.getChaptersSize() -1) {
                Chapter chapter = book.getChapter(currentIndex + 1);
                try {
                    // If the next chapter cannot be prepared, lastPos is returned unchanged, so
                    // the caller tries again from the same place.
                    if (!chapter.prepareChapter()) {
                        return lastPos;
                    }
                    ReadPosition nextChapterStart = chapter.getChapterStartPos();
                    // The reader view is moved to the new chapter and given 500 ms before
                    // updateBookInfo reads the book's current chapter.
                    readerController.gotoReadPosition(nextChapterStart, false);
                    Thread.sleep(500);
                    updateBookInfo();
                    return nextChapterStart;
                }catch (Exception e){
                    // getChapterContentFailed always throws, so the failure leaves here as a
                    // TTSError.
                    getChapterContentFailed();
                }
            }else{
                // Last chapter of the book: this shows the page of lastPos, asks the reader for
                // the next page, then always ends speech. The code is 910006, with the buy view
                // shown, when the book is not intact; otherwise it is 910004 or 910005 depending
                // on serialBook().
                gotoChangedPosition(curChapter, lastPos);
                Thread.sleep(1000);
                readerController.processNextPage();
                if(!book.isIntact()){
                    ReaderUIEvent.setBuyViewState(true).post();
                    throw TTSError.ErrorOf(910006);
                }
                throw TTSError.ErrorOf(book.serialBook()?910004:910005);
            }
        }else{
            lastPos = readerController.getNextParagraphPos(lastPos);
        }
        return lastPos;
    }

    @DebugLog
    private void gotoChangedPosition(Chapter ch, ReadPosition last){
        int readerUIEventReadPos = ch.getIndexInChapter(book.getCurrentPos());
        int totalPages = ch.getIndexInChapter(last);
        if(totalPages != -1 && totalPages != readerUIEventReadPos)//目标位置不在当前页时跳转过去
            readerController.gotoReadPosition(last);
    }

    /**
     * Always throws. The checks run in order, so a stopped player reports 910008 even when the
     * network is down. Otherwise an off-shelf book gives 910003, no network gives 910001, and
     * anything else gives 910002.
     */
    protected ReaderParagraph getChapterContentFailed() throws Exception{
        if(!isPlaying()){
            throw TTSError.ErrorOf(910008);
        }
        if(book.isOffShelf()){
            throw TTSError.ErrorOf(910003);
        }
        if(networkManager.getNetworkType() == NetworkManager.NetworkType.NONE){
            throw TTSError.ErrorOf(910001);
        }else {
            throw TTSError.ErrorOf(910002);
        }
    }

    public TtsClientHelper getClientHelper() {
        return clientHelper;
    }

    public SpeechWordNew getCurrentWord() {
        return speechDataRepository.getCurrentWord();
    }

    private void registerEventListeners(){
        speechEventListener = new MainThreadEventListener<TtsPlayer.OnSpeechEventNew>() {
            @Override
            public void onEventMainThread(TtsPlayer.OnSpeechEventNew event) {
                if(event == null || event.speechData == null){
                    return;
                }
                // When a segment starts, this turns the reader to the page containing its start,
                // except for segments whose trimmed text is empty.
                if(event.isStartState()){
                    if(event.speechData.getData() != null && event.speechData.getData().trim().length()>0){
                        if(event.speechData.getData().equals("?")){
                            //no op
                        }
                    }
                    ReadPosition readPosition = event.speechData.getStart();
                    ReadPosition currentPageStarPos = book.getChapterByPosition(readPosition).getPageStartPos(readPosition);
                    if(currentPageStarPos != null && !TextUtils.isEmpty(StringUtils.trim(event.speechData.getData(),3))){
                        readerController.gotoReadPosition(currentPageStarPos,false);
                    }
                }else if(event.isTurnPage()){
                    LogUtils.d(event.speechData.getData() + " start: " + event.speechData.getStart() + " end :" + event.speechData.getEnd());
                    // Turn-page events hand the page turn to the reader controller.
                    readerController.processSpeechTurnPage();
                }else if(event.isFinishState()){
                    //no op
                }
            }
        };
        speechEventListener.startListening();
        playerEventListener = new MainThreadEventListener<TtsPlayer.TtsPlayerEvent>() {
            @Override
            public void onEventMainThread(TtsPlayer.TtsPlayerEvent event) {
                LogUtils.d("onEventMainThread:" + event);
                // Maps player states to reader UI events: 0 is resume, 1 is pause and 3 is exit,
                // while 2 is only logged.
                switch (event.getState()){
                    case 0:
                        ReaderUIEvent.setTTSResume().post();
                        break;
                    case 1:
                        ReaderUIEvent.setTTSPause().post();
                        break;
                    case 2:
                        LogUtils.i("TtsPlayer.TtsPlayerEvent.STATE_STOP");
                        break;
                    case 3:
                        ReaderUIEvent.setTTSExit().post();
                        break;
                    default:
                        break;
                }
            }
        };
        playerEventListener.startListening();
    }

    /**
     * Needs the listeners set up by the constructor, and clears them afterwards.
     */
    private void unregisterEventListeners(){
        playerEventListener.stopListening();
        speechEventListener.stopListening();
        playerEventListener = null;
        speechEventListener = null;
    }

    /**
     * Starts a sleep timer of timeMS milliseconds from now; check() reports when it has run out.
     */
    public void setDuration(int timeMS){
        duration = timeMS;
        durationStartTime = SystemClock.elapsedRealtime();
    }

    public void setExitAtChapter(){
        exitAtChapter = true;
    }

    /**
     * Clears both the duration timer and the end-of-chapter stop.
     */
    public void cancelTimer(){
        duration = -1;
        exitAtChapter = false;
        durationStartTime = -1;

    }

    /**
     * Throws TtsTimeFinished once the timer has run out and does nothing when no timer is set. For
     * example, setDuration(600000) at elapsed time 1000000 ms throws from 1600000 ms onward.
     */
    public void check(){
        if(duration != -1 && durationStartTime != -1){
            if(duration + durationStartTime <= SystemClock.elapsedRealtime()){
                throw new ReaderError(ReaderError.Error.TtsTimeFinished);
            }
        }
    }
}
