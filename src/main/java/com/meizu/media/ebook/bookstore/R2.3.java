package com.meizu.media.ebook.bookstore;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field here is a static final int with a literal initializer, so each one is a compile-time
 * constant. That is what lets these IDs appear in annotation elements and switch case labels. It
 * also means javac copies the number into every class that reads it, so a changed value reaches
 * callers only when they are recompiled, and a stale caller keeps the old number.
 */
public final class R2 {

    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: a package byte, a type byte,
     * then a 16-bit entry index. For no_network, 0x7f090572 splits into package 0x7f, type 0x09
     * and entry 0x0572, which is 1394. Every drawable in this class shares the 0x7f09 prefix, and
     * that prefix is how the runtime tells these apart from the dimensions below.
     */
    public static final class drawable {
        /**
         * IDs rise by exactly one in name order, from 0x7f090572 through 0x7f0905f7, which makes
         * 134 entries. A value is only correct while it equals the ID the resource table gives the
         * same name. A number out of step resolves to a neighbouring drawable or makes Resources
         * throw NotFoundException, so renumber these together with the resource table, never one
         * at a time.
         */
        @DrawableRes
        public static final int no_network=0x7f090572;
        /**
         * The annotation only guides lint. Passing a dimen ID where a drawable is expected is
         * flagged at build time, but at run time the value is a plain int and nothing checks its
         * type byte.
         */
        @DrawableRes
        public static final int none_book=0x7f090573;
        @DrawableRes
        public static final int notification_action_background=0x7f090574;
        @DrawableRes
        public static final int notification_bg=0x7f090575;
        @DrawableRes
        public static final int notification_bg_low=0x7f090576;
        @DrawableRes
        public static final int notification_bg_low_normal=0x7f090577;
        @DrawableRes
        public static final int notification_bg_low_pressed=0x7f090578;
        @DrawableRes
        public static final int notification_bg_normal=0x7f090579;
        @DrawableRes
        public static final int notification_bg_normal_pressed=0x7f09057a;
        @DrawableRes
        public static final int notification_icon_background=0x7f09057b;
        @DrawableRes
        public static final int notification_template_icon_bg=0x7f09057c;
        @DrawableRes
        public static final int notification_template_icon_low_bg=0x7f09057d;
        @DrawableRes
        public static final int notification_tile_bg=0x7f09057e;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=0x7f09057f;
        @DrawableRes
        public static final int null_bookshelf=0x7f090580;
        @DrawableRes
        public static final int open_toast_bg_frame=0x7f090581;
        @DrawableRes
        public static final int page_num=0x7f090582;
        @DrawableRes
        public static final int radio_btn_text_selector=0x7f090583;
        @DrawableRes
        public static final int rank_list_trend_down=0x7f090584;
        @DrawableRes
        public static final int rank_list_trend_up=0x7f090585;
        @DrawableRes
        public static final int reading_button_disabled=0x7f090586;
        @DrawableRes
        public static final int reading_button_disabled_ep=0x7f090587;
        @DrawableRes
        public static final int reading_button_disabled_retro=0x7f090588;
        /**
         * Because names sort in character order, the theme variants of one drawable sit side by
         * side. For example, the four reading_cancel_button_nomal_* IDs for day, ep, night and
         * retro run from 0x7f090589 to 0x7f09058c.
         */
        @DrawableRes
        public static final int reading_cancel_button_nomal_day=0x7f090589;
        @DrawableRes
        public static final int reading_cancel_button_nomal_ep=0x7f09058a;
        @DrawableRes
        public static final int reading_cancel_button_nomal_night=0x7f09058b;
        @DrawableRes
        public static final int reading_cancel_button_nomal_retro=0x7f09058c;
        @DrawableRes
        public static final int reading_cancel_button_pressed_day=0x7f09058d;
        @DrawableRes
        public static final int reading_cancel_button_pressed_ep=0x7f09058e;
        @DrawableRes
        public static final int reading_cancel_button_pressed_night=0x7f09058f;
        @DrawableRes
        public static final int reading_cancel_button_pressed_retro=0x7f090590;
        @DrawableRes
        public static final int reading_forground_bg=0x7f090591;
        @DrawableRes
        public static final int reading_forground_bg_lower=0x7f090592;
        @DrawableRes
        public static final int reading_positive_button_normal_day=0x7f090593;
        @DrawableRes
        public static final int reading_positive_button_normal_ep=0x7f090594;
        @DrawableRes
        public static final int reading_positive_button_normal_night=0x7f090595;
        @DrawableRes
        public static final int reading_positive_button_normal_retro=0x7f090596;
        @DrawableRes
        public static final int reading_positive_button_pressed_day=0x7f090597;
        @DrawableRes
        public static final int reading_positive_button_pressed_ep=0x7f090598;
        @DrawableRes
        public static final int reading_positive_button_pressed_night=0x7f090599;
        @DrawableRes
        public static final int reading_positive_button_pressed_retro=0x7f09059a;
        /**
         * reading_scrubber_control_selector_color_defalut is the default-theme member of this
         * group of four. It uses a different suffix from the _day entries above, so code that
         * picks a variant by suffix has to handle both spellings.
         */
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_defalut=0x7f09059b;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_ep=0x7f09059c;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_night=0x7f09059d;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_retro=0x7f09059e;
        @DrawableRes
        public static final int reading_stateful_button_cancel_day=0x7f09059f;
        @DrawableRes
        public static final int reading_stateful_button_cancel_ep=0x7f0905a0;
        @DrawableRes
        public static final int reading_stateful_button_cancel_night=0x7f0905a1;
        @DrawableRes
        public static final int reading_stateful_button_cancel_retro=0x7f0905a2;
        @DrawableRes
        public static final int reading_stateful_button_positive_day=0x7f0905a3;
        @DrawableRes
        public static final int reading_stateful_button_positive_ep=0x7f0905a4;
        @DrawableRes
        public static final int reading_stateful_button_positive_night=0x7f0905a5;
        @DrawableRes
        public static final int reading_stateful_button_positive_retro=0x7f0905a6;
        @DrawableRes
        public static final int rect_button_background_blue=0x7f0905a7;
        @DrawableRes
        public static final int rect_button_background_disable=0x7f0905a8;
        @DrawableRes
        public static final int rect_button_background_selector=0x7f0905a9;
        @DrawableRes
        public static final int red_point=0x7f0905aa;
        /**
         * Each field name mirrors its resource name character for character, spelling included.
         * Searching the resource files for reflesh_off therefore finds the source of this ID.
         * Renaming only the field breaks that pairing and leaves the int unchanged.
         */
        @DrawableRes
        public static final int reflesh_off=0x7f0905ab;
        @DrawableRes
        public static final int reflesh_on=0x7f0905ac;
        @DrawableRes
        public static final int retro=0x7f0905ad;
        @DrawableRes
        public static final int ripple_background=0x7f0905ae;
        @DrawableRes
        public static final int ripple_dark=0x7f0905af;
        @DrawableRes
        public static final int s_thumb=0x7f0905b0;
        @DrawableRes
        public static final int search_no_result=0x7f0905b1;
        @DrawableRes
        public static final int selectable_background_round=0x7f0905b2;
        @DrawableRes
        public static final int set_public_note=0x7f0905b3;
        @DrawableRes
        public static final int shadow_book=0x7f0905b4;
        @DrawableRes
        public static final int share_icon=0x7f0905b5;
        @DrawableRes
        public static final int shareview_shadowbg=0x7f0905b6;
        @DrawableRes
        public static final int shelf_add_pic=0x7f0905b7;
        @DrawableRes
        public static final int show_category_filter_icon=0x7f0905b8;
        @DrawableRes
        public static final int sign_in_activity_background=0x7f0905b9;
        @DrawableRes
        public static final int sign_in_button_background=0x7f0905ba;
        @DrawableRes
        public static final int sign_in_left_prize=0x7f0905bb;
        @DrawableRes
        public static final int sign_in_right_prize=0x7f0905bc;
        @DrawableRes
        public static final int solid_rect_button_background_blue=0x7f0905bd;
        @DrawableRes
        public static final int start_window_backgound=0x7f0905be;
        @DrawableRes
        public static final int stat_sys_third_app_notify=0x7f0905bf;
        @DrawableRes
        public static final int stateful_click_mask=0x7f0905c0;
        @DrawableRes
        public static final int strike_through=0x7f0905c1;
        @DrawableRes
        public static final int strock_button_background=0x7f0905c2;
        @DrawableRes
        public static final int strock_button_background_ep=0x7f0905c3;
        @DrawableRes
        public static final int strock_button_background_green=0x7f0905c4;
        @DrawableRes
        public static final int strock_button_background_night=0x7f0905c5;
        @DrawableRes
        public static final int strock_button_background_retro=0x7f0905c6;
        @DrawableRes
        public static final int strock_button_disable_background=0x7f0905c7;
        @DrawableRes
        public static final int text_bg_with_stroke=0x7f0905c8;
        @DrawableRes
        public static final int text_select_handle_left_color_seagreen=0x7f0905c9;
        @DrawableRes
        public static final int text_select_handle_right_color_seagreen=0x7f0905ca;
        /**
         * These twelve theme_* entries, from 0x7f0905cb to 0x7f0905d6, are three drawables for
         * each of the default, ep, night and retro themes. Adding a theme inserts its three names
         * into the sorted run and moves every later ID.
         */
        @DrawableRes
        public static final int theme_default_menu_disable=0x7f0905cb;
        @DrawableRes
        public static final int theme_default_menu_enable=0x7f0905cc;
        @DrawableRes
        public static final int theme_default_radio_button_background=0x7f0905cd;
        @DrawableRes
        public static final int theme_ep_menu_disable=0x7f0905ce;
        @DrawableRes
        public static final int theme_ep_menu_enable=0x7f0905cf;
        @DrawableRes
        public static final int theme_ep_radio_button_background=0x7f0905d0;
        @DrawableRes
        public static final int theme_night_menu_disable=0x7f0905d1;
        @DrawableRes
        public static final int theme_night_menu_enable=0x7f0905d2;
        @DrawableRes
        public static final int theme_night_radio_button_background=0x7f0905d3;
        @DrawableRes
        public static final int theme_retro_menu_disable=0x7f0905d4;
        @DrawableRes
        public static final int theme_retro_menu_enable=0x7f0905d5;
        @DrawableRes
        public static final int theme_retro_radio_button_background=0x7f0905d6;
        @DrawableRes
        public static final int thought_lock_dark=0x7f0905d7;
        @DrawableRes
        public static final int thought_replies_bg=0x7f0905d8;
        @DrawableRes
        public static final int thought_replies_night_bg=0x7f0905d9;
        @DrawableRes
        public static final int thought_tag_bg_with_stroke=0x7f0905da;
        @DrawableRes
        public static final int thumb=0x7f0905db;
        @DrawableRes
        public static final int thumb_drawable=0x7f0905dc;
        @DrawableRes
        public static final int transparent_drawable=0x7f0905dd;
        @DrawableRes
        public static final int transparent_progress_drawable=0x7f0905de;
        /**
         * The four tts_*_menu_enable IDs are not adjacent. The tts_ic_* names sort between ep and
         * night, so tts_ep_menu_enable is 0x7f0905e0 while tts_night_menu_enable is 0x7f0905e9.
         * Code choosing a theme variant must reference each field by name, not by an offset from
         * another.
         */
        @DrawableRes
        public static final int tts_default_menu_enable=0x7f0905df;
        @DrawableRes
        public static final int tts_ep_menu_enable=0x7f0905e0;
        /**
         * Each tts_ic_* icon is paired with a _night twin whose ID is one higher, for example
         * 0x7f0905e1 and 0x7f0905e2 for close.
         */
        @DrawableRes
        public static final int tts_ic_close=0x7f0905e1;
        @DrawableRes
        public static final int tts_ic_close_night=0x7f0905e2;
        @DrawableRes
        public static final int tts_ic_pause=0x7f0905e3;
        @DrawableRes
        public static final int tts_ic_pause_night=0x7f0905e4;
        @DrawableRes
        public static final int tts_ic_play=0x7f0905e5;
        @DrawableRes
        public static final int tts_ic_play_night=0x7f0905e6;
        @DrawableRes
        public static final int tts_ic_setting=0x7f0905e7;
        @DrawableRes
        public static final int tts_ic_setting_night=0x7f0905e8;
        @DrawableRes
        public static final int tts_night_menu_enable=0x7f0905e9;
        @DrawableRes
        public static final int tts_retro_menu_enable=0x7f0905ea;
        @DrawableRes
        public static final int tts_theme_default_menu_disable=0x7f0905eb;
        @DrawableRes
        public static final int tts_theme_default_radio_button_bg=0x7f0905ec;
        @DrawableRes
        public static final int tts_theme_ep_menu_disable=0x7f0905ed;
        @DrawableRes
        public static final int tts_theme_ep_radio_button_bg=0x7f0905ee;
        @DrawableRes
        public static final int tts_theme_night_menu_disable=0x7f0905ef;
        @DrawableRes
        public static final int tts_theme_night_radio_button_bg=0x7f0905f0;
        @DrawableRes
        public static final int tts_theme_retro_menu_disable=0x7f0905f1;
        @DrawableRes
        public static final int tts_theme_retro_radio_button_bg=0x7f0905f2;
        @DrawableRes
        public static final int two_state_text_selector_blue=0x7f0905f3;
        @DrawableRes
        public static final int user_choice_bg=0x7f0905f4;
        @DrawableRes
        public static final int user_choice_rad_btn_checked=0x7f0905f5;
        @DrawableRes
        public static final int user_message_original_comment_background=0x7f0905f6;
        @DrawableRes
        public static final int weexerror=0x7f0905f7;
    }

    /**
     * Dimension IDs use type byte 0x08 and run from entry 0x0001 to 0x008d in name order. An ID
     * here only names a value held in the resource table. Reading it through getDimension,
     * getDimensionPixelOffset or getDimensionPixelSize converts that value for the current display
     * density at run time. Passing a drawable ID from the class above to those calls throws
     * NotFoundException, because the type byte does not match.
     */
    public static final class dimen {
        /**
         * Sorting is plain character order, so every abc_ name comes before
         * activity_horizontal_margin. That puts activity_horizontal_margin at 0x7f08004f, entry
         * 79, after the 78 abc_ entries.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f080001;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=0x7f080002;
        @DimenRes
        public static final int abc_action_bar_default_height_material=0x7f080003;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f080004;
        @DimenRes
        public static final int abc_action_bar_default_padding_material=0x7f080005;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f080006;
        @DimenRes
        public static final int abc_action_bar_elevation_material=0x7f080007;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f080008;
        @DimenRes
        public static final int abc_action_bar_navigation_padding_start_material=0x7f080009;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f08000a;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f08000b;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f08000e;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08000f;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f080010;
        @DimenRes
        public static final int abc_action_button_min_height_material=0x7f080011;
        @DimenRes
        public static final int abc_action_button_min_width_material=0x7f080012;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f080013;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f080014;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f080015;
        @DimenRes
        public static final int abc_button_inset_vertical_material=0x7f080016;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f080017;
        @DimenRes
        public static final int abc_button_padding_vertical_material=0x7f080018;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=0x7f080019;
        /**
         * The upper-case D in prefDialogWidth is kept exactly as in the resource name. Upper-case
         * letters sort before lower-case ones, which affects where any similarly named entry would
         * land.
         */
        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f08001a;
        @DimenRes
        public static final int abc_control_corner_material=0x7f08001b;
        @DimenRes
        public static final int abc_control_inset_material=0x7f08001c;
        @DimenRes
        public static final int abc_control_padding_material=0x7f08001d;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f08001e;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f08001f;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f080020;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f080021;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f080022;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=0x7f080023;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material=0x7f080024;
        @DimenRes
        public static final int abc_dialog_min_width_major=0x7f080025;
        @DimenRes
        public static final int abc_dialog_min_width_minor=0x7f080026;
        @DimenRes
        public static final int abc_dialog_padding_material=0x7f080027;
        @DimenRes
        public static final int abc_dialog_padding_top_material=0x7f080028;
        @DimenRes
        public static final int abc_dialog_title_divider_material=0x7f080029;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f08002a;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f08002b;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f08002c;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f08002d;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f08002e;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f08002f;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f080030;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f080031;
        @DimenRes
        public static final int abc_floating_window_z=0x7f080032;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f080033;
        @DimenRes
        public static final int abc_panel_menu_list_width=0x7f080034;
        @DimenRes
        public static final int abc_progress_bar_height_material=0x7f080035;
        @DimenRes
        public static final int abc_search_view_preferred_height=0x7f080036;
        @DimenRes
        public static final int abc_search_view_preferred_width=0x7f080037;
        @DimenRes
        public static final int abc_search_view_text_min_width=0x7f080038;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f080039;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f08003a;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f08003b;
        @DimenRes
        public static final int abc_switch_padding=0x7f08003c;
        @DimenRes
        public static final int abc_text_size_body_1_material=0x7f08003d;
        @DimenRes
        public static final int abc_text_size_body_2_material=0x7f08003e;
        @DimenRes
        public static final int abc_text_size_button_material=0x7f08003f;
        @DimenRes
        public static final int abc_text_size_caption_material=0x7f080040;
        @DimenRes
        public static final int abc_text_size_display_1_material=0x7f080041;
        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f080042;
        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f080043;
        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f080044;
        @DimenRes
        public static final int abc_text_size_headline_material=0x7f080045;
        @DimenRes
        public static final int abc_text_size_large_material=0x7f080046;
        @DimenRes
        public static final int abc_text_size_medium_material=0x7f080047;
        @DimenRes
        public static final int abc_text_size_menu_header_material=0x7f080048;
        @DimenRes
        public static final int abc_text_size_menu_material=0x7f080049;
        @DimenRes
        public static final int abc_text_size_small_material=0x7f08004a;
        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f08004b;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f08004c;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f08004d;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f08004e;
        @DimenRes
        public static final int activity_horizontal_margin=0x7f08004f;
        @DimenRes
        public static final int activity_vertical_margin=0x7f080050;
        @DimenRes
        public static final int banner_round_radius=0x7f080051;
        @DimenRes
        public static final int book_cover_shadow_size=0x7f080052;
        @DimenRes
        public static final int book_detail_vertical_padding=0x7f080053;
        @DimenRes
        public static final int book_shelf_cover_height=0x7f080054;
        @DimenRes
        public static final int book_shelf_cover_width=0x7f080055;
        @DimenRes
        public static final int card_margin_left_right=0x7f080056;
        @DimenRes
        public static final int card_margin_top=0x7f080057;
        @DimenRes
        public static final int card_title_image_height=0x7f080058;
        @DimenRes
        public static final int card_title_image_width=0x7f080059;
        @DimenRes
        public static final int card_title_margin_left=0x7f08005a;
        @DimenRes
        public static final int card_title_margin_top=0x7f08005b;
        @DimenRes
        public static final int card_title_margin_top_left=0x7f08005c;
        @DimenRes
        public static final int card_title_text_margin_left=0x7f08005d;
        @DimenRes
        public static final int card_title_text_size=0x7f08005e;
        @DimenRes
        public static final int category_detail_filter_height=0x7f08005f;
        @DimenRes
        public static final int comment_sdk_dialog_default_peek_height=0x7f080060;
        @DimenRes
        public static final int comment_sdk_dialog_min_peek_height=0x7f080061;
        @DimenRes
        public static final int comment_tool_bar_btn_corners=0x7f080062;
        @DimenRes
        public static final int comment_user_icon_height_40=0x7f080063;
        @DimenRes
        public static final int comment_user_icon_width_40=0x7f080064;
        @DimenRes
        public static final int comment_view_min_height=0x7f080065;
        @DimenRes
        public static final int coupon_height=0x7f080066;
        @DimenRes
        public static final int coupon_width=0x7f080067;
        @DimenRes
        public static final int cover_height=0x7f080068;
        @DimenRes
        public static final int cover_width=0x7f080069;
        /**
         * default_round_radius sorts ahead of the design_ names because 'f' comes before 's', so
         * it sits at 0x7f08006a just before design_appbar_elevation.
         */
        @DimenRes
        public static final int default_round_radius=0x7f08006a;
        @DimenRes
        public static final int design_appbar_elevation=0x7f08006b;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width=0x7f08006c;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size=0x7f08006d;
        @DimenRes
        public static final int design_bottom_navigation_elevation=0x7f08006e;
        @DimenRes
        public static final int design_bottom_navigation_height=0x7f08006f;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width=0x7f080070;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width=0x7f080071;
        @DimenRes
        public static final int design_bottom_navigation_margin=0x7f080072;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height=0x7f080073;
        @DimenRes
        public static final int design_bottom_navigation_text_size=0x7f080074;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation=0x7f080075;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min=0x7f080076;
        @DimenRes
        public static final int design_fab_border_width=0x7f080077;
        @DimenRes
        public static final int design_fab_elevation=0x7f080078;
        @DimenRes
        public static final int design_fab_image_size=0x7f080079;
        @DimenRes
        public static final int design_fab_size_mini=0x7f08007a;
        @DimenRes
        public static final int design_fab_size_normal=0x7f08007b;
        @DimenRes
        public static final int design_fab_translation_z_pressed=0x7f08007c;
        @DimenRes
        public static final int design_navigation_elevation=0x7f08007d;
        @DimenRes
        public static final int design_navigation_icon_padding=0x7f08007e;
        @DimenRes
        public static final int design_navigation_icon_size=0x7f08007f;
        @DimenRes
        public static final int design_navigation_max_width=0x7f080080;
        @DimenRes
        public static final int design_navigation_padding_bottom=0x7f080081;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding=0x7f080082;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width=0x7f080083;
        @DimenRes
        public static final int design_snackbar_background_corner_radius=0x7f080084;
        @DimenRes
        public static final int design_snackbar_elevation=0x7f080085;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal=0x7f080086;
        @DimenRes
        public static final int design_snackbar_max_width=0x7f080087;
        @DimenRes
        public static final int design_snackbar_min_width=0x7f080088;
        @DimenRes
        public static final int design_snackbar_padding_horizontal=0x7f080089;
        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f08008a;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f08008b;
        @DimenRes
        public static final int design_snackbar_text_size=0x7f08008c;
        /**
         * This is the last dimension: entry 0x8d is 141, which matches the 141 fields in this
         * class when counting from entry 0x0001.
         */
        @DimenRes
        public static final int design_tab_max_width=0x7f08008d;
    }
}
