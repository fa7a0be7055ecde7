package com.meizu.media.ebook.reader;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Each resource gets an int constant. The nested class holding it matches its resource type, so a
 * bare number keeps its type in the name used to reach it. Every field is static final with a
 * constant initializer. Java can therefore use these values where it requires a constant
 * expression, such as annotation arguments and switch case labels. The compiler also copies the
 * value into every class that reads it, so changing a number here has no effect on those classes
 * until they are recompiled.
 */
public final class R2 {
    /**
     * Attribute ids use the usual Android resource id layout. The top byte, 0x7f, is the
     * application package and the next byte, 0x04, is the attribute type. The low bytes count up
     * by one per name, with no gaps and no repeats. This block runs from 0x7f040263 to 0x7f040380,
     * which is 0x11D + 1 = 286 entries, one per field below. Each value has to equal the id the
     * resource table assigns to the same name. A constant that drifts from it will point at some
     * other attribute, and nothing reports the mismatch.
     */
    public static final class attr {
        @AttrRes
        public static final int mzDividerPaddingEnd=0x7f040263;
        @AttrRes
        public static final int mzDividerPaddingStart=0x7f040264;
        @AttrRes
        public static final int mzFloatTabContainerCollapseButtonStyle=0x7f040265;
        @AttrRes
        public static final int mzInDuration=0x7f040266;
        @AttrRes
        public static final int mzIsFold=0x7f040267;
        @AttrRes
        public static final int mzLinkColor=0x7f040268;
        @AttrRes
        public static final int mzMaxFoldLine=0x7f040269;
        @AttrRes
        public static final int mzMaxRadius=0x7f04026a;
        @AttrRes
        public static final int mzMultiChoiceViewItemStyle=0x7f04026b;
        @AttrRes
        public static final int mzMultiChoiceViewItemTextAppearance=0x7f04026c;
        @AttrRes
        public static final int mzMultiChoiceViewStyle=0x7f04026d;
        @AttrRes
        public static final int mzNegativeButtonLayout=0x7f04026e;
        @AttrRes
        public static final int mzNonSpanClickable=0x7f04026f;
        @AttrRes
        public static final int mzOutDuration=0x7f040270;
        @AttrRes
        public static final int mzPagerSpacing=0x7f040271;
        @AttrRes
        public static final int mzPagerWidth=0x7f040272;
        @AttrRes
        public static final int mzPositiveButtonLayout=0x7f040273;
        @AttrRes
        public static final int mzRippleColor=0x7f040274;
        @AttrRes
        public static final int mzRippleDefaultStyle=0x7f040275;
        @AttrRes
        public static final int mzRippleFade=0x7f040276;
        @AttrRes
        public static final int mzSearchButtonStyle=0x7f040277;
        @AttrRes
        public static final int mzSearchEditClearIconStyle=0x7f040278;
        @AttrRes
        public static final int mzSearchEditSearchIconStyle=0x7f040279;
        @AttrRes
        public static final int mzSearchEditTextStyle=0x7f04027a;
        @AttrRes
        public static final int mzSearchEditVoiceIconStyle=0x7f04027b;
        @AttrRes
        public static final int mzShareViewStyle=0x7f04027c;
        @AttrRes
        public static final int mzShowAtBottom=0x7f04027d;
        @AttrRes
        public static final int mzShrink=0x7f04027e;
        @AttrRes
        public static final int mzSplitActionBarFloat=0x7f04027f;
        @AttrRes
        public static final int mzStartRadius=0x7f040280;
        @AttrRes
        public static final int mzStartWindowLayout=0x7f040281;
        @AttrRes
        public static final int mzTabBarIndicatorColor=0x7f040282;
        @AttrRes
        public static final int mzTabBarIndicatorDrawable=0x7f040283;
        @AttrRes
        public static final int mzTabBarIndicatorExceedContent=0x7f040284;
        @AttrRes
        public static final int mzTabBarIndicatorHeight=0x7f040285;
        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottom=0x7f040286;
        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottomAtToolBar=0x7f040287;
        @AttrRes
        public static final int mzTabBarIndicatorWidth=0x7f040288;
        @AttrRes
        public static final int mzTabContainerCollapseButtonStyle=0x7f040289;
        @AttrRes
        public static final int mzTabScrollView2TabsPadding=0x7f04028a;
        @AttrRes
        public static final int mzTabScrollView3TabsWidth=0x7f04028b;
        @AttrRes
        public static final int mzTabScrollView4TabsWidth=0x7f04028c;
        @AttrRes
        public static final int mzTabScrollViewExpendTitleColor=0x7f04028d;
        @AttrRes
        public static final int mzTabScrollViewExpendTitleTextAppearance=0x7f04028e;
        @AttrRes
        public static final int mzTabScrollViewNoCollapse5TabsWidth=0x7f04028f;
        @AttrRes
        public static final int mzTabScrollViewOver5TabsPadding=0x7f040290;
        @AttrRes
        public static final int mzTextEllipse=0x7f040291;
        @AttrRes
        public static final int mzTextUnfold=0x7f040292;
        @AttrRes
        public static final int mzThemeColor=0x7f040293;
        @AttrRes
        public static final int mzThemeColorLevel1=0x7f040294;
        /**
         * Ids follow the plain character order of the names, not the number in them, so Level10
         * sits between Level1 and Level2. Level1 is 0x7f040294, Level10 is 0x7f040295 and Level2
         * is 0x7f040296. Adding a level number to the Level1 id therefore lands on the wrong
         * entry, and each level has to be read by its own name.
         */
        @AttrRes
        public static final int mzThemeColorLevel10=0x7f040295;
        @AttrRes
        public static final int mzThemeColorLevel2=0x7f040296;
        @AttrRes
        public static final int mzThemeColorLevel3=0x7f040297;
        @AttrRes
        public static final int mzThemeColorLevel4=0x7f040298;
        @AttrRes
        public static final int mzThemeColorLevel5=0x7f040299;
        @AttrRes
        public static final int mzThemeColorLevel6=0x7f04029a;
        @AttrRes
        public static final int mzThemeColorLevel7=0x7f04029b;
        @AttrRes
        public static final int mzThemeColorLevel8=0x7f04029c;
        @AttrRes
        public static final int mzThemeColorLevel9=0x7f04029d;
        @AttrRes
        public static final int mzTitleTextAppearance=0x7f04029e;
        @AttrRes
        public static final int mzToolBarTabStyle=0x7f04029f;
        @AttrRes
        public static final int mzToolBarTabTextStyle=0x7f0402a0;
        @AttrRes
        public static final int mzTopDividerColor=0x7f0402a1;
        @AttrRes
        public static final int mzTopDividerHeight=0x7f0402a2;
        @AttrRes
        public static final int mzUnfoldAlignViewEdge=0x7f0402a3;
        @AttrRes
        public static final int mzUseFadeOut=0x7f0402a4;
        @AttrRes
        public static final int mzWindowSplitActionBar=0x7f0402a5;
        /**
         * Names are ordered by character code. Upper case (the W of mzWindowSplitActionBar) comes
         * before the underscore, and the underscore comes before lower case. That puts
         * mz_comment_sdk_* after every mzX name and before navigationContentDescription, and the
         * ids rise in that same order.
         */
        @AttrRes
        public static final int mz_comment_sdk_background_sets=0x7f0402a6;
        @AttrRes
        public static final int mz_comment_sdk_current_background=0x7f0402a7;
        @AttrRes
        public static final int mz_comment_sdk_current_src=0x7f0402a8;
        @AttrRes
        public static final int mz_comment_sdk_drawable=0x7f0402a9;
        @AttrRes
        public static final int mz_comment_sdk_mask=0x7f0402aa;
        @AttrRes
        public static final int mz_comment_sdk_maxLine=0x7f0402ab;
        @AttrRes
        public static final int mz_comment_sdk_name=0x7f0402ac;
        @AttrRes
        public static final int mz_comment_sdk_normalLine=0x7f0402ad;
        @AttrRes
        public static final int mz_comment_sdk_pageType=0x7f0402ae;
        @AttrRes
        public static final int mz_comment_sdk_selected=0x7f0402af;
        @AttrRes
        public static final int mz_comment_sdk_selected_color=0x7f0402b0;
        @AttrRes
        public static final int mz_comment_sdk_showHeaderBar=0x7f0402b1;
        @AttrRes
        public static final int mz_comment_sdk_showToolBar=0x7f0402b2;
        @AttrRes
        public static final int mz_comment_sdk_src_sets=0x7f0402b3;
        @AttrRes
        public static final int mz_comment_sdk_text=0x7f0402b4;
        @AttrRes
        public static final int mz_comment_sdk_theme_custom=0x7f0402b5;
        @AttrRes
        public static final int mz_comment_sdk_theme_default=0x7f0402b6;
        @AttrRes
        public static final int mz_comment_sdk_unselected_color=0x7f0402b7;
        /**
         * The id sequence runs on from the mz_comment_sdk_* group without a break. The 0x7f0402b7
         * below it is followed directly by 0x7f0402b8 here, so adding or removing a name anywhere
         * in the block shifts every id after it.
         */
        @AttrRes
        public static final int navigationContentDescription=0x7f0402b8;
        @AttrRes
        public static final int navigationIcon=0x7f0402b9;
        @AttrRes
        public static final int navigationMode=0x7f0402ba;
        @AttrRes
        public static final int normal_bg=0x7f0402bb;
        @AttrRes
        public static final int overlapAnchor=0x7f0402bc;
        @AttrRes
        public static final int paddingBottomNoButtons=0x7f0402bd;
        @AttrRes
        public static final int paddingEnd=0x7f0402be;
        @AttrRes
        public static final int paddingStart=0x7f0402bf;
        @AttrRes
        public static final int paddingTopNoTitle=0x7f0402c0;
        @AttrRes
        public static final int panelBackground=0x7f0402c1;
        @AttrRes
        public static final int panelMenuListTheme=0x7f0402c2;
        @AttrRes
        public static final int panelMenuListWidth=0x7f0402c3;
        @AttrRes
        public static final int passwordToggleContentDescription=0x7f0402c4;
        @AttrRes
        public static final int passwordToggleDrawable=0x7f0402c5;
        @AttrRes
        public static final int passwordToggleEnabled=0x7f0402c6;
        @AttrRes
        public static final int passwordToggleTint=0x7f0402c7;
        @AttrRes
        public static final int passwordToggleTintMode=0x7f0402c8;
        @AttrRes
        public static final int popupMenuStyle=0x7f0402c9;
        @AttrRes
        public static final int popupPromptView=0x7f0402ca;
        @AttrRes
        public static final int popupTheme=0x7f0402cb;
        @AttrRes
        public static final int popupWindowStyle=0x7f0402cc;
        /**
         * Short names such as position, state, theme, title and tint are kept exactly as they
         * stand. Each field name has to match its resource name letter for letter, because that
         * name is the only link to its id.
         */
        @AttrRes
        public static final int position=0x7f0402cd;
        @AttrRes
        public static final int praiseBackDrawable=0x7f0402ce;
        @AttrRes
        public static final int preserveIconSpacing=0x7f0402cf;
        @AttrRes
        public static final int pressedTranslationZ=0x7f0402d0;
        @AttrRes
        public static final int progressBarPadding=0x7f0402d1;
        @AttrRes
        public static final int progressBarStyle=0x7f0402d2;
        @AttrRes
        public static final int progressDrawable=0x7f0402d3;
        @AttrRes
        public static final int prompt=0x7f0402d4;
        @AttrRes
        public static final int ptrAnimOffset=0x7f0402d5;
        @AttrRes
        public static final int ptrPinContent=0x7f0402d6;
        @AttrRes
        public static final int ptrRingBgColor=0x7f0402d7;
        @AttrRes
        public static final int ptrRingColor=0x7f0402d8;
        @AttrRes
        public static final int ptrTextColor=0x7f0402d9;
        @AttrRes
        public static final int queryBackground=0x7f0402da;
        @AttrRes
        public static final int queryHint=0x7f0402db;
        @AttrRes
        public static final int radioButtonStyle=0x7f0402dc;
        @AttrRes
        public static final int ratingBarStyle=0x7f0402dd;
        @AttrRes
        public static final int ratingBarStyleIndicator=0x7f0402de;
        @AttrRes
        public static final int ratingBarStyleSmall=0x7f0402df;
        @AttrRes
        public static final int remainTime=0x7f0402e0;
        @AttrRes
        public static final int reverseLayout=0x7f0402e1;
        @AttrRes
        public static final int rfs_barBackground=0x7f0402e2;
        @AttrRes
        public static final int rfs_barColor=0x7f0402e3;
        @AttrRes
        public static final int rfs_fast_scroller_layout=0x7f0402e4;
        @AttrRes
        public static final int rfs_handleBackground=0x7f0402e5;
        @AttrRes
        public static final int rfs_handleColor=0x7f0402e6;
        @AttrRes
        public static final int rippleColor=0x7f0402e7;
        @AttrRes
        public static final int roundedCorners=0x7f0402e8;
        @AttrRes
        public static final int roundedRadius=0x7f0402e9;
        @AttrRes
        public static final int scrimAnimationDuration=0x7f0402ea;
        @AttrRes
        public static final int scrimVisibleHeightTrigger=0x7f0402eb;
        @AttrRes
        public static final int searchHintIcon=0x7f0402ec;
        @AttrRes
        public static final int searchIcon=0x7f0402ed;
        @AttrRes
        public static final int searchViewStyle=0x7f0402ee;
        @AttrRes
        public static final int seekBarStyle=0x7f0402ef;
        @AttrRes
        public static final int selectableItemBackground=0x7f0402f0;
        @AttrRes
        public static final int selectableItemBackgroundBorderless=0x7f0402f1;
        @AttrRes
        public static final int shadowSrc=0x7f0402f2;
        @AttrRes
        public static final int shapeMode=0x7f0402f3;
        @AttrRes
        public static final int showAsAction=0x7f0402f4;
        @AttrRes
        public static final int showDividers=0x7f0402f5;
        @AttrRes
        public static final int showText=0x7f0402f6;
        @AttrRes
        public static final int showTitle=0x7f0402f7;
        @AttrRes
        public static final int show_divider=0x7f0402f8;
        @AttrRes
        public static final int signCount=0x7f0402f9;
        @AttrRes
        public static final int signFlagOff=0x7f0402fa;
        @AttrRes
        public static final int signFlagOn=0x7f0402fb;
        @AttrRes
        public static final int signFlagPrize=0x7f0402fc;
        @AttrRes
        public static final int signInBaseColor=0x7f0402fd;
        @AttrRes
        public static final int signIndex=0x7f0402fe;
        @AttrRes
        public static final int singleChoiceItemLayout=0x7f0402ff;
        @AttrRes
        public static final int spanCount=0x7f040300;
        @AttrRes
        public static final int spinBars=0x7f040301;
        @AttrRes
        public static final int spinnerDropDownItemStyle=0x7f040302;
        @AttrRes
        public static final int spinnerMode=0x7f040303;
        @AttrRes
        public static final int spinnerStyle=0x7f040304;
        @AttrRes
        public static final int splitTrack=0x7f040305;
        @AttrRes
        public static final int srcCompat=0x7f040306;
        @AttrRes
        public static final int stackFromEnd=0x7f040307;
        @AttrRes
        public static final int state=0x7f040308;
        @AttrRes
        public static final int stateMask=0x7f040309;
        @AttrRes
        public static final int state_above_anchor=0x7f04030a;
        @AttrRes
        public static final int state_collapsed=0x7f04030b;
        @AttrRes
        public static final int state_collapsible=0x7f04030c;
        @AttrRes
        public static final int statusBarBackground=0x7f04030d;
        @AttrRes
        public static final int statusBarScrim=0x7f04030e;
        @AttrRes
        public static final int stretchMode=0x7f04030f;
        @AttrRes
        public static final int strokeColor=0x7f040310;
        @AttrRes
        public static final int strokeWidth=0x7f040311;
        @AttrRes
        public static final int subMenuArrow=0x7f040312;
        @AttrRes
        public static final int submitBackground=0x7f040313;
        @AttrRes
        public static final int subtitle=0x7f040314;
        @AttrRes
        public static final int subtitleTextAppearance=0x7f040315;
        @AttrRes
        public static final int subtitleTextColor=0x7f040316;
        @AttrRes
        public static final int subtitleTextStyle=0x7f040317;
        @AttrRes
        public static final int suggestionRowLayout=0x7f040318;
        @AttrRes
        public static final int summaryColor=0x7f040319;
        @AttrRes
        public static final int switchMinWidth=0x7f04031a;
        @AttrRes
        public static final int switchPadding=0x7f04031b;
        @AttrRes
        public static final int switchStyle=0x7f04031c;
        @AttrRes
        public static final int switchTextAppearance=0x7f04031d;
        @AttrRes
        public static final int tabBackground=0x7f04031e;
        @AttrRes
        public static final int tabContentStart=0x7f04031f;
        @AttrRes
        public static final int tabGravity=0x7f040320;
        @AttrRes
        public static final int tabIndicatorColor=0x7f040321;
        @AttrRes
        public static final int tabIndicatorHeight=0x7f040322;
        @AttrRes
        public static final int tabMaxWidth=0x7f040323;
        @AttrRes
        public static final int tabMinWidth=0x7f040324;
        @AttrRes
        public static final int tabMode=0x7f040325;
        @AttrRes
        public static final int tabPadding=0x7f040326;
        @AttrRes
        public static final int tabPaddingBottom=0x7f040327;
        @AttrRes
        public static final int tabPaddingEnd=0x7f040328;
        @AttrRes
        public static final int tabPaddingStart=0x7f040329;
        @AttrRes
        public static final int tabPaddingTop=0x7f04032a;
        @AttrRes
        public static final int tabSelectedTextColor=0x7f04032b;
        @AttrRes
        public static final int tabTextAppearance=0x7f04032c;
        @AttrRes
        public static final int tabTextColor=0x7f04032d;
        @AttrRes
        public static final int tagBackground=0x7f04032e;
        @AttrRes
        public static final int tagPaddingH=0x7f04032f;
        @AttrRes
        public static final int tagPaddingV=0x7f040330;
        @AttrRes
        public static final int tagSpace=0x7f040331;
        @AttrRes
        public static final int tagTextColor=0x7f040332;
        @AttrRes
        public static final int tagTextSize=0x7f040333;
        @AttrRes
        public static final int textAllCaps=0x7f040334;
        @AttrRes
        public static final int textAppearanceLargePopupMenu=0x7f040335;
        @AttrRes
        public static final int textAppearanceListItem=0x7f040336;
        @AttrRes
        public static final int textAppearanceListItemSecondary=0x7f040337;
        @AttrRes
        public static final int textAppearanceListItemSmall=0x7f040338;
        @AttrRes
        public static final int textAppearancePopupMenuHeader=0x7f040339;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle=0x7f04033a;
        @AttrRes
        public static final int textAppearanceSearchResultTitle=0x7f04033b;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu=0x7f04033c;
        @AttrRes
        public static final int textColor=0x7f04033d;
        @AttrRes
        public static final int textColorAlertDialogListItem=0x7f04033e;
        @AttrRes
        public static final int textColorError=0x7f04033f;
        @AttrRes
        public static final int textColorSearchUrl=0x7f040340;
        @AttrRes
        public static final int textComplete=0x7f040341;
        @AttrRes
        public static final int textNormal=0x7f040342;
        @AttrRes
        public static final int textSize=0x7f040343;
        @AttrRes
        public static final int theme=0x7f040344;
        @AttrRes
        public static final int thickness=0x7f040345;
        @AttrRes
        public static final int thoughtBgColor=0x7f040346;
        @AttrRes
        public static final int thoughtContentTextColor=0x7f040347;
        @AttrRes
        public static final int thoughtMoreTextColor=0x7f040348;
        @AttrRes
        public static final int thoughtOriginBGColor=0x7f040349;
        @AttrRes
        public static final int thoughtOriginStrokeColor=0x7f04034a;
        @AttrRes
        public static final int thoughtOriginTextColor=0x7f04034b;
        @AttrRes
        public static final int thoughtRepliesBG=0x7f04034c;
        @AttrRes
        public static final int thoughtSubTitleTextColor=0x7f04034d;
        @AttrRes
        public static final int thoughtTagBGColor=0x7f04034e;
        @AttrRes
        public static final int thoughtTagTextColor=0x7f04034f;
        @AttrRes
        public static final int thoughtTitleTextColor=0x7f040350;
        @AttrRes
        public static final int thumb=0x7f040351;
        @AttrRes
        public static final int thumbTextPadding=0x7f040352;
        @AttrRes
        public static final int thumbTint=0x7f040353;
        @AttrRes
        public static final int thumbTintMode=0x7f040354;
        @AttrRes
        public static final int tickMark=0x7f040355;
        @AttrRes
        public static final int tickMarkCount=0x7f040356;
        @AttrRes
        public static final int tickMarkRadius=0x7f040357;
        @AttrRes
        public static final int tickMarkTint=0x7f040358;
        @AttrRes
        public static final int tickMarkTintMode=0x7f040359;
        @AttrRes
        public static final int tint=0x7f04035a;
        @AttrRes
        public static final int tintMode=0x7f04035b;
        @AttrRes
        public static final int title=0x7f04035c;
        @AttrRes
        public static final int titleColor=0x7f04035d;
        @AttrRes
        public static final int titleEnabled=0x7f04035e;
        @AttrRes
        public static final int titleMargin=0x7f04035f;
        @AttrRes
        public static final int titleMarginBottom=0x7f040360;
        @AttrRes
        public static final int titleMarginEnd=0x7f040361;
        @AttrRes
        public static final int titleMarginStart=0x7f040362;
        @AttrRes
        public static final int titleMarginTop=0x7f040363;
        @AttrRes
        public static final int titleMargins=0x7f040364;
        @AttrRes
        public static final int titleTextAppearance=0x7f040365;
        @AttrRes
        public static final int titleTextColor=0x7f040366;
        @AttrRes
        public static final int titleTextStyle=0x7f040367;
        @AttrRes
        public static final int toolbarId=0x7f040368;
        @AttrRes
        public static final int toolbarNavigationButtonStyle=0x7f040369;
        @AttrRes
        public static final int toolbarStyle=0x7f04036a;
        @AttrRes
        public static final int topBottomBarArrowSize=0x7f04036b;
        @AttrRes
        public static final int track=0x7f04036c;
        @AttrRes
        public static final int trackTint=0x7f04036d;
        @AttrRes
        public static final int trackTintMode=0x7f04036e;
        @AttrRes
        public static final int unCollectBackDrawable=0x7f04036f;
        @AttrRes
        public static final int unPraiseBackDrawable=0x7f040370;
        @AttrRes
        public static final int useCompatPadding=0x7f040371;
        @AttrRes
        public static final int voiceIcon=0x7f040372;
        @AttrRes
        public static final int waterMarkSrc=0x7f040373;
        @AttrRes
        public static final int windowActionBar=0x7f040374;
        @AttrRes
        public static final int windowActionBarOverlay=0x7f040375;
        @AttrRes
        public static final int windowActionModeOverlay=0x7f040376;
        @AttrRes
        public static final int windowFixedHeightMajor=0x7f040377;
        @AttrRes
        public static final int windowFixedHeightMinor=0x7f040378;
        @AttrRes
        public static final int windowFixedWidthMajor=0x7f040379;
        @AttrRes
        public static final int windowFixedWidthMinor=0x7f04037a;
        @AttrRes
        public static final int windowMinWidthMajor=0x7f04037b;
        @AttrRes
        public static final int windowMinWidthMinor=0x7f04037c;
        @AttrRes
        public static final int windowNoTitle=0x7f04037d;
        @AttrRes
        public static final int windowTitleStyle=0x7f04037e;
        @AttrRes
        public static final int xBasedLayout=0x7f04037f;
        @AttrRes
        public static final int yxRatio=0x7f040380;
    }

    /**
     * Array ids keep the same layout as attribute ids but carry type byte 0x03. They run from
     * 0x7f030001 to 0x7f030013, which is 0x13 = 19 entries, one per field below, again one apart
     * in name order. The attribute and array blocks are numbered independently of each other.
     * Comparing an attribute id with an array id has no meaning, and neither do sums or
     * differences across the two.
     */
    public static final class array {
        @ArrayRes
        public static final int copy_choice_item=0x7f030001;
        @ArrayRes
        public static final int copy_report_choice_item=0x7f030002;
        @ArrayRes
        public static final int mc_colorful_round=0x7f030003;
        @ArrayRes
        public static final int mc_custom_time_picker_lunar_day=0x7f030004;
        @ArrayRes
        public static final int mc_custom_time_picker_lunar_month=0x7f030005;
        @ArrayRes
        public static final int mc_custom_weekday=0x7f030006;
        @ArrayRes
        public static final int mc_pullline_move_end=0x7f030007;
        @ArrayRes
        public static final int mc_pullline_move_start=0x7f030008;
        @ArrayRes
        public static final int mc_rating_bar_black_bg_colors=0x7f030009;
        @ArrayRes
        public static final int mc_rating_bar_default_colors=0x7f03000a;
        @ArrayRes
        public static final int mc_rating_bar_white_bg_colors=0x7f03000b;
        /**
         * This id names the array resource, not its contents. Whether the entries are numbers,
         * strings or other resources is decided where the array is defined and read, not here.
         */
        @ArrayRes
        public static final int mz_app_to_next_open_enter_translate_y=0x7f03000c;
        @ArrayRes
        public static final int mz_colorful_round=0x7f03000d;
        @ArrayRes
        public static final int report_choice_item=0x7f03000e;
        @ArrayRes
        public static final int tts_timer_option=0x7f03000f;
        /**
         * The four values_*_translate_app arrays and mz_app_to_next_open_enter_translate_y each
         * have their own id. Their ids are not adjacent, because name order puts other entries
         * between them. Each has to be looked up by name rather than by stepping from a
         * neighbouring id.
         */
        @ArrayRes
        public static final int values_close_exit_translate_app=0x7f030010;
        @ArrayRes
        public static final int values_extra_close_exit_translate_app=0x7f030011;
        @ArrayRes
        public static final int values_extra_open_enter_translate_app=0x7f030012;
        @ArrayRes
        public static final int values_open_enter_translate_app=0x7f030013;
    }

}
