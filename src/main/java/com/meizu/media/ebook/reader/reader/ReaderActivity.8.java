package com.meizu.media.ebook.reader.reader;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.flyme.systemui.smarttouch.ISmartTouchService;
import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.common.widget.Switch;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.receiver.NightModeReceiver;
import com.meizu.media.ebook.common.base.widget.DiscreteSlider;
import com.meizu.media.ebook.common.base.widget.MoreMenuItem;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.tts.TtsSettingPopupHelper;
import com.ralvania.router.annotations.Router;

import hugo.weaving.DebugLog;
import io.reactivex.ObservableEmitter;

/**
 * Reader screen, reached through the router path "reader".
 */
@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {
    private SensorManager sensorManager;
    private ISmartTouchService smartTouchService;
    private int stateCode;
    private boolean stateDirty;
    private View overlayView;
    private boolean overlayVisible;
    ReaderController readerController;
    private SlideNotice slideNotice;
    private TtsSettingPopupHelper ttsSettingPopupHelper;
    private NightModeReceiver nightModeReceiver;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private String currentColorTheme;
    PDFController pdfController;
    ReadingCollector readingCollector;
    AutoReadSpeedMenu autoReadSpeedMenu;
    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;
    @BindView(2131493457)
    ImageButton mAddToBookShelfButton;
    @BindView(com.meizu.media.ebook.R.layout.activity_ebook)
    Switch mAutoBrightnessSwitch;
    @BindView(com.meizu.media.ebook.reader.R.layout.activity_navigator_default)
    Button mAutoModeButton;
    @BindView(2131493458)
    ImageButton mBackButton;
    @BindView(2131493366)
    MoreMenuItem mBookDetailMenu;
    @BindView(2131493367)
    MoreMenuItem mBookNoteMenu;
    @BindView(2131493604)
    MoreMenuItem mBookShowHideOtherThoughtMenu;
    @BindView(2131493368)
    MoreMenuItem mBookmarkMenu;
    @BindView(2131493463)
    View mBottomMenuView;
    @BindView(com.meizu.media.ebook.R.layout.coins_bill_item)
    ImageView mBrightnessIconBig;
    @BindView(com.meizu.media.ebook.R.layout.coins_detail_item)
    ImageView mBrightnessIconSmall;
    @BindView(com.meizu.media.ebook.reader.R.layout.design_navigation_item_separator)
    ReaderBuyView mBuyView;
    @BindView(com.meizu.media.ebook.R.layout.ebook_empty_view)
    ImageButton mCategoryMenu;
    @BindView(2131493656)
    RadioButton mDefaultThemeButton;
    @BindView(com.meizu.media.ebook.reader.R.layout.layout_comment_view_item_footer)
    ImageButton mDisplayMenu;
    @BindView(2131493460)
    ImageButton mDownloadButton;
    @BindView(2131493462)
    TextView mDownloadTips;
    @BindView(2131493657)
    RadioButton mEPThemeButton;
    @BindView(com.meizu.media.ebook.reader.R.layout.mc_slide_notice_content)
    ImageView mFontDecreaseImage;
    @BindView(com.meizu.media.ebook.reader.R.layout.mc_stretch_search_layout)
    RadioButton mFontFamilyFZSS;
    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_column_12)
    RadioButton mFontFamilySystem;
    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_column_24)
    ImageView mFontIncreaseImage;
    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_dialog)
    DiscreteSlider mFontSizeSlider;
    @BindView(2131493369)
    ImageButton mMoreMenu;
    @BindView(2131493519)
    View mMoreMenuView;
    @BindView(2131493370)
    Button mMoreSettingMenu;
    @BindView(2131493464)
    TextView mNextChapterButton;
    @BindView(2131493658)
    RadioButton mNightThemeButton;
    @BindView(2131493456)
    ImageView mPopTopBookmarkMask;
    @BindView(2131493465)
    TextView mPrevChapterButton;
    @BindView(2131493483)
    ImageButton mProgressMenu;
    @BindView(2131493466)
    View mProgressMenuView;
    @BindView(2131493510)
    ImageButton mReadModeMenu;
    @BindView(2131493511)
    View mReadModeMenuView;
    @BindView(2131493512)
    TextView mReadModeTitle;
    @BindView(2131493461)
    ImageButton mReflowButton;
    @BindView(2131493660)
    RadioButton mRetroThemeButton;
    @BindView(2131493539)
    ImageView mRevokeJumpIcon;
    @BindView(2131493371)
    MoreMenuItem mShowBookmarkMenu;
    @BindView(2131493688)
    ImageView mTTSBtnClose;
    @BindView(2131493689)
    ImageView mTTSBtnPlay;
    @BindView(2131493690)
    ImageView mTTSBtnSetting;
    @BindView(2131493691)
    View mTTSControlPanel;
    @BindView(2131493693)
    Button mTTSModeButton;
    @BindView(com.meizu.media.ebook.R.layout.activity_experience)
    TextView mTVAutoBrightnessTitle;
    @BindView(2131493467)
    TextView mTVProgressPercent;
    @BindView(2131493469)
    TextView mTVProgressTitle;
    @BindView(2131493540)
    TextView mTVRevokeJumpTitle;
    @BindView(2131493454)
    View mThemeMenuView;
    private ReadConfigs readConfigs;
    /**
     * While true and the theme was never changed by hand, night-mode broadcasts hand theme control
     * to the light sensor.
     */
    private boolean autoNightPending;
    private int bookmarkScroll = -1;
    /**
     * Set only by a hand-made theme change while system night mode is on, and persisted under
     * preference_fit_system_night_mode.
     */
    private boolean fitSystemNightMode = false;
    private boolean autoReadActive = false;
    private boolean colorThemeApplied = false;

    // ----------- 夜间模式 start-------------
    /**
     * 注册夜间模式Receiver
     */
    private void registerNightModeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meizu.flymelab.nightmode.action.flymelab.SETTINGS_CHANGED");
        if (nightModeReceiver == null) {
            nightModeReceiver = new NightModeReceiver() {

                @Override
                public void onNightModeChanged(boolean nightMode) {
                    // Progress is saved on every broadcast, before any branch can switch the
                    // theme.
                    saveReadingProgress();
                    // The system night state decides the theme only while the reader follows
                    // system night mode and auto-read is active. Otherwise a broadcast can at most
                    // hand control to the light sensor.
                    if (fitSystemNightMode && autoReadActive) {
                        //系统夜间模式
                        if (nightMode) {
                            if (!isNightTheme()) {
                                // This is an automatic switch, not a user choice, so it leaves the
                                // stored themes and the follow flag alone. It still shows the undo
                                // notice.
                                changeColorTheme("night_theme", false, true, true);
                            } else {
                                // The light sensor takes over only while an automatic night switch
                                // is pending and the user has never changed the theme by hand. Any
                                // user choice wins over the sensor.
                                if (autoNightPending && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                    registerLightSensor();
                                } else {
                                    restoreSavedColorTheme();
                                }
                            }
                        } else {
                            if (autoNightPending && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                registerLightSensor();
                            } else {
                                restoreSavedColorTheme();
                            }
                        }
                    } else {
                        if (autoNightPending && autoReadActive && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                            registerLightSensor();
                        }
                    }
                }
            };
        }
        // The same receiver object is kept, so unregisterNightModeReceiver removes exactly what
        // was registered here.
        registerReceiver(nightModeReceiver, filter);
    }



    /**
     * 取消注册夜间模式Receiver
     */
    private void unregisterNightModeReceiver() {
        if (nightModeReceiver != null) {
            unregisterReceiver(nightModeReceiver);
            // Clearing the field makes a second call a no-op. unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            nightModeReceiver = null;
        }
    }

    /**
     * 展示夜间模式提示Notice
     *
     * @param nightMode 是否为夜间
     */
    private void showNightModeNotice(final boolean nightMode) {
        // Any notice still on screen is cancelled first, so only one shows and the undo handler
        // below acts on the newest one.
        if (slideNotice != null) {
            slideNotice.cancelNotice();
        }
        slideNotice = new SlideNotice(this);
        ContentToastLayout toastLayout = new ContentToastLayout(this);
        if (nightMode) {
            toastLayout.setText(getString(R.string.switch_to_night_mode));
        } else {
            toastLayout.setText(getString(R.string.exit_night_mode));
        }
        toastLayout.setActionText(getResources().getString(R.string.undo));
        toastLayout.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideNotice.cancelNotice();
                if (nightMode) {
                    // Undo reverses the announced switch. It counts as a user choice, so it is
                    // persisted, and it shows no second notice.
                    changeColorTheme(readConfigs.getLastColorTheme(), true, true, false);
                } else {
                    changeColorTheme("night_theme", true, true, false);
                }
            }
        });
        slideNotice.setCustomView(toastLayout);
        slideNotice.setGravity(Gravity.BOTTOM);
        slideNotice.setDuration(3);
        slideNotice.setSlideType(2);
        slideNotice.showNotice(false);
    }

    /**
     * Returns to the theme the user last picked by hand, with a notice, when the system leaves
     * night mode.
     */
    private void restoreSavedColorTheme() {
        // Nothing is restored until the user has picked a non-night theme by hand, because only
        // the user-change branch of setColorTheme writes this key. The value read falls back to
        // readConfigs' last non-night theme when no theme was stored.
        if (!preferences.contains("last_day_reading_theme")) {
            return;
        }
        String lastDayTheme = preferences.getString("last_reading_theme", readConfigs.getLastColorTheme());
        // Does nothing when the target theme is already showing, so no redundant notice appears.
        if (readConfigs.getCurrentColorTheme().equals(lastDayTheme)) {
            return;
        }
        changeColorTheme(lastDayTheme, false, true, true);
    }

    /**
     * 根据类型刷新colorTheme
     */
    private void changeColorTheme(final String colorTheme,
                                 final boolean fromUserHandChange, final boolean isExceptSelf, final boolean saveThemeState) {
        // With isExceptSelf the change goes through colorThemeEmitter and its subscriber applies
        // it. Without it, the views are updated right here. If the emitter is still null after the
        // 500 ms wait, the change is dropped without any error.
        if (isExceptSelf) {
            if (colorThemeEmitter != null) {
                colorThemeEmitter.onNext(new ChangeColorThemeValue(colorTheme, fromUserHandChange, saveThemeState));
            } else {
                Thread setTheme = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            //Nobody care about this error
                        }
                        if (colorThemeEmitter != null) {
                            colorThemeEmitter.onNext(new ChangeColorThemeValue(colorTheme, fromUserHandChange, saveThemeState));
                        }
                    }
                });
                setTheme.run();
            }
        } else {
            setColorTheme(colorTheme,fromUserHandChange,saveThemeState);
            updateColorThemeViews(colorTheme);
            // The buy view is repainted only while visible. It gets the new theme and the current
            // book again.
            if (mBuyView.getVisibility() == View.VISIBLE) {
                mBuyView.setTheme(readConfigs.getCurrentTheme());
                mBuyView.setBook(getCurrentBook());
            }
        }
    }

    /**
     * 根据类型刷新colorTheme
     */
    private void setColorTheme(String newColorTheme, boolean fromUserHandChange, boolean saveThemeState) {
        // Night is never stored as the last color theme. That way getLastColorTheme always names a
        // non-night theme for undo to return to.
        if(!newColorTheme.equals("night_theme")) {
            readConfigs.setLastColorTheme(newColorTheme);
        }
        // A hand-made change is recorded app-wide, and from then on the night-mode receiver no
        // longer hands control to the light sensor.
        if(fromUserHandChange) {
            Abase.geteBookAppProxy().setUserChangeTheme();
        }
        readConfigs.setCurrentColorTheme(newColorTheme);
        if(saveThemeState) {
            showNightModeNotice("night_theme".equals(newColorTheme));
        }
        colorThemeApplied = true;

        // Automatic changes only sync the radio buttons. Only user changes update the follow flag
        // and the stored themes.
        if (!fromUserHandChange) {
            switch (newColorTheme) {
                case "day_theme":
                    mDefaultThemeButton.setChecked(true);
                    break;
                case "retro_theme":
                    mRetroThemeButton.setChecked(true);
                    break;
                case "night_theme":
                    mNightThemeButton.setChecked(true);
                    break;
                case "eye_protection_theme":
                    mEPThemeButton.setChecked(true);
                    break;
                default:
                    mDefaultThemeButton.setChecked(true);
                    break;
            }
        } else {
            //判断是否跟随系统夜间模式
            if(!newColorTheme.equals("night_theme")){
                LogUtils.d("NightMode 3");
                if(EBookUtils.isSystemNightModeOn()){
                    fitSystemNightMode = false;
                }
            }

            switch (newColorTheme) {
                case "day_theme":
                    mDefaultThemeButton.setChecked(true);
                    break;
                case "retro_theme":
                    mRetroThemeButton.setChecked(true);
                    break;
                case "night_theme":
                    mNightThemeButton.setChecked(true);
                    if(EBookUtils.isSystemNightModeOn()){
                        LogUtils.d("NightMode 2");
                        fitSystemNightMode = true;
                    }
                    break;
                case "eye_protection_theme":
                    mEPThemeButton.setChecked(true);
                    break;
                default:
                    mDefaultThemeButton.setChecked(true);
                    break;
            }

            // last_day_reading_theme only ever holds non-night themes, while last_reading_theme
            // holds every user pick, night included.
            if(!newColorTheme.equals("night_theme")){
                preferencesEditor.putString("last_day_reading_theme",newColorTheme).apply();
            }
            preferencesEditor.putString("last_reading_theme",newColorTheme).apply();
        }
        // The follow flag is written on every call, automatic or hand-made. apply() writes it in
        // the background.
        preferencesEditor.putBoolean("preference_fit_system_night_mode",fitSystemNightMode).apply();
    }

    /**
     * Applies bar colors, backgrounds and button styles for the given theme, then the menu icons
     * and texts.
     */
    private void updateColorThemeViews(String newColorTheme) {
        Drawable popupMenuDrawable;
        Drawable moreMenuDrawable;

        int statusBarColor;
        int navigationBarColor;
        boolean darkIcon;

        // Colors are ARGB. 0xfff2f2f2 is opaque with each channel at 242, and 0x00000000 is fully
        // transparent. Night uses black bars with light icons, and unknown names get the day
        // values, matching the default in setColorTheme.
        switch (newColorTheme) {
            case "day_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0xffffffff;
                darkIcon = true;

                break;
            case "retro_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0x00000000;
                darkIcon = true;

                break;
            case "night_theme":
                statusBarColor = 0xff000000;
                navigationBarColor = 0xff000000;
                darkIcon = false;

                break;
            case "eye_protection_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0x00000000;
                darkIcon = true;

                break;
            default:
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0xffffffff;
                darkIcon = true;

                break;
        }

        StatusbarColorUtils.setStatusBarDarkIcon(this, darkIcon);
        // The status bar color is also painted as the window's decor background.
        getWindow().getDecorView().setBackgroundColor(statusBarColor);

        NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
        NavigationBarUtils.setNavigationBarColor(getWindow(), navigationBarColor);
        NavigationBarUtils.setDarkIconColor(getWindow(), darkIcon);

        popupMenuDrawable = getResources().getDrawable(
                readConfigs.getPopupMenuBackgroundDrawable());
        moreMenuDrawable = getResources().getDrawable(
                readConfigs.getMoreMenuBackgroundDrawable());
        //进度条
        updateProgressSeekbarStyle();
        //亮度条
        updateBrightnessSeekbarStyle();
        mBottomMenuView.setBackgroundColor(readConfigs.getBottomMenuBGColor());
        mTTSControlPanel.setBackgroundColor(readConfigs.getBottomMenuBGColor());
        mThemeMenuView.setBackground(popupMenuDrawable);
        mReadModeMenuView.setBackground(popupMenuDrawable);

        mTTSModeButton.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));
        mTTSModeButton.setBackgroundResource(readConfigs.getStrokeBackground());
        mAutoModeButton.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));
        mAutoModeButton.setBackgroundResource(readConfigs.getStrokeBackground());
        if (ttsSettingPopupHelper != null) {
            ttsSettingPopupHelper.setBackground(popupMenuDrawable);
            ttsSettingPopupHelper.setColorProfile();
        }

        mProgressMenuView.setBackground(popupMenuDrawable);
        mMoreMenuView.setBackground(moreMenuDrawable);
        mPopTopBookmarkMask.setBackgroundColor(readConfigs.getReaderBGColor());

        updateMenuColorTheme(newColorTheme);
    }

    /**
     * Restyles menus, icons and text colors from readConfigs for the given theme.
     */
    private void updateMenuColorTheme(String newColorTheme) {
        // Menu restyling is skipped when the theme name is unchanged; null means the first call,
        // so everything is painted. The name is stored after the block, so a repeat call with the
        // same theme only refreshes the views styled in updateColorThemeViews.
        if (currentColorTheme == null || !newColorTheme.equals(currentColorTheme)) {

            mBookShowHideOtherThoughtMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookmarkMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mShowBookmarkMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookDetailMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookNoteMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));

            // Night gets the white switch style, and every other theme gets the default one.
            if (newColorTheme.equals("night_theme")) {
                mAutoBrightnessSwitch.setStyleWhite();
            } else {
                mAutoBrightnessSwitch.setStyleDefault();
            }

            mAutoBrightnessSwitch.setThumbOnColor(getResources().getColor(readConfigs.getHighLightColor()));

            mDownloadButton.setImageResource(readConfigs.getDownloadButtonDrawable());
            mDownloadButton.setAlpha(readConfigs.getIconAlpha());

            mCategoryMenu.setImageResource(readConfigs.getCatalogDrawable());
            mCategoryMenu.setAlpha(readConfigs.getIconAlpha());

            mMoreMenu.setImageResource(readConfigs.getMoreDrawable());
            mMoreMenu.setAlpha(readConfigs.getIconAlpha());

            mReadModeMenu.setImageResource(readConfigs.getReadModeDrawable());
            mReadModeMenu.setAlpha(readConfigs.getIconAlpha());

            mProgressMenu.setImageResource(readConfigs.getProgressDrawable());
            mProgressMenu.setAlpha(readConfigs.getIconAlpha());

            mDisplayMenu.setImageResource(readConfigs.getThemeDrawable());
            mDisplayMenu.setAlpha(readConfigs.getIconAlpha());

            mReflowButton.setImageResource(readConfigs.getReflowDrawable());
            mReflowButton.setAlpha(readConfigs.getIconAlpha());

            mTVProgressTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVProgressTitle.setAlpha(readConfigs.getPrimaryAlpha());

            mTVProgressPercent.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVProgressPercent.setAlpha(readConfigs.getSecondlyAlpha());

            mTVAutoBrightnessTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVAutoBrightnessTitle.setAlpha(readConfigs.getAutoBrightnessTitleAlpha());

            mDownloadTips.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mDownloadTips.setAlpha(readConfigs.getSecondlyAlpha());

            mBackButton.setImageResource(readConfigs.getBackDrawable());
            mBackButton.setAlpha(readConfigs.getIconAlpha());

            mPrevChapterButton.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mNextChapterButton.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));

            mTVRevokeJumpTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDrawable());


            mAddToBookShelfButton.setImageResource(readConfigs.getAddToBookShelfDrawable());
            mAddToBookShelfButton.setAlpha(readConfigs.getIconAlpha());


            mFontIncreaseImage.setImageResource(readConfigs.getThemeDrawable());
            mFontDecreaseImage.setImageResource(readConfigs.getFontDesDrawable());
            mFontIncreaseImage.setAlpha(readConfigs.getIconAlpha());
            mFontDecreaseImage.setAlpha(readConfigs.getIconAlpha());

            mBrightnessIconSmall.setImageResource(readConfigs.getBrightnessSmallDrawable());
            mBrightnessIconBig.setImageResource(readConfigs.getBrightnessBigDrawable());
            mBrightnessIconSmall.setAlpha(readConfigs.getIconAlpha());
            mBrightnessIconBig.setAlpha(readConfigs.getIconAlpha());

            /** 中文字体设置 */
            mFontFamilySystem.setBackgroundResource(readConfigs.getFontFamilyBackground());
            mFontFamilyFZSS.setBackgroundResource(readConfigs.getFontFamilyBackground());

            mFontFamilySystem.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mFontFamilyFZSS.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));

            mFontSizeSlider.setThumb(getResources().getDrawable(readConfigs.getFontSliderThumbDrawable()));
            mFontSizeSlider.setBackdropStrokeColor(getResources().getColor(readConfigs.getFontSliderBackground()));
            mFontSizeSlider.setBackdropFillColor(getResources().getColor(readConfigs.getFontSliderBackground()));

            mBookmarkMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mShowBookmarkMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookNoteMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookDetailMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookShowHideOtherThoughtMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mThemeMenuView.findViewById(R.id.divider1).setBackgroundColor(getResources().getColor(readConfigs.getDividerColor()));
            mThemeMenuView.findViewById(R.id.divider2).setBackgroundColor(getResources().getColor(readConfigs.getDividerColor()));
            mMoreSettingMenu.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));

            mTTSBtnPlay.setImageResource(readConfigs.getTtsPlayDrawable());
            mTTSBtnPlay.setAlpha(readConfigs.getIconAlpha());
            mTTSBtnClose.setImageResource(readConfigs.getTtsCloseDrawable());
            mTTSBtnClose.setAlpha(readConfigs.getIconAlpha());
            mTTSBtnSetting.setImageResource(readConfigs.getTtsSettingsDrawable());
            mTTSBtnSetting.setAlpha(readConfigs.getIconAlpha());

            mReadModeTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mReadModeTitle.setAlpha(readConfigs.getPrimaryAlpha());

        }
        currentColorTheme = newColorTheme;
    }

    /**
     * 更新亮度调节区域UI
     */
    private void updateBrightnessSeekbarStyle() {
        // Returns early while the brightness bar is absent, so a theme change never depends on it
        // existing.
        if (mBrightnessSeekbar == null) return;
        mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarEnableBackground()));
        mBrightnessSeekbar.setThumb(getResources().getDrawable(readConfigs.getSeekBarThumbDrawable()));
    }

    /**
     * 进度条
     */
    private void updateProgressSeekbarStyle() {
        // Returns early while the progress bar is absent.
        if (mProgressSeekBar == null) return;
        mProgressSeekBar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarEnableBackground()));
        mProgressSeekBar.setThumb(getResources().getDrawable(readConfigs.getSeekBarThumbDrawable()));
    }

    /**
     * 取消注册自动亮度监听
     */
    @DebugLog
    private void unregisterBrightnessSensor() {
        // The listener is removed only when both the manager and the listener exist. The fields
        // are cleared either way, so repeat calls are harmless.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorManager = null;
        sensor = null;
        sensorListener = null;
    }
}
