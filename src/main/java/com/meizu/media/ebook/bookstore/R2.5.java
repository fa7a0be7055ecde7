package com.meizu.media.ebook.bookstore;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. javac
 * copies the number into each class that reads it, and those classes keep the old number until
 * they are recompiled. Because they are constants, these ids can be used as annotation arguments
 * and switch case labels. The values mean something only while they match the ids in the built
 * resource table. If they drift, a lookup reaches another resource of the same type or fails at
 * runtime.
 */
public final class R2 {
    /**
     * Array resource ids. Values rise by exactly one in declaration order, from 2130903041 to
     * 2130903060: twenty entries with no gaps. As a worked split, 2130903041 is 0x7F030001. The
     * high byte 0x7F is the application package id, the next byte (0x03) is the type id shared by
     * every entry in this holder, and the low 16 bits (0x0001) are the entry index. Since the
     * index follows sorted name order, adding or renaming an array resource moves the id of every
     * later name. All of these literals must then change together.
     */
    public static final class array {
        @ArrayRes
        public static final int any_click_options = 2130903041;

        @ArrayRes
        public static final int copy_choice_item = 2130903042;

        @ArrayRes
        public static final int copy_report_choice_item = 2130903043;

        @ArrayRes
        public static final int flip_animation_options = 2130903044;

        /**
         * mc_colorful_round and mz_colorful_round are two separate entries with separate ids
         * (2130903045 and 2130903055). One cannot stand in for the other.
         */
        @ArrayRes
        public static final int mc_colorful_round = 2130903045;

        @ArrayRes
        public static final int mc_custom_time_picker_lunar_day = 2130903046;

        @ArrayRes
        public static final int mc_custom_time_picker_lunar_month = 2130903047;

        @ArrayRes
        public static final int mc_custom_weekday = 2130903048;

        @ArrayRes
        public static final int mc_pullline_move_end = 2130903049;

        @ArrayRes
        public static final int mc_pullline_move_start = 2130903050;

        @ArrayRes
        public static final int mc_rating_bar_black_bg_colors = 2130903051;

        @ArrayRes
        public static final int mc_rating_bar_default_colors = 2130903052;

        @ArrayRes
        public static final int mc_rating_bar_white_bg_colors = 2130903053;

        @ArrayRes
        public static final int mz_app_to_next_open_enter_translate_y = 2130903054;

        @ArrayRes
        public static final int mz_colorful_round = 2130903055;

        @ArrayRes
        public static final int report_choice_item = 2130903056;

        @ArrayRes
        public static final int values_close_exit_translate_app = 2130903057;

        @ArrayRes
        public static final int values_extra_close_exit_translate_app = 2130903058;

        @ArrayRes
        public static final int values_extra_open_enter_translate_app = 2130903059;

        @ArrayRes
        public static final int values_open_enter_translate_app = 2130903060;
    }

    /**
     * Attribute ids, on the same scheme as the array holder but with type byte 0x04. 2130969194 is
     * 0x7F04026A, so the entry index starts at 0x026A (618), not at zero. Values rise by one
     * through 2130969472 (0x7F040380), which is 279 entries. No attribute id equals an array id,
     * because the type bytes differ.
     */
    public static final class attr {
        @AttrRes
        public static final int mzMaxRadius = 2130969194;

        @AttrRes
        public static final int mzMultiChoiceViewItemStyle = 2130969195;

        @AttrRes
        public static final int mzMultiChoiceViewItemTextAppearance = 2130969196;

        @AttrRes
        public static final int mzMultiChoiceViewStyle = 2130969197;

        @AttrRes
        public static final int mzNegativeButtonLayout = 2130969198;

        @AttrRes
        public static final int mzNonSpanClickable = 2130969199;

        @AttrRes
        public static final int mzOutDuration = 2130969200;

        @AttrRes
        public static final int mzPagerSpacing = 2130969201;

        @AttrRes
        public static final int mzPagerWidth = 2130969202;

        @AttrRes
        public static final int mzPositiveButtonLayout = 2130969203;

        @AttrRes
        public static final int mzRippleColor = 2130969204;

        @AttrRes
        public static final int mzRippleDefaultStyle = 2130969205;

        @AttrRes
        public static final int mzRippleFade = 2130969206;

        @AttrRes
        public static final int mzSearchButtonStyle = 2130969207;

        @AttrRes
        public static final int mzSearchEditClearIconStyle = 2130969208;

        @AttrRes
        public static final int mzSearchEditSearchIconStyle = 2130969209;

        @AttrRes
        public static final int mzSearchEditTextStyle = 2130969210;

        @AttrRes
        public static final int mzSearchEditVoiceIconStyle = 2130969211;

        /**
         * mzShareViewStyle through mzShrink follow ASCII order as well: uppercase 'S' entries are
         * grouped by the next character, so mzShowAtBottom (2130969213) lands directly after
         * mzShareViewStyle (2130969212).
         */
        @AttrRes
        public static final int mzShareViewStyle = 2130969212;

        @AttrRes
        public static final int mzShowAtBottom = 2130969213;

        @AttrRes
        public static final int mzShrink = 2130969214;

        @AttrRes
        public static final int mzSplitActionBarFloat = 2130969215;

        @AttrRes
        public static final int mzStartRadius = 2130969216;

        @AttrRes
        public static final int mzStartWindowLayout = 2130969217;

        @AttrRes
        public static final int mzTabBarIndicatorColor = 2130969218;

        @AttrRes
        public static final int mzTabBarIndicatorDrawable = 2130969219;

        @AttrRes
        public static final int mzTabBarIndicatorExceedContent = 2130969220;

        @AttrRes
        public static final int mzTabBarIndicatorHeight = 2130969221;

        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottom = 2130969222;

        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottomAtToolBar = 2130969223;

        @AttrRes
        public static final int mzTabBarIndicatorWidth = 2130969224;

        @AttrRes
        public static final int mzTabContainerCollapseButtonStyle = 2130969225;

        /**
         * Digits sort before letters, so mzTabScrollView2TabsPadding, 3TabsWidth and 4TabsWidth
         * (2130969226 to 2130969228) come before the Expend and NoCollapse names.
         * NoCollapse5TabsWidth is not next to them, because its digit is not the first differing
         * character.
         */
        @AttrRes
        public static final int mzTabScrollView2TabsPadding = 2130969226;

        @AttrRes
        public static final int mzTabScrollView3TabsWidth = 2130969227;

        @AttrRes
        public static final int mzTabScrollView4TabsWidth = 2130969228;

        @AttrRes
        public static final int mzTabScrollViewExpendTitleColor = 2130969229;

        @AttrRes
        public static final int mzTabScrollViewExpendTitleTextAppearance = 2130969230;

        @AttrRes
        public static final int mzTabScrollViewNoCollapse5TabsWidth = 2130969231;

        @AttrRes
        public static final int mzTabScrollViewOver5TabsPadding = 2130969232;

        @AttrRes
        public static final int mzTextEllipse = 2130969233;

        @AttrRes
        public static final int mzTextUnfold = 2130969234;

        @AttrRes
        public static final int mzThemeColor = 2130969235;

        @AttrRes
        public static final int mzThemeColorLevel1 = 2130969236;

        /**
         * Names are sorted as strings, so mzThemeColorLevel10 (2130969237) falls between Level1
         * (2130969236) and Level2 (2130969238). The ids do not follow the numeric suffix.
         * Computing a level's id as Level1 + (n - 1) returns Level10 for n = 2, and every level
         * above 1 is off the same way.
         */
        @AttrRes
        public static final int mzThemeColorLevel10 = 2130969237;

        @AttrRes
        public static final int mzThemeColorLevel2 = 2130969238;

        @AttrRes
        public static final int mzThemeColorLevel3 = 2130969239;

        @AttrRes
        public static final int mzThemeColorLevel4 = 2130969240;

        @AttrRes
        public static final int mzThemeColorLevel5 = 2130969241;

        @AttrRes
        public static final int mzThemeColorLevel6 = 2130969242;

        @AttrRes
        public static final int mzThemeColorLevel7 = 2130969243;

        @AttrRes
        public static final int mzThemeColorLevel8 = 2130969244;

        @AttrRes
        public static final int mzThemeColorLevel9 = 2130969245;

        @AttrRes
        public static final int mzTitleTextAppearance = 2130969246;

        @AttrRes
        public static final int mzToolBarTabStyle = 2130969247;

        @AttrRes
        public static final int mzToolBarTabTextStyle = 2130969248;

        @AttrRes
        public static final int mzTopDividerColor = 2130969249;

        @AttrRes
        public static final int mzTopDividerHeight = 2130969250;

        @AttrRes
        public static final int mzUnfoldAlignViewEdge = 2130969251;

        @AttrRes
        public static final int mzUseFadeOut = 2130969252;

        @AttrRes
        public static final int mzWindowSplitActionBar = 2130969253;

        /**
         * The mz_comment_sdk_ entries come after mzWindowSplitActionBar because the order is by
         * character code and '_' sorts after every uppercase letter. A case-insensitive sort would
         * place these names elsewhere and shift the ids that follow.
         */
        @AttrRes
        public static final int mz_comment_sdk_background_sets = 2130969254;

        @AttrRes
        public static final int mz_comment_sdk_current_background = 2130969255;

        @AttrRes
        public static final int mz_comment_sdk_current_src = 2130969256;

        @AttrRes
        public static final int mz_comment_sdk_drawable = 2130969257;

        @AttrRes
        public static final int mz_comment_sdk_mask = 2130969258;

        @AttrRes
        public static final int mz_comment_sdk_maxLine = 2130969259;

        @AttrRes
        public static final int mz_comment_sdk_name = 2130969260;

        @AttrRes
        public static final int mz_comment_sdk_normalLine = 2130969261;

        @AttrRes
        public static final int mz_comment_sdk_pageType = 2130969262;

        @AttrRes
        public static final int mz_comment_sdk_selected = 2130969263;

        @AttrRes
        public static final int mz_comment_sdk_selected_color = 2130969264;

        @AttrRes
        public static final int mz_comment_sdk_showHeaderBar = 2130969265;

        @AttrRes
        public static final int mz_comment_sdk_showToolBar = 2130969266;

        @AttrRes
        public static final int mz_comment_sdk_src_sets = 2130969267;

        @AttrRes
        public static final int mz_comment_sdk_text = 2130969268;

        @AttrRes
        public static final int mz_comment_sdk_theme_custom = 2130969269;

        @AttrRes
        public static final int mz_comment_sdk_theme_default = 2130969270;

        @AttrRes
        public static final int mz_comment_sdk_unselected_color = 2130969271;

        @AttrRes
        public static final int navigationContentDescription = 2130969272;

        @AttrRes
        public static final int navigationIcon = 2130969273;

        @AttrRes
        public static final int navigationMode = 2130969274;

        @AttrRes
        public static final int normal_bg = 2130969275;

        @AttrRes
        public static final int overlapAnchor = 2130969276;

        @AttrRes
        public static final int paddingBottomNoButtons = 2130969277;

        /**
         * paddingEnd, paddingStart, textColor, textSize, theme, title and similar names match
         * framework attribute names. These ids are still in the 0x7F application range and are
         * distinct from the platform's own attribute ids. One passed where the framework attribute
         * is expected reads a different attribute.
         */
        @AttrRes
        public static final int paddingEnd = 2130969278;

        @AttrRes
        public static final int paddingStart = 2130969279;

        @AttrRes
        public static final int paddingTopNoTitle = 2130969280;

        @AttrRes
        public static final int panelBackground = 2130969281;

        @AttrRes
        public static final int panelMenuListTheme = 2130969282;

        @AttrRes
        public static final int panelMenuListWidth = 2130969283;

        @AttrRes
        public static final int passwordToggleContentDescription = 2130969284;

        @AttrRes
        public static final int passwordToggleDrawable = 2130969285;

        @AttrRes
        public static final int passwordToggleEnabled = 2130969286;

        @AttrRes
        public static final int passwordToggleTint = 2130969287;

        @AttrRes
        public static final int passwordToggleTintMode = 2130969288;

        @AttrRes
        public static final int popupMenuStyle = 2130969289;

        @AttrRes
        public static final int popupPromptView = 2130969290;

        @AttrRes
        public static final int popupTheme = 2130969291;

        @AttrRes
        public static final int popupWindowStyle = 2130969292;

        @AttrRes
        public static final int position = 2130969293;

        @AttrRes
        public static final int praiseBackDrawable = 2130969294;

        @AttrRes
        public static final int preserveIconSpacing = 2130969295;

        @AttrRes
        public static final int pressedTranslationZ = 2130969296;

        @AttrRes
        public static final int progressBarPadding = 2130969297;

        @AttrRes
        public static final int progressBarStyle = 2130969298;

        @AttrRes
        public static final int progressDrawable = 2130969299;

        @AttrRes
        public static final int prompt = 2130969300;

        @AttrRes
        public static final int ptrAnimOffset = 2130969301;

        @AttrRes
        public static final int ptrPinContent = 2130969302;

        @AttrRes
        public static final int ptrRingBgColor = 2130969303;

        @AttrRes
        public static final int ptrRingColor = 2130969304;

        @AttrRes
        public static final int ptrTextColor = 2130969305;

        @AttrRes
        public static final int queryBackground = 2130969306;

        @AttrRes
        public static final int queryHint = 2130969307;

        @AttrRes
        public static final int radioButtonStyle = 2130969308;

        @AttrRes
        public static final int ratingBarStyle = 2130969309;

        @AttrRes
        public static final int ratingBarStyleIndicator = 2130969310;

        @AttrRes
        public static final int ratingBarStyleSmall = 2130969311;

        @AttrRes
        public static final int remainTime = 2130969312;

        @AttrRes
        public static final int reverseLayout = 2130969313;

        @AttrRes
        public static final int rfs_barBackground = 2130969314;

        @AttrRes
        public static final int rfs_barColor = 2130969315;

        @AttrRes
        public static final int rfs_fast_scroller_layout = 2130969316;

        @AttrRes
        public static final int rfs_handleBackground = 2130969317;

        @AttrRes
        public static final int rfs_handleColor = 2130969318;

        @AttrRes
        public static final int rippleColor = 2130969319;

        @AttrRes
        public static final int roundedCorners = 2130969320;

        @AttrRes
        public static final int roundedRadius = 2130969321;

        @AttrRes
        public static final int scrimAnimationDuration = 2130969322;

        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130969323;

        @AttrRes
        public static final int searchHintIcon = 2130969324;

        @AttrRes
        public static final int searchIcon = 2130969325;

        @AttrRes
        public static final int searchViewStyle = 2130969326;

        @AttrRes
        public static final int seekBarStyle = 2130969327;

        @AttrRes
        public static final int selectableItemBackground = 2130969328;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969329;

        @AttrRes
        public static final int shadowSrc = 2130969330;

        @AttrRes
        public static final int shapeMode = 2130969331;

        @AttrRes
        public static final int showAsAction = 2130969332;

        @AttrRes
        public static final int showDividers = 2130969333;

        @AttrRes
        public static final int showText = 2130969334;

        @AttrRes
        public static final int showTitle = 2130969335;

        @AttrRes
        public static final int show_divider = 2130969336;

        @AttrRes
        public static final int signCount = 2130969337;

        @AttrRes
        public static final int signFlagOff = 2130969338;

        @AttrRes
        public static final int signFlagOn = 2130969339;

        @AttrRes
        public static final int signFlagPrize = 2130969340;

        @AttrRes
        public static final int signInBaseColor = 2130969341;

        @AttrRes
        public static final int signIndex = 2130969342;

        @AttrRes
        public static final int singleChoiceItemLayout = 2130969343;

        @AttrRes
        public static final int spanCount = 2130969344;

        @AttrRes
        public static final int spinBars = 2130969345;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969346;

        @AttrRes
        public static final int spinnerMode = 2130969347;

        @AttrRes
        public static final int spinnerStyle = 2130969348;

        @AttrRes
        public static final int splitTrack = 2130969349;

        @AttrRes
        public static final int srcCompat = 2130969350;

        @AttrRes
        public static final int stackFromEnd = 2130969351;

        @AttrRes
        public static final int state = 2130969352;

        @AttrRes
        public static final int stateMask = 2130969353;

        @AttrRes
        public static final int state_above_anchor = 2130969354;

        @AttrRes
        public static final int state_collapsed = 2130969355;

        @AttrRes
        public static final int state_collapsible = 2130969356;

        @AttrRes
        public static final int statusBarBackground = 2130969357;

        @AttrRes
        public static final int statusBarScrim = 2130969358;

        @AttrRes
        public static final int stretchMode = 2130969359;

        @AttrRes
        public static final int strokeColor = 2130969360;

        @AttrRes
        public static final int strokeWidth = 2130969361;

        @AttrRes
        public static final int subMenuArrow = 2130969362;

        @AttrRes
        public static final int submitBackground = 2130969363;

        @AttrRes
        public static final int subtitle = 2130969364;

        @AttrRes
        public static final int subtitleTextAppearance = 2130969365;

        @AttrRes
        public static final int subtitleTextColor = 2130969366;

        @AttrRes
        public static final int subtitleTextStyle = 2130969367;

        @AttrRes
        public static final int suggestionRowLayout = 2130969368;

        @AttrRes
        public static final int summaryColor = 2130969369;

        @AttrRes
        public static final int switchMinWidth = 2130969370;

        @AttrRes
        public static final int switchPadding = 2130969371;

        @AttrRes
        public static final int switchStyle = 2130969372;

        @AttrRes
        public static final int switchTextAppearance = 2130969373;

        @AttrRes
        public static final int tabBackground = 2130969374;

        @AttrRes
        public static final int tabContentStart = 2130969375;

        @AttrRes
        public static final int tabGravity = 2130969376;

        @AttrRes
        public static final int tabIndicatorColor = 2130969377;

        @AttrRes
        public static final int tabIndicatorHeight = 2130969378;

        @AttrRes
        public static final int tabMaxWidth = 2130969379;

        @AttrRes
        public static final int tabMinWidth = 2130969380;

        @AttrRes
        public static final int tabMode = 2130969381;

        @AttrRes
        public static final int tabPadding = 2130969382;

        @AttrRes
        public static final int tabPaddingBottom = 2130969383;

        @AttrRes
        public static final int tabPaddingEnd = 2130969384;

        @AttrRes
        public static final int tabPaddingStart = 2130969385;

        @AttrRes
        public static final int tabPaddingTop = 2130969386;

        @AttrRes
        public static final int tabSelectedTextColor = 2130969387;

        @AttrRes
        public static final int tabTextAppearance = 2130969388;

        @AttrRes
        public static final int tabTextColor = 2130969389;

        @AttrRes
        public static final int tagBackground = 2130969390;

        @AttrRes
        public static final int tagPaddingH = 2130969391;

        @AttrRes
        public static final int tagPaddingV = 2130969392;

        @AttrRes
        public static final int tagSpace = 2130969393;

        @AttrRes
        public static final int tagTextColor = 2130969394;

        @AttrRes
        public static final int tagTextSize = 2130969395;

        @AttrRes
        public static final int textAllCaps = 2130969396;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969397;

        @AttrRes
        public static final int textAppearanceListItem = 2130969398;

        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969399;

        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969400;

        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969401;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969402;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969403;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969404;

        @AttrRes
        public static final int textColor = 2130969405;

        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969406;

        @AttrRes
        public static final int textColorError = 2130969407;

        @AttrRes
        public static final int textColorSearchUrl = 2130969408;

        @AttrRes
        public static final int textComplete = 2130969409;

        @AttrRes
        public static final int textNormal = 2130969410;

        @AttrRes
        public static final int textSize = 2130969411;

        @AttrRes
        public static final int theme = 2130969412;

        @AttrRes
        public static final int thickness = 2130969413;

        @AttrRes
        public static final int thoughtBgColor = 2130969414;

        @AttrRes
        public static final int thoughtContentTextColor = 2130969415;

        @AttrRes
        public static final int thoughtMoreTextColor = 2130969416;

        @AttrRes
        public static final int thoughtOriginBGColor = 2130969417;

        @AttrRes
        public static final int thoughtOriginStrokeColor = 2130969418;

        @AttrRes
        public static final int thoughtOriginTextColor = 2130969419;

        @AttrRes
        public static final int thoughtRepliesBG = 2130969420;

        @AttrRes
        public static final int thoughtSubTitleTextColor = 2130969421;

        @AttrRes
        public static final int thoughtTagBGColor = 2130969422;

        @AttrRes
        public static final int thoughtTagTextColor = 2130969423;

        @AttrRes
        public static final int thoughtTitleTextColor = 2130969424;

        @AttrRes
        public static final int thumb = 2130969425;

        @AttrRes
        public static final int thumbTextPadding = 2130969426;

        @AttrRes
        public static final int thumbTint = 2130969427;

        @AttrRes
        public static final int thumbTintMode = 2130969428;

        @AttrRes
        public static final int tickMark = 2130969429;

        @AttrRes
        public static final int tickMarkCount = 2130969430;

        @AttrRes
        public static final int tickMarkRadius = 2130969431;

        @AttrRes
        public static final int tickMarkTint = 2130969432;

        @AttrRes
        public static final int tickMarkTintMode = 2130969433;

        @AttrRes
        public static final int tint = 2130969434;

        @AttrRes
        public static final int tintMode = 2130969435;

        @AttrRes
        public static final int title = 2130969436;

        @AttrRes
        public static final int titleColor = 2130969437;

        @AttrRes
        public static final int titleEnabled = 2130969438;

        @AttrRes
        public static final int titleMargin = 2130969439;

        @AttrRes
        public static final int titleMarginBottom = 2130969440;

        @AttrRes
        public static final int titleMarginEnd = 2130969441;

        @AttrRes
        public static final int titleMarginStart = 2130969442;

        @AttrRes
        public static final int titleMarginTop = 2130969443;

        @AttrRes
        public static final int titleMargins = 2130969444;

        @AttrRes
        public static final int titleTextAppearance = 2130969445;

        @AttrRes
        public static final int titleTextColor = 2130969446;

        @AttrRes
        public static final int titleTextStyle = 2130969447;

        @AttrRes
        public static final int toolbarId = 2130969448;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969449;

        @AttrRes
        public static final int toolbarStyle = 2130969450;

        @AttrRes
        public static final int topBottomBarArrowSize = 2130969451;

        @AttrRes
        public static final int track = 2130969452;

        @AttrRes
        public static final int trackTint = 2130969453;

        @AttrRes
        public static final int trackTintMode = 2130969454;

        @AttrRes
        public static final int unCollectBackDrawable = 2130969455;

        @AttrRes
        public static final int unPraiseBackDrawable = 2130969456;

        @AttrRes
        public static final int useCompatPadding = 2130969457;

        @AttrRes
        public static final int voiceIcon = 2130969458;

        @AttrRes
        public static final int waterMarkSrc = 2130969459;

        @AttrRes
        public static final int windowActionBar = 2130969460;

        @AttrRes
        public static final int windowActionBarOverlay = 2130969461;

        @AttrRes
        public static final int windowActionModeOverlay = 2130969462;

        @AttrRes
        public static final int windowFixedHeightMajor = 2130969463;

        @AttrRes
        public static final int windowFixedHeightMinor = 2130969464;

        @AttrRes
        public static final int windowFixedWidthMajor = 2130969465;

        @AttrRes
        public static final int windowFixedWidthMinor = 2130969466;

        @AttrRes
        public static final int windowMinWidthMajor = 2130969467;

        @AttrRes
        public static final int windowMinWidthMinor = 2130969468;

        @AttrRes
        public static final int windowNoTitle = 2130969469;

        @AttrRes
        public static final int windowTitleStyle = 2130969470;

        @AttrRes
        public static final int xBasedLayout = 2130969471;

        @AttrRes
        public static final int yxRatio = 2130969472;
    }
}
