package com.meizu.media.ebook.reader;
import android.support.annotation.AttrRes;

/**
 * Holds resource identifiers as plain int constants, grouped by resource kind in nested classes.
 * Each field is static final and set from a literal, so Java treats it as a compile-time constant.
 * That lets it appear in annotation arguments and switch case labels, which non-constant fields
 * cannot. It also means the value is copied into every class that uses it when that class is
 * compiled. So a changed value only reaches callers that are recompiled, and a stale caller keeps
 * the old number without any error.
 */
public final class R2 {

    /**
     * Attribute identifiers only. The fields are in ascending ASCII order of name, and the values
     * rise by exactly one per field with no gaps. The first is 0x7f040138 and the last is
     * 0x7f040262, a difference of 298, which gives 299 distinct values for 299 names. No two
     * fields share a value, so each name matches exactly one attribute. Because names and values
     * advance together, a name added in the middle while keeping the order gap-free moves every
     * later value up by one. Any code that stored a literal instead of the field name would then
     * point at a different attribute.
     */
    public static final class attr{

        @AttrRes
        public static final int mcAuraThumbDrawble = 0x7f040138;
        @AttrRes
        public static final int mcAutoTextChange = 0x7f040139;
        @AttrRes
        public static final int mcBackRoundRadius = 0x7f04013a;
        @AttrRes
        public static final int mcBackground = 0x7f04013b;
        @AttrRes
        public static final int mcBackgroundColor = 0x7f04013c;
        @AttrRes
        public static final int mcBadgeColor = 0x7f04013d;
        @AttrRes
        public static final int mcBadgePaddingBottom = 0x7f04013e;
        @AttrRes
        public static final int mcBadgePaddingLeft = 0x7f04013f;
        @AttrRes
        public static final int mcBadgePaddingRight = 0x7f040140;
        @AttrRes
        public static final int mcBadgePaddingTop = 0x7f040141;
        @AttrRes
        public static final int mcBadgeRadius = 0x7f040142;
        @AttrRes
        public static final int mcBadgeTextColor = 0x7f040143;
        @AttrRes
        public static final int mcBadgeTextSize = 0x7f040144;
        @AttrRes
        public static final int mcBlurRadius = 0x7f040145;
        @AttrRes
        public static final int mcBorderType = 0x7f040146;
        @AttrRes
        public static final int mcBreakPoint = 0x7f040147;
        @AttrRes
        public static final int mcBtnAnimDuration = 0x7f040148;
        @AttrRes
        public static final int mcBtnBeAddedBg = 0x7f040149;
        @AttrRes
        public static final int mcBtnBeAddedText = 0x7f04014a;
        @AttrRes
        public static final int mcBtnBeAddedTextColor = 0x7f04014b;
        @AttrRes
        public static final int mcBtnDefaultText = 0x7f04014c;
        @AttrRes
        public static final int mcBtnDefaultTextColor = 0x7f04014d;
        @AttrRes
        public static final int mcBtnFocus = 0x7f04014e;
        @AttrRes
        public static final int mcBtnFocusPress = 0x7f04014f;
        @AttrRes
        public static final int mcBtnNormal = 0x7f040150;
        @AttrRes
        public static final int mcBtnNormalBg = 0x7f040151;
        @AttrRes
        public static final int mcBtnNormalPress = 0x7f040152;
        @AttrRes
        public static final int mcBtnNormalText = 0x7f040153;
        @AttrRes
        public static final int mcBtnNormalTextColor = 0x7f040154;
        @AttrRes
        public static final int mcBtnPressedText = 0x7f040155;
        @AttrRes
        public static final int mcBtnPressedTextColor = 0x7f040156;
        @AttrRes
        public static final int mcBtnSubTextSize = 0x7f040157;
        @AttrRes
        public static final int mcBtnTextSize = 0x7f040158;
        @AttrRes
        public static final int mcCalendarViewShown = 0x7f040159;
        @AttrRes
        public static final int mcCenterTextColor = 0x7f04015a;
        @AttrRes
        public static final int mcCenterTextSize = 0x7f04015b;
        @AttrRes
        public static final int mcChangeNumButtonText = 0x7f04015c;
        /**
         * The mcCirButton* fields sort before the mcCircleBar* fields because ASCII order puts
         * uppercase 'B' (0x42) before lowercase 'c' (0x63). The order is by character code, not
         * case-insensitive alphabetical. A name placed by ordinary dictionary order would break
         * the ascending sequence.
         */
        @AttrRes
        public static final int mcCirButtonColorIndicator = 0x7f04015d;
        @AttrRes
        public static final int mcCirButtonColorIndicatorBackground = 0x7f04015e;
        @AttrRes
        public static final int mcCirButtonColorProgress = 0x7f04015f;
        @AttrRes
        public static final int mcCirButtonCornerRadius = 0x7f040160;
        @AttrRes
        public static final int mcCirButtonIconComplete = 0x7f040161;
        @AttrRes
        public static final int mcCirButtonIconError = 0x7f040162;
        @AttrRes
        public static final int mcCirButtonPaddingProgress = 0x7f040163;
        @AttrRes
        public static final int mcCirButtonSelectorComplete = 0x7f040164;
        @AttrRes
        public static final int mcCirButtonSelectorError = 0x7f040165;
        @AttrRes
        public static final int mcCirButtonSelectorIdle = 0x7f040166;
        @AttrRes
        public static final int mcCirButtonStrokeColorComplete = 0x7f040167;
        @AttrRes
        public static final int mcCirButtonStrokeColorError = 0x7f040168;
        @AttrRes
        public static final int mcCirButtonStrokeColorIdle = 0x7f040169;
        @AttrRes
        public static final int mcCirButtonStrokeWidth = 0x7f04016a;
        @AttrRes
        public static final int mcCirButtonTextColorComplete = 0x7f04016b;
        @AttrRes
        public static final int mcCirButtonTextColorError = 0x7f04016c;
        @AttrRes
        public static final int mcCirButtonTextColorIdle = 0x7f04016d;
        @AttrRes
        public static final int mcCirButtonTextComplete = 0x7f04016e;
        @AttrRes
        public static final int mcCirButtonTextError = 0x7f04016f;
        @AttrRes
        public static final int mcCirButtonTextIdle = 0x7f040170;
        @AttrRes
        public static final int mcCirButtonTextProgress = 0x7f040171;
        @AttrRes
        public static final int mcCircleBarColor = 0x7f040172;
        @AttrRes
        public static final int mcCircleBarMax = 0x7f040173;
        @AttrRes
        public static final int mcCircleBarProgress = 0x7f040174;
        @AttrRes
        public static final int mcCircleBarRimColor = 0x7f040175;
        @AttrRes
        public static final int mcCircleBarWidth = 0x7f040176;
        @AttrRes
        public static final int mcCircleIsShowProgress = 0x7f040177;
        @AttrRes
        public static final int mcCirculate = 0x7f040178;
        @AttrRes
        public static final int mcConfirmMode = 0x7f040179;
        @AttrRes
        public static final int mcContentBackground = 0x7f04017a;
        /**
         * mcCornerRadius (0x7f04017b) and mcCornorRadius on the next field (0x7f04017c) are
         * separate entries one value apart. Swapping one name for the other in calling code
         * compiles without complaint but reads a different attribute. Names in this class are used
         * exactly as spelled, including mcLargeCircleRadis, mcStretchTpye and
         * mcUseSysInterpolater. Renaming any field breaks every caller that refers to it by that
         * spelling.
         */
        @AttrRes
        public static final int mcCornerRadius = 0x7f04017b;
        @AttrRes
        public static final int mcCornorRadius = 0x7f04017c;
        @AttrRes
        public static final int mcDamping = 0x7f04017d;
        @AttrRes
        public static final int mcDisableButtonText = 0x7f04017e;
        @AttrRes
        public static final int mcDisableDependentsState = 0x7f04017f;
        @AttrRes
        public static final int mcDistance = 0x7f040180;
        @AttrRes
        public static final int mcDistanceToCircle = 0x7f040181;
        @AttrRes
        public static final int mcDotColor = 0x7f040182;
        @AttrRes
        public static final int mcDotNum = 0x7f040183;
        @AttrRes
        public static final int mcDotRadius = 0x7f040184;
        @AttrRes
        public static final int mcDownLoadText = 0x7f040185;
        @AttrRes
        public static final int mcDrawShadow = 0x7f040186;
        @AttrRes
        public static final int mcDropDownWidth = 0x7f040187;
        @AttrRes
        public static final int mcEItems = 0x7f040188;
        @AttrRes
        public static final int mcEItemsCount = 0x7f040189;
        @AttrRes
        public static final int mcEProgress = 0x7f04018a;
        @AttrRes
        public static final int mcEThumb = 0x7f04018b;
        @AttrRes
        public static final int mcEnableButtonText = 0x7f04018c;
        @AttrRes
        public static final int mcEnableDrawBackground = 0x7f04018d;
        @AttrRes
        public static final int mcEnableRotateY = 0x7f04018e;
        @AttrRes
        public static final int mcEndYear = 0x7f04018f;
        @AttrRes
        public static final int mcEnhanceDistance = 0x7f040190;
        @AttrRes
        public static final int mcEnhanceStrokeColor = 0x7f040191;
        @AttrRes
        public static final int mcEnlargeRadius = 0x7f040192;
        @AttrRes
        public static final int mcEntries = 0x7f040193;
        @AttrRes
        public static final int mcEntryValues = 0x7f040194;
        @AttrRes
        public static final int mcFastScrollLetter = 0x7f040195;
        @AttrRes
        public static final int mcFillColor = 0x7f040196;
        @AttrRes
        public static final int mcGPWBackGroundLeft = 0x7f040197;
        @AttrRes
        public static final int mcGPWBackGroundMidArrowDown = 0x7f040198;
        @AttrRes
        public static final int mcGPWBackGroundMidArrowUp = 0x7f040199;
        @AttrRes
        public static final int mcGPWBackGroundRight = 0x7f04019a;
        @AttrRes
        public static final int mcGravity = 0x7f04019b;
        @AttrRes
        public static final int mcGreyWhenDisabled = 0x7f04019c;
        @AttrRes
        public static final int mcHasVoiceIcon = 0x7f04019d;
        @AttrRes
        public static final int mcHighlightColor = 0x7f04019e;
        @AttrRes
        public static final int mcIconType = 0x7f04019f;
        @AttrRes
        public static final int mcImage = 0x7f0401a0;
        @AttrRes
        public static final int mcIndeterminate = 0x7f0401a1;
        @AttrRes
        public static final int mcIndeterminateBehavior = 0x7f0401a2;
        @AttrRes
        public static final int mcIndeterminateDrawable = 0x7f0401a3;
        @AttrRes
        public static final int mcIndeterminateDuration = 0x7f0401a4;
        @AttrRes
        public static final int mcIndeterminateOnly = 0x7f0401a5;
        @AttrRes
        public static final int mcInternalLayout = 0x7f0401a6;
        @AttrRes
        public static final int mcInterpolator = 0x7f0401a7;
        @AttrRes
        public static final int mcIsShowDot = 0x7f0401a8;
        @AttrRes
        public static final int mcItemsTextSize = 0x7f0401a9;
        /**
         * mcLBackDrawable sorts before mcLargeCircleDrawble for the same reason as above:
         * uppercase 'B' comes before lowercase 'a'. So all the mcL + uppercase names form one run
         * ahead of the mcLa… and mcLe… names.
         */
        @AttrRes
        public static final int mcLBackDrawable = 0x7f0401aa;
        @AttrRes
        public static final int mcLBackground = 0x7f0401ab;
        @AttrRes
        public static final int mcLFinishDrawable = 0x7f0401ac;
        @AttrRes
        public static final int mcLForeground = 0x7f0401ad;
        @AttrRes
        public static final int mcLText = 0x7f0401ae;
        @AttrRes
        public static final int mcLargeCircleDrawble = 0x7f0401af;
        @AttrRes
        public static final int mcLargeCircleRadis = 0x7f0401b0;
        @AttrRes
        public static final int mcLayoutMarginLeftAdjust = 0x7f0401b1;
        @AttrRes
        public static final int mcLayoutMarginRightAdjust = 0x7f0401b2;
        @AttrRes
        public static final int mcLayoutPaddingLeft = 0x7f0401b3;
        @AttrRes
        public static final int mcLayoutPaddingRight = 0x7f0401b4;
        @AttrRes
        public static final int mcLeftColor = 0x7f0401b5;
        @AttrRes
        public static final int mcLetterActiveTextColor = 0x7f0401b6;
        @AttrRes
        public static final int mcLetterBarPaddingBottom = 0x7f0401b7;
        @AttrRes
        public static final int mcLetterBarPaddingLeft = 0x7f0401b8;
        @AttrRes
        public static final int mcLetterBarPaddingRight = 0x7f0401b9;
        @AttrRes
        public static final int mcLetterBarPaddingTop = 0x7f0401ba;
        @AttrRes
        public static final int mcLetterBarTouchDownBkDrawable = 0x7f0401bb;
        @AttrRes
        public static final int mcLetterBarTouchMoveBkDrawable = 0x7f0401bc;
        @AttrRes
        public static final int mcLetterBarTouchUpBkDrawable = 0x7f0401bd;
        @AttrRes
        public static final int mcLetterMarginBottom = 0x7f0401be;
        @AttrRes
        public static final int mcLetterMarginRight = 0x7f0401bf;
        @AttrRes
        public static final int mcLetterMarginTop = 0x7f0401c0;
        @AttrRes
        public static final int mcLetterTextColor = 0x7f0401c1;
        @AttrRes
        public static final int mcLetterTextSize = 0x7f0401c2;
        @AttrRes
        public static final int mcLetterWidth = 0x7f0401c3;
        @AttrRes
        public static final int mcLineColor = 0x7f0401c4;
        @AttrRes
        public static final int mcLineHeight = 0x7f0401c5;
        @AttrRes
        public static final int mcLineMarginBottom = 0x7f0401c6;
        @AttrRes
        public static final int mcLineWidth = 0x7f0401c7;
        @AttrRes
        public static final int mcLittleLineColor = 0x7f0401c8;
        @AttrRes
        public static final int mcLittleLineWidth = 0x7f0401c9;
        @AttrRes
        public static final int mcLoadingRadius = 0x7f0401ca;
        @AttrRes
        public static final int mcLoadingState = 0x7f0401cb;
        @AttrRes
        public static final int mcLoadingText = 0x7f0401cc;
        @AttrRes
        public static final int mcLoadingTextColor = 0x7f0401cd;
        @AttrRes
        public static final int mcMax = 0x7f0401ce;
        @AttrRes
        public static final int mcMaxDate = 0x7f0401cf;
        @AttrRes
        public static final int mcMaxDropDownHeight = 0x7f0401d0;
        @AttrRes
        public static final int mcMaxHeight = 0x7f0401d1;
        @AttrRes
        public static final int mcMaxOverScrollDistance = 0x7f0401d2;
        @AttrRes
        public static final int mcMaxWidth = 0x7f0401d3;
        @AttrRes
        public static final int mcMinDate = 0x7f0401d4;
        @AttrRes
        public static final int mcMinHeight = 0x7f0401d5;
        @AttrRes
        public static final int mcMinProgress = 0x7f0401d6;
        @AttrRes
        public static final int mcMinWidth = 0x7f0401d7;
        @AttrRes
        public static final int mcNormalItemHeight = 0x7f0401d8;
        @AttrRes
        public static final int mcOffsetX = 0x7f0401d9;
        @AttrRes
        public static final int mcOffsetY = 0x7f0401da;
        @AttrRes
        public static final int mcOnlyDrawShadow = 0x7f0401db;
        @AttrRes
        public static final int mcOverlayBkDrawable = 0x7f0401dc;
        @AttrRes
        public static final int mcPaintRound = 0x7f0401dd;
        @AttrRes
        public static final int mcPicSize = 0x7f0401de;
        @AttrRes
        public static final int mcPlayStretchOnPreDraw = 0x7f0401df;
        @AttrRes
        public static final int mcProgress = 0x7f0401e0;
        @AttrRes
        public static final int mcProgressBackColor = 0x7f0401e1;
        @AttrRes
        public static final int mcProgressColor = 0x7f0401e2;
        @AttrRes
        public static final int mcProgressDrawable = 0x7f0401e3;
        @AttrRes
        public static final int mcProgressText = 0x7f0401e4;
        @AttrRes
        public static final int mcProgressTextSize = 0x7f0401e5;
        @AttrRes
        public static final int mcPullRefreshAnimType = 0x7f0401e6;
        @AttrRes
        public static final int mcPullRefreshAnimationColor = 0x7f0401e7;
        @AttrRes
        public static final int mcPullRefreshDrawOnTop = 0x7f0401e8;
        @AttrRes
        public static final int mcPullRefreshIsFirstLayer = 0x7f0401e9;
        @AttrRes
        public static final int mcPullRefreshOverScrollDistance = 0x7f0401ea;
        @AttrRes
        public static final int mcPullRefreshTextColor = 0x7f0401eb;
        @AttrRes
        public static final int mcRadius = 0x7f0401ec;
        @AttrRes
        public static final int mcRightColor = 0x7f0401ed;
        @AttrRes
        public static final int mcRingWidth = 0x7f0401ee;
        @AttrRes
        public static final int mcScaleDistance = 0x7f0401ef;
        @AttrRes
        public static final int mcScrollEnableWhenLessContent = 0x7f0401f0;
        @AttrRes
        public static final int mcSearchLayoutInitAlpha = 0x7f0401f1;
        @AttrRes
        public static final int mcSearchTextHint = 0x7f0401f2;
        @AttrRes
        public static final int mcSecondaryProgress = 0x7f0401f3;
        @AttrRes
        public static final int mcSelectItemHeight = 0x7f0401f4;
        @AttrRes
        public static final int mcSelectTextColor = 0x7f0401f5;
        @AttrRes
        public static final int mcSelectedColor = 0x7f0401f6;
        @AttrRes
        public static final int mcShape = 0x7f0401f7;
        @AttrRes
        public static final int mcShortenDuration = 0x7f0401f8;
        @AttrRes
        public static final int mcShowNumber = 0x7f0401f9;
        @AttrRes
        public static final int mcSingleChoiceItemLayout = 0x7f0401fa;
        @AttrRes
        public static final int mcSpacing = 0x7f0401fb;
        @AttrRes
        public static final int mcSpinnersShown = 0x7f0401fc;
        @AttrRes
        public static final int mcSrcOfImage = 0x7f0401fd;
        @AttrRes
        public static final int mcStarColors = 0x7f0401fe;
        @AttrRes
        public static final int mcStarDrawable = 0x7f0401ff;
        @AttrRes
        public static final int mcStartYear = 0x7f040200;
        @AttrRes
        public static final int mcStretchDuration = 0x7f040201;
        @AttrRes
        public static final int mcStretchTpye = 0x7f040202;
        @AttrRes
        public static final int mcStretchWidthFrom = 0x7f040203;
        @AttrRes
        public static final int mcStretchWidthTo = 0x7f040204;
        @AttrRes
        public static final int mcStretchXfrom = 0x7f040205;
        @AttrRes
        public static final int mcStretchXto = 0x7f040206;
        @AttrRes
        public static final int mcStrokeColor = 0x7f040207;
        @AttrRes
        public static final int mcStrokeWidth = 0x7f040208;
        @AttrRes
        public static final int mcSummary = 0x7f040209;
        @AttrRes
        public static final int mcSummaryOff = 0x7f04020a;
        @AttrRes
        public static final int mcSummaryOn = 0x7f04020b;
        @AttrRes
        public static final int mcSummaryTextAppearance = 0x7f04020c;
        @AttrRes
        public static final int mcSwitchMinWidth = 0x7f04020d;
        @AttrRes
        public static final int mcSwitchPadding = 0x7f04020e;
        @AttrRes
        public static final int mcTBBadgeColor = 0x7f04020f;
        @AttrRes
        public static final int mcTBBadgeRadius = 0x7f040210;
        @AttrRes
        public static final int mcTabIndicatorDrawable = 0x7f040211;
        @AttrRes
        public static final int mcText = 0x7f040212;
        @AttrRes
        public static final int mcTextChangeColor = 0x7f040213;
        @AttrRes
        public static final int mcTextColor = 0x7f040214;
        @AttrRes
        public static final int mcTextCoverProgressColor = 0x7f040215;
        @AttrRes
        public static final int mcTextMarginBottom = 0x7f040216;
        @AttrRes
        public static final int mcTextNumberColor = 0x7f040217;
        @AttrRes
        public static final int mcTextNumberSize = 0x7f040218;
        @AttrRes
        public static final int mcTextOfTips = 0x7f040219;
        @AttrRes
        public static final int mcTextOriginColor = 0x7f04021a;
        @AttrRes
        public static final int mcTextProgress = 0x7f04021b;
        @AttrRes
        public static final int mcTextProgressPadding = 0x7f04021c;
        @AttrRes
        public static final int mcTextProgressSize = 0x7f04021d;
        @AttrRes
        public static final int mcTextProgressUnit = 0x7f04021e;
        @AttrRes
        public static final int mcTextSize = 0x7f04021f;
        @AttrRes
        public static final int mcTextViewColor = 0x7f040220;
        @AttrRes
        public static final int mcTextViewContent = 0x7f040221;
        @AttrRes
        public static final int mcThumb = 0x7f040222;
        @AttrRes
        public static final int mcThumbOff = 0x7f040223;
        @AttrRes
        public static final int mcThumbOffColorWhenDarkMode = 0x7f040224;
        @AttrRes
        public static final int mcThumbOffset = 0x7f040225;
        @AttrRes
        public static final int mcThumbOn = 0x7f040226;
        @AttrRes
        public static final int mcThumbOnColor = 0x7f040227;
        @AttrRes
        public static final int mcTipColor = 0x7f040228;
        @AttrRes
        public static final int mcTipRadius = 0x7f040229;
        @AttrRes
        public static final int mcTips = 0x7f04022a;
        @AttrRes
        public static final int mcTitle = 0x7f04022b;
        @AttrRes
        public static final int mcTitleTextAppearance = 0x7f04022c;
        @AttrRes
        public static final int mcTopMarginOfImage = 0x7f04022d;
        @AttrRes
        public static final int mcTopMarginOfTips = 0x7f04022e;
        @AttrRes
        public static final int mcTrack = 0x7f04022f;
        @AttrRes
        public static final int mcTriangleSideLength = 0x7f040230;
        @AttrRes
        public static final int mcUseSysInterpolater = 0x7f040231;
        @AttrRes
        public static final int mcUseWhiteStyle = 0x7f040232;
        @AttrRes
        public static final int mcVisibleRow = 0x7f040233;
        @AttrRes
        public static final int mcWhiteThumbOn = 0x7f040234;
        @AttrRes
        public static final int mcWhiteTrack = 0x7f040235;
        /**
         * The mc prefix ends here. The next names sort after it because 'e' follows 'c', and the
         * value sequence continues unbroken from mcWhiteTrack (0x7f040235) to this field
         * (0x7f040236). Prefixes carry no meaning in the numbering; only the name order does.
         */
        @AttrRes
        public static final int measureWithLargestChild = 0x7f040236;
        @AttrRes
        public static final int medal_drawable = 0x7f040237;
        @AttrRes
        public static final int medal_name = 0x7f040238;
        @AttrRes
        public static final int menu = 0x7f040239;
        @AttrRes
        public static final int menuAlign = 0x7f04023a;
        @AttrRes
        public static final int menuIcon = 0x7f04023b;
        @AttrRes
        public static final int menuShowDivider = 0x7f04023c;
        @AttrRes
        public static final int menuTextSize = 0x7f04023d;
        @AttrRes
        public static final int menuTitle = 0x7f04023e;
        @AttrRes
        public static final int middleBarArrowSize = 0x7f04023f;
        @AttrRes
        public static final int more_title_text = 0x7f040240;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040241;
        /**
         * The mz prefix starts here and sorts after multiChoiceItemLayout because 'z' follows 'u'.
         * The values keep rising by one: 0x7f040241 for multiChoiceItemLayout, then 0x7f040242 for
         * this field.
         */
        @AttrRes
        public static final int mzActionBarFitStatusBar = 0x7f040242;
        @AttrRes
        public static final int mzActionBarSearchViewBackground = 0x7f040243;
        @AttrRes
        public static final int mzActionBarTabContainerStyle = 0x7f040244;
        @AttrRes
        public static final int mzActionBarTabScrollViewStyle = 0x7f040245;
        @AttrRes
        public static final int mzActionButtonRippleSplitStyle = 0x7f040246;
        @AttrRes
        public static final int mzActionButtonRippleStyle = 0x7f040247;
        @AttrRes
        public static final int mzActionButtonSplitStyle = 0x7f040248;
        @AttrRes
        public static final int mzActionIcon = 0x7f040249;
        @AttrRes
        public static final int mzActionMenuTextAppearanceSplit = 0x7f04024a;
        @AttrRes
        public static final int mzActionMenuTextAppearanceWithIcon = 0x7f04024b;
        @AttrRes
        public static final int mzActionMenuTextAppearanceWithIconSplit = 0x7f04024c;
        @AttrRes
        public static final int mzActionOverflowButtonSplitStyle = 0x7f04024d;
        @AttrRes
        public static final int mzActionOverflowMenuSplitStyle = 0x7f04024e;
        @AttrRes
        public static final int mzActionTextAppearance = 0x7f04024f;
        @AttrRes
        public static final int mzActionViewBackground = 0x7f040250;
        @AttrRes
        public static final int mzAlertDialogTheme = 0x7f040251;
        @AttrRes
        public static final int mzAllowCollapse = 0x7f040252;
        @AttrRes
        public static final int mzAloneTabContainerTabTextStyle = 0x7f040253;
        @AttrRes
        public static final int mzAutoLightBackground = 0x7f040254;
        @AttrRes
        public static final int mzButtonBarOrientation = 0x7f040255;
        @AttrRes
        public static final int mzButtonGravity = 0x7f040256;
        @AttrRes
        public static final int mzClickToFold = 0x7f040257;
        @AttrRes
        public static final int mzColorActionBarTextPrimary = 0x7f040258;
        @AttrRes
        public static final int mzColorAlertListItemCenter = 0x7f040259;
        @AttrRes
        public static final int mzContentToastBackground = 0x7f04025a;
        @AttrRes
        public static final int mzContentToastLayoutStyle = 0x7f04025b;
        @AttrRes
        public static final int mzControlTitleBarNegativeButtonStyle = 0x7f04025c;
        @AttrRes
        public static final int mzControlTitleBarPositiveButtonStyle = 0x7f04025d;
        @AttrRes
        public static final int mzControlTitleBarStyle = 0x7f04025e;
        /**
         * mzCornerRadiusX and mzCornerRadiusY are two separate identifiers (0x7f04025f and
         * 0x7f040260), not one value shared by two names. They are also separate from
         * mcCornerRadius and mcCornorRadius, so each of the four names reads its own attribute.
         */
        @AttrRes
        public static final int mzCornerRadiusX = 0x7f04025f;
        @AttrRes
        public static final int mzCornerRadiusY = 0x7f040260;
        @AttrRes
        public static final int mzDialogEditTextStyle = 0x7f040261;
        /**
         * Last attribute in the class, with the highest value, 0x7f040262. A name sorting after
         * mzDividerInside would take 0x7f040263 if the table stays gap-free. A name sorting
         * earlier would push this field's value up instead.
         */
        @AttrRes
        public static final int mzDividerInside = 0x7f040262;

    }


}
