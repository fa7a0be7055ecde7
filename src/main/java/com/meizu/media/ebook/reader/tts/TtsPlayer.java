/*
 * Reads a book aloud one sentence at a time. start() fetches the next SpeechWordNew from the
 * repository on an IO thread, speaks it on the main thread through the IReaderPlayerControl, and
 * onReadFinished for that sentence fetches the following one; when playback is not running, the
 * fetch is deferred until play(). mState gates this (1 paused, 2 playing, 3 initial, 4 stopped).
 * Progress and player state go out on EventBus as OnSpeechEventNew and TtsPlayerEvent.
 * prepareAsync initialises the reader manager on a private HandlerThread and then notifies the
 * OnPreparedListener. Speed and model changes are pushed to the reader manager and config, and the
 * current sentence is re-spoken at once or on the next play().
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.ebooklibrary.IReadStateListener;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;
import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;
import com.meizu.media.ebook.ebooklibrary.SpeechData;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;
import com.meizu.media.ebook.reader.tts.data.SpeechWord;
import com.meizu.media.ebook.reader.tts.data.SpeechWordNew;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsPlayer implements IReadStateListener{
    private static final String TAG = "TtsPlayer";

    private Context mContext;
    private SpeechDataRepositoryNew mRepository;

    private IReaderManager mReaderManager;
    private IReaderPlayerControl mPlayerControl;

    /**
     * Only cleared, in reset(); the shown code adds nothing to it.
     */
    private Queue<String> mPendingUtteranceIds = new ConcurrentLinkedQueue<>();

    /**
     * Entries are removed in onReadFinished while holding this queue's lock, together with the
     * matching mSpeechDataMap entry, and the queue is cleared in reset().
     */
    protected Queue<String> mSubmittedUtteranceIds = new ConcurrentLinkedQueue<>();

    /**
     * A plain HashMap; its only shown access, in onReadFinished, is done under the lock of
     * mSubmittedUtteranceIds.
     */
    private Map<String, SpeechData> mSpeechDataMap = new HashMap<>();

    private MediaPlayer.OnPreparedListener mOnPreparedListener;

    private TTSErrorHelper mErrorHelper;

    private JSONObject mConfig;

    /**
     * The sentence being read: null before the first fetch and after release() or a fetch that
     * completes empty, and SpeechWordNew.EOF once the repository reports the end.
     */
    SpeechWordNew mCurrentSpeechWord;

    /**
     * Incremented in speak() for every valid SpeechData and decremented in onUtteranceDone, so it
     * tracks sentences handed to the engine and not yet reported finished.
     */
    protected volatile int mSpeechDataCountInTtsEngine;

    private int mSpeed;
    private int mSpeechModel;

    /**
     * Set when speed or model changes while not playing; play() then re-speaks the current
     * sentence so the change is heard, and clears the flag.
     */
    boolean mPendingSpeakOnPlay;

    /**
     * Set when the current sentence finishes while not playing (or by resetOnReadFinishNotSend);
     * play() consumes it and fetches the next sentence. stop() and reset() clear it.
     */
    private boolean mNeedFetchNext;

    /**
     * True between prepareAsync() and the handler dispatching the prepared callback.
     */
    private boolean mPreparing;
    private Handler mHandler;


    /**
     * Older event type carrying a SpeechWord; this class itself posts only OnSpeechEventNew.
     */
    public static class OnSpeechEvent {
        public static final int STATE_START = 0;

        public static final int STATE_FINISH = 1;

        public static final int STATE_TURN_PAGE = 2;

        public int state = -1;

        public SpeechWord speechData;

        public OnSpeechEvent(SpeechWord speechData, int state) {
            this.speechData = speechData;
            this.state = state;
        }

        public boolean isStartState(){
            return state == STATE_START;
        }

        public boolean isFinishState(){
            return state == STATE_FINISH;
        }

        public boolean isTurnPage(){
            return state == STATE_TURN_PAGE;
        }
    }
    /**
     * Of these states, this class posts STATE_PLAY from play(), STATE_PAUSE from pause() and
     * STATE_EXIT when a fetch fails or completes without a sentence.
     */
    public static class TtsPlayerEvent {
        public static final int STATE_PLAY = 0;
        public static final int STATE_PAUSE = 1;
        public static final int STATE_STOP = 2;
        public static final int STATE_EXIT = 3;

        private int mState;

        public TtsPlayerEvent(int state) {
            mState = state;
        }

        public int getState() {
            return mState;
        }
    }

    public static class OnSpeechEventNew {
        public static final int STATE_START = 0;
        public static final int STATE_FINISH = 1;
        public static final int STATE_TURN_PAGE = 2;
        public int state = -1;
        public SpeechWordNew speechData;

        public OnSpeechEventNew(SpeechWordNew speechData, int state) {
            this.speechData = speechData;
            this.state = state;
        }

        public boolean isStartState(){
            return state == STATE_START;
        }

        public boolean isFinishState(){
            return state == STATE_FINISH;
        }

        public boolean isTurnPage(){
            return state == STATE_TURN_PAGE;
        }
    }
    /**
     * Delivered to mSpeakEventListener, which only receives it between start() and release().
     */
    public static class SpeakEvent{
        public SpeechData data;
        public SpeakEvent(SpeechData data) {
            this.data = data;
        }
    }

    /**
     * Runs on the main thread. Only when the reader is not initialised yet does it initialise it
     * and install a separate listener, which releases the reader manager when the sentence
     * finishes; an initialised reader keeps this player as its listener.
     */
    private MainThreadEventListener<SpeakEvent> mSpeakEventListener = new MainThreadEventListener<SpeakEvent>(){

        @Override
        public void onEventMainThread(SpeakEvent event) {
            if(!mReaderManager.isInited()){
                mReaderManager.init(mContext,mConfig);
                mReaderManager.setReaderListener(new IReadStateListener() {
                    @Override
                    public void onStartReading(String dataId) {
                        LogUtils.d("start reading !!!");
                    }

                    @Override
                    public void onReadFinished(String dataId) {
                        LogUtils.d(" finish !!!");
                        mReaderManager.release();
                    }

                    @Override
                    public void onReadError(String dataId, int errorCode) {
                        LogUtils.d(" reading error !!! "+errorCode);
                    }

                    @Override
                    public void onTurnPage() {
                    }
                });
            }
            TtsPlayer.this.speak(event.data);
        }

    };

    /**
     * A key missing from the config leaves speed or model at 0. Each instance starts its own
     * HandlerThread whose looper runs MessageHandler, used by prepareAsync.
     */
    public TtsPlayer(Context context, JSONObject configs, SpeechDataRepositoryNew repository) {
        super();
        mContext = context;
        mConfig = configs;

        try {
            mSpeed = configs.getInt("speech_speed");
        } catch (JSONException ignored) {
        }
        try {
            mSpeechModel = configs.getInt("speech_model");
        } catch (JSONException ignored) {
        }
        mRepository = repository;
        HandlerThread messageLoop = new HandlerThread("AbstractTtsManagerMessageLooper");
        messageLoop.start();
        mHandler = new MessageHandler(messageLoop.getLooper());
    }

    public void init() {
        if (mErrorHelper == null) {
            mErrorHelper = new TTSErrorHelper();
            mErrorHelper.setPlayer(this);
        }
    }
    /**
     * Both keys are read in one try block: if "speech_speed" is missing, the model is not read
     * either, so neither is applied. If only "speech_model" is missing, the speed is applied and
     * the model is not. The config object is replaced in every case, even by null. mReaderManager
     * must already be set whenever a value is applied.
     */
    public void setConfig(JSONObject configs) {
        int speed = -1;
        int model = -1;
        try {
            if (configs != null) {
                speed = configs.getInt("speech_speed");
                model = configs.getInt("speech_model");
            }
        } catch (JSONException ignored) {
        }
        if(model!=-1){
            // The reader manager is given the old and the new model, so mSpeechModel is updated
            // only afterwards.
            mReaderManager.setSpeechModel(mSpeechModel,model);
            mSpeechModel = model;
        }
        if (speed != -1) {
            mReaderManager.setSpeed(speed);
            mSpeed = speed;
        }
        mConfig = configs;
    }

    public void setReaderManager(IReaderManager manager) {
        mReaderManager = manager;
    }
    public void setReaderPlayer(IReaderPlayerControl player) {
        mPlayerControl = player;
    }

    /**
     * Re-posts START for the current sentence and speaks it again from its beginning; nothing
     * happens when no sentence has been fetched yet.
     */
    protected void onEngineResume() {
        if (mCurrentSpeechWord==null){
            return;
        }
        EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_START));
        speak(mCurrentSpeechWord.genSpeechData());
        mState = 2;
    }

    /**
     * play() sets the playing state before the asynchronous fetch delivers its sentence on the
     * main thread, so that sentence is spoken in the playing state and its finish leads straight
     * to the next fetch.
     */
    public void start(){
        mSpeakEventListener.startListening();
        fetchNextSpeechWord();
        play();
    }

    private void fetchNextSpeechWord() {
        mFetching = true;
        // The repository is given the current sentence to find the one after it; results are
        // observed on the main thread, where all state below is changed.
        mRepository.getNextSpeechWord(mCurrentSpeechWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleSpeechWord((SpeechWordNew) o);
                    }
                    public void handleSpeechWord(@NonNull SpeechWordNew word){

                        // EOF is a sentinel compared by identity: nothing is spoken, TURN_PAGE is
                        // posted, and mCurrentSpeechWord stays EOF.
                        if (word==SpeechWordNew.EOF) {
                            LogUtils.d("EOF hit need to get nxt chapter or some exception");
                            mCurrentSpeechWord = SpeechWordNew.EOF;
                            EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_TURN_PAGE));
                        } else {
                            LogUtils.d("获取到断句:"+word.getData());
                            mCurrentSpeechWord = word;
                            EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_START));
                            // The start time is taken just before speaking, so
                            // updateReadWordsPerMin can time this sentence when it finishes.
                            mStartTime = System.currentTimeMillis();
                            speak(word.genSpeechData());
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.w("null error"+e);
                        if (e instanceof TTSError) {
                            TTSError ttse = (TTSError) e;
                            // This one error code is only logged: no error helper call and no EXIT
                            // event.
                            if (ttse.getErrorCode() == 910008) {
                                LogUtils.w("TTS_ERROR_PAUSED_OR_STOPED_WHILE_GETING_CONTENT");
                                return;
                            }
                            // Other TTSErrors go to the error helper only when init() created it;
                            // every error except the ignored code ends with an EXIT event.
                            if (mErrorHelper!=null) {
                                mErrorHelper.dealError(ttse);
                            }
                        } else {
                            LogUtils.e("", e);
                        }
                        EventBus.getDefault().post(new TtsPlayerEvent(TtsPlayerEvent.STATE_EXIT));
                    }
                    @Override
                    public void onComplete() {
                        LogUtils.w("获取不到下一句");
                        mCurrentSpeechWord=null;
                        stop();
                        EventBus.getDefault().post(new TtsPlayerEvent(TtsPlayerEvent.STATE_EXIT));
                    }
                });
    }

    public BookPosition getCurrentPosition() {
        return BookPosition.UNINIT;
    }


    /**
     * Stops SpeakEvent delivery and releases the reader manager; start() must run again to resume
     * the listener.
     */
    public void release() {
        mCurrentSpeechWord = null;
        mReaderManager.release();
        mSpeakEventListener.stopListening();

    }

    public void releaseErrorHelper() {
        if (mErrorHelper != null) {
            mErrorHelper.release();
            mErrorHelper = null;
        }
    }

    protected volatile int mState = 3;

    /**
     * Clears both utterance queues, marks the player stopped, cancels a deferred fetch and stops
     * the engine.
     */
    @DebugLog
    public void reset() {
        mPendingUtteranceIds.clear();
        mSubmittedUtteranceIds.clear();
        mState = 4;
        resetOnReadFinishFlag();

        mPlayerControl.stop();
    }

    /**
     * 获取语速
     */
    public int getSpeed() {
        return mSpeed;
    }
    public int getSpeechModel() {
        return mSpeechModel;
    }

    /**
     * 设置语速
     */
    public void setSpeed(int speed) {
        // The reading-rate statistics are discarded so the rate is measured afresh at the new
        // speed; until the next sentence finishes, getReadWordsPerMin uses the table for the new
        // speed.
        if (mSpeed == speed) {
            return;
        }

        mReadWordsPerMin = -1;
        mStartTime = -1;
        mReadWordCount = 0;

        mSpeed = speed;

        try {
            mConfig.put("speech_speed", speed);
        } catch (JSONException e) {
            LogUtils.e("", e);
        }
        mReaderManager.setSpeed(speed);

        // While playing, the current sentence is restarted at once at the new speed; otherwise the
        // restart waits for play().
        if (isPlaying()) {
            EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_START));
            onEngineResume();
        } else {
            mPendingSpeakOnPlay = true;
        }
    }

    public void setSpeechModel(int model) {
        if (mSpeechModel == model) {
            return;
        }

        // Passes the current model as the old value; mSpeechModel is only updated at the end.
        mReaderManager.setSpeechModel(getSpeechModel(),model);

        try {
            mConfig.put("speech_model", model);
        } catch (JSONException e) {
            LogUtils.e("", e);
        }
        if (isPlaying()) {
            EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_START));
            onEngineResume();
        } else {
            mPendingSpeakOnPlay = true;
        }

        mSpeechModel = model;
    }


    /**
     * 继续
     */
    public final void play() {
        // Re-speaks the current sentence only if a speed or model change was deferred and a
        // sentence exists.
        if (mPendingSpeakOnPlay && mCurrentSpeechWord != null) {
            speak(mCurrentSpeechWord.genSpeechData());
        }
        mPendingSpeakOnPlay = false;

        mPlayerControl.resume();
        mState = 2;
        LogUtils.i("setState:TTS_ENGINE_STATE_PLAYING");
        EventBus.getDefault().post(new TtsPlayerEvent(TtsPlayerEvent.STATE_PLAY));
        // A sentence finished while not playing, so the next fetch deferred in onReadFinished is
        // made now.
        if(mNeedFetchNext){
            mNeedFetchNext = false;
            fetchNextSpeechWord();
        }
    }

    /**
     * 暂停
     */
    public final void pause() {
        mPlayerControl.pause();
        mState = 1;
        EventBus.getDefault().post(new TtsPlayerEvent(TtsPlayerEvent.STATE_PAUSE));
    }

    /**
     * 停止播放
     */
    public final void stop() {
        mPlayerControl.stop();
        mState = 4;
        resetOnReadFinishFlag();
    }

    public final void resetOnReadFinishFlag(){
        mNeedFetchNext = false;
    }

    /**
     * A copy of the data is handed to the engine. Invalid data is not counted or spoken, and the
     * result is whatever the player control reports.
     */
    public final boolean speak(SpeechData speechData) {
        // 传入音频源
        if (isValid(speechData)) {
            mSpeechDataCountInTtsEngine++;
            if (mPlayerControl.speak(new SpeechData(speechData))) {
                return true;
            }
        }
        return false;
    }

    private void onUtteranceDone(String utteranceId) {

        --mSpeechDataCountInTtsEngine;
    }


    public void setDataId(String dataId) {

    }


    public boolean isPlaying() {
        return mState == 2;
    }

    public boolean isPause(){
        return mState == 1;
    }

    public void setVolume(float volume) {
        if (mPlayerControl != null) {
            mPlayerControl.setVolume(volume);
            LogUtils.d("volume was set " + volume);
        }
    }

    /**
     * Valid only with both an utterance id and text, non-null and non-empty.
     */
    public static boolean isValid(SpeechData speechData) {
        return speechData != null &&
                !TextUtils.isEmpty(speechData.mUtteraceId) &&
                !TextUtils.isEmpty(speechData.mData);
    }


    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    /**
     * Called from MessageHandler, so the listener runs on the handler thread and receives null as
     * the MediaPlayer.
     */
    public void dispatchOnPrepared() {
        if (mOnPreparedListener != null) {
            synchronized (mOnPreparedListener) {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(null);
                }
            }
        }
    }

    @Override
    public void onStartReading(String dataId) {

    }

    @Override
    public void onReadFinished(String dataId) {
        logInDebug("dispatchOnSpeechFinish " + dataId);
        synchronized (mSubmittedUtteranceIds) {
            mSubmittedUtteranceIds.remove(dataId);
            mSpeechDataMap.remove(dataId);
        }
        // Only the sentence being read moves reading on; other text spoken while this player is
        // the listener (a SpeakEvent's) is only counted as done.
        if (mCurrentSpeechWord == null || !mCurrentSpeechWord.genSpeechData().mUtteraceId.equals(dataId)) {
            onUtteranceDone(dataId);
            return;
        }

        // Posts FINISH for the current sentence and times it before deciding whether to fetch the
        // next one.
        EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_FINISH));
        updateReadWordsPerMin();
        if (isPlaying()) {
            fetchNextSpeechWord();
        } else {
            // When not playing, the fetch is deferred to play() through mNeedFetchNext.
            if (dataId != null) {
                mNeedFetchNext = true;
            }
            logInDebug("Not Playing mState:"+mState);
        }
        onUtteranceDone(dataId);
    }

    /**
     * Makes the next play() fetch the following sentence even though no finish was recorded while
     * paused.
     */
    public void resetOnReadFinishNotSend(){
        mNeedFetchNext = true;
    }

    /**
     * The body is empty, so calls to it log nothing.
     */
    public static final void logInDebug(String info) {
    }

    //阅读信息
    //当前开始时间
    private long mStartTime = -1;
    private int mReadWordsPerMin = -1;
    private int mReadWordCount = 0;

    /**
     * The rate is measured only when mStartTime was set for this sentence. For the first
     * measurement, a 20-character sentence read in 4000 ms gives 60000 * 20 / 4000 = 300 per
     * minute; a zero duration leaves the rate at -1.
     */
    private void updateReadWordsPerMin() {
        if (mCurrentSpeechWord == null) {
            return;
        }
        if (mStartTime != -1) {
            long dur = System.currentTimeMillis() - mStartTime;
            if (mReadWordsPerMin == -1) {
                mReadWordsPerMin = dur == 0 ? -1 : (int) (60 * 1000 * mCurrentSpeechWord.getData().length() / dur);
            } else {
                int len = mCurrentSpeechWord.getData().length();
                int totalCount = mReadWordCount + len;
                if (totalCount != 0) {
                    long readWordsPerMin = dur == 0 ? 0 : len * 60 * 1000 / dur * len;
                    mReadWordsPerMin = (int) ((mReadWordsPerMin * mReadWordCount + readWordsPerMin) / totalCount);
                }
            }
            // The character count grows only for sentences that were timed.
            mReadWordCount += mCurrentSpeechWord.getData().length();
        }
        LogUtils.d("重设阅读速度为:" + mReadWordsPerMin + "/min");
    }

    /**
     * -1 means nothing has been measured yet, so the speed table is used.
     */
    public int getReadWordsPerMin(){
        // -1 表示以默认阅读速度计算 如果已经记录了阅读信息 则以特定阅读量计算
        return mReadWordsPerMin == -1?getDefaultReadWordsPerMin():mReadWordsPerMin;
    }

    /**
     * Speeds map in pairs: 0–1 → 135, 2–3 → 185, 4–5 → 250, 6–7 → 300, 8–9 → 350; any other value,
     * such as -1, gives 250. Example: speed 3 returns 185.
     */
    private int getDefaultReadWordsPerMin(){
        switch (mSpeed){
            case 0:
            case 1:
                return 135;
            case 2:
            case 3:
                return 185;
            case 4:
            case 5:
                return 250;
            case 6:
            case 7:
                return 300;
            case 8:
            case 9:
                return 350;
            default:
                return 250;
        }
    }

    @Override
    public void onReadError(String dataId, int errorCode) {
        onReadFinished(dataId);
    }

    @Override
    public void onTurnPage() {
        EventBus.getDefault().post(new OnSpeechEventNew(mCurrentSpeechWord, OnSpeechEventNew.STATE_TURN_PAGE));
    }

    /**
     * The first call initialises the reader; later calls only push the current config. Each call
     * registers this player as listener.
     */
    private void initReader(){
        if(!mReaderManager.isInited()){
            mReaderManager.init(mContext,mConfig);
        }else{
            mReaderManager.setConfigs(mConfig);
        }
        mReaderManager.setReaderListener(this);
    }

    /**
     * Runs on the player's own HandlerThread. Message 3 initialises the reader and, while
     * preparing, queues message 4, so the prepared callback always follows reader initialisation.
     */
    class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 3:
                    initReader();
                    if(mPreparing){
                        sendEmptyMessage(dispatchOnPrepared);
                    }
                    break;
                case dispatchOnPrepared:
                    dispatchOnPrepared();
                    mPreparing = false;
                default:
                    break;
            }
        }
    }
    private static final int dispatchOnPrepared = 4;
    /**
     * Only sets the flag and queues the work; the listener set with setOnPreparedListener is
     * called later on the handler thread.
     */
    public void prepareAsync(){
        mPreparing = true;
        mHandler.sendEmptyMessage(3);
    }
    boolean mFetching = false;

}
