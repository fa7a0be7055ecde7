package com.meizu.media.ebook.common;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Resource identifiers grouped by resource type, one nested class per type, following the layout
 * of Android's R class. Every field is a static final int set from a literal, which makes it a
 * compile-time constant in Java. That lets it appear in annotation values and switch case labels,
 * and the compiler copies the number into each class that reads it. A change to any value here
 * only reaches callers after they are recompiled.
 */
public final class R2 {

    /**
     * Attribute identifiers. Android packs a resource ID as a package byte, a type byte and a
     * 16-bit entry index. Every value in this class has the upper bytes 0x7F04 and differs only in
     * the entry: 2130968577 is 0x7F040001, and the last, 2130968596, is 0x7F040014, giving twenty
     * consecutive entries.
     */
    public static final class attr {
        @AttrRes
        public static final int MeizuCommon_AnimSeekBarStyle = 2130968577;
        @AttrRes
        public static final int MeizuCommon_AuraSeekBarStyle = 2130968578;
        @AttrRes
        public static final int MeizuCommon_CircleProgressBarStyle = 2130968579;
        @AttrRes
        public static final int MeizuCommon_CustomButtonStyle = 2130968580;
        @AttrRes
        public static final int MeizuCommon_EmptyViewStyle = 2130968581;
        @AttrRes
        public static final int MeizuCommon_EnhanceGalleryStyle = 2130968582;
        @AttrRes
        public static final int MeizuCommon_EnhanceSeekBarStyle = 2130968583;
        @AttrRes
        public static final int MeizuCommon_FastScrollLetter = 2130968584;
        @AttrRes
        public static final int MeizuCommon_FoldableTextViewStyle = 2130968585;
        @AttrRes
        public static final int MeizuCommon_GalleryFlowStyle = 2130968586;
        @AttrRes
        public static final int MeizuCommon_GuidePopupWindow = 2130968587;
        @AttrRes
        public static final int MeizuCommon_LabelTextViewStyle = 2130968588;
        @AttrRes
        public static final int MeizuCommon_LoadingStyle = 2130968589;
        @AttrRes
        public static final int MeizuCommon_LoadingTextStyle = 2130968590;
        @AttrRes
        public static final int MeizuCommon_LoadingViewStyle = 2130968591;
        @AttrRes
        public static final int MeizuCommon_MzRatingBarStyle = 2130968592;
        @AttrRes
        public static final int MeizuCommon_PagerIndicator = 2130968593;
        @AttrRes
        public static final int MeizuCommon_ProgressBarStyle = 2130968594;
        @AttrRes
        public static final int MeizuCommon_SelectionButtonStyle = 2130968595;
        @AttrRes
        public static final int MeizuCommon_StretchSearchViewStyle = 2130968596;
    }

    /**
     * Boolean resource identifiers, type byte 0x05. 2131034113 is 0x7F050001 and
     * mz_split_action_bar_is_narrow, 2131034122, is 0x7F05000A. They are resolved by value, for
     * example through Resources.getBoolean, so the field name plays no part in compiled code.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
        @BoolRes
        public static final int isTablet = 2131034121;
        @BoolRes
        public static final int mz_split_action_bar_is_narrow = 2131034122;
    }

    /**
     * Color resource identifiers, type byte 0x06. The entries run without a gap from 0x012D
     * (2131099949) to 0x021A (2131100186), 238 constants in all, so no two fields share a value.
     * Each value is an identifier, not a color: the ARGB color only exists after resolving it, for
     * example with ContextCompat.getColor.
     */
    public static final class color {
        @ColorRes
        public static final int mz_comment_sdk_content_bg_night = 2131099949;
        @ColorRes
        public static final int mz_comment_sdk_white = 2131099950;
        @ColorRes
        public static final int mz_comment_sdk_white_20 = 2131099951;
        @ColorRes
        public static final int mz_dark_action_bar_tab_select_textcolor = 2131099952;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor = 2131099953;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_disabled = 2131099954;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_normal = 2131099955;
        @ColorRes
        public static final int mz_dark_action_bar_title_textcolor = 2131099956;
        @ColorRes
        public static final int mz_dark_background_color_dark = 2131099957;
        @ColorRes
        public static final int mz_dark_background_divide_color = 2131099958;
        @ColorRes
        public static final int mz_dialog_checked_text = 2131099959;
        @ColorRes
        public static final int mz_dim_foreground_disabled_light = 2131099960;
        @ColorRes
        public static final int mz_dim_foreground_light = 2131099961;
        @ColorRes
        public static final int mz_edge_effect_color = 2131099962;
        @ColorRes
        public static final int mz_edittext_preference_hint_text_color = 2131099963;
        @ColorRes
        public static final int mz_foreground_hight_light = 2131099964;
        @ColorRes
        public static final int mz_highlighted_text_dark = 2131099965;
        @ColorRes
        public static final int mz_highlighted_text_light = 2131099966;
        @ColorRes
        public static final int mz_highlighted_text_light_color_firebrick = 2131099967;
        @ColorRes
        public static final int mz_highlighted_text_light_color_seagreen = 2131099968;
        @ColorRes
        public static final int mz_hint_foreground_light = 2131099969;
        @ColorRes
        public static final int mz_hint_text_color_light = 2131099970;
        @ColorRes
        public static final int mz_list_comment_right_text_color_grey = 2131099971;
        @ColorRes
        public static final int mz_list_comment_right_text_color_red = 2131099972;
        @ColorRes
        public static final int mz_list_item_background_dark_color = 2131099973;
        @ColorRes
        public static final int mz_list_link_text_color = 2131099974;
        @ColorRes
        public static final int mz_list_link_text_color_disabled = 2131099975;
        @ColorRes
        public static final int mz_list_link_text_color_normal = 2131099976;
        @ColorRes
        public static final int mz_list_text_color = 2131099977;
        @ColorRes
        public static final int mz_list_text_color_alpha_4 = 2131099978;
        @ColorRes
        public static final int mz_list_text_color_alpha_50 = 2131099979;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_20 = 2131099980;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_60 = 2131099981;
        @ColorRes
        public static final int mz_picker_selected_color = 2131099982;
        @ColorRes
        public static final int mz_picker_text_color = 2131099983;
        @ColorRes
        public static final int mz_picker_unselected_color = 2131099984;
        @ColorRes
        public static final int mz_popup_checked_text_color = 2131099985;
        @ColorRes
        public static final int mz_popup_checked_text_color_firebrick = 2131099986;
        @ColorRes
        public static final int mz_popup_checked_text_color_seagreen = 2131099987;
        @ColorRes
        public static final int mz_popup_text_light = 2131099988;
        @ColorRes
        public static final int mz_popup_text_light_dark = 2131099989;
        @ColorRes
        public static final int mz_popup_text_light_disabled = 2131099990;
        @ColorRes
        public static final int mz_popup_text_light_disabled_dark = 2131099991;
        @ColorRes
        public static final int mz_primary_text_light = 2131099992;
        @ColorRes
        public static final int mz_search_button_boder_color = 2131099993;
        @ColorRes
        public static final int mz_search_button_color = 2131099994;
        @ColorRes
        public static final int mz_search_button_color_firebrick = 2131099995;
        @ColorRes
        public static final int mz_search_button_color_seagreen = 2131099996;
        @ColorRes
        public static final int mz_search_button_pressed_color = 2131099997;
        @ColorRes
        public static final int mz_search_button_text_color = 2131099998;
        @ColorRes
        public static final int mz_search_edit_text_light = 2131099999;
        @ColorRes
        public static final int mz_secondary_text_color_light = 2131100000;
        @ColorRes
        public static final int mz_secondary_text_light = 2131100001;
        @ColorRes
        public static final int mz_selection_button_text_color = 2131100002;
        @ColorRes
        public static final int mz_slidingmenu_background_light = 2131100003;
        @ColorRes
        public static final int mz_slidingmenu_item_activated = 2131100004;
        @ColorRes
        public static final int mz_staic_hint_text_color_light = 2131100005;
        @ColorRes
        public static final int mz_stretch_search_textview_textcolor = 2131100006;
        @ColorRes
        public static final int mz_tab_view_dot_color = 2131100007;
        @ColorRes
        public static final int mz_text_view_color_black = 2131100008;
        @ColorRes
        public static final int mz_text_view_color_black_alpha_40 = 2131100009;
        @ColorRes
        public static final int mz_theme_color_default = 2131100010;
        @ColorRes
        public static final int mz_theme_color_default_dark = 2131100011;
        @ColorRes
        public static final int mz_theme_color_firebrick = 2131100012;
        @ColorRes
        public static final int mz_theme_color_firebrick_disabled = 2131100013;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_end_color = 2131100014;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_start_color = 2131100015;
        @ColorRes
        public static final int mz_theme_color_firebrick_highlighted = 2131100016;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed = 2131100017;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_end_color = 2131100018;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_start_color = 2131100019;
        /**
         * Entry numbers rise in order of the field names compared character by character, not by
         * the numbers inside them. "level10" sorts before "level1_" because '0' (0x30) precedes
         * '_' (0x5F), so level10 gets 2131100020 and level1 gets 2131100021. Look these fields up
         * by name rather than computing one from another by its level number.
         */
        @ColorRes
        public static final int mz_theme_color_level10_default = 2131100020;
        @ColorRes
        public static final int mz_theme_color_level1_default = 2131100021;
        @ColorRes
        public static final int mz_theme_color_level2_default = 2131100022;
        @ColorRes
        public static final int mz_theme_color_level3_default = 2131100023;
        @ColorRes
        public static final int mz_theme_color_level4_default = 2131100024;
        @ColorRes
        public static final int mz_theme_color_level5_default = 2131100025;
        @ColorRes
        public static final int mz_theme_color_level6_default = 2131100026;
        @ColorRes
        public static final int mz_theme_color_level7_default = 2131100027;
        @ColorRes
        public static final int mz_theme_color_level8_default = 2131100028;
        @ColorRes
        public static final int mz_theme_color_level9_default = 2131100029;
        @ColorRes
        public static final int mz_theme_color_seagreen = 2131100030;
        @ColorRes
        public static final int mz_theme_color_seagreen_disabled = 2131100031;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_end_color = 2131100032;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_start_color = 2131100033;
        @ColorRes
        public static final int mz_theme_color_seagreen_highlighted = 2131100034;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed = 2131100035;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_end_color = 2131100036;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_start_color = 2131100037;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_dark = 2131100038;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_firebrick = 2131100039;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_seagreen = 2131100040;
        @ColorRes
        public static final int mz_titlebar_background_divide_color = 2131100041;
        @ColorRes
        public static final int mz_titlebar_background_white = 2131100042;
        @ColorRes
        public static final int mz_titlebar_tab_divide_color = 2131100043;
        @ColorRes
        public static final int mz_translucent = 2131100044;
        @ColorRes
        public static final int mz_transparent = 2131100045;
        @ColorRes
        public static final int mz_white_action_bar_textcolor = 2131100046;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_disabled = 2131100047;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_normal = 2131100048;
        @ColorRes
        public static final int mzuc_dialog_msg_text_color = 2131100049;
        @ColorRes
        public static final int mzuc_dialog_sub_title_text_color = 2131100050;
        @ColorRes
        public static final int mzuc_progress_bar_color = 2131100051;
        @ColorRes
        public static final int notification_action_color_filter = 2131100052;
        @ColorRes
        public static final int notification_icon_bg_color = 2131100053;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131100054;
        @ColorRes
        public static final int open_pay_theme_color = 2131100055;
        @ColorRes
        public static final int praise_view_like_text_color = 2131100056;
        @ColorRes
        public static final int praise_view_like_text_color_night = 2131100057;
        @ColorRes
        public static final int praise_view_normal_text_color = 2131100058;
        @ColorRes
        public static final int praise_view_normal_text_color_night = 2131100059;
        @ColorRes
        public static final int primary_dark_material_dark = 2131100060;
        @ColorRes
        public static final int primary_dark_material_light = 2131100061;
        @ColorRes
        public static final int primary_material_dark = 2131100062;
        @ColorRes
        public static final int primary_material_light = 2131100063;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131100064;
        @ColorRes
        public static final int primary_text_default_material_light = 2131100065;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131100066;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131100067;
        @ColorRes
        public static final int progress_color_black = 2131100068;
        @ColorRes
        public static final int progress_dialog_loading_view_bg_color = 2131100069;
        @ColorRes
        public static final int progress_normal_color = 2131100070;
        @ColorRes
        public static final int progress_solid_color = 2131100071;
        @ColorRes
        public static final int progressbar_background_color = 2131100072;
        @ColorRes
        public static final int ptr_down_load_dot = 2131100073;
        @ColorRes
        public static final int ptr_down_load_text_color = 2131100074;
        @ColorRes
        public static final int qr_code_finder_frame = 2131100075;
        @ColorRes
        public static final int qr_code_finder_laser = 2131100076;
        @ColorRes
        public static final int qr_code_finder_mask = 2131100077;
        @ColorRes
        public static final int qr_code_flash_light_text_color = 2131100078;
        @ColorRes
        public static final int qr_code_flashlight_bg = 2131100079;
        @ColorRes
        public static final int qr_code_white = 2131100080;
        @ColorRes
        public static final int rcpb_normal_bg_color = 2131100081;
        @ColorRes
        public static final int rcpb_normal_text_color = 2131100082;
        @ColorRes
        public static final int reading_actionbar_background_day = 2131100083;
        @ColorRes
        public static final int reading_cancel_button_normal_day = 2131100084;
        @ColorRes
        public static final int reading_cancel_button_normal_night = 2131100085;
        @ColorRes
        public static final int reading_ep_highlight_color = 2131100086;
        @ColorRes
        public static final int reading_highlight_color_default = 2131100087;
        @ColorRes
        public static final int reading_highlight_color_night = 2131100088;
        @ColorRes
        public static final int reading_positive_button_normal_day = 2131100089;
        @ColorRes
        public static final int reading_positive_button_normal_night = 2131100090;
        @ColorRes
        public static final int reading_retro_highlight_color = 2131100091;
        @ColorRes
        public static final int ripple_material_dark = 2131100092;
        @ColorRes
        public static final int ripple_material_light = 2131100093;
        @ColorRes
        public static final int search_h5_link_type = 2131100094;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131100095;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131100096;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131100097;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131100098;
        @ColorRes
        public static final int separate_line_background = 2131100099;
        @ColorRes
        public static final int special_limit_bg_color = 2131100100;
        @ColorRes
        public static final int status_bar_default_color = 2131100101;
        @ColorRes
        public static final int status_bar_default_color_dark = 2131100102;
        @ColorRes
        public static final int status_bar_default_color_night = 2131100103;
        @ColorRes
        public static final int sub_comment_content_text_color = 2131100104;
        @ColorRes
        public static final int sub_comment_content_text_color_night = 2131100105;
        @ColorRes
        public static final int sub_comment_title_text_color = 2131100106;
        @ColorRes
        public static final int sub_comment_title_text_color_night = 2131100107;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131100108;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131100109;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131100110;
        @ColorRes
        public static final int switch_thumb_material_light = 2131100111;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131100112;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131100113;
        /**
         * The same character ordering gives black_10, black_100, black_15 and black_2 the
         * consecutive IDs 2131100114 through 2131100117. Arithmetic on these constants to reach a
         * neighbouring suffix would land on the wrong resource.
         */
        @ColorRes
        public static final int text_color_black_10 = 2131100114;
        @ColorRes
        public static final int text_color_black_100 = 2131100115;
        @ColorRes
        public static final int text_color_black_15 = 2131100116;
        @ColorRes
        public static final int text_color_black_2 = 2131100117;
        @ColorRes
        public static final int text_color_black_20 = 2131100118;
        @ColorRes
        public static final int text_color_black_30 = 2131100119;
        @ColorRes
        public static final int text_color_black_4 = 2131100120;
        @ColorRes
        public static final int text_color_black_40 = 2131100121;
        @ColorRes
        public static final int text_color_black_50 = 2131100122;
        @ColorRes
        public static final int text_color_black_60 = 2131100123;
        @ColorRes
        public static final int text_color_black_70 = 2131100124;
        @ColorRes
        public static final int text_color_black_80 = 2131100125;
        @ColorRes
        public static final int text_color_black_90 = 2131100126;
        @ColorRes
        public static final int text_color_danger = 2131100127;
        @ColorRes
        public static final int text_color_detail_price = 2131100128;
        @ColorRes
        public static final int text_color_green = 2131100129;
        @ColorRes
        public static final int text_color_more = 2131100130;
        @ColorRes
        public static final int text_color_red = 2131100131;
        @ColorRes
        public static final int text_color_white_10 = 2131100132;
        @ColorRes
        public static final int text_color_white_100 = 2131100133;
        @ColorRes
        public static final int text_color_white_15 = 2131100134;
        @ColorRes
        public static final int text_color_white_20 = 2131100135;
        @ColorRes
        public static final int text_color_white_30 = 2131100136;
        @ColorRes
        public static final int text_color_white_4 = 2131100137;
        @ColorRes
        public static final int text_color_white_40 = 2131100138;
        @ColorRes
        public static final int text_color_white_45 = 2131100139;
        @ColorRes
        public static final int text_color_white_50 = 2131100140;
        @ColorRes
        public static final int text_color_white_60 = 2131100141;
        @ColorRes
        public static final int text_color_white_80 = 2131100142;
        @ColorRes
        public static final int theme_base_color = 2131100143;
        @ColorRes
        public static final int theme_color_30 = 2131100144;
        @ColorRes
        public static final int theme_color_f6 = 2131100145;
        @ColorRes
        public static final int theme_default_background_color = 2131100146;
        @ColorRes
        public static final int theme_default_book_note_chapter_text_color = 2131100147;
        @ColorRes
        public static final int theme_default_book_note_primary_text_color = 2131100148;
        @ColorRes
        public static final int theme_default_book_note_secondly_text_color = 2131100149;
        @ColorRes
        public static final int theme_default_popup_dialog_background_color = 2131100150;
        @ColorRes
        public static final int theme_default_slider_background = 2131100151;
        @ColorRes
        public static final int theme_ep_background_color = 2131100152;
        @ColorRes
        public static final int theme_ep_book_note_chapter_text_color = 2131100153;
        @ColorRes
        public static final int theme_ep_book_note_primary_text_color = 2131100154;
        @ColorRes
        public static final int theme_ep_book_note_secondly_text_color = 2131100155;
        @ColorRes
        public static final int theme_ep_regular_text_color = 2131100156;
        @ColorRes
        public static final int theme_ep_slider_background = 2131100157;
        @ColorRes
        public static final int theme_ep_solid_color = 2131100158;
        @ColorRes
        public static final int theme_half_transparent_bg = 2131100159;
        @ColorRes
        public static final int theme_night_background_color = 2131100160;
        @ColorRes
        public static final int theme_night_book_note_chapter_text_color = 2131100161;
        @ColorRes
        public static final int theme_night_book_note_primary_text_color = 2131100162;
        @ColorRes
        public static final int theme_night_book_note_secondly_text_color = 2131100163;
        @ColorRes
        public static final int theme_night_slider_background = 2131100164;
        @ColorRes
        public static final int theme_night_solid_color = 2131100165;
        @ColorRes
        public static final int theme_retro_background_color = 2131100166;
        @ColorRes
        public static final int theme_retro_book_note_chapter_text_color = 2131100167;
        @ColorRes
        public static final int theme_retro_book_note_primary_text_color = 2131100168;
        @ColorRes
        public static final int theme_retro_book_note_secondly_text_color = 2131100169;
        @ColorRes
        public static final int theme_retro_menu_text_color = 2131100170;
        @ColorRes
        public static final int theme_retro_regular_text_color = 2131100171;
        @ColorRes
        public static final int theme_retro_slider_background = 2131100172;
        @ColorRes
        public static final int theme_retro_solid_color = 2131100173;
        @ColorRes
        public static final int toast_bg_color = 2131100174;
        @ColorRes
        public static final int tool_bar_input_normal_tip_color = 2131100175;
        @ColorRes
        public static final int tool_bar_input_normal_tip_color_night = 2131100176;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color = 2131100177;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color_night = 2131100178;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color = 2131100179;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color_night = 2131100180;
        @ColorRes
        public static final int translucent_background = 2131100181;
        /**
         * transparent and mz_transparent are distinct identifiers, 2131100182 and 2131100045. Code
         * comparing resource IDs treats them as different resources whatever colors they resolve
         * to.
         */
        @ColorRes
        public static final int transparent = 2131100182;
        @ColorRes
        public static final int user_name_unclickable_color = 2131100183;
        @ColorRes
        public static final int user_name_unclickable_color_night = 2131100184;
        @ColorRes
        public static final int white = 2131100185;
        @ColorRes
        public static final int window_background = 2131100186;
    }
}
