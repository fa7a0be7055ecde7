package com.meizu.media.ebook.reader;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds Android resource IDs as plain compile-time int constants, grouped by resource type in
 * nested classes. Each value must equal the ID that the packaged resource table gives the same
 * name. If the two disagree, a lookup either resolves to a different resource of the same type or
 * fails with Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Attribute IDs. Their type byte is 0x04, so every value here has the form 0x7f04xxxx. They
     * identify theme attributes, such as a default style for a widget, and not the values
     * themselves. Resolving one goes through the current theme, for example with
     * Theme.obtainStyledAttributes or resolveAttribute.
     */
    public static final class attr {
        @AttrRes
        public static final int MeizuCommon_AnimSeekBarStyle = 0x7f040001;
        @AttrRes
        public static final int MeizuCommon_AuraSeekBarStyle = 0x7f040002;
        @AttrRes
        public static final int MeizuCommon_CircleProgressBarStyle = 0x7f040003;
        @AttrRes
        public static final int MeizuCommon_CustomButtonStyle = 0x7f040004;
        @AttrRes
        public static final int MeizuCommon_EmptyViewStyle = 0x7f040005;
        @AttrRes
        public static final int MeizuCommon_EnhanceGalleryStyle = 0x7f040006;
        @AttrRes
        public static final int MeizuCommon_EnhanceSeekBarStyle = 0x7f040007;
        @AttrRes
        public static final int MeizuCommon_FastScrollLetter = 0x7f040008;
    }
    /**
     * Boolean resource IDs, all in the form 0x7f05xxxx. An ID stays fixed while the value it
     * resolves to can differ by device configuration, so read the value at run time through
     * Resources.getBoolean. Never cache it across configuration changes.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
        /**
         * The ID is the same on every device. Only the boolean behind it can change with resource
         * qualifiers, so code must query the value instead of comparing IDs.
         */
        @BoolRes
        public static final int isTablet = 0x7f050009;
        /**
         * The entry numbers within a type increase in the same order as the names sort. Here 0x09
         * comes before 0x0a, matching "isTablet" before "mz_…". Adding or renaming an entry can
         * therefore shift the IDs of every entry after it, which means this class and the resource
         * table have to change together.
         */
        @BoolRes
        public static final int mz_split_action_bar_is_narrow = 0x7f05000a;
    }

    /**
     * Color resource IDs, all in the form 0x7f06xxxx. Each one names a color or color-state
     * resource and is not itself an ARGB value. Passing one to a method that expects a color int
     * draws the wrong color with no error, so resolve it first through ContextCompat.getColor or
     * Resources.getColor.
     */
    public static final class color {
        @ColorRes
        public static final int mz_btn_dialog_alert_pressed = 0x7f06011b;
        @ColorRes
        public static final int mz_button_corner_stroke_text_color_default = 0x7f06011c;
        @ColorRes
        public static final int mz_button_corner_stroke_text_color_firebrick = 0x7f06011d;
        @ColorRes
        public static final int mz_button_corner_stroke_text_color_seagreen = 0x7f06011e;
        @ColorRes
        public static final int mz_button_corner_text_color_default = 0x7f06011f;
        @ColorRes
        public static final int mz_button_positive_text_default = 0x7f060120;
        @ColorRes
        public static final int mz_button_positive_text_default_dark = 0x7f060121;
        @ColorRes
        public static final int mz_button_text_color_default = 0x7f060122;
        @ColorRes
        public static final int mz_button_text_color_firebrick = 0x7f060123;
        @ColorRes
        public static final int mz_button_text_color_seagreen = 0x7f060124;
        @ColorRes
        public static final int mz_buttonbar_color = 0x7f060125;
        @ColorRes
        public static final int mz_cir_btn_color_disable = 0x7f060126;
        @ColorRes
        public static final int mz_circle_progressbar_color_blue = 0x7f060127;
        @ColorRes
        public static final int mz_circle_progressbar_color_white = 0x7f060128;
        @ColorRes
        public static final int mz_circle_progressbar_rim_color_blue = 0x7f060129;
        @ColorRes
        public static final int mz_circle_progressbar_rim_color_white = 0x7f06012a;
        @ColorRes
        public static final int mz_comment_sdk_black_40 = 0x7f06012b;
        @ColorRes
        public static final int mz_comment_sdk_content_bg = 0x7f06012c;
        @ColorRes
        public static final int mz_comment_sdk_content_bg_night = 0x7f06012d;
        @ColorRes
        public static final int mz_comment_sdk_white = 0x7f06012e;
        @ColorRes
        public static final int mz_comment_sdk_white_20 = 0x7f06012f;
        @ColorRes
        public static final int mz_dark_action_bar_tab_select_textcolor = 0x7f060130;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor = 0x7f060131;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_disabled = 0x7f060132;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_normal = 0x7f060133;
        @ColorRes
        public static final int mz_dark_action_bar_title_textcolor = 0x7f060134;
        @ColorRes
        public static final int mz_dark_background_color_dark = 0x7f060135;
        @ColorRes
        public static final int mz_dark_background_divide_color = 0x7f060136;
        @ColorRes
        public static final int mz_dialog_checked_text = 0x7f060137;
        @ColorRes
        public static final int mz_dim_foreground_disabled_light = 0x7f060138;
        @ColorRes
        public static final int mz_dim_foreground_light = 0x7f060139;
        @ColorRes
        public static final int mz_edge_effect_color = 0x7f06013a;
        @ColorRes
        public static final int mz_edittext_preference_hint_text_color = 0x7f06013b;
        @ColorRes
        public static final int mz_foreground_hight_light = 0x7f06013c;
        @ColorRes
        public static final int mz_highlighted_text_dark = 0x7f06013d;
        @ColorRes
        public static final int mz_highlighted_text_light = 0x7f06013e;
        @ColorRes
        public static final int mz_highlighted_text_light_color_firebrick = 0x7f06013f;
        @ColorRes
        public static final int mz_highlighted_text_light_color_seagreen = 0x7f060140;
        @ColorRes
        public static final int mz_hint_foreground_light = 0x7f060141;
        @ColorRes
        public static final int mz_hint_text_color_light = 0x7f060142;
        @ColorRes
        public static final int mz_list_comment_right_text_color_grey = 0x7f060143;
        @ColorRes
        public static final int mz_list_comment_right_text_color_red = 0x7f060144;
        @ColorRes
        public static final int mz_list_item_background_dark_color = 0x7f060145;
        @ColorRes
        public static final int mz_list_link_text_color = 0x7f060146;
        @ColorRes
        public static final int mz_list_link_text_color_disabled = 0x7f060147;
        @ColorRes
        public static final int mz_list_link_text_color_normal = 0x7f060148;
        @ColorRes
        public static final int mz_list_text_color = 0x7f060149;
        /**
         * The names sort as strings, not as numbers. So "_alpha_4" (0x7f06014a) comes before
         * "_alpha_50" (0x7f06014b). Don't assume the IDs follow the numeric suffixes.
         */
        @ColorRes
        public static final int mz_list_text_color_alpha_4 = 0x7f06014a;
        @ColorRes
        public static final int mz_list_text_color_alpha_50 = 0x7f06014b;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_20 = 0x7f06014c;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_60 = 0x7f06014d;
        @ColorRes
        public static final int mz_picker_selected_color = 0x7f06014e;
        @ColorRes
        public static final int mz_picker_text_color = 0x7f06014f;
        @ColorRes
        public static final int mz_picker_unselected_color = 0x7f060150;
        @ColorRes
        public static final int mz_popup_checked_text_color = 0x7f060151;
        @ColorRes
        public static final int mz_popup_checked_text_color_firebrick = 0x7f060152;
        @ColorRes
        public static final int mz_popup_checked_text_color_seagreen = 0x7f060153;
        @ColorRes
        public static final int mz_popup_text_light = 0x7f060154;
        @ColorRes
        public static final int mz_popup_text_light_dark = 0x7f060155;
        @ColorRes
        public static final int mz_popup_text_light_disabled = 0x7f060156;
        @ColorRes
        public static final int mz_popup_text_light_disabled_dark = 0x7f060157;
        @ColorRes
        public static final int mz_primary_text_light = 0x7f060158;
        @ColorRes
        public static final int mz_search_button_boder_color = 0x7f060159;
        @ColorRes
        public static final int mz_search_button_color = 0x7f06015a;
        @ColorRes
        public static final int mz_search_button_color_firebrick = 0x7f06015b;
        @ColorRes
        public static final int mz_search_button_color_seagreen = 0x7f06015c;
        @ColorRes
        public static final int mz_search_button_pressed_color = 0x7f06015d;
        @ColorRes
        public static final int mz_search_button_text_color = 0x7f06015e;
        @ColorRes
        public static final int mz_search_edit_text_light = 0x7f06015f;
        @ColorRes
        public static final int mz_secondary_text_color_light = 0x7f060160;
        @ColorRes
        public static final int mz_secondary_text_light = 0x7f060161;
        @ColorRes
        public static final int mz_selection_button_text_color = 0x7f060162;
        @ColorRes
        public static final int mz_slidingmenu_background_light = 0x7f060163;
        @ColorRes
        public static final int mz_slidingmenu_item_activated = 0x7f060164;
        @ColorRes
        public static final int mz_staic_hint_text_color_light = 0x7f060165;
        @ColorRes
        public static final int mz_stretch_search_textview_textcolor = 0x7f060166;
        @ColorRes
        public static final int mz_tab_view_dot_color = 0x7f060167;
        @ColorRes
        public static final int mz_text_view_color_black = 0x7f060168;
        @ColorRes
        public static final int mz_text_view_color_black_alpha_40 = 0x7f060169;
        @ColorRes
        public static final int mz_theme_color_default = 0x7f06016a;
        @ColorRes
        public static final int mz_theme_color_default_dark = 0x7f06016b;
        @ColorRes
        public static final int mz_theme_color_firebrick = 0x7f06016c;
        @ColorRes
        public static final int mz_theme_color_firebrick_disabled = 0x7f06016d;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_end_color = 0x7f06016e;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_start_color = 0x7f06016f;
        @ColorRes
        public static final int mz_theme_color_firebrick_highlighted = 0x7f060170;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed = 0x7f060171;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_end_color = 0x7f060172;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_start_color = 0x7f060173;
        /**
         * Because the sort is by string, level10 (0x7f060174) comes before level1 (0x7f060175),
         * and the levels after that run 2 through 9 (0x…176 to 0x…17d). Any loop or arithmetic
         * that steps through the theme levels by adding to an ID would map the wrong colors.
         * Reference each constant by name.
         */
        @ColorRes
        public static final int mz_theme_color_level10_default = 0x7f060174;
        @ColorRes
        public static final int mz_theme_color_level1_default = 0x7f060175;
        @ColorRes
        public static final int mz_theme_color_level2_default = 0x7f060176;
        @ColorRes
        public static final int mz_theme_color_level3_default = 0x7f060177;
        @ColorRes
        public static final int mz_theme_color_level4_default = 0x7f060178;
        @ColorRes
        public static final int mz_theme_color_level5_default = 0x7f060179;
        @ColorRes
        public static final int mz_theme_color_level6_default = 0x7f06017a;
        @ColorRes
        public static final int mz_theme_color_level7_default = 0x7f06017b;
        @ColorRes
        public static final int mz_theme_color_level8_default = 0x7f06017c;
        @ColorRes
        public static final int mz_theme_color_level9_default = 0x7f06017d;
        @ColorRes
        public static final int mz_theme_color_seagreen = 0x7f06017e;
        @ColorRes
        public static final int mz_theme_color_seagreen_disabled = 0x7f06017f;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_end_color = 0x7f060180;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_start_color = 0x7f060181;
        @ColorRes
        public static final int mz_theme_color_seagreen_highlighted = 0x7f060182;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed = 0x7f060183;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_end_color = 0x7f060184;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_start_color = 0x7f060185;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_dark = 0x7f060186;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_firebrick = 0x7f060187;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_seagreen = 0x7f060188;
        @ColorRes
        public static final int mz_titlebar_background_divide_color = 0x7f060189;
        @ColorRes
        public static final int mz_titlebar_background_white = 0x7f06018a;
        @ColorRes
        public static final int mz_titlebar_tab_divide_color = 0x7f06018b;
        @ColorRes
        public static final int mz_translucent = 0x7f06018c;
        /**
         * mz_transparent and transparent (0x7f060216) are separate entries with their own IDs.
         * Nothing in this class says whether they resolve to the same color, so don't treat them
         * as interchangeable.
         */
        @ColorRes
        public static final int mz_transparent = 0x7f06018d;
        @ColorRes
        public static final int mz_white_action_bar_textcolor = 0x7f06018e;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_disabled = 0x7f06018f;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_normal = 0x7f060190;
        @ColorRes
        public static final int mzuc_dialog_msg_text_color = 0x7f060191;
        @ColorRes
        public static final int mzuc_dialog_sub_title_text_color = 0x7f060192;
        @ColorRes
        public static final int mzuc_progress_bar_color = 0x7f060193;
        @ColorRes
        public static final int notification_action_color_filter = 0x7f060194;
        @ColorRes
        public static final int notification_icon_bg_color = 0x7f060195;
        @ColorRes
        public static final int notification_material_background_media_default_color = 0x7f060196;
        @ColorRes
        public static final int open_pay_theme_color = 0x7f060197;
        @ColorRes
        public static final int praise_view_like_text_color = 0x7f060198;
        @ColorRes
        public static final int praise_view_like_text_color_night = 0x7f060199;
        @ColorRes
        public static final int praise_view_normal_text_color = 0x7f06019a;
        @ColorRes
        public static final int praise_view_normal_text_color_night = 0x7f06019b;
        @ColorRes
        public static final int primary_dark_material_dark = 0x7f06019c;
        @ColorRes
        public static final int primary_dark_material_light = 0x7f06019d;
        @ColorRes
        public static final int primary_material_dark = 0x7f06019e;
        @ColorRes
        public static final int primary_material_light = 0x7f06019f;
        @ColorRes
        public static final int primary_text_default_material_dark = 0x7f0601a0;
        @ColorRes
        public static final int primary_text_default_material_light = 0x7f0601a1;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 0x7f0601a2;
        @ColorRes
        public static final int primary_text_disabled_material_light = 0x7f0601a3;
        @ColorRes
        public static final int progress_color_black = 0x7f0601a4;
        @ColorRes
        public static final int progress_dialog_loading_view_bg_color = 0x7f0601a5;
        @ColorRes
        public static final int progress_normal_color = 0x7f0601a6;
        @ColorRes
        public static final int progress_solid_color = 0x7f0601a7;
        @ColorRes
        public static final int progressbar_background_color = 0x7f0601a8;
        @ColorRes
        public static final int ptr_down_load_dot = 0x7f0601a9;
        @ColorRes
        public static final int ptr_down_load_text_color = 0x7f0601aa;
        @ColorRes
        public static final int qr_code_finder_frame = 0x7f0601ab;
        @ColorRes
        public static final int qr_code_finder_laser = 0x7f0601ac;
        @ColorRes
        public static final int qr_code_finder_mask = 0x7f0601ad;
        @ColorRes
        public static final int qr_code_flash_light_text_color = 0x7f0601ae;
        @ColorRes
        public static final int qr_code_flashlight_bg = 0x7f0601af;
        @ColorRes
        public static final int qr_code_white = 0x7f0601b0;
        @ColorRes
        public static final int rcpb_normal_bg_color = 0x7f0601b1;
        @ColorRes
        public static final int rcpb_normal_text_color = 0x7f0601b2;
        /**
         * The reading_* entries come in day/night or named-theme variants under separate IDs.
         * Switching themes means choosing a different constant here, because the same ID is not
         * resolved differently.
         */
        @ColorRes
        public static final int reading_actionbar_background_day = 0x7f0601b3;
        @ColorRes
        public static final int reading_cancel_button_normal_day = 0x7f0601b4;
        @ColorRes
        public static final int reading_cancel_button_normal_night = 0x7f0601b5;
        @ColorRes
        public static final int reading_ep_highlight_color = 0x7f0601b6;
        @ColorRes
        public static final int reading_highlight_color_default = 0x7f0601b7;
        @ColorRes
        public static final int reading_highlight_color_night = 0x7f0601b8;
        @ColorRes
        public static final int reading_positive_button_normal_day = 0x7f0601b9;
        @ColorRes
        public static final int reading_positive_button_normal_night = 0x7f0601ba;
        @ColorRes
        public static final int reading_retro_highlight_color = 0x7f0601bb;
        @ColorRes
        public static final int ripple_material_dark = 0x7f0601bc;
        @ColorRes
        public static final int ripple_material_light = 0x7f0601bd;
        @ColorRes
        public static final int search_h5_link_type = 0x7f0601be;
        @ColorRes
        public static final int secondary_text_default_material_dark = 0x7f0601bf;
        @ColorRes
        public static final int secondary_text_default_material_light = 0x7f0601c0;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 0x7f0601c1;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 0x7f0601c2;
        @ColorRes
        public static final int separate_line_background = 0x7f0601c3;
        @ColorRes
        public static final int special_limit_bg_color = 0x7f0601c4;
        @ColorRes
        public static final int status_bar_default_color = 0x7f0601c5;
        @ColorRes
        public static final int status_bar_default_color_dark = 0x7f0601c6;
        @ColorRes
        public static final int status_bar_default_color_night = 0x7f0601c7;
        @ColorRes
        public static final int sub_comment_content_text_color = 0x7f0601c8;
        @ColorRes
        public static final int sub_comment_content_text_color_night = 0x7f0601c9;
        @ColorRes
        public static final int sub_comment_title_text_color = 0x7f0601ca;
        @ColorRes
        public static final int sub_comment_title_text_color_night = 0x7f0601cb;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0601cc;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0601cd;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0601ce;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0601cf;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0601d0;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0601d1;
        /**
         * In the same way, text_color_black_10, _100, _15 and _2 take consecutive IDs from
         * 0x7f0601d2 to 0x7f0601d5. The suffix order is 10, 100, 15, 2, not 2, 10, 15, 100. So ID
         * order gives no ordering by opacity.
         */
        @ColorRes
        public static final int text_color_black_10 = 0x7f0601d2;
        @ColorRes
        public static final int text_color_black_100 = 0x7f0601d3;
        @ColorRes
        public static final int text_color_black_15 = 0x7f0601d4;
        @ColorRes
        public static final int text_color_black_2 = 0x7f0601d5;
        @ColorRes
        public static final int text_color_black_20 = 0x7f0601d6;
        @ColorRes
        public static final int text_color_black_30 = 0x7f0601d7;
        @ColorRes
        public static final int text_color_black_4 = 0x7f0601d8;
        @ColorRes
        public static final int text_color_black_40 = 0x7f0601d9;
        @ColorRes
        public static final int text_color_black_50 = 0x7f0601da;
        @ColorRes
        public static final int text_color_black_60 = 0x7f0601db;
        @ColorRes
        public static final int text_color_black_70 = 0x7f0601dc;
        @ColorRes
        public static final int text_color_black_80 = 0x7f0601dd;
        @ColorRes
        public static final int text_color_black_90 = 0x7f0601de;
        @ColorRes
        public static final int text_color_danger = 0x7f0601df;
        @ColorRes
        public static final int text_color_detail_price = 0x7f0601e0;
        @ColorRes
        public static final int text_color_green = 0x7f0601e1;
        @ColorRes
        public static final int text_color_more = 0x7f0601e2;
        @ColorRes
        public static final int text_color_red = 0x7f0601e3;
        /**
         * The white series follows the same string ordering: _10 is 0x7f0601e4, _100 is 0x7f0601e5
         * and _15 is 0x7f0601e6.
         */
        @ColorRes
        public static final int text_color_white_10 = 0x7f0601e4;
        @ColorRes
        public static final int text_color_white_100 = 0x7f0601e5;
        @ColorRes
        public static final int text_color_white_15 = 0x7f0601e6;
        @ColorRes
        public static final int text_color_white_20 = 0x7f0601e7;
        @ColorRes
        public static final int text_color_white_30 = 0x7f0601e8;
        @ColorRes
        public static final int text_color_white_4 = 0x7f0601e9;
        @ColorRes
        public static final int text_color_white_40 = 0x7f0601ea;
        @ColorRes
        public static final int text_color_white_45 = 0x7f0601eb;
        @ColorRes
        public static final int text_color_white_50 = 0x7f0601ec;
        @ColorRes
        public static final int text_color_white_60 = 0x7f0601ed;
        @ColorRes
        public static final int text_color_white_80 = 0x7f0601ee;
        @ColorRes
        public static final int theme_base_color = 0x7f0601ef;
        @ColorRes
        public static final int theme_color_30 = 0x7f0601f0;
        @ColorRes
        public static final int theme_color_f6 = 0x7f0601f1;
        /**
         * The theme_default_, theme_ep_, theme_night_ and theme_retro_ groups each define their
         * own background, book-note and slider colors under separate IDs. Code that switches
         * reading themes picks among these constants. Because sorting groups them by prefix, the
         * matching entries across themes do not sit at a fixed distance from each other.
         */
        @ColorRes
        public static final int theme_default_background_color = 0x7f0601f2;
        @ColorRes
        public static final int theme_default_book_note_chapter_text_color = 0x7f0601f3;
        @ColorRes
        public static final int theme_default_book_note_primary_text_color = 0x7f0601f4;
        @ColorRes
        public static final int theme_default_book_note_secondly_text_color = 0x7f0601f5;
        @ColorRes
        public static final int theme_default_popup_dialog_background_color = 0x7f0601f6;
        @ColorRes
        public static final int theme_default_slider_background = 0x7f0601f7;
        @ColorRes
        public static final int theme_ep_background_color = 0x7f0601f8;
        @ColorRes
        public static final int theme_ep_book_note_chapter_text_color = 0x7f0601f9;
        @ColorRes
        public static final int theme_ep_book_note_primary_text_color = 0x7f0601fa;
        @ColorRes
        public static final int theme_ep_book_note_secondly_text_color = 0x7f0601fb;
        @ColorRes
        public static final int theme_ep_regular_text_color = 0x7f0601fc;
        @ColorRes
        public static final int theme_ep_slider_background = 0x7f0601fd;
        @ColorRes
        public static final int theme_ep_solid_color = 0x7f0601fe;
        @ColorRes
        public static final int theme_half_transparent_bg = 0x7f0601ff;
        @ColorRes
        public static final int theme_night_background_color = 0x7f060200;
        @ColorRes
        public static final int theme_night_book_note_chapter_text_color = 0x7f060201;
        @ColorRes
        public static final int theme_night_book_note_primary_text_color = 0x7f060202;
        @ColorRes
        public static final int theme_night_book_note_secondly_text_color = 0x7f060203;
        @ColorRes
        public static final int theme_night_slider_background = 0x7f060204;
        @ColorRes
        public static final int theme_night_solid_color = 0x7f060205;
        @ColorRes
        public static final int theme_retro_background_color = 0x7f060206;
        @ColorRes
        public static final int theme_retro_book_note_chapter_text_color = 0x7f060207;
        @ColorRes
        public static final int theme_retro_book_note_primary_text_color = 0x7f060208;
        @ColorRes
        public static final int theme_retro_book_note_secondly_text_color = 0x7f060209;
        @ColorRes
        public static final int theme_retro_menu_text_color = 0x7f06020a;
        @ColorRes
        public static final int theme_retro_regular_text_color = 0x7f06020b;
        @ColorRes
        public static final int theme_retro_slider_background = 0x7f06020c;
        @ColorRes
        public static final int theme_retro_solid_color = 0x7f06020d;
        @ColorRes
        public static final int toast_bg_color = 0x7f06020e;
        @ColorRes
        public static final int tool_bar_input_normal_tip_color = 0x7f06020f;
        @ColorRes
        public static final int tool_bar_input_normal_tip_color_night = 0x7f060210;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color = 0x7f060211;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color_night = 0x7f060212;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color = 0x7f060213;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color_night = 0x7f060214;
        @ColorRes
        public static final int translucent_background = 0x7f060215;
        @ColorRes
        public static final int transparent = 0x7f060216;
        @ColorRes
        public static final int user_name_unclickable_color = 0x7f060217;
        @ColorRes
        public static final int user_name_unclickable_color_night = 0x7f060218;
        @ColorRes
        public static final int white = 0x7f060219;
        /**
         * This is the last color constant. Every value is a static final int with a literal
         * initializer, so the Java compiler copies it into each class that refers to it. If an ID
         * here changes, every dependent class must be recompiled, or those classes will keep the
         * old number.
         */
        @ColorRes
        public static final int window_background = 0x7f06021a;
    }

}
