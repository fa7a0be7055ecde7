/*
 * Builds a text-to-speech settings panel inside a given parent view and keeps the TTS client and
 * the "tts_sp" preferences in step with it. The panel has a discrete speed slider, a four-way
 * voice radio group and a sleep-timer button. The constructor inflates and attaches the panel,
 * applies theme colours and wires the timer dialog. It then restores the saved voice and speed,
 * which reach the client through the same listeners that later handle user changes. Voice and
 * speed changes are saved and forwarded to ttsClient, while timer choices go to an optional
 * StopTimerSetCallback and drive a countdown that rewrites the button label each second.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meizu.media.ebook.common.base.widget.DiscreteSlider;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.ebooklibrary.Constants;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import flyme.support.v7.app.AlertDialog;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Acts as its own listener for both the voice radio group and the speed slider, so restoring or
 * changing a selection runs through onCheckedChanged and onPositionChanged.
 */
public class TtsSettingPopupHelper implements
        RadioGroup.OnCheckedChangeListener,
        DiscreteSlider.OnDiscreteSliderChangeListener {
    private static final String TAG = "TtsSettingPopupHelper";

    /**
     * Root of the inflated panel; it starts GONE, and its visibility is what isShowing reports.
     */
    private View popupView;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Private "tts_sp" store holding voice_type (1 to 4), tts_voice_speed (a slider position) and
     * tts_stop_duration (set to -1 by cancelStopTimer).
     */
    private SharedPreferences prefs;
    private DiscreteSlider speedSlider;
    private RadioGroup voiceModeGroup;
    private RadioButton maleRadio, normalFemaleRadio, specMaleRadio, emotionMaleRadio;
    private TextView speedUpText, speedDownText;
    private Button stopTimerButton;
    private Resources resources;

    /**
     * Countdown that drives the timer button label; it is replaced on each start and cancelled by
     * cancelStopTimer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Timer lengths in milliseconds for dialog entries 1 to 5, looked up as timerDurations[index -
     * 1]; for example entry 3 gives 30 * 60 * 1000 = 1,800,000 ms.
     */
    private int[] timerDurations = new int[]{
            5 * 60 * 1000,
            15 * 60 * 1000,
            30 * 60 * 1000,
            60 * 60 * 1000,
            90 * 60 * 1000,
    };
    /**
     * Remaining text length read by formatRemainTime; a negative value makes that method return
     * null.
     */
    private long remainTextSize = 0;
    private StopTimerSetCallback timerCallback = null;
    private Activity activity;
    private TtsClientHelper ttsClient;
    /**
     * Index of the current dialog choice; 0 means no timer, and cancelStopTimer resets it to 0.
     */
    private int selectedTimerIndex = 0;

    public void setRemainTextSize(long remainTextSize) {
        this.remainTextSize = remainTextSize;
    }

    /**
     * Lets the host react to timer choices: every dialog choice first triggers onCancelTimer, then
     * onTimerSet with the chosen duration or onChapterFinishStop for the last entry.
     */
    public interface StopTimerSetCallback {
        void onTimerSet(int duationMillis);

        void onCancelTimer();

        void onChapterFinishStop();
    }

    /**
     * Slider position used when no speed has been saved; it is converted to a client speed with
     * Constants.getSpeedFromPosition.
     */
    public static final int BAIDU_SPEECH_SPEED_DEFAULT_SETTING = 3;

    public TtsSettingPopupHelper(TtsClientHelper ttsHelper, final ViewGroup parent,
                                 Activity activity) {
        this.activity = activity;
        this.ttsClient = ttsHelper;
        // Inflated with attachToRoot false so the panel can be added below with layout params
        // chosen for the parent type.
        popupView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tts_setting, parent, false);
        popupView.setVisibility(View.GONE);
        speedSlider = (DiscreteSlider) popupView.findViewById(R.id.seeker_speed);
        normalFemaleRadio = (RadioButton)popupView.findViewById(R.id.voice_normal_female);
        maleRadio = (RadioButton)popupView.findViewById(R.id.voice_male);
        stopTimerButton = (Button)popupView.findViewById(R.id.btn_stop_timer);
        speedUpText = (TextView)popupView.findViewById(R.id.speed_up_text);
        speedDownText = (TextView)popupView.findViewById(R.id.speed_down_text);
        specMaleRadio = (RadioButton)popupView.findViewById(R.id.voice_spec_male);
        emotionMaleRadio = (RadioButton)popupView.findViewById(R.id.voice_emotion_male);

        resources = popupView.getResources();
        prefs = popupView.getContext().getSharedPreferences("tts_sp",
                Context.MODE_PRIVATE);
        voiceModeGroup = (RadioGroup)popupView.findViewById(R.id.voice_mode);
        // Both listeners are registered before restoreVoiceSettings runs at the end of the
        // constructor, so restoring the saved radio choice also applies it to the client.
        voiceModeGroup.setOnCheckedChangeListener(this);
        speedSlider.setOnDiscreteSliderChangeListener(this);

        fadeInAnimation = AnimationUtils.loadAnimation(popupView.getContext(), R.anim.activity_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(popupView.getContext(), R.anim.activity_fade_out);

        // In a FrameLayout the panel is full width and pinned to the bottom; other parents get
        // their default layout params.
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            parent.addView(popupView, params);
        } else {
            parent.addView(popupView);
        }
        // Uses the radio buttons, texts and slider found above, so it must come after the
        // findViewById calls.
        setColorProfile();

        // Dialog entries: index 0 is the stop entry, then the timer options from resources, then a
        // remaining-time entry appended on each click.
        final LinkedList<CharSequence> timerOptions = new LinkedList<>();
        final String[] ops = resources.getStringArray(R.array.tts_timer_option);
        timerOptions.add(resources.getString(R.string.tts_stop));
        timerOptions.addAll(Arrays.asList(ops));
        stopTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the choice before the dialog opens, so the stop statistic below reports
                // which timer was active rather than the new index 0.
                final int selectedIndex = selectedTimerIndex;
                // A list of seven means the remaining-time entry from an earlier click is still
                // present; removing it lets the fresh entry added next replace it instead of
                // piling up.
                if (timerOptions.size() == 7) {
                    timerOptions.removeLast();
                }
                timerOptions.addLast(resources.getString(R.string.remain_time_hours_tts) + "（"
                        + formatRemainTime() + "）");

                new AlertDialog.Builder(activity)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setTitle(resources.getString(R.string.set_tts_stop_timer))
                        .setSingleChoiceItems(
                                timerOptions.toArray(new CharSequence[timerOptions.size()]),
                                selectedIndex,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int index) {
                                        // Every choice first stops any running countdown, notifies
                                        // onCancelTimer and resets the index to 0, before the new
                                        // index is stored.
                                        cancelStopTimer();
                                        selectedTimerIndex = index;
                                        if (index == 0) {
                                            StatsUtils.stopTtsTimer(selectedIndex);
                                        } else {
                                            StatsUtils.startTtsTimer(index);
                                        }

                                        if(index == 0) {
                                            cancelStopTimer();
                                        } else if (index == timerOptions.size() - 1) {
                                            if (timerCallback != null) {
                                                timerCallback.onChapterFinishStop();
                                            }
                                            stopTimerButton.setText(R.string.tts_stop_end_chapter);
                                        } else {
                                            // Entries between the first and the last map to
                                            // timerDurations[index - 1]; choosing index 2 starts a
                                            // 900,000 ms (15 minute) countdown.
                                            LogUtils.d("set stop task in " + timerDurations[index - 1]);
                                            if (timerCallback != null) {
                                                timerCallback.onTimerSet(timerDurations[index - 1]);
                                            }
                                            startStopTimer(timerDurations[index - 1]);
                                        }

                                        dialog.dismiss();
                                    }
                                }
                        )
                        .show();
            }
        });

        restoreVoiceSettings();
    }

    /**
     * Replaces any running countdown with a new one that ticks once a second and rewrites the
     * button label with the minutes and seconds left.
     */
    private void startStopTimer(long ms) {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(ms, 1000) {
            public void onTick(long millisUntilFinished) {
                // Converts to whole seconds, then splits them into minutes and seconds: 899,500 ms
                // becomes 899 s and shows "14:59". Minutes are not capped at 59, so a 90 minute
                // timer can show "89:59".
                millisUntilFinished = millisUntilFinished / 1000;
                String s = String.format("%02d:%02d",
                        (millisUntilFinished - (millisUntilFinished % 60)) / 60,
                        (millisUntilFinished % 60));
                stopTimerButton.setText(s + " "
                        + resources.getString(R.string.tts_stop_time_count_down_hint));
            }

            public void onFinish() {
        }

        };
        countDownTimer.start();
    }

    /**
     * Maps the stored voice_type to a radio button and the stored speed position to the slider and
     * client; each check fires onCheckedChanged, which switches the client model only if it
     * differs.
     */
    private void restoreVoiceSettings() {
        int voiceSettings = prefs.getInt(
                "voice_type", -1);
        try {
            switch (voiceSettings) {
                case 1:
                    voiceModeGroup.check(R.id.voice_normal_female);
                    break;
                case 2:
                    voiceModeGroup.check(R.id.voice_male);
                    break;
                case 3:
                    voiceModeGroup.check(R.id.voice_spec_male);
                    break;
                case 4:
                    voiceModeGroup.check(R.id.voice_emotion_male);
                    break;
                // With no stored voice, falls back to user_sex in the shared state preferences: 2
                // selects the male voice, and anything else, including a missing value, selects
                // the normal female voice.
                default:
                    int sex = popupView.getContext().getSharedPreferences(
                            "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                            .getInt("user_sex", -1);
                    if (sex == 2) {
                        voiceModeGroup.check(R.id.voice_male);
                    } else {
                        voiceModeGroup.check(R.id.voice_normal_female);
                    }
                    break;
            }
            int speedPosition = prefs.getInt(
                    "tts_voice_speed", -1);
            // A missing speed (-1) uses slider position 3 for both the client and the slider, and
            // that default is not written back to preferences here.
            if(speedPosition == -1) {
                ttsClient.setSpeechSpeed(Constants.getSpeedFromPosition(BAIDU_SPEECH_SPEED_DEFAULT_SETTING));
                speedSlider.setPosition(BAIDU_SPEECH_SPEED_DEFAULT_SETTING);
            } else {
                ttsClient.setSpeechSpeed(Constants.getSpeedFromPosition(speedPosition));
                speedSlider.setPosition(speedPosition);
            }
        } catch(RemoteException e) {
            // A RemoteException from setSpeechSpeed skips the slider update that follows it and is
            // only logged.
            LogUtils.e("", e);
        }
    }

    /**
     * Also callable by the host; it works with no countdown running or no callback set, and it
     * stores -1 as tts_stop_duration.
     */
    public void cancelStopTimer() {
        if(timerCallback != null) {
            timerCallback.onCancelTimer();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopTimerButton.setText(R.string.tts_stop_timer_btn_text);
        selectedTimerIndex = 0;
        prefs.edit().putInt("tts_stop_duration", -1).apply();
    }

    /**
     * Rebuilds text colours and backgrounds from the current ReadConfigs theme; it is public and
     * can be rerun after a theme change.
     */
    public void setColorProfile() {
        ReadConfigs configs = ReadConfigs.getInstance();
        ColorStateList csl;
        // Checked radio text takes the theme highlight colour, and unchecked text takes
        // appBgColorInt, which is black unless the theme is Night.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{-android.R.attr.state_checked}, // unchecked
        };
        int backgroundResId = configs.getFontFamilyBackground();
        int highlightColorInt = resources.getColor(R.color.theme_color_f6);
        int appBgColorInt = Color.BLACK;
        // A theme outside the four cases keeps theme_color_f6 and the config's font family
        // background.
        switch (configs.getCurrentTheme()) {
            case CareEyes:
                highlightColorInt = resources.getColor(R.color.reading_ep_highlight_color);
                backgroundResId = R.drawable.tts_theme_ep_radio_button_bg;
                break;
            case Brown:
                highlightColorInt = resources.getColor(R.color.reading_retro_highlight_color);
                backgroundResId = R.drawable.tts_theme_retro_radio_button_bg;
                break;
            case Normal:
                highlightColorInt = resources.getColor(R.color.reading_highlight_color_default);
                backgroundResId = R.drawable.tts_theme_default_radio_button_bg;
                break;
            case Night:
                highlightColorInt = resources.getColor(R.color.reading_highlight_color_night);
                appBgColorInt = resources.getColor(configs.getPrimaryTextColorWithAlpha());
                backgroundResId = R.drawable.tts_theme_night_radio_button_bg;
                break;
        }
        int[] colors = new int[]{
                highlightColorInt,
                appBgColorInt,
        };
        csl = new ColorStateList(states, colors);
        maleRadio.setTextColor(csl);
        normalFemaleRadio.setTextColor(csl);
        emotionMaleRadio.setTextColor(csl);
        specMaleRadio.setTextColor(csl);
        maleRadio.setBackgroundResource(backgroundResId);
        normalFemaleRadio.setBackgroundResource(backgroundResId);
        specMaleRadio.setBackgroundResource(backgroundResId);
        emotionMaleRadio.setBackgroundResource(backgroundResId);
        popupView.setBackgroundResource(configs.getPopupMenuBackgroundDrawable());

        // The timer button always uses the highlight colour, since it has no checked state.
        stopTimerButton.setTextColor(colors[0]);
        speedDownText.setTextColor(popupView.getResources()
                .getColor(configs.getPrimaryTextColorWithAlpha()));
        speedUpText.setTextColor(popupView.getResources()
                .getColor(configs.getPrimaryTextColorWithAlpha()));

        speedSlider.setThumb(popupView.getResources()
                .getDrawable(configs.getFontSliderThumbDrawable()));
        speedSlider.setBackdropStrokeColor(popupView.getResources()
                .getColor(configs.getFontSliderBackgroundColor()));
        speedSlider.setBackdropFillColor(popupView.getResources()
                .getColor(configs.getFontSliderBackgroundColor()));
    }

    /**
     * Recolours the divider on every show so it follows the current theme, then fades in.
     */
    public void showPopup() {
        popupView.setVisibility(View.VISIBLE);
        View divider = popupView.findViewById(R.id.divider);
        divider.setBackgroundColor(popupView.getResources()
                .getColor(ReadConfigs.getInstance().getDividerColor()));
        popupView.startAnimation(fadeInAnimation);
    }

    public boolean isShowing() {
        return popupView.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing when the panel is not visible; otherwise it starts the fade-out and marks the
     * view GONE in the same call.
     */
    public void hidePopup() {
        if(popupView.getVisibility() == View.VISIBLE) {
            popupView.startAnimation(fadeOutAnimation);
            popupView.setVisibility(View.GONE);
        }
    }

    public void hidePopupImmediate() {
        if(popupView != null) {
            popupView.setVisibility(View.GONE);
        }
    }

    public void setBackground(Drawable background) {
        if (popupView != null) {
            popupView.setBackground(background);
        }
    }

    //speed progress change listener
    @Override
    public void onPositionChanged(int position) {
        // Saves the slider position before calling the client, so the choice persists even if the
        // remote call fails.
        prefs.edit().putInt("tts_voice_speed", position).apply();
        try {
            ttsClient.setSpeechSpeed(Constants.getSpeedFromPosition(position));
        } catch (RemoteException e) {
            LogUtils.e("", e);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each radio maps to a client speech model (normal female 0, male 1, spec male 2, emotion
        // male 3) and is applied only when the client's current model differs, so re-checking the
        // active voice makes no remote call and no preference write.
        try {
            if (checkedId == R.id.voice_normal_female) {
                if(ttsClient.getSpeechModel() != 0) {
                    switchToNormalFemale();
                }
            } else if (checkedId == R.id.voice_male) {
                if(ttsClient.getSpeechModel() != 1) {
                    switchToMale();
                }
            } else if (checkedId == R.id.voice_emotion_male) {
                if(ttsClient.getSpeechModel() != 3) {
                    switchToEmotionMale();
                }
            } else if (checkedId == R.id.voice_spec_male) {
                if(ttsClient.getSpeechModel() != 2) {
                    switchToSpecMale();
                }
            }
        } catch(RemoteException e) {
            LogUtils.e("", e);
        }
    }

    /**
     * The stored voice_type is the model number plus one (model 2 is saved as 3), and it is
     * written even when setSpeechModel throws.
     */
    private void switchToSpecMale() {
        try {
            ttsClient.setSpeechModel(2);
        } catch(RemoteException e) {
            LogUtils.e("", e);
        }
        prefs.edit().putInt("voice_type",
                3).apply();
    }

    private void switchToEmotionMale() {
        try {
            ttsClient.setSpeechModel(3);
        } catch(RemoteException e) {
            LogUtils.e("", e);
        }
        prefs.edit().putInt("voice_type",
                4).apply();
    }

    private void switchToNormalFemale() {
        try {
            ttsClient.setSpeechModel(0);
        } catch(RemoteException e) {
            LogUtils.e("", e);
        }
        prefs.edit().putInt("voice_type",
                1).apply();
    }

    private void switchToMale() {
        try {
            ttsClient.setSpeechModel(1);
        } catch(RemoteException e) {
            LogUtils.e("", e);
        }
        prefs.edit().putInt("voice_type",
                2).apply();
    }

    //set implement of StopTimerSetCallback
    public void setTtsTimerCallback(StopTimerSetCallback timerCallback) {
        // May be null; each use in this class checks for null first.
        this.timerCallback = timerCallback;
    }

    /**
     * Computes remainTextSize * 60 / readWordsPerMin with integer division, so 3000 at 300 per
     * minute gives 600, which EBookUtils then formats; a negative size returns null.
     */
    private String formatRemainTime() {
        String remainTimeText = null;
        if (remainTextSize >= 0) {
            long readWordsPerMin = ttsClient.getReadWordsPerMin();
            remainTimeText = EBookUtils.changeTimeToStrNonGreed(remainTextSize * 60 / readWordsPerMin);
        }
        return remainTimeText;
    }
}
