/*
 * Process-wide holder for one TtsPlayer and the TTSServiceHelper that owns its media session.
 * initTts either updates an existing, connected player's config or loads the plugins, gets the
 * reader manager and player control from them, creates the player if needed and hands it to the
 * service helper. The remaining methods forward to the player and return -1, false or null while
 * it is absent.
 */
package com.meizu.media.ebook.reader.tts;

import android.support.v4.media.session.MediaSessionCompat;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.PluginInitializer;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;
import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;

import org.json.JSONObject;

public class TtsPlayerWrapper {
	
	private static TtsPlayerWrapper sInstance;
	
	private TTSServiceHelper mServiceHelper;
	private TtsPlayer mPlayer;
	
	/**
	 * Double-checked lazy creation under the class lock, so concurrent first callers share one
	 * instance.
	 */
	public static TtsPlayerWrapper getInstance() {
		if (sInstance == null) {
			synchronized (TtsPlayerWrapper.class) {
				if (sInstance == null) {
					sInstance = new TtsPlayerWrapper();
				}
			}
		}
		return sInstance;
	}

	private TtsPlayerWrapper(){
		
	}

	public int getSpeechModel() {
		return mPlayer!=null?mPlayer.getSpeechModel():-1;
	}

	/**
	 * 设置发音模型
	 */
	public void setSpeechModel(int model) {
		// The pause state is read before the change: a player that was paused is resumed through
		// the service helper, and the mPendingSpeakOnPlay flag set by the change makes
		// TtsPlayer.play re-speak the current sentence.
		if(mPlayer!=null){
			boolean isPause = mPlayer.isPause();
			mPlayer.setSpeechModel(model);
			if (isPause){
				mServiceHelper.handlePlayRequest();
			}
		}
	}

	public int getSpeechSpeed() {
		return mPlayer!=null?mPlayer.getSpeed():-1;
	}

	/**
	 * 设置语速
	 */
	public void setSpeechSpeed(int speed) {
		// Same pattern as setSpeechModel: a paused player is resumed after the speed change so the
		// change is heard.
		if(mPlayer!=null){
			boolean isPause = mPlayer.isPause();
			mPlayer.setSpeed(speed);
			if (isPause){
				mServiceHelper.handlePlayRequest();
			}
		}
	}

	public MediaSessionCompat.Token getSessionToken() {
		return mServiceHelper!=null?mServiceHelper.getSessionToken():null;
	}

	public boolean initTts(String json){
		JSONObject data = TtsUtilsNew.getPluginInitJSONObject(json, false);
		// Fast path: with a player and a session token already in place, only the config is pushed
		// and the error helper ensured.
		if (mServiceHelper != null && mPlayer != null && mServiceHelper.getSessionToken() != null) {
			mPlayer.setConfig(data);
			mPlayer.init();
			return true;
		}
        PluginManager.getInstance(Abase.getContext()).initPlugins();
        IReaderManager manager = PluginInitializer.getInstance(Abase.getContext()).getIReaderManager();
        IReaderPlayerControl control = PluginInitializer.getInstance(Abase.getContext()).getIReaderPlayerControl();
		// Fails without creating anything when the plugin provides no reader manager or player
		// control, or no service helper exists yet.
		if(manager==null || control==null || TTSServiceHelper.peekInstance()==null){
			LogUtils.e("EBookService initTts() 获取IReaderManager或IReaderPlayerControl为空！！");
			return false;
		}
		
		// An existing player is kept; only its reader manager, player control and service helper
		// are replaced.
		if (mPlayer == null){
			mPlayer = new TtsPlayer(Abase.getContext(), data, SpeechDataRepositoryNew.getInstance());
		}
		mPlayer.init();
		mPlayer.setReaderManager(manager);
		mPlayer.setReaderPlayer(control);
		mServiceHelper = TTSServiceHelper.peekInstance();
		mServiceHelper.onCreate(mPlayer);
		return true;
	}

	public boolean isPlaying(){
        return mPlayer!=null && mPlayer.isPlaying();
    }

    public int getReadWordsPerMin(){
		return mPlayer!=null?mPlayer.getReadWordsPerMin():-1;
	}

	/**
	 * Only the player's error helper is released; the player and the service helper stay in place.
	 */
	public void exit() {
        if (mPlayer != null) {
            mPlayer.releaseErrorHelper();
        }
		
	}
}
