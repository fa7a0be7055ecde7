/*
 * Keeps the reader's display and input settings in one shared object, and maps the current color
 * theme to the colors, alphas and resource ids the reading screens draw with. Persisted settings
 * are read lazily through getPreferences(). Each is cached in a field whose sentinel value (-1,
 * null, false, 0 or Animation.none) means not loaded yet, and setters update the field and then
 * write the same key back. Theme getters call getCurrentColorTheme(), either switching on its
 * string or on the ThemeMode that getCurrentTheme() derives from it, and any unrecognised string
 * takes the day branch. Results come in three kinds that callers must not mix: packed ARGB ints,
 * R.color ids and R.drawable ids.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.enums.Animation;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;

/**
 * All cached state lives in instance fields, so code that reads settings through getInstance()
 * sees whatever an earlier setter in the same process stored, even before the preference write
 * reaches disk.
 */
public class ReadConfigs {

    /**
     * Created on the first getInstance() call and kept in a static field, so the same object, with
     * all its caches, is returned for the rest of the process.
     */
    private static ReadConfigs instance = null;

    /**
     * -1 marks this and the next four sizes and spacings as not loaded or not set; only some
     * getters refill them from preferences, the others return -1 until a setter runs.
     */
    private int contentTextSize = -1;
    private int titleTextSize = -1;
    private int paragraphLineSpace = -1;
    private int contentLineSpacing = -1;
    private int contentLineSpacingWithoutDensity = -1;
    /**
     * null until getContentTextFont() loads it, after which the stored or default family name is
     * reused.
     */
    private String contentTextFont = null;
    /**
     * Only ever set by setReaderBGBrightness; no getter reads the persisted value back, so this
     * stays -1 in a fresh process.
     */
    private int readerBGBrightness = -1;
    /**
     * Cached flag; while it is false the getter reads preferences again, so only a true value is
     * truly cached.
     */
    private boolean autoSwitchNightMode = false;
    /**
     * Held in memory only: neither accessor touches preferences, so the value starts false in each
     * process.
     */
    private boolean changeReadingBrightness;
    private boolean turnPageAnyClick;
    private boolean volumeKeyTurnPage = false;
    /**
     * Theme name strings such as "day_theme"; null means the value has not yet been read from
     * preferences.
     */
    private String lastColorTheme;
    private String currentColorTheme;
    private Context context;
    /**
     * Opened once by getPreferences() and reused for every later read and edit.
     */
    private SharedPreferences preferences;
    /**
     * Animation.none doubles as the not-loaded marker, so if the stored mode maps to none,
     * getAnimation() reads preferences again on every call.
     */
    private Animation animation = Animation.none;
    /**
     * Public and mutable, starting at covers; nothing in this class persists or reloads it.
     */
    public StyleController.ImageFitting FitImagesToScreenOption = StyleController.ImageFitting.covers;
    /**
     * Boxed so that null can mean not loaded; its value lives in a separate named preferences
     * file, not in the one behind getPreferences().
     */
    private Boolean hideOthersReadNote;
    /**
     * 0 means not loaded; getAutoPlayTime() then reads the separate preferences file with a
     * default of 40 * 1000.
     */
    private int autoPlayTime = 0;
    /**
     * Last value given to setBatteryScale; kept in memory only.
     */
    private int battery = 0;

    /**
     * Creates the shared object on first use. There is no locking, so the lazy check assumes calls
     * come from one thread, such as the UI thread.
     */
    public static ReadConfigs getInstance() {
        if (instance == null) {
            instance = new ReadConfigs();
        }
        return instance;
    }

    /**
     * Opens the preferences file on first use and caches it, so that every setting below reads and
     * writes the same file.
     */
    private SharedPreferences getPreferences() {
        if(preferences == null) {
            preferences = loadPreferences(context);
        }
        return preferences;
    }

    /**
     * The file is named after the app's package and opened with MODE_PRIVATE; when the given
     * context is null, Abase.getContext() supplies one instead.
     */
    private SharedPreferences loadPreferences(Context context) {
        if(context ==null)
            context =  Abase.getContext();

        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
    }

    public boolean isChangeReadingBrightness() {
        return changeReadingBrightness;
    }

    /**
     * Only changes the in-memory flag; the choice is not written to preferences, so it does not
     * survive a restart.
     */
    public void setChangeReadingBrightness(boolean brightness) {
        this.changeReadingBrightness = brightness;
    }

    /**
     * Updates the cache before writing, so getLastColorTheme() returns the new value at once;
     * commit() writes synchronously and blocks the caller until the file is saved.
     */
    public void setLastColorTheme(String mode){
        lastColorTheme = mode;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(Constant.KEY_LAST_COLOR_THEME, lastColorTheme);
        editor.commit();
    }

    /**
     * Loaded once and then served from the field; with nothing stored, the default is "day_theme".
     */
    public String getLastColorTheme(){
        if(lastColorTheme == null)
            lastColorTheme = getPreferences().getString(Constant.KEY_LAST_COLOR_THEME,"day_theme");
        return lastColorTheme;
    }

    /**
     * Every theme-dependent getter ends up here. The first call reads the stored theme, defaulting
     * to "day_theme", and later calls return the cached string without touching preferences.
     */
    public String getCurrentColorTheme(){
        if(currentColorTheme == null)
            currentColorTheme = getPreferences().getString(Constant.KEY_COLOR_THEME,"day_theme");
        return currentColorTheme;
    }

    /**
     * Only the exact string "night_theme" counts, so retro, eye protection and unknown names all
     * return false.
     */
    public boolean isCurrentInNightMode(){
        return "night_theme".equals(getCurrentColorTheme());
    }

    /**
     * The cache is updated before the write, so theme getters switch immediately. A null argument
     * clears the cache, and SharedPreferences treats putString with null as a removal, so the next
     * read falls back to "day_theme".
     */
    public void setCurrentColorTheme(String colorTheme) {
        this.currentColorTheme = colorTheme;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(Constant.KEY_COLOR_THEME, colorTheme);
        editor.commit();
    }

    /**
     * Returns a packed ARGB int. For night, the alpha is the integer 255 * 48 / 100, which is
     * 12240 / 100 truncated to 122, giving white at about half opacity; retro and eye protection
     * share one opaque dark green.
     */
    public int getContentTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return Color.argb(255 * 48 / 100, 255, 255, 255);
            case "retro_theme":
            case "eye_protection_theme":
                return Color.argb(255, 33, 51, 40);
            case "day_theme":
            default:
                return Color.BLACK;
        }
    }

    /**
     * Night uses the same truncated alpha of 122 as the night content text; the other themes
     * return fully opaque colors.
     */
    public int getHyperlinkTextColor() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return Color.argb(255 * 48 / 100, 60, 142, 224);
            case "retro_theme":
                return Color.argb(255, 139, 98, 47);
            case "eye_protection_theme":
                return Color.argb(255, 98, 129, 110);
            case "day_theme":
            default:
                return Color.argb(255, 60, 139, 255);
        }
    }

    /**
     * The hyperlink must not be null, because its Type field is read directly; every type other
     * than the two listed, including unknown ones, falls through to the theme's content text
     * color.
     */
    public int getTextColor(ZLTextHyperlink hyperlink) {
        switch (hyperlink.Type) {
            // link types drawn in the hyperlink color
            case 1:
            case 2:
                return getHyperlinkTextColor();
            default:
                return getContentTextColor();
        }
    }

    /**
     * The top byte of each ARGB value is its alpha; the getHighLightEndColor values keep the same
     * RGB per theme but use a smaller alpha, for example 0x36 against 0x1A for day.
     */
    public int getHighLightStartColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x421F4D7C;
            case "retro_theme":
                return 0x42DCC376;
            case "eye_protection_theme":
                return 0x458AC98B;
            case "day_theme":
            default:
                return 0x36FFE478;
        }
    }

    /**
     * Each value has an alpha byte of 0, so drawn as-is the color is fully transparent; a caller
     * has to replace the alpha, for instance with a value from getSelectionBackgroundAlpha().
     */
    public int getSelectionBackgroundColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x003F86CA;
            case "retro_theme":
                return 0x00D5A42F;
            case "eye_protection_theme":
                return 0x0075C78F;
            case "day_theme":
            default:
                return 0x001CB8C2;
        }
    }
    /**
     * Unlike the selection background, these colors are fully opaque (alpha byte 0xFF).
     */
    public int getSelectionShadowColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0xFF3E6E9C;
            case "retro_theme":
                return 0xFFB3832F;
            case "eye_protection_theme":
                return 0xFF6EA67F;
            case "day_theme":
            default:
                return 0xFF1BB8C1;
        }

    }

    /**
     * Same RGB per theme as getHighLightStartColor but with a lower alpha, for example night goes
     * from 0x42 at the start to 0x24 here.
     */
    public int getHighLightEndColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x241F4D7C;
            case "retro_theme":
                return 0x1ADCC376;
            case "eye_protection_theme":
                return 0x1A8AC98B;
            case "day_theme":
            default:
                return 0x1AFFE478;
        }
    }

    /**
     * Plain alpha values on the 0 to 255 scale, not colors; day returns 0x19, which is 25.
     */
    public int getSelectionBackgroundAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x32;
            case "retro_theme":
                return 0x36;
            case "eye_protection_theme":
                return 0x26;
            case "day_theme":
            default:
                return 0x19;
        }
    }

    /**
     * Alpha on the 0 to 255 scale: night 0x4D (77), retro and eye protection 0x66 (102), day 0x99
     * (153).
     */
    public int getBatteryAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x4D;
            case "retro_theme":
                return 0X66;
            case "eye_protection_theme":
                return 0X66;
            case "day_theme":
            default:
                return 0x99;
        }
    }

    /**
     * Opaque white for night, opaque black for every other theme.
     */
    public int getBatteryColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return Color.rgb(255, 255, 255);
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return Color.rgb(0, 0, 0);
        }
    }

    /**
     * This alpha is an int on the 0 to 255 scale, while getHeaderFooterTextAlpha below returns a
     * float from 0 to 1; convert before mixing them.
     */
    public int getContentTextAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0x66;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 0x9B;
        }
    }
    /**
     * Float alpha from 0 to 1: 0.4 for night, 0.6 otherwise.
     */
    public float getHeaderFooterTextAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.4f ;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 0.6f;
        }
    }

    /**
     * Loaded once from preferences, defaulting to 17 when nothing is stored; later calls return
     * the cached number.
     */
    public int getContentTextSize() {
        if (contentTextSize == -1) {
            contentTextSize = getPreferences().getInt(Constant.KEY_CONTENT_TEXT_SIZE, 17);
        }
        return contentTextSize;
    }


    /**
     * Updates the cache and commits the same key synchronously, so getContentTextSize() returns
     * the new size immediately.
     */
    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_CONTENT_TEXT_SIZE, contentTextSize);
        editor.commit();
    }

    /**
     * Returns only the in-memory value; it is -1 until setTitleTextSize runs in this process, even
     * if a size was saved earlier.
     */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_TITLE_TEXT_SIZE, titleTextSize);
        editor.commit();
    }

    /**
     * Like the title size, this is not reloaded from preferences and stays -1 until the setter is
     * called.
     */
    public int getParagraphLineSpace() {
        return paragraphLineSpace;
    }

    public void setParagraphLineSpace(int paragraphLineSpace) {
        this.paragraphLineSpace = paragraphLineSpace;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_PARAGRAPH_LINE_SPACING, paragraphLineSpace);
        editor.commit();
    }

    //返回行间距
    public int getContentLineSpacing() {
        // Derived once from the density-free spacing and then cached. If
        // getContentLineSpacingWithoutDensity() gives 11 and getScreenDensity() returns 3.0, the
        // cast gives (int) 33.0 = 33; a fractional product such as 11 * 2.75 = 30.25 truncates to
        // 30.
        if (contentLineSpacing == -1) {
            contentLineSpacing = (int) (getContentLineSpacingWithoutDensity() * ScreenUtils
                    .getScreenDensity());
        }
        return contentLineSpacing;
    }


    /**
     * Overwrites the derived cache directly. The persisted KEY_CONTENT_LINE_SPACING is not what
     * getContentLineSpacing() reads; that getter recomputes from the density-free value whenever
     * its cache is -1.
     */
    public void setContentLineSpacing(int contentLineSpacing){
        this.contentLineSpacing = contentLineSpacing;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_CONTENT_LINE_SPACING, contentLineSpacing);
        editor.commit();
    }

    /**
     * Changing the base spacing leaves the cached derived spacing untouched, so a caller that
     * wants getContentLineSpacing() to follow must also call setContentLineSpacing with the new
     * derived value.
     */
    public void setContentLineSpacingWithoutDensity(int contentLineSpacing){
        this.contentLineSpacingWithoutDensity = contentLineSpacing;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(Constant.KEY_CONTENT_LINE_SPACING_WITHOUT_DENSITY, contentLineSpacing);
        editor.commit();
    }

    /**
     * Defaults to 11 when no value was stored; the result feeds the density scaling in
     * getContentLineSpacing().
     */
    public int getContentLineSpacingWithoutDensity(){
        if(contentLineSpacingWithoutDensity == -1){
            contentLineSpacingWithoutDensity = getPreferences().getInt(Constant.KEY_CONTENT_LINE_SPACING_WITHOUT_DENSITY, 11);
        }
        return contentLineSpacingWithoutDensity;
    }

    /**
     * The fallback family depends on EBookUtils.isCurrentSDKMode(): "sans-serif" when it is true,
     * otherwise a fixed named font family. A stored family always takes precedence over either
     * default.
     */
    public String getContentTextFont() {
        if (contentTextFont == null) {
            String fontFamily;
            if (EBookUtils.isCurrentSDKMode()) {
                fontFamily = "sans-serif";
            } else {
                fontFamily = "FZSong III-Z05S";
            }
            contentTextFont = getPreferences().getString(Constant.KEY_CONTENT_TEXT_FONT, fontFamily);
        }
        return contentTextFont;
    }

    /**
     * Updates the cache and commits; passing null clears the cache, so the next
     * getContentTextFont() call reads preferences again.
     */
    public void setContentTextFont(String contentTextFont) {
        this.contentTextFont = contentTextFont;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(Constant.KEY_CONTENT_TEXT_FONT, contentTextFont);
        editor.commit();
    }

    /**
     * Opaque ARGB page background color for the current theme, returned directly rather than as a
     * resource id.
     */
    @ColorInt
    public int getReaderBGColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0xFF212029;
            case "retro_theme":
                return 0xFFF7F3DE;
            case "eye_protection_theme":
                return 0xFFC5DFCE;
            case "day_theme":
            default:
                return 0xFFF7F7F7;
        }
    }

    /**
     * Opaque ARGB colors; the day theme uses plain white.
     */
    public int getBottomMenuBGColor() {
        switch (getCurrentColorTheme()) {
            case "night_theme":
                return 0xFF2A2930;
            case "retro_theme":
                return 0xFFFFFAE7;
            case "eye_protection_theme":
                return 0xFFDEF3E6;
            case "day_theme":
            default:
                return 0xFFFFFFFF;
        }
    }

    /**
     * Returns the in-memory value only, which is -1 until setReaderBGBrightness runs in this
     * process.
     */
    public int getReaderBGBrightness(){
        return readerBGBrightness;
    }

    /**
     * Persists under the literal key "screen_brightness" with a synchronous commit.
     */
    public void setReaderBGBrightness(int brightness) {
        this.readerBGBrightness = brightness;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("screen_brightness", brightness);
        editor.commit();
    }

    /**
     * A true result is cached for good; while the field is false, the stored flag, with a default
     * of false, is read on each call, so a true written through setAutoSwitchNightMode or by
     * another writer of the same key is picked up.
     */
    public boolean isAutoSwitchNightMode(){
        if(!autoSwitchNightMode) {
            autoSwitchNightMode = getPreferences().getBoolean("auto_brightness_check", false);
        }
        return autoSwitchNightMode;
    }

    /**
     * Writes the literal key "auto_brightness_check", the same key isAutoSwitchNightMode reads.
     */
    public void setAutoSwitchNightMode(boolean autoSwitch){
        autoSwitchNightMode = autoSwitch;
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("auto_brightness_check", autoSwitch);
        editor.commit();
    }

    /**
     * The three ReaderConstant values are added as floats and truncated once at the end; this
     * differs from getTopMargin only in using LeadingOption instead of TopHeaderToContentOption.
     */
    public int getSelectionTopMargin() {
        return (int) (ReaderConstant.TopSlideToHeaderOption
                + ReaderConstant.headerAreaHeight
                + ReaderConstant.LeadingOption);
    }

    /**
     * The footer-side counterpart: slide offset plus footer height, with no content gap added.
     */
    public int getSelectionBottomMargin() {
        return (int) (ReaderConstant.BottomSlideToFooterOption + ReaderConstant.footerAreaHeight);
    }

    /**
     * The header offset, header height and the gap from header to content, summed and then cut to
     * an int.
     */
    public int getTopMargin() {
        return (int) (ReaderConstant.TopSlideToHeaderOption
                + ReaderConstant.headerAreaHeight + ReaderConstant.TopHeaderToContentOption);

    }

    /**
     * Mirrors getTopMargin at the bottom by adding the gap from footer to content.
     */
    public int getBottomMargin() {

        return (int) (ReaderConstant.BottomSlideToFooterOption
                + ReaderConstant.footerAreaHeight
                + ReaderConstant.BottomFooterToContentOption);
    }

    /**
     * Uses BottomClipTolerance in place of the content gap, so it can differ from getBottomMargin
     * only in that last term.
     */
    public int getBottomClipHeight(){
        return (int) (ReaderConstant.BottomSlideToFooterOption
                + ReaderConstant.footerAreaHeight + ReaderConstant.BottomClipTolerance);
    }

    /**
     * Clamps the configured margin to a floor of density / 160 * 24. If getScreenDensity()
     * returned 320, the floor is 48, so a LeftMarginOption of 30 becomes 48 while 60 stays 60; the
     * result is then truncated to an int.
     */
    public int getLeftMargin() {
        float leftMarginOption = ReaderConstant.LeftMarginOption;
        float minLeftMargin = ScreenUtils.getScreenDensity() / 160.0F * 24.0F;
        if(leftMarginOption < minLeftMargin){
            leftMarginOption = minLeftMargin;
        }
        return (int) leftMarginOption;
    }

    /**
     * Same floor as getLeftMargin, applied to RightMarginOption.
     */
    public int getRightMargin() {
        float rightMarginOption = ReaderConstant.RightMarginOption;
        float minRightMargin = ScreenUtils.getScreenDensity() / 160.0F * 24.0F;
        if(rightMarginOption < minRightMargin){
            rightMarginOption = minRightMargin;
        }
        return (int)rightMarginOption;
    }

    /**
     * Returns the public field as-is; it reflects whatever was last assigned to
     * FitImagesToScreenOption, starting at covers.
     */
    public StyleController.ImageFitting getFitImagesToScreenOption() {
        return FitImagesToScreenOption;
    }

    /**
     * Stored default is false; only a true result stays cached, and a false one causes a re-read
     * on the next call.
     */
    public boolean isTurnPageAnyClick(){
        if(!turnPageAnyClick) {
            turnPageAnyClick = getPreferences().getBoolean("any_click", false);
        }
        return turnPageAnyClick;
    }
    /**
     * Unlike the other flags, the stored default is true, so with nothing saved the first call
     * caches true.
     */
    public boolean isVolumeKeyTurnPage(){
        if(!volumeKeyTurnPage) {
            volumeKeyTurnPage = getPreferences().getBoolean("volume_turn_page", true);
        }
        return volumeKeyTurnPage;
    }

    /**
     * Kept in memory only; getBattery() returns 0 until this has been called.
     */
    public void setBatteryScale(int scale){
        this.battery = scale ;
    }

    public int getBattery(){
        return this.battery ;
    }

    /**
     * Drawable ids with a separate asset for each of the four themes.
     */
    public int getMoreMenuBackgroundDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_pop_more_background_night;
            case "retro_theme":
                return R.drawable.ic_pop_more_background_retro;
            case "eye_protection_theme":
                return R.drawable.ic_pop_more_background_ep;
            case "day_theme":
            default:
                return R.drawable.ic_pop_more_background_default;
        }
    }

    /**
     * Returns the same buy_dialog drawables as getBuyDialogBackground, but selected by theme
     * string rather than by ThemeMode.
     */
    public int getPopupMenuBackgroundDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.buy_dialog_background_night;
            case "retro_theme":
                return R.drawable.buy_dialog_background_retro;
            case "eye_protection_theme":
                return R.drawable.buy_dialog_background_ep;
            case "day_theme":
            default:
                return R.drawable.buy_dialog_background_default;
        }
    }
    /**
     * Opaque ARGB colors; night and day match the values from getBottomMenuBGColor.
     */
    public int getPopupMenuBackgroundColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0xFF2A2930;
            case "retro_theme":
                return 0xFFF7F1DB;
            case "eye_protection_theme":
                return 0xFFE0F4E6;
            case "day_theme":
            default:
                return 0xFFFFFFFF;
        }
    }


    /**
     * Returns a color resource id, not a color value: day uses the framework
     * android.R.color.black, and callers must resolve the id before drawing.
     */
    public int getPrimaryTextColorWithAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.text_color_white_45;
            case "retro_theme":
                return R.color.theme_retro_menu_text_color;
            case "eye_protection_theme":
                return R.color.theme_ep_regular_text_color;
            case "day_theme":
            default:
                return android.R.color.black;
        }
    }

    /**
     * Color resource ids: a white-based color for night, one black-based color for every other
     * theme.
     */
    public int getOffShelfTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.text_color_white_30;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.color.text_color_black_40;
        }
    }

    /**
     * Night gets its own drawable; retro, eye protection and day share one.
     */
    public int getOffShelfDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.book_offshelf_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.book_off_shelf;
        }
    }

    /**
     * Returns an R.color id; retro reuses that theme's regular text color rather than a separate
     * highlight color.
     */
    public @ColorRes int getHighLightColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.reading_highlight_color_night;
            case "retro_theme":
                return R.color.theme_retro_regular_text_color;
            case "eye_protection_theme":
                return R.color.reading_ep_highlight_color;
            case "day_theme":
            default:
                return R.color.reading_highlight_color_default;
        }
    }

    /**
     * Night-specific icon; all other themes share the default.
     */
    public int getDownloadButtonDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_download_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_download_default;
        }
    }

    /**
     * Picks by theme string; getDialogBackground below returns the same four drawables through
     * getCurrentTheme(), so the two names differ only in the case of one letter.
     */
    public int getDialogBackGround(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.dialog_backgrount_night;
            case "retro_theme":
                return R.drawable.dialog_backgrount_retro;
            case "eye_protection_theme":
                return R.drawable.dialog_backgrount_ep;
            case "day_theme":
            default:
                return R.drawable.dialog_backgrount_default;
        }
    }

    /**
     * Branches on ThemeMode, which getCurrentTheme() maps from the theme string, so the result
     * matches getDialogBackGround for every theme name.
     */
    @DrawableRes
    public int getDialogBackground(){
        switch (getCurrentTheme()){
            case Night:
                return R.drawable.dialog_backgrount_night;
            case Brown:
                return R.drawable.dialog_backgrount_retro;
            case CareEyes:
                return R.drawable.dialog_backgrount_ep;
            default:
                return R.drawable.dialog_backgrount_default;
        }
    }


    /**
     * This and the icon getters that follow split only night from the rest, unless a case returns
     * its own id.
     */
    public int getCatalogDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_catalog_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_catalog_default;
        }
    }

    public int getProgressDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_progress_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_progress_default;
        }
    }
    public int getReadModeDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_read_mode_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_read_mode_default;
        }
    }

    public int getTtsPlayDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.tts_ic_play_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.tts_ic_play;
        }
    }

    public int getTtsPauseDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.tts_ic_pause_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.tts_ic_pause;
        }
    }

    public int getTtsCloseDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.tts_ic_close_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.tts_ic_close;
        }
    }

    public int getTtsSettingsDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.tts_ic_setting_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.tts_ic_setting;
        }
    }

    public int getMoreDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_more_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_more_default;
        }
    }

    public int getThemeDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_textsize_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_textsize_default;
        }
    }

    /**
     * Float alpha with three levels: 0.5 for night, 0.7 for eye protection, and 0.6 for retro, day
     * and unknown themes.
     */
    public float getIconAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.5f;
            case "eye_protection_theme":
                return 0.7f;
            case "retro_theme":
            case "day_theme":
            default:
                return 0.6f;
        }
    }

    /**
     * Alpha for enabled controls: dimmed to 0.6 in night, full 1.0 otherwise.
     */
    public float getEnableAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.6f;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 1.0f;
        }
    }

    /**
     * Alpha for disabled controls: 0.1 for night, 0.2 for the rest.
     */
    public float getDisableAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.1f;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 0.2f;
        }
    }

    /**
     * 0.4 for night; every other theme is fully opaque.
     */
    public float getPrimaryAlpha(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.4f;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 1.0f;
        }
    }
    /**
     * Constant 0.4, the same for every theme.
     */
    public float getSecondlyAlpha(){
        return 0.4f;
    }
    /**
     * One opaque ARGB color, independent of theme.
     */
    @ColorInt
    public int getDepositColor(){
        return 0xFFD33A23;
    }

    /**
     * Same split as getHeaderFooterTextAlpha: 0.4 for night, 0.6 otherwise.
     */
    public float getAutoBrightnessTitleAlpha() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return 0.4f;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return 0.6f;
        }
    }

    public int getAddToBookShelfDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_add_to_bookshelf_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_add_to_bookshelf_default;
        }
    }

    public int getBrightnessSmallDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_brightness_small_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_brightness_small;
        }
    }

    public int getBrightnessBigDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_brightness_large_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_brightness_large;
        }
    }

    /**
     * Color resource ids, not color values.
     */
    public int getDividerColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.text_color_white_4;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.color.text_color_black_10;
        }
    }

    /**
     * Color resource ids, one per theme.
     */
    public int getCDBackgroundColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.theme_night_background_color;
            case "retro_theme":
                return R.color.theme_retro_background_color;
            case "eye_protection_theme":
                return R.color.theme_ep_background_color;
            case "day_theme":
            default:
                return R.color.theme_default_background_color;
        }
    }

    /**
     * The three book note text getters return color resource ids, each with a distinct id per
     * theme.
     */
    public int getBookNoteChapterTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.theme_night_book_note_chapter_text_color;
            case "retro_theme":
                return R.color.theme_retro_book_note_chapter_text_color;
            case "eye_protection_theme":
                return R.color.theme_ep_book_note_chapter_text_color;
            case "day_theme":
            default:
                return R.color.theme_default_book_note_chapter_text_color;
        }
    }

    public int getBookNotePrimaryTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.theme_night_book_note_primary_text_color;
            case "retro_theme":
                return R.color.theme_retro_book_note_primary_text_color;
            case "eye_protection_theme":
                return R.color.theme_ep_book_note_primary_text_color;
            case "day_theme":
            default:
                return R.color.theme_default_book_note_primary_text_color;
        }
    }

    public int getBookNoteSecondlyTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.theme_night_book_note_secondly_text_color;
            case "retro_theme":
                return R.color.theme_retro_book_note_secondly_text_color;
            case "eye_protection_theme":
                return R.color.theme_ep_book_note_secondly_text_color;
            case "day_theme":
            default:
                return R.color.theme_default_book_note_secondly_text_color;
        }
    }

    /**
     * Night has its own divider drawable; the others share one.
     */
    public int getBookMarkDividerDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.line_space_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.line_space;
        }
    }

    public int getFontSliderThumbDrawable() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_mz_scrubber_control_normal_night;
            case "retro_theme":
                return R.drawable.ic_mz_scrubber_control_normal_retro;
            case "eye_protection_theme":
                return R.drawable.ic_mz_scrubber_control_normal_ep;
            case "day_theme":
            default:
                return R.drawable.ic_mz_scrubber_control_normal_default;
        }
    }

    /**
     * Returns an R.color id; getFontSliderBackgroundColor returns the same ids.
     */
    @ColorRes
    public int getFontSliderBackground(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.theme_night_slider_background;
            case "retro_theme":
                return R.color.theme_retro_slider_background;
            case "eye_protection_theme":
                return R.color.theme_ep_slider_background;
            case "day_theme":
            default:
                return R.color.theme_default_slider_background;
        }
    }

    /**
     * One radio-button background drawable per theme.
     */
    public int getFontFamilyBackground(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.font_family_night_radio_button_background;
            case "retro_theme":
                return R.drawable.font_family_retro_radio_button_background;
            case "eye_protection_theme":
                return R.drawable.font_family_ep_radio_button_background;
            case "day_theme":
            default:
                return R.drawable.font_family_default_radio_button_background;
        }
    }

    public int getFontDesDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_size_des_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_size_des;

        }
    }

    /**
     * Paired with getRevokeDisableDrawable; each theme has both an enabled and an unavailable
     * variant.
     */
    public int getRevokeDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_revoke_jump_night;
            case "retro_theme":
                return R.drawable.ic_revoke_jump_retro;
            case "eye_protection_theme":
                return R.drawable.ic_revoke_jump_ep;
            case "day_theme":
            default:
                return R.drawable.ic_revoke_jump_default;
        }
    }

    public int getRevokeDisableDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_revoke_jump_not_available_night;
            case "retro_theme":
                return R.drawable.ic_revoke_jump_not_available_retro;
            case "eye_protection_theme":
                return R.drawable.ic_revoke_jump_not_available_ep;
            case "day_theme":
            default:
                return R.drawable.ic_revoke_jump_not_available_default;
        }
    }

    /**
     * Chosen by theme string; getSeekBarOnDrawable returns the same ids through ThemeMode.
     */
    public int getSeekBarEnableBackground(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.brightness_seekbar_background_on_night;
            case "retro_theme":
                return R.drawable.brightness_seekbar_background_on_retro;
            case "eye_protection_theme":
                return R.drawable.brightness_seekbar_background_on_ep;
            case "day_theme":
            default:
                return R.drawable.brightness_seekbar_background_on;
        }
    }

    /**
     * Note the day drawable id is spelled "defalut"; it must match the resource name as it stands.
     */
    public int getSeekBarThumbDrawable() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.reading_scrubber_control_selector_color_night;
            case "retro_theme":
                return R.drawable.reading_scrubber_control_selector_color_retro;
            case "eye_protection_theme":
                return R.drawable.reading_scrubber_control_selector_color_ep;
            case "day_theme":
            default:
                return R.drawable.reading_scrubber_control_selector_color_defalut;
        }
    }

    public int getSmallSeekBarProgressDrawable() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_progress_percent_night;
            case "retro_theme":
                return R.drawable.ic_progress_percent_retro;
            case "eye_protection_theme":
                return R.drawable.ic_progress_percent_ep;
            case "day_theme":
            default:
                return R.drawable.ic_progress_percent_default;
        }
    }

    public int getBackDrawable() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_back_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_back_default;
        }
    }

    public int getReflowDrawable() {
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.ic_reflow_default_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_reflow_default;
        }
    }

    /**
     * Color resource ids; eye protection reuses the regular text color of its theme.
     */
    public int getMenuTextColor(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.color.text_color_white_100;
            case "retro_theme":
                return R.color.theme_retro_menu_text_color;
            case "eye_protection_theme":
                return R.color.theme_ep_regular_text_color;
            case "day_theme":
            default:
                return R.color.text_color_black_100;
        }
    }

    /**
     * Night uses its own asset; every other theme shares the no_network drawable.
     */
    public int getNetworkNotAvailableDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.netword_not_available_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.no_network;
        }
    }

    public int getNetworkExceptionDrawable(){
        switch (getCurrentColorTheme()){
            case "night_theme":
                return R.drawable.network_exception_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.network_exception;
        }
    }

    /**
     * Drawable id selected through ThemeMode, with one icon per theme.
     */
    public
    @DrawableRes
    int getBookMarkIconResID() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.ic_bookmark_night;
            case CareEyes:
                return R.drawable.ic_bookmark_ep;
            case Brown:
                return R.drawable.ic_bookmark_retro;
            default:
                return R.drawable.ic_bookmark;
        }
    }

    /**
     * Alpha on the 0 to 255 scale: 0x99 (153) for night, fully opaque for the rest.
     */
    public int getBookMarkIconAlpha() {
        switch (getCurrentTheme()) {
            case Night:
                return 0x99;
            default:
                return 0xff;
        }
    }

    /**
     * When no highlight exists, eye protection and retro reuse the day default icon; only night
     * has its own non-highlight variant.
     */
    public int getBookNoteIconResID(boolean existHighlight) {
        switch (getCurrentTheme()) {
            case Night:
                return existHighlight ? R.drawable.ic_booknote_count_highlight_night : R.drawable.ic_booknote_count_default_night;
            case CareEyes:
                return existHighlight ? R.drawable.ic_booknote_count_highlight_ep : R.drawable.ic_booknote_count_default_day;
            case Brown:
                return existHighlight ? R.drawable.ic_booknote_count_highlight_retro : R.drawable.ic_booknote_count_default_day;
            default:
                return existHighlight ? R.drawable.ic_booknote_count_highlight_day : R.drawable.ic_booknote_count_default_day;
        }
    }


    /**
     * Stored as an int id and converted by Animation.fromId, with 2 as the default id; the result
     * is cached unless it maps to Animation.none.
     */
    public Animation getAnimation() {
        if (animation == Animation.none) {
            animation = Animation.fromId(getPreferences().getInt(Constant.KEY_ANIMATION_MODE, 2));
        }
        return animation;
    }

    /**
     * Reads "hide_other_thought" from a separate named preferences file rather than through
     * getPreferences(), defaulting to false; the result is cached until onResetReadingSetting
     * clears it.
     */
    public boolean hideOthersReadNote() {
        if(hideOthersReadNote == null){
            hideOthersReadNote = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).getBoolean("hide_other_thought", false);
        }
        return hideOthersReadNote;
    }

    /**
     * The argument must not be null: putBoolean takes a primitive, so a null would fail on
     * unboxing after the cache had already been changed.
     */
    public void setHideOthersReadNote(Boolean n) {
        hideOthersReadNote = n;
        SharedPreferences.Editor e = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit();
        e.putBoolean("hide_other_thought", n);
        e.commit();
    }

    /**
     * Uses apply(), which updates the in-memory preferences at once and writes to disk
     * asynchronously, unlike the commit() calls elsewhere in this class.
     */
    public void setAutoPlayTime(int playTime){
        autoPlayTime = playTime;
        final SharedPreferences.Editor e = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit();
        e.putInt("auto_play_time", playTime);
        e.apply();
    }

    /**
     * A cached 0 triggers a read; with nothing stored the default is 40 * 1000 = 40000, and a
     * stored 0 is read again on each call.
     */
    public int getAutoPlayTime(){
        if(autoPlayTime == 0){
            autoPlayTime = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).getInt("auto_play_time", 40*1000);
        }
        return autoPlayTime;
    }

    /**
     * Checkbox drawable chosen by ThemeMode, one per theme.
     */
    public
    @DrawableRes
    int getCheckBoxRes() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.autobuy_checkbox_night;
            case CareEyes:
                return R.drawable.autobuy_checkbox_eyep;
            case Brown:
                return R.drawable.autobuy_checkbox_retro;
            default:
                return R.drawable.autobuy_checkbox;
        }
    }

    /**
     * Returns exactly the same color ids as getFontSliderBackground.
     */
    public int getFontSliderBackgroundColor() {
        switch (getCurrentColorTheme()) {
            case "night_theme":
                return R.color.theme_night_slider_background;
            case "retro_theme":
                return R.color.theme_retro_slider_background;
            case "eye_protection_theme":
                return R.color.theme_ep_slider_background;
            case "day_theme":
            default:
                return R.color.theme_default_slider_background;
        }
    }

    /**
     * Night-only lock icon; other themes share one.
     */
    public int getLockDrawableRes() {
        switch (getCurrentColorTheme()) {
            case "night_theme":
                return R.drawable.ic_lock_unable_night;
            case "retro_theme":
            case "eye_protection_theme":
            case "day_theme":
            default:
                return R.drawable.ic_lock_unable;
        }
    }

    public int getFastScrollerDrawableRes() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.ic_fastscroller_night;
            case CareEyes:
                return R.drawable.ic_fastscroller_ep;
            case Brown:
                return R.drawable.ic_fastscroller_retro;
            default:
                return R.drawable.ic_fastscroller;
        }
    }

    /**
     * Float alpha: 0.45 for night, fully opaque for the rest.
     */
    public float getChapterTextAlpha() {
        switch (getCurrentTheme()) {
            case Night:
                return 0.45f;
            default:
                return 1.0f;
        }
    }

    public int getBookNoteNoteBackgroundRes() {
        switch (getCurrentTheme()){
            case Night:
                return R.drawable.ic_book_note_note_background_night;
            case CareEyes:
                return R.drawable.ic_book_note_note_background_ep;
            case Brown:
                return R.drawable.ic_book_note_note_background_retro;
            default:
                return R.drawable.ic_book_note_note_background_default;
        }
    }

    public int getBookNoteOriginalBackgroundRes() {
        switch (getCurrentTheme()){
            case Night:
                return R.drawable.ic_booknote_original_night;
            case CareEyes:
                return R.drawable.ic_booknote_original_ep;
            case Brown:
                return R.drawable.ic_booknote_original_retro;
            default:
                return R.drawable.ic_booknote_original_default;
        }
    }

    /**
     * 0.2 for night, 0.4 for all other themes.
     */
    public float getBuyDialogDiscountTipsAlpha() {
        switch (getCurrentTheme()) {
            case Night:
                return 0.2f;
            default:
                return 0.4f;
        }
    }

    public int getArrowUpDrawable() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.ic_arrow_up_night;
            case CareEyes:
                return R.drawable.ic_arrow_up_ep;
            case Brown:
                return R.drawable.ic_arrow_up_retro;
            default:
                return R.drawable.ic_arrow_up_day;
        }
    }

    public int getArrowDownDrawable() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.ic_arrow_down_night;
            case CareEyes:
                return R.drawable.ic_arrow_down_ep;
            case Brown:
                return R.drawable.ic_arrow_down_retro;
            default:
                return R.drawable.ic_arrow_down_day;
        }
    }

    public int getDownloadCheckBoxDrawable() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.download_list_checkbox_background_night;
            case CareEyes:
                return R.drawable.download_list_checkbox_background_ep;
            case Brown:
                return R.drawable.download_list_checkbox_background_retro;
            default:
                return R.drawable.download_list_checkbox_background_default;
        }
    }

    /**
     * 0.6 for night, 1.0 otherwise, as in getEnableAlpha.
     */
    public float getCheckBoxAlpha() {
        switch (getCurrentTheme()) {
            case Night:
                return 0.6f;
            default:
                return 1.0f;
        }
    }

    /**
     * Same ids as getPopupMenuBackgroundDrawable, but selected via ThemeMode.
     */
    public int getBuyDialogBackground() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.buy_dialog_background_night;
            case CareEyes:
                return R.drawable.buy_dialog_background_ep;
            case Brown:
                return R.drawable.buy_dialog_background_retro;
            default:
                return R.drawable.buy_dialog_background_default;
        }
    }

    public int getPositiveButtonBackground() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.reading_stateful_button_positive_night;
            case CareEyes:
                return R.drawable.reading_stateful_button_positive_ep;
            case Brown:
                return R.drawable.reading_stateful_button_positive_retro;
            default:
                return R.drawable.reading_stateful_button_positive_day;
        }
    }

    public int getCancelButtonBackground() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.reading_stateful_button_cancel_night;
            case CareEyes:
                return R.drawable.reading_stateful_button_cancel_ep;
            case Brown:
                return R.drawable.reading_stateful_button_cancel_retro;
            default:
                return R.drawable.reading_stateful_button_cancel_day;
        }
    }

    /**
     * Same ids as getSeekBarEnableBackground, selected through ThemeMode instead of the string.
     */
    public int getSeekBarOnDrawable() {
        switch (getCurrentTheme()) {
            case CareEyes:
                return R.drawable.brightness_seekbar_background_on_ep;
            case Night:
                return R.drawable.brightness_seekbar_background_on_night;
            case Brown:
                return R.drawable.brightness_seekbar_background_on_retro;
            default:
                return R.drawable.brightness_seekbar_background_on;
        }
    }

    /**
     * Only night has its own off-state drawable.
     */
    public int getSeekBarOffDrawable() {
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.brightness_seekbar_background_off_night;
            default:
                return R.drawable.brightness_seekbar_background_off;
        }
    }

    /**
     * Clears only these four caches, so their next getters read preferences again; theme, text
     * size, spacing, font and the other cached values are kept.
     */
    public void onResetReadingSetting(){
        animation = Animation.none;
        hideOthersReadNote = null;
        volumeKeyTurnPage = false;
        turnPageAnyClick = false;
    }

    /**
     * Allocates a new two-stop array on each call, so callers may change it. The first stop is
     * black with an alpha byte of 0xCC for night and 0x77 otherwise; the second has alpha 0,
     * making the gradient fade to transparent.
     */
    public int[] getAutoReadGradientColors(){
        switch (getCurrentTheme()) {
            case Night:
                return new int[]{0xCC000000, 0x001F1E25};
            case CareEyes:
                return new int[]{0x77000000, 0x00C1D7C8};
            case Brown:
                return new int[]{0x77000000, 0x00F8F3DE};
            default:
                return new int[]{0x77000000, 0x00FFFFFF};
        }
    }

    /**
     * Returns 0x7F (127) for every theme; the switch does not change the result.
     */
    public int getAutoReadGradientColorAlpha(){
        switch (getCurrentTheme()) {
            case Night:
                return 0x7F;
            case CareEyes:
                return 0x7F;
            case Brown:
                return 0x7F;
            default:
                return 0x7F;
        }
    }

    /**
     * The pressed gradient raises the first stop's alpha: to 0xCC for eye protection and retro, to
     * 0xA9 for day, and night keeps 0xCC.
     */
    public int[] getAutoReadPressedGradientColors(){
        switch (getCurrentTheme()) {
            case Night:
                return new int[]{0xCC000000, 0x001F1E25};
            case CareEyes:
                return new int[]{0xCC000000, 0x00C1D7C8};
            case Brown:
                return new int[]{0xCC000000, 0x00F8F3DE};
            default:
                return new int[]{0xA9000000, 0x00FFFFFF};
        }
    }

    /**
     * Also 0x7F for every theme.
     */
    public int getAutoReadPressedGradientColorAlpha(){
        switch (getCurrentTheme()) {
            case Night:
                return 0x7F;
            case CareEyes:
                return 0x7F;
            case Brown:
                return 0x7F;
            default:
                return 0x7F;
        }
    }

    /**
     * Drawable ids; the day branch uses the green variant of the stroke background.
     */
    public int getStrokeBackground(){
        switch (getCurrentTheme()) {
            case Night:
                return R.drawable.strock_button_background_night;
            case CareEyes:
                return R.drawable.strock_button_background_ep;
            case Brown:
                return R.drawable.strock_button_background_retro;
            default:
                return R.drawable.strock_button_background_green;
        }
    }

    /**
     * Maps the four theme strings to ThemeMode: night to Night, retro to Brown, eye protection to
     * CareEyes, and day or any other string to Normal. The ThemeMode-based getters depend on this
     * mapping to agree with the string-based ones.
     */
    public ThemeMode getCurrentTheme() {
        switch (getCurrentColorTheme()) {
            case "night_theme":
                return ThemeMode.Night;
            case "retro_theme":
                return ThemeMode.Brown;
            case "eye_protection_theme":
                return ThemeMode.CareEyes;
            case "day_theme":
            default:
                return ThemeMode.Normal;
        }
    }
}
