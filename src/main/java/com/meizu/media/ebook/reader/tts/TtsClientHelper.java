/*
 * Client-side facade over the TtsPlayerWrapper singleton for reading a book aloud. Speech model
 * and speed chosen through setSpeech or the setters are kept in two fields, and initTts turns them
 * into a JSON config; if the wrapper initialises, playback starts through the media session.
 * start, play, pause and stop all go through a MediaControllerCompat built lazily from the
 * wrapper's session token. Book details reach the service side only as an EventBus post.
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsClientHelper {
	
	private static final String TAG = "TtsClientHelper";

	private TtsPlayerWrapper mPlayerWrapper;
	private MediaControllerCompat mController;
	private Context mContext;

	/**
	 * -1 means "not chosen"; initTts leaves a key out of its JSON while its field is still -1.
	 */
	private int mSpeechModel = -1;
	private int mSpeechSpeed = -1;

	public TtsClientHelper(Context context) {
		mContext = context;
		mPlayerWrapper = TtsPlayerWrapper.getInstance();
	}

	public void setBookInfo(String sourceId, String bookId, String name, String author, boolean isEBook, boolean isFromLocal) {
		EventBus.getDefault().post(new TTSServiceHelper.BookInfo(sourceId,
				bookId, name, author,
				isEBook, isFromLocal));
	}
	
	public void exit(){
		mPlayerWrapper.exit();
	}


	/**
	 * The controller is created once, on the first call where the wrapper already has a session
	 * token, and cached; before that, or after a RemoteException, the result is null and the
	 * transport calls below do nothing.
	 */
	private MediaControllerCompat.TransportControls obtainTransportControls(){
		try {
			MediaSessionCompat.Token token = mPlayerWrapper.getSessionToken();
	    	if (mController == null && token != null) {
				mController = new MediaControllerCompat(mContext, token);
			}
	    	if (mController != null)
				return mController.getTransportControls();
	    } catch (RemoteException e) {
	    	LogUtils.e("", e);
	    }
	    return null;
	}
	
	
	public int getSpeechModel() throws RemoteException {
		return mPlayerWrapper.getSpeechModel();
	}

	public void setSpeechModel(int model) throws RemoteException{
		// The statistics event is sent on every call, even when the model has not changed, and it
		// carries the player's current speed.
		StatsUtils.onTtsSettingChanged(model, getSpeechSpeed());

		mPlayerWrapper.setSpeechModel(model);

		mSpeechModel = model;
	}

	public int getSpeechSpeed() throws RemoteException{
		return mPlayerWrapper.getSpeechSpeed();
	}

	public void setSpeechSpeed(int speed) throws RemoteException{
		// Unlike setSpeechModel, the statistics event is skipped when the speed equals the last
		// value this helper stored.
		if (speed != mSpeechSpeed)
			StatsUtils.onTtsSettingChanged(getSpeechModel(), speed);

		mPlayerWrapper.setSpeechSpeed(speed);

		mSpeechSpeed  = speed;
	}
	
	public void start() {
		if (obtainTransportControls() != null)
			obtainTransportControls().playFromMediaId("1", null);
	}
	
	public void play() {
		if (obtainTransportControls() != null)
			obtainTransportControls().play();
	}
	
	public void pause() {
		if (obtainTransportControls() != null)
			obtainTransportControls().pause();
	}
	
	public void stop() {
		if (obtainTransportControls() != null) {
			obtainTransportControls().stop();
			// The speech data repository is released only when transport controls exist, that is,
			// once a session token has been seen.
			SpeechDataRepositoryNew.getInstance().release();
		}
	}
	
	public int getReadWordsPerMin() {
		return mPlayerWrapper.getReadWordsPerMin();
	}
	
	/**
	 * 是否正在播放
	 */
	public boolean isPlaying() {
		return mPlayerWrapper.isPlaying();
	}

	/**
	 * Example: after setSpeech(3, 5) the JSON is {"speech_model":2,"speech_speed":5}; if neither
	 * value was ever set it is an empty object. Playback starts only when the wrapper reports that
	 * initialisation worked.
	 */
	public void initTts() {
		JSONObject data = null;
		try {
			data = new JSONObject();
			if (mSpeechModel > -1)	data.put("speech_model", mSpeechModel);
			if (mSpeechSpeed > -1)	data.put("speech_speed", mSpeechSpeed);
		} catch (JSONException e) {
			LogUtils.e("", e);
		}
		if (mPlayerWrapper.initTts(data.toString()))
			start();
	}
	
	/**
	 * Speaker ids 1 to 4 map to models 0 to 3. Any other id falls back to the stored "user_sex"
	 * preference: 2 selects model 1, anything else, including a missing entry (-1), selects model
	 * 0. Nothing is sent to the player here; the values are used by the next initTts.
	 */
	public void setSpeech(int speakerId, int speed) {
		int speechModel = 1;
		switch (speakerId) {
		case 1:
			speechModel = 0;
			break;
		case 2:
			speechModel = 1;
			break;
		case 3:
			speechModel = 2;
			break;
		case 4:
			speechModel = 3;
			break;
		default:
			SharedPreferences prefs = mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
	        int userSex = prefs.getInt("user_sex", -1);
	        switch (userSex) {
			case 2:
				speechModel = 1;
				break;
			default:
				speechModel = 0;
				break;
			}
			break;
		}
		mSpeechModel = speechModel;
		mSpeechSpeed = speed;
	}
}
