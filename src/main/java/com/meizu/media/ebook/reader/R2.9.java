package com.meizu.media.ebook.reader;

import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int with a literal value, so each one is a compile-time
 * constant. That lets these identifiers appear where Java requires constants, such as annotation
 * arguments and switch case labels. javac copies constant values into each class that uses them. A
 * caller compiled against one copy of this class keeps those numbers until it is recompiled
 * itself.
 */
public final class R2 {

    public static final class attr { // attr start
        /**
         * Numbering starts at 0x7f030009 and rises by one per entry in listing order. This field
         * and MeizuCommon_GalleryFlowStyle are neighbours, at 0x7f030009 and 0x7f03000a. Every
         * value shares the 0x7f03 prefix and no two fields hold the same number, so a switch over
         * them never has duplicate case labels.
         */
        @AttrRes
        public static final int MeizuCommon_FoldableTextViewStyle = 0x7f030009;

        @AttrRes
        public static final int MeizuCommon_GalleryFlowStyle = 0x7f03000a;

        @AttrRes
        public static final int MeizuCommon_GuidePopupWindow = 0x7f03000b;

        @AttrRes
        public static final int MeizuCommon_LabelTextViewStyle = 0x7f03000c;

        @AttrRes
        public static final int MeizuCommon_LoadingStyle = 0x7f03000d;

        @AttrRes
        public static final int MeizuCommon_LoadingTextStyle = 0x7f03000e;

        @AttrRes
        public static final int MeizuCommon_LoadingViewStyle = 0x7f03000f;

        @AttrRes
        public static final int MeizuCommon_MzRatingBarStyle = 0x7f030010;

        @AttrRes
        public static final int MeizuCommon_PagerIndicator = 0x7f030011;

        @AttrRes
        public static final int MeizuCommon_ProgressBarStyle = 0x7f030012;

        @AttrRes
        public static final int MeizuCommon_SelectionButtonStyle = 0x7f030013;

        @AttrRes
        public static final int MeizuCommon_StretchSearchViewStyle = 0x7f030014;

        @AttrRes
        public static final int MeizuCommon_SubscribeButtonStyle = 0x7f030015;

        @AttrRes
        public static final int MeizuCommon_Switch = 0x7f030016;

        @AttrRes
        public static final int MeizuCommon_SwitchPreferenceStyle = 0x7f030017;

        @AttrRes
        public static final int MeizuCommon_TabScrollerStyle = 0x7f030018;

        @AttrRes
        public static final int MeizuCommon_TipDrawableStyle = 0x7f030019;

        @AttrRes
        public static final int MeizuCommon_VerticalSeekBarStyle = 0x7f03001a;

        @AttrRes
        public static final int RecyclerFastScrollLetterStyle = 0x7f03001b;

        @AttrRes
        public static final int TabTextStyle = 0x7f03001c;

        /**
         * Lowercase names begin here. The list is in character-code order, where uppercase letters
         * sort before lowercase ones. So actionBarDivider follows TabTextStyle and takes the next
         * number: 0x7f03001c, then 0x7f03001d.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f03001d;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f03001e;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f03001f;

        @AttrRes
        public static final int actionBarSize = 0x7f030020;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f030021;

        @AttrRes
        public static final int actionBarStyle = 0x7f030022;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f030023;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f030024;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f030025;

        @AttrRes
        public static final int actionBarTheme = 0x7f030026;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f030027;

        @AttrRes
        public static final int actionButtonStyle = 0x7f030028;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f030029;

        @AttrRes
        public static final int actionLayout = 0x7f03002a;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f03002b;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f03002c;

        @AttrRes
        public static final int actionModeBackground = 0x7f03002d;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f03002e;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f03002f;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f030030;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f030031;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f030032;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f030033;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f030034;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f030035;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f030036;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f030037;

        @AttrRes
        public static final int actionModeStyle = 0x7f030038;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f030039;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f03003a;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f03003b;

        @AttrRes
        public static final int actionProviderClass = 0x7f03003c;

        @AttrRes
        public static final int actionViewClass = 0x7f03003d;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f03003e;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f03003f;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f030040;

        @AttrRes
        public static final int alertDialogStyle = 0x7f030041;

        @AttrRes
        public static final int alertDialogTheme = 0x7f030042;

        @AttrRes
        public static final int allowStacking = 0x7f030043;

        @AttrRes
        public static final int alpha = 0x7f030044;

        /**
         * animDuration and animateDuration are two separate fields with separate values,
         * 0x7f030045 and 0x7f030046. A comparison against one never matches the other.
         */
        @AttrRes
        public static final int animDuration = 0x7f030045;

        @AttrRes
        public static final int animateDuration = 0x7f030046;

        @AttrRes
        public static final int arrowHeadLength = 0x7f030047;

        @AttrRes
        public static final int arrowShaftLength = 0x7f030048;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f030049;

        @AttrRes
        public static final int backIcon = 0x7f03004a;

        @AttrRes
        public static final int backdropFillColor = 0x7f03004b;

        @AttrRes
        public static final int backdropStrokeColor = 0x7f03004c;

        @AttrRes
        public static final int backdropStrokeWidth = 0x7f03004d;

        @AttrRes
        public static final int background = 0x7f03004e;

        @AttrRes
        public static final int backgroundSplit = 0x7f03004f;

        @AttrRes
        public static final int backgroundStacked = 0x7f030050;

        @AttrRes
        public static final int backgroundTint = 0x7f030051;

        @AttrRes
        public static final int backgroundTintMode = 0x7f030052;

        @AttrRes
        public static final int barLength = 0x7f030053;

        @AttrRes
        public static final int barSize = 0x7f030054;

        @AttrRes
        public static final int behavior_autoHide = 0x7f030055;

        @AttrRes
        public static final int behavior_hideable = 0x7f030056;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f030057;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f030058;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f030059;

        @AttrRes
        public static final int bgColor = 0x7f03005a;

        @AttrRes
        public static final int borderWidth = 0x7f03005b;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f03005c;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f03005d;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f03005e;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f03005f;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f030060;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f030061;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f030062;

        @AttrRes
        public static final int buttonBarStyle = 0x7f030063;

        @AttrRes
        public static final int buttonGravity = 0x7f030064;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f030065;

        @AttrRes
        public static final int buttonStyle = 0x7f030066;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f030067;

        @AttrRes
        public static final int buttonTint = 0x7f030068;

        @AttrRes
        public static final int buttonTintMode = 0x7f030069;

        @AttrRes
        public static final int checkboxStyle = 0x7f03006a;

        @AttrRes
        public static final int checked = 0x7f03006b;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f03006c;

        @AttrRes
        public static final int closeIcon = 0x7f03006d;

        @AttrRes
        public static final int closeItemLayout = 0x7f03006e;

        @AttrRes
        public static final int collapseContentDescription = 0x7f03006f;

        @AttrRes
        public static final int collapseIcon = 0x7f030070;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f030071;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f030072;

        @AttrRes
        public static final int collectBackDrawable = 0x7f030073;

        @AttrRes
        public static final int collected_bg = 0x7f030074;

        @AttrRes
        public static final int color = 0x7f030075;

        @AttrRes
        public static final int colorAccent = 0x7f030076;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f030077;

        @AttrRes
        public static final int colorButtonNormal = 0x7f030078;

        @AttrRes
        public static final int colorControlActivated = 0x7f030079;

        @AttrRes
        public static final int colorControlHighlight = 0x7f03007a;

        @AttrRes
        public static final int colorControlNormal = 0x7f03007b;

        @AttrRes
        public static final int colorPrimary = 0x7f03007c;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f03007d;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f03007e;

        @AttrRes
        public static final int commentBottomDialogTheme = 0x7f03007f;

        @AttrRes
        public static final int commentCheckBox = 0x7f030080;

        @AttrRes
        public static final int commentCheckedTextView = 0x7f030081;

        @AttrRes
        public static final int commentViewTheme = 0x7f030082;

        @AttrRes
        public static final int commitIcon = 0x7f030083;

        @AttrRes
        public static final int constraintSet = 0x7f030084;

        @AttrRes
        public static final int contentInsetEnd = 0x7f030085;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f030086;

        @AttrRes
        public static final int contentInsetLeft = 0x7f030087;

        @AttrRes
        public static final int contentInsetRight = 0x7f030088;

        @AttrRes
        public static final int contentInsetStart = 0x7f030089;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f03008a;

        @AttrRes
        public static final int contentScrim = 0x7f03008b;

        @AttrRes
        public static final int controlBackground = 0x7f03008c;

        @AttrRes
        public static final int counterEnabled = 0x7f03008d;

        @AttrRes
        public static final int counterMaxLength = 0x7f03008e;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f03008f;

        @AttrRes
        public static final int counterTextAppearance = 0x7f030090;

        @AttrRes
        public static final int coverHeight = 0x7f030091;

        @AttrRes
        public static final int coverWidth = 0x7f030092;

        @AttrRes
        public static final int customNavigationLayout = 0x7f030093;

        @AttrRes
        public static final int custom_layout = 0x7f030094;

        @AttrRes
        public static final int custom_switch = 0x7f030095;

        @AttrRes
        public static final int defaultQueryHint = 0x7f030096;

        @AttrRes
        public static final int dialogPreferredPadding = 0x7f030097;

        @AttrRes
        public static final int dialogTheme = 0x7f030098;

        @AttrRes
        public static final int disableChildrenWhenDisabled = 0x7f030099;

        @AttrRes
        public static final int displayOptions = 0x7f03009a;

        @AttrRes
        public static final int divider = 0x7f03009b;

        @AttrRes
        public static final int dividerHorizontal = 0x7f03009c;

        @AttrRes
        public static final int dividerPadding = 0x7f03009d;

        @AttrRes
        public static final int dividerVertical = 0x7f03009e;

        @AttrRes
        public static final int drawableSize = 0x7f03009f;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f0300a0;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0300a1;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f0300a2;

        @AttrRes
        public static final int editTextBackground = 0x7f0300a3;

        @AttrRes
        public static final int editTextColor = 0x7f0300a4;

        @AttrRes
        public static final int editTextStyle = 0x7f0300a5;

        @AttrRes
        public static final int elevation = 0x7f0300a6;

        @AttrRes
        public static final int errorEnabled = 0x7f0300a7;

        @AttrRes
        public static final int errorTextAppearance = 0x7f0300a8;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f0300a9;

        @AttrRes
        public static final int expanded = 0x7f0300aa;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f0300ab;

        @AttrRes
        public static final int expandedTitleMargin = 0x7f0300ac;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0300ad;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0300ae;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0300af;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0300b0;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0300b1;

        @AttrRes
        public static final int fabSize = 0x7f0300b2;

        @AttrRes
        public static final int fastScrollEnabled = 0x7f0300b3;

        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0300b4;

        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0300b5;

        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0300b6;

        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0300b7;

        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0300b8;

        @AttrRes
        public static final int gapBetweenBars = 0x7f0300b9;

        @AttrRes
        public static final int goIcon = 0x7f0300ba;

        @AttrRes
        public static final int header = 0x7f0300bb;

        @AttrRes
        public static final int headerHeight = 0x7f0300bc;

        @AttrRes
        public static final int headerLayout = 0x7f0300bd;

        @AttrRes
        public static final int headerVisibleHeight = 0x7f0300be;

        @AttrRes
        public static final int height = 0x7f0300bf;

        @AttrRes
        public static final int hideOnContentScroll = 0x7f0300c0;

        @AttrRes
        public static final int highLightSrc = 0x7f0300c1;

        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0300c2;

        @AttrRes
        public static final int hintEnabled = 0x7f0300c3;

        @AttrRes
        public static final int hintTextAppearance = 0x7f0300c4;

        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0300c5;

        @AttrRes
        public static final int homeLayout = 0x7f0300c6;

        @AttrRes
        public static final int horizontalBarThickness = 0x7f0300c7;

        @AttrRes
        public static final int icon = 0x7f0300c8;

        @AttrRes
        public static final int iconifiedByDefault = 0x7f0300c9;

        @AttrRes
        public static final int imageButtonStyle = 0x7f0300ca;

        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0300cb;

        @AttrRes
        public static final int initialActivityCount = 0x7f0300cc;

        @AttrRes
        public static final int inner_padding_end = 0x7f0300cd;

        @AttrRes
        public static final int inner_padding_start = 0x7f0300ce;

        @AttrRes
        public static final int insetForeground = 0x7f0300cf;

        @AttrRes
        public static final int isLightTheme = 0x7f0300d0;

        @AttrRes
        public static final int isThemeDeviceDefault = 0x7f0300d1;

        @AttrRes
        public static final int isThemeLight = 0x7f0300d2;

        @AttrRes
        public static final int itemBackground = 0x7f0300d3;

        @AttrRes
        public static final int itemCount = 0x7f0300d4;

        @AttrRes
        public static final int itemIconTint = 0x7f0300d5;

        @AttrRes
        public static final int itemMargin = 0x7f0300d6;

        @AttrRes
        public static final int itemPadding = 0x7f0300d7;

        @AttrRes
        public static final int itemTextAppearance = 0x7f0300d8;

        /**
         * itemTextColor (0x7f0300d9) and itemTxtColor (0x7f0300da) are likewise two distinct
         * identifiers. Code that reads one of them does not see a value supplied under the other.
         */
        @AttrRes
        public static final int itemTextColor = 0x7f0300d9;

        @AttrRes
        public static final int itemTxtColor = 0x7f0300da;

        @AttrRes
        public static final int keylines = 0x7f0300db;

        @AttrRes
        public static final int labelHeight = 0x7f0300dc;

        @AttrRes
        public static final int labelRadiusCorner = 0x7f0300dd;

        @AttrRes
        public static final int layout = 0x7f0300de;

        @AttrRes
        public static final int layoutManager = 0x7f0300df;

        @AttrRes
        public static final int layout_anchor = 0x7f0300e0;

        @AttrRes
        public static final int layout_anchorGravity = 0x7f0300e1;

        @AttrRes
        public static final int layout_behavior = 0x7f0300e2;

        @AttrRes
        public static final int layout_collapseMode = 0x7f0300e3;

        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0300e4;

        /**
         * The layout_constraint entries sit together only because they share a prefix and the list
         * is sorted. They run from layout_constraintBaseline_creator at 0x7f0300e5 to
         * layout_constraintWidth_min at 0x7f030106. That is 0x106 - 0xe5 + 1 = 34 consecutive
         * values.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f0300e5;

        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f0300e6;

        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f0300e7;

        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f0300e8;

        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f0300e9;

        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f0300ea;

        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f0300eb;

        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f0300ec;

        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f0300ed;

        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f0300ee;

        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f0300ef;

        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f0300f0;

        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f0300f1;

        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f0300f2;

        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f0300f3;

        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f0300f4;

        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f0300f5;

        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f0300f6;

        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f0300f7;

        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f0300f8;

        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f0300f9;

        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f0300fa;

        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f0300fb;

        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f0300fc;

        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f0300fd;

        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f0300fe;

        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f0300ff;

        /**
         * Here the low byte wraps from 0xff to 0x00 and the byte above it goes from 0x00 to 0x01.
         * The sequence stays consecutive: layout_constraintTop_toBottomOf is 0x7f0300ff and this
         * field is 0x7f030100.
         */
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f030100;

        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f030101;

        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f030102;

        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f030103;

        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f030104;

        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f030105;

        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f030106;

        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f030107;

        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f030108;

        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f030109;

        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f03010a;

        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f03010b;

        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f03010c;

        @AttrRes
        public static final int layout_goneMarginRight = 0x7f03010d;

        @AttrRes
        public static final int layout_goneMarginStart = 0x7f03010e;

        @AttrRes
        public static final int layout_goneMarginTop = 0x7f03010f;

        @AttrRes
        public static final int layout_insetEdge = 0x7f030110;

        @AttrRes
        public static final int layout_keyline = 0x7f030111;

        @AttrRes
        public static final int layout_optimizationLevel = 0x7f030112;

        @AttrRes
        public static final int layout_scrollFlags = 0x7f030113;

        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f030114;

        @AttrRes
        public static final int line = 0x7f030115;

        @AttrRes
        public static final int lineMargin = 0x7f030116;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f030117;

        @AttrRes
        public static final int listDividerAlertDialog = 0x7f030118;

        @AttrRes
        public static final int listItemLayout = 0x7f030119;

        @AttrRes
        public static final int listItem_showCentreLayout = 0x7f03011a;

        @AttrRes
        public static final int listLayout = 0x7f03011b;

        @AttrRes
        public static final int listMenuViewStyle = 0x7f03011c;

        @AttrRes
        public static final int listPopupWindowStyle = 0x7f03011d;

        @AttrRes
        public static final int listPreferredItemHeight = 0x7f03011e;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f03011f;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f030120;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f030121;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f030122;

        @AttrRes
        public static final int listSelectors = 0x7f030123;

        @AttrRes
        public static final int logo = 0x7f030124;

        @AttrRes
        public static final int logoDescription = 0x7f030125;

        /**
         * The lottie_ entries run from 0x7f030126 to 0x7f03012e. That is 0x12e - 0x126 + 1 = 9
         * consecutive values, one for each lottie_ name listed.
         */
        @AttrRes
        public static final int lottie_autoPlay = 0x7f030126;

        @AttrRes
        public static final int lottie_cacheStrategy = 0x7f030127;

        @AttrRes
        public static final int lottie_colorFilter = 0x7f030128;

        @AttrRes
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f030129;

        @AttrRes
        public static final int lottie_fileName = 0x7f03012a;

        @AttrRes
        public static final int lottie_imageAssetsFolder = 0x7f03012b;

        @AttrRes
        public static final int lottie_loop = 0x7f03012c;

        @AttrRes
        public static final int lottie_progress = 0x7f03012d;

        @AttrRes
        public static final int lottie_scale = 0x7f03012e;

        @AttrRes
        public static final int lowLightSrc = 0x7f03012f;

        @AttrRes
        public static final int maskSrc = 0x7f030130;

        @AttrRes
        public static final int maxActionInlineWidth = 0x7f030131;

        @AttrRes
        public static final int maxButtonHeight = 0x7f030132;

        @AttrRes
        public static final int mcAlignRightWhenAnim = 0x7f030133;

        @AttrRes
        public static final int mcApplyingAnimationScale = 0x7f030134;

        @AttrRes
        public static final int mcAuraDistance = 0x7f030135;

        @AttrRes
        public static final int mcAuraEnhanceDistance = 0x7f030136;

        /**
         * This is the last entry, at 0x7f030137. Counting from 0x7f030009, the class holds 0x137 -
         * 0x9 + 1 = 303 attribute fields, one for every value in between.
         */
        @AttrRes
        public static final int mcAuraEnhanceThumbDrawble = 0x7f030137;

    } // attr end
}
