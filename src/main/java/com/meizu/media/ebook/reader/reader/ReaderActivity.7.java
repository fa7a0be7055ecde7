package com.meizu.media.ebook.reader.reader;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.meizu.common.widget.Switch;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.DiscreteSlider;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.MoreMenuItem;
import com.meizu.media.ebook.common.base.widget.OptionPopupWindow;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.FontFactory;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.ralvania.router.annotations.Router;
import io.reactivex.ObservableEmitter;

import javax.inject.Inject;

/**
 * Reader screen reached through the "reader" route; hosts the reading menus, brightness, font,
 * theme and TTS controls.
 */
@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @BindView(R2.id.back)
    ImageButton mBackButton;
    @BindView(R2.id.cagegory_menu)
    ImageButton mCategoryMenu;
    @BindView(R2.id.progress_seekbar)
    SeekBar mProgressSeekBar;
    @BindView(R2.id.progress_reader_layout)
    View mProgressMenuView;
    @BindView(R2.id.read_mode_menu)
    ImageButton mReadModeMenu;
    @BindView(R2.id.read_mode_menu_layout)
    View mReadModeMenuView;
    @BindView(R2.id.read_mode_title)
    TextView mReadModeTitle;
    @BindView(R2.id.display_menu)
    ImageButton mDisplayMenu;
    @BindView(R2.id.theme_layout)
    View mThemeMenuView;
    @BindView(R2.id.brightness_layout)
    RelativeLayout mBrightnessView;
    @BindView(R2.id.progress_menu)
    ImageButton mProgressMenu;
    @BindView(R2.id.more_menu)
    ImageButton mMoreMenu;
    @BindView(R2.id.top_menu_layout)
    View mTopMenuView;
    @BindView(R2.id.download_book)
    ImageButton mDownloadButton;
    @BindView(R2.id.add_to_shelf)
    ImageButton mAddToBookShelfButton;
    @BindView(R2.id.reflow_book)
    ImageButton mReflowButton;
    @BindView(R2.id.tv_progress_percent)
    TextView mTVProgressPercent;
    @BindView(R2.id.title_progress_container)
    LinearLayout popProgressText;
    @BindView(R2.id.default_theme)
    RadioButton mDefaultThemeButton;
    @BindView(R2.id.ep_theme)
    RadioButton mEPThemeButton;
    @BindView(R2.id.text_size_container)
    RelativeLayout mTextSizeContainer;
    @BindView(R2.id.text_family_container)
    LinearLayout mTextFamilyContainer;
    @BindView(R2.id.font_family_fzss)
    RadioButton mFontFamilyFZSS;
     @BindView(R2.id.font_increase)
    ImageView mFontIncreaseImage;
     @BindView(R2.id.font_decrease)
    ImageView mFontDecreaseImage;
    @BindView(R2.id.brightness_container)
    RelativeLayout mBrightnessContainer;
    @BindView(R2.id.brightness_seek_bar)
    SeekBar mBrightnessSeekbar;
    @BindView(R2.id.brightness_icon_small)
    ImageView mBrightnessIconSmall;
    @BindView(R2.id.brightness_icon_big)
    ImageView mBrightnessIconBig;
    @BindView(R2.id.theme_content_view)
    LinearLayout mThemeContentView;
    @BindView(R2.id.chapter_switch_container)
    ViewGroup mChapterSwitchContainer;
    @BindView(R2.id.revoke_jump_layout)
    View mRevokeJumpView;
    @BindView(R2.id.revoke_jump_icon)
    ImageView mRevokeJumpIcon;
    @BindView(R2.id.revoke_jump_tv)
    TextView mTVRevokeJumpTitle;
    @BindView(R2.id.prev_chapter_button)
    TextView mPrevChapterButton;
    @BindView(R2.id.next_chapter_button)
    TextView mNextChapterButton;
    @BindView(R2.id.add_bookmark)
    MoreMenuItem mBookmarkMenu;
    @BindView(R2.id.show_bookmark_list)
    MoreMenuItem mShowBookmarkMenu;
    @BindView(R2.id.add_notes)
    MoreMenuItem mBookNoteMenu;
    @BindView(R2.id.book_detail)
    MoreMenuItem mBookDetailMenu;
    @BindView(R2.id.hide_other_thought)
    MoreMenuItem mBookShowHideOtherThoughtMenu;
    @BindView(R2.id.mc_error_view)
    EBEmptyView mErrorView;
    @BindView(R2.id.auto_switch_model_view)
    Switch mAutoBrightnessSwitch;
    @BindView(R2.id.tts_panel)
    View mTTSControlPanel;
    @BindView(R2.id.tts_start_stop)
    ImageView mTTSBtnPlay;
    @BindView(R2.id.tts_close)
    ImageView mTTSBtnClose;
    @BindView(R2.id.tts_setting)
    ImageView mTTSBtnSetting;
    @BindView(R2.id.read_speed_setting_layout)
    View mReadSpeedSettingView;
    @BindView(R2.id.tts_button_mode)
    Button mTTSModeButton;
    @BindView(R2.id.auto_button_mode)
    Button mAutoModeButton;
    @Inject
    NetworkManager mNetworkManager;
    private OptionPopupWindow optionPopupWindow;
    private ReadConfigs readConfigs;
    ObservableEmitter<Boolean> progressEmitter;
    ObservableEmitter<Boolean> booleanEmitter;
    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;
    ReaderController readerController;
    private boolean hasShownMenu;
    private ReadPosition readPosition;
    private boolean autoNightPending;
    private ObjectAnimator animator;
    private int lastBrightnessLevel;
    private boolean bookShared;
    ReadingCollector readingCollector;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;

    /**
     * Wires all menu, panel and seek bar listeners and then applies the stored reading settings;
     * the bound views must already be set.
     */
    private void setupClickListeners() {
        mCategoryMenu.setOnClickListener(this);
        mProgressMenu.setOnClickListener(this);
        mReadModeMenu.setOnClickListener(this);
        mDisplayMenu.setOnClickListener(this);
        mMoreMenu.setOnClickListener(this);

        // Passing null still makes each panel clickable, so taps on these panels are consumed here
        // instead of falling through to the page underneath; removing a line lets taps on that
        // panel reach the reader again.
        mProgressMenuView.setOnClickListener(null);
        mTopMenuView.setOnClickListener(null);
        mThemeMenuView.setOnClickListener(null);
        mTTSControlPanel.setOnClickListener(null);
        mChapterSwitchContainer.setOnClickListener(null);
        popProgressText.setOnClickListener(null);
        mBrightnessContainer.setOnClickListener(null);
        mBrightnessView.setOnClickListener(null);
        mThemeContentView.setOnClickListener(null);
        mTextSizeContainer.setOnClickListener(null);
        mTextFamilyContainer.setOnClickListener(null);
        mBrightnessIconBig.setOnClickListener(null);
        mBrightnessIconSmall.setOnClickListener(null);
        mFontIncreaseImage.setOnClickListener(null);
        mFontDecreaseImage.setOnClickListener(null);
        mReadModeMenuView.setOnClickListener(null);
        mReadModeTitle.setOnClickListener(null);
        mReadSpeedSettingView.setOnClickListener(null);

        mTTSModeButton.setOnClickListener(this);
        mAutoModeButton.setOnClickListener(this);

        mBackButton.setOnClickListener(topMenuClickListener);
        mDownloadButton.setOnClickListener(topMenuClickListener);
        mAddToBookShelfButton.setOnClickListener(topMenuClickListener);
        mReflowButton.setOnClickListener(topMenuClickListener);

        mRevokeJumpView.setOnClickListener(chapterClickListener);
        mPrevChapterButton.setOnClickListener(chapterClickListener);
        mNextChapterButton.setOnClickListener(chapterClickListener);
        mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                Book book = getCurrentBook();
                if (book != null) {
                    // Only a user-driven change sets this flag, so a touch that starts and stops
                    // without moving the thumb never triggers a jump.
                    hasShownMenu = true;
                    int pageCount = book.getBookPageCount();
                    if (pageCount == 0) {
                        return;
                    } else if (pageCount == 1) {
                        // A single-page book pins the bar to 0, and onStopTrackingTouch then
                        // returns without jumping.
                        mProgressSeekBar.setMax(0);
                        mProgressSeekBar.setProgress(0);
                    }

                    // Shows a 1-based page label, e.g. progress 0 of 120 pages reads "1/120".
                    mTVProgressPercent.setText((progress + 1) + "/" + pageCount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Book book = getCurrentBook();
                if (book != null) {
                    hasShownMenu = false;
                    // The position is saved before the drag so that onStopTrackingTouch can record
                    // the pre-drag spot as the jump to revoke; the seek itself changes the book's
                    // current position.
                    readPosition = book.getCurrentPos();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (hasShownMenu) {
                    Book book = getCurrentBook();
                    if (book != null) {
                        StatsUtils.clickProgressBar();
                        int progress = seekBar.getProgress();
                        int pageCount = book.getBookPageCount();
                        // The bar can reach pageCount while pages are 0-based, so the last page is
                        // clamped, e.g. progress 120 with 120 pages becomes page index 119.
                        if (progress == pageCount) {
                            progress--;
                        }

                        if (pageCount == 1) {
                            hasShownMenu = false;
                            return;
                        }

                        Chapter chapter = book.getChapterByPage(progress);
                        if (chapter != null) {
                            // Within the current chapter the exact page start is used; otherwise
                            // the whole chapter is opened by its Chapter object.
                            if (chapter.isThisChapter(book.getCurrentChapter().getId())) {
                                int pageIndex = book.getPageInChapter(progress);
                                ReadPosition readPosition = chapter.getPageStartPos(pageIndex);
                                if (readPosition != null) {
                                    // The field is qualified explicitly because the local
                                    // readPosition above shadows it; the jump must record the
                                    // position saved when the drag began.
                                    readerController.recordJump(ReaderActivity.this.readPosition);
                                    readerController.gotoReadPosition(readPosition, false);
                                    updateRevokeJumpView();
                                }
                            } else {
                                readerController.recordJump(ReaderActivity.this.readPosition);
                                readerController.gotoChapter(chapter);
                                updateRevokeJumpView();
                            }

                        }
                        hasShownMenu = false;
                    }
                }
            }
        });

        applyReadSettings();

        mBookmarkMenu.setOnClickListener(moreMenuClickListener);
        mShowBookmarkMenu.setOnClickListener(moreMenuClickListener);
        mBookNoteMenu.setOnClickListener(moreMenuClickListener);
        mBookDetailMenu.setOnClickListener(moreMenuClickListener);
        mBookShowHideOtherThoughtMenu.setOnClickListener(moreMenuClickListener);

        // Retries loading after an error. Off-shelf books are never reopened; with no network the
        // user is sent to settings instead.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Book book = getCurrentBook();
                if ((book != null) && book.isOffShelf()) {
                    return;
                }
                // Without a network connection, send the user to the system settings
                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                    startSetting();
                } else {
                    if (book != null) {
                        // The error view is hidden before reopening; the reopen tries the current
                        // chapter first, then the book ID with its cp, then the local file path,
                        // and does nothing if none of these is available.
                        showErrorView(false);
                        ReadPosition pos = book.getCurrentPos();
                        if (pos != null) {
                            readerController.openChapter(book.getCp(), book.getBookID(), pos.getChapterID());
                        } else {
                            if (!TextUtils.isEmpty(book.getBookID()) && book.getCp() != null) {
                                readerController.openBookByBookID(book.getBookID(), book.getCp());
                            } else {
                                if (!TextUtils.isEmpty(book.getFilePath())) {
                                    readerController.openBookByPath(book.getFilePath());
                                }
                            }

                        }
                    } else {
                        LogUtils.e("点击了ErrorView,但是当前书籍为空,无法重新打开");
                    }

                }
            }
        });

        mTTSBtnPlay.setOnClickListener(this);
        mTTSBtnClose.setOnClickListener(this);
        mTTSBtnSetting.setOnClickListener(this);
    }


    /**
     * Opens the system Settings app by its explicit component name.
     */
    public void startSetting() {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);

    }

    /**
     * Call after every recordJump so the revoke control's enabled state and look match
     * readerController.isJumpAvailable().
     */
    private void updateRevokeJumpView() {
        if (readerController.isJumpAvailable()) {
            mRevokeJumpView.setEnabled(true);
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDrawable());
            mTVRevokeJumpTitle.setAlpha(readConfigs.getEnableAlpha());
        } else {
            mRevokeJumpView.setEnabled(false);
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDisableDrawable());
            mTVRevokeJumpTitle.setAlpha(readConfigs.getDisableAlpha());
        }
    }

    private void resetScreenBrightness() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // -1 lets the window follow the system brightness again.
        lp.screenBrightness = -1f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Clamps to 1..255 and scales to the window's 0..1 range, e.g. 128 gives about 0.502 and 0
     * gives 1/255; the clamped value is then persisted.
     */
    public void setScreenBrightness(int brightness) {
        if (brightness < 1) {
            brightness = 1;
        } else if (brightness > 255) {
            brightness = 255;
        }
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.screenBrightness = (float) brightness * (1f / 255f);
        this.getWindow().setAttributes(lp);
        readConfigs.setReaderBGBrightness(brightness);
    }

    private void applyReadSettings() {
        // An unknown theme name leaves every theme button unchecked; getCurrentColorTheme must not
        // return null, since a String switch throws on null.
        switch (readConfigs.getCurrentColorTheme()) {
            case "day_theme":
                mDefaultThemeButton.setChecked(true);
                break;
            case "eye_protection_theme":
                mEPThemeButton.setChecked(true);
                break;
            case "night_theme":
                mNightThemeButton.setChecked(true);
                break;
            case "retro_theme":
                mRetroThemeButton.setChecked(true);
                break;

        }

        // The listener is attached only after the saved theme is checked, so restoring the state
        // does not fire it as if the user had chosen a theme; the font group, brightness switch
        // and font slider below follow the same order.
        mThemeRadioGroup.setOnCheckedChangeListener(themeCheckedListener);

        Typeface font = FontFactory.getInstance(this).getFZSS();
        // If the font cannot be loaded the button keeps its default typeface.
        if (font != null) {
            mFontFamilyFZSS.setTypeface(font);
        }
        switch (readConfigs.getContentTextFont()) {
            case "sans-serif":
                mFontFamilySystem.setChecked(true);
                break;
            case "FZSong III-Z05S":
                mFontFamilyFZSS.setChecked(true);
                break;
        }

        mFontFamilyRaidoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.font_family_system) {
                    readConfigs.setContentTextFont("sans-serif");
                } else if (checkedId == R.id.font_family_fzss) {
                    readConfigs.setContentTextFont("FZSong III-Z05S");
                }
                // The font is written to readConfigs before emitting, so subscribers reading the
                // config see the new font.
                progressEmitter.onNext(true);
            }
        });

        // -1 means no stored brightness. The system brightness is copied in only while the user
        // has not set a reading brightness, so a user-chosen value is never overwritten here.
        batteryLevel = readConfigs.getReaderBGBrightness();
        if (batteryLevel == -1 && !readConfigs.isChangeReadingBrightness()) {
            batteryLevel = this.getScreenBrightness(this);
            readConfigs.setReaderBGBrightness(batteryLevel);
        }

        mBrightnessSeekbar.setProgress(batteryLevel);

        // The "on" drawable marks that a reading brightness of the user's own is in effect; a
        // first touch on the bar switches to it.
        if (readConfigs.isChangeReadingBrightness()) {
            mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOnDrawable()));
        } else {
            mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOffDrawable()));
        }

        mBrightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                batteryLevel = progress;
                readConfigs.setChangeReadingBrightness(true);
                readConfigs.setReaderBGBrightness(progress);
                // setScreenBrightness stores the clamped value as well, so a progress of 0 ends up
                // stored as 1.
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                readConfigs.setChangeReadingBrightness(true);
                mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOnDrawable()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                StatsUtils.clickBrightnessBar();
            }
        });

        // The sensor is registered or removed to match the saved setting before the switch is set,
        // and the switch listener is attached afterwards so this initial check does not register
        // it a second time.
        autoNightPending = readConfigs.isAutoSwitchNightMode();
        applyAutoNightMode();
        if (autoNightPending) {
            mAutoBrightnessSwitch.setChecked(true);
        } else {
            mAutoBrightnessSwitch.setChecked(false);
        }

        mAutoBrightnessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoNightPending = isChecked;
                readConfigs.setAutoSwitchNightMode(autoNightPending);
                applyAutoNightMode();
            }
        });

        int fontSize = readConfigs.getContentTextSize();
        syncFontSizeSlider(fontSize);
        mFontSizeSlider.setOnDiscreteSliderChangeListener(new DiscreteSlider.OnDiscreteSliderChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                applyFontSizePosition(position);
            }
        });
    }

    // Maps a text size to its slider position (0..8)
    private void syncFontSizeSlider(int fontSize) {
        int position;
        if (fontSize <= 13) {
            position = 0;
        } else if (fontSize > 13 && fontSize <= 14) {
            position = 1;
        } else if (fontSize > 14 && fontSize <= 15) {
            position = 2;
        } else if (fontSize > 15 && fontSize <= 16) {
            position = 3;
        } else if (fontSize > 16 && fontSize <= 17) {
            position = 4;
        } else if (fontSize > 17 && fontSize <= 18) {
            position = 5;
        } else if (fontSize > 18 && fontSize <= 21) {
            position = 6;
        } else if (fontSize > 21 && fontSize <= 24) {
            position = 7;
        } else {
            position = 8;
        }
        if (mFontSizeSlider != null) {
            mFontSizeSlider.setPosition(position);
        }
    }

    /**
     * Converts a slider position to a text size and a line spacing without density, e.g. position
     * 6 gives size 21 with spacing 11.
     */
    private void applyFontSizePosition(int position) {
        int fontSize = readConfigs.getContentTextSize();
        float screenDensity = ScreenUtils.getScreenDensity();
        int round = Math.round(screenDensity);
        int oldLineSpacing = readConfigs.getContentLineSpacingWithoutDensity();
        int newFontSize;
        int newLineTextSize;
        switch (position) {
            case 0:
                newFontSize = 13;
                newLineTextSize = 10;
                break;
            case 1:
                newFontSize = 14;
                newLineTextSize = 10;
                break;
            case 2:
                newFontSize = 15;
                newLineTextSize = 10;
                break;
            case 3:
                newFontSize = 16;
                newLineTextSize = 11;
                break;
            case 4:
                newFontSize = 17;
                newLineTextSize = 11;
                break;
            case 5:
                newFontSize = 18;
                newLineTextSize = 11;
                break;
            case 6:
                newFontSize = 21;
                newLineTextSize = 11;
                break;
            case 7:
                newFontSize = 24;
                newLineTextSize = 11;
                break;
            case 8:
                newFontSize = 27;
                newLineTextSize = 11;
                break;
            // An out-of-range position keeps the current size and spacing, so nothing is written.
            default:
                newFontSize = fontSize;
                newLineTextSize = oldLineSpacing;
                break;
        }
        // Config is written and a relayout signalled only when the size changes; a position whose
        // size equals the current one leaves the line spacing untouched too.
        if (newFontSize != fontSize) {
            readConfigs.setContentTextSize(newFontSize);
            readConfigs.setContentLineSpacingWithoutDensity(newLineTextSize);
            progressEmitter.onNext(true);
        }
    }

    /**
     * Keeps the light sensor registered only while automatic night switching is on.
     */
    private void applyAutoNightMode() {
        if (autoNightPending) {
            registerLightSensor();
        } else {
            unregisterBrightnessSensor();
        }
    }

    /**
     * getCurrentColorTheme must not return null here, since equals is called on it.
     */
    private boolean isNightTheme() {
        String theme = readConfigs.getCurrentColorTheme();
        return theme.equals("night_theme");
    }

    // Switches to the night theme in low light and back to the last theme in bright light
    private void registerLightSensor() {
        if (fitSystemNightMode && EBookUtils.isSystemNightModeOn() && !isNightTheme()) {
            postColorThemeChange("night_theme", false, true, true);
            return;
        }
        // The manager, sensor and listener are created once and reused, so repeated calls register
        // the same listener object.
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
        if (sensorListener == null) {
            sensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // For a light sensor values[0] is the ambient light level in lux.
                    float value = event.values[0];
                    // A theme chosen by the user stops all automatic switching.
                    if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                        return;
                    }
                    if (isNightTheme()) {
                        // In night theme, enough light restores the theme used before night mode,
                        // unless system night mode is being followed.
                        if (value >= fontSizeDefault) {
                            if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                return;
                            }
                            if (fitSystemNightMode && EBookUtils.isSystemNightModeOn()) {
                                return;
                            }
                            String colorTheme = readConfigs.getLastColorTheme();
                            postColorThemeChange(colorTheme, false, true, true);
                        }
                    } else {
                        // Outside night theme, low light switches to the night theme.
                        if (value <= lineSpacing) {
                            if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                return;
                            }
                            if (isNightTheme()) {
                                return;
                            }
                            String colorTheme = "night_theme";
                            postColorThemeChange(colorTheme, false, true, true);
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
        }
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

}
