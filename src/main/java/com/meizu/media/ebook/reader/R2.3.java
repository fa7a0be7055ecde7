package com.meizu.media.ebook.reader;

import android.support.annotation.DrawableRes;

/**
 * Every field here is static final with a literal value, so it is a compile-time constant and
 * javac copies the number into each class that reads it. After a value changes here, every class
 * that uses it must be recompiled, or it keeps the old number with no error.
 */
public final class R2 {

    /**
     * The lowercase nested class name matches the resource type, so callers write
     * R2.drawable.name. The class holds only constants and nothing here creates an instance.
     */
    public static final class drawable {
        /**
         * Entries are in name order, and each value is exactly one above the entry before it. The
         * block runs from 0x7f090138 here to 0x7f09024a on the last entry, and 0x24a - 0x138 =
         * 0x112 = 274 steps, which matches the 275 entries with no gap and no repeat.
         */
        @DrawableRes public static final int ic_booknote_original_night = 0x7f090138;
        @DrawableRes public static final int ic_booknote_original_retro = 0x7f090139;
        /**
         * The bare name sorts before its suffixed forms, so ic_boy is 0x7f09013a and ic_boy_10 is
         * 0x7f09013b. The numbered forms run 10 to 50 in steps of ten and end at 0x7f09013f, right
         * before ic_brightness_large at 0x7f090140.
         */
        @DrawableRes public static final int ic_boy = 0x7f09013a;
        @DrawableRes public static final int ic_boy_10 = 0x7f09013b;
        @DrawableRes public static final int ic_boy_20 = 0x7f09013c;
        @DrawableRes public static final int ic_boy_30 = 0x7f09013d;
        @DrawableRes public static final int ic_boy_40 = 0x7f09013e;
        @DrawableRes public static final int ic_boy_50 = 0x7f09013f;
        @DrawableRes public static final int ic_brightness_large = 0x7f090140;
        @DrawableRes public static final int ic_brightness_large_night = 0x7f090141;
        @DrawableRes public static final int ic_brightness_small = 0x7f090142;
        @DrawableRes public static final int ic_brightness_small_night = 0x7f090143;
        @DrawableRes public static final int ic_catalog_default = 0x7f090144;
        @DrawableRes public static final int ic_catalog_default_night = 0x7f090145;
        @DrawableRes public static final int ic_close = 0x7f090146;
        @DrawableRes public static final int ic_coins_usage_detail = 0x7f090147;
        @DrawableRes public static final int ic_compaign_notification = 0x7f090148;
        @DrawableRes public static final int ic_coupon_bg_right = 0x7f090149;
        @DrawableRes public static final int ic_coupon_discount_bg_left = 0x7f09014a;
        @DrawableRes public static final int ic_coupon_dixian_bg_left = 0x7f09014b;
        @DrawableRes public static final int ic_coupon_unavailable_bg_left = 0x7f09014c;
        @DrawableRes public static final int ic_coupon_unavailable_bg_right = 0x7f09014d;
        @DrawableRes public static final int ic_coupon_used_bg_right = 0x7f09014e;
        @DrawableRes public static final int ic_deatil = 0x7f09014f;
        @DrawableRes public static final int ic_download_default = 0x7f090150;
        @DrawableRes public static final int ic_download_default_night = 0x7f090151;
        @DrawableRes public static final int ic_fastscroller = 0x7f090152;
        @DrawableRes public static final int ic_fastscroller_ep = 0x7f090153;
        @DrawableRes public static final int ic_fastscroller_night = 0x7f090154;
        @DrawableRes public static final int ic_fastscroller_retro = 0x7f090155;
        @DrawableRes public static final int ic_flash_off_white_48dp = 0x7f090156;
        @DrawableRes public static final int ic_flash_on_white_48dp = 0x7f090157;
        @DrawableRes public static final int ic_folder = 0x7f090158;
        /**
         * Same six-name shape as the ic_boy entries, bare name first and then 10 to 50, taking ids
         * 0x7f090159 through 0x7f09015e.
         */
        @DrawableRes public static final int ic_girl = 0x7f090159;
        @DrawableRes public static final int ic_girl_10 = 0x7f09015a;
        @DrawableRes public static final int ic_girl_20 = 0x7f09015b;
        @DrawableRes public static final int ic_girl_30 = 0x7f09015c;
        @DrawableRes public static final int ic_girl_40 = 0x7f09015d;
        @DrawableRes public static final int ic_girl_50 = 0x7f09015e;
        @DrawableRes public static final int ic_help = 0x7f09015f;
        @DrawableRes public static final int ic_import = 0x7f090160;
        @DrawableRes public static final int ic_launcher = 0x7f090161;
        /**
         * An underscore sorts before a lowercase letter, which is why ic_local_book_cover comes
         * before ic_localfile and its _doc and _pdf forms.
         */
        @DrawableRes public static final int ic_local_book_cover = 0x7f090162;
        @DrawableRes public static final int ic_localfile = 0x7f090163;
        @DrawableRes public static final int ic_localfile_doc = 0x7f090164;
        @DrawableRes public static final int ic_localfile_pdf = 0x7f090165;
        @DrawableRes public static final int ic_lock = 0x7f090166;
        @DrawableRes public static final int ic_lock_unable = 0x7f090167;
        @DrawableRes public static final int ic_lock_unable_night = 0x7f090168;
        @DrawableRes public static final int ic_love = 0x7f090169;
        /**
         * Two sets of four numbered 0 to 3. The buy set takes 0x7f09016a to 0x7f09016d and the
         * read set follows at 0x7f09016e to 0x7f090171, so the same number in the two sets is four
         * ids apart.
         */
        @DrawableRes public static final int ic_medal_buy_0 = 0x7f09016a;
        @DrawableRes public static final int ic_medal_buy_1 = 0x7f09016b;
        @DrawableRes public static final int ic_medal_buy_2 = 0x7f09016c;
        @DrawableRes public static final int ic_medal_buy_3 = 0x7f09016d;
        @DrawableRes public static final int ic_medal_read_0 = 0x7f09016e;
        @DrawableRes public static final int ic_medal_read_1 = 0x7f09016f;
        @DrawableRes public static final int ic_medal_read_2 = 0x7f090170;
        @DrawableRes public static final int ic_medal_read_3 = 0x7f090171;
        @DrawableRes public static final int ic_more_default = 0x7f090172;
        @DrawableRes public static final int ic_more_default_night = 0x7f090173;
        /**
         * These twelve entries are three states (disable, normal, pressed) times four suffixes
         * (default, ep, night, retro), grouped by state and then by suffix in name order. Each
         * state's default variant is four ids above the previous state's default: 0x174, 0x178,
         * 0x17c.
         */
        @DrawableRes public static final int ic_mz_scrubber_control_disable_default = 0x7f090174;
        @DrawableRes public static final int ic_mz_scrubber_control_disable_ep = 0x7f090175;
        @DrawableRes public static final int ic_mz_scrubber_control_disable_night = 0x7f090176;
        @DrawableRes public static final int ic_mz_scrubber_control_disable_retro = 0x7f090177;
        @DrawableRes public static final int ic_mz_scrubber_control_normal_default = 0x7f090178;
        @DrawableRes public static final int ic_mz_scrubber_control_normal_ep = 0x7f090179;
        @DrawableRes public static final int ic_mz_scrubber_control_normal_night = 0x7f09017a;
        @DrawableRes public static final int ic_mz_scrubber_control_normal_retro = 0x7f09017b;
        @DrawableRes public static final int ic_mz_scrubber_control_pressed_default = 0x7f09017c;
        @DrawableRes public static final int ic_mz_scrubber_control_pressed_ep = 0x7f09017d;
        @DrawableRes public static final int ic_mz_scrubber_control_pressed_night = 0x7f09017e;
        @DrawableRes public static final int ic_mz_scrubber_control_pressed_retro = 0x7f09017f;
        @DrawableRes public static final int ic_notification_music_close = 0x7f090180;
        @DrawableRes public static final int ic_notification_next = 0x7f090181;
        @DrawableRes public static final int ic_notification_pause = 0x7f090182;
        @DrawableRes public static final int ic_notification_play = 0x7f090183;
        @DrawableRes public static final int ic_notification_pre = 0x7f090184;
        /**
         * Same default, ep, night, retro suffix set as the scrubber control entries above, in the
         * same order, taking four consecutive ids from 0x7f090185.
         */
        @DrawableRes public static final int ic_pop_more_background_default = 0x7f090185;
        @DrawableRes public static final int ic_pop_more_background_ep = 0x7f090186;
        @DrawableRes public static final int ic_pop_more_background_night = 0x7f090187;
        @DrawableRes public static final int ic_pop_more_background_retro = 0x7f090188;
        @DrawableRes public static final int ic_popup_divider = 0x7f090189;
        @DrawableRes public static final int ic_progress_background = 0x7f09018a;
        @DrawableRes public static final int ic_progress_background_night = 0x7f09018b;
        @DrawableRes public static final int ic_progress_default = 0x7f09018c;
        @DrawableRes public static final int ic_progress_default_night = 0x7f09018d;
        /**
         * Four suffixed progress-percent variants in the same order as the scrubber and pop-more
         * sets. The progress background and progress default entries above come only as a plain
         * form plus a night form.
         */
        @DrawableRes public static final int ic_progress_percent_default = 0x7f09018e;
        @DrawableRes public static final int ic_progress_percent_ep = 0x7f09018f;
        @DrawableRes public static final int ic_progress_percent_night = 0x7f090190;
        @DrawableRes public static final int ic_progress_percent_retro = 0x7f090191;
        @DrawableRes public static final int ic_read_mode_default = 0x7f090192;
        @DrawableRes public static final int ic_read_mode_night = 0x7f090193;
        @DrawableRes public static final int ic_reading_guide = 0x7f090194;
        @DrawableRes public static final int ic_reading_guide_center = 0x7f090195;
        @DrawableRes public static final int ic_reading_guide_left_turn_page = 0x7f090196;
        @DrawableRes public static final int ic_reflow_default = 0x7f090197;
        @DrawableRes public static final int ic_reflow_default_night = 0x7f090198;
        /**
         * Name order does not keep one image's variants together. The not_available entries sort
         * between night and retro because "night" comes before "not_available", so the retro
         * variant of this image is at 0x7f0901a0, seven ids past ic_revoke_jump_default at
         * 0x7f090199. Don't work out one variant's id by adding a fixed offset to another's.
         */
        @DrawableRes public static final int ic_revoke_jump_default = 0x7f090199;
        @DrawableRes public static final int ic_revoke_jump_ep = 0x7f09019a;
        @DrawableRes public static final int ic_revoke_jump_night = 0x7f09019b;
        /**
         * These four share the suffix set of the plain revoke_jump images, but they are ordered by
         * name. That puts all of them after ic_revoke_jump_night and before ic_revoke_jump_retro.
         */
        @DrawableRes public static final int ic_revoke_jump_not_available_default = 0x7f09019c;
        @DrawableRes public static final int ic_revoke_jump_not_available_ep = 0x7f09019d;
        @DrawableRes public static final int ic_revoke_jump_not_available_night = 0x7f09019e;
        @DrawableRes public static final int ic_revoke_jump_not_available_retro = 0x7f09019f;
        @DrawableRes public static final int ic_revoke_jump_retro = 0x7f0901a0;
        @DrawableRes public static final int ic_search_history = 0x7f0901a1;
        @DrawableRes public static final int ic_send_bg = 0x7f0901a2;
        @DrawableRes public static final int ic_send_disable = 0x7f0901a3;
        @DrawableRes public static final int ic_send_enable = 0x7f0901a4;
        @DrawableRes public static final int ic_sign_in_close = 0x7f0901a5;
        @DrawableRes public static final int ic_size_des = 0x7f0901a6;
        @DrawableRes public static final int ic_size_des_night = 0x7f0901a7;
        @DrawableRes public static final int ic_sort = 0x7f0901a8;
        @DrawableRes public static final int ic_status_compaign = 0x7f0901a9;
        @DrawableRes public static final int ic_textsize_default = 0x7f0901aa;
        @DrawableRes public static final int ic_textsize_default_night = 0x7f0901ab;
        /**
         * Name order places off_grey between off and on, so ic_titlebar_collection_off and
         * ic_titlebar_collection_on are two ids apart, not one.
         */
        @DrawableRes public static final int ic_titlebar_collection_off = 0x7f0901ac;
        @DrawableRes public static final int ic_titlebar_collection_off_grey = 0x7f0901ad;
        @DrawableRes public static final int ic_titlebar_collection_on = 0x7f0901ae;
        @DrawableRes public static final int ic_trophy_default = 0x7f0901af;
        @DrawableRes public static final int ic_trophy_un_end = 0x7f0901b0;
        @DrawableRes public static final int ic_user_center_background_default = 0x7f0901b1;
        @DrawableRes public static final int ic_user_center_news = 0x7f0901b2;
        @DrawableRes public static final int ic_user_center_setting = 0x7f0901b3;
        @DrawableRes public static final int ic_user_center_yueli = 0x7f0901b4;
        @DrawableRes public static final int ic_user_choice_item_close = 0x7f0901b5;
        @DrawableRes public static final int item_bg_perfer = 0x7f0901b6;
        @DrawableRes public static final int item_bg_perfer_selector = 0x7f0901b7;
        @DrawableRes public static final int larger_divider = 0x7f0901b8;
        @DrawableRes public static final int light = 0x7f0901b9;
        @DrawableRes public static final int limit_tag_big = 0x7f0901ba;
        @DrawableRes public static final int limit_tag_normal = 0x7f0901bb;
        @DrawableRes public static final int limit_tag_small = 0x7f0901bc;
        @DrawableRes public static final int line = 0x7f0901bd;
        @DrawableRes public static final int line_button_seagreen = 0x7f0901be;
        @DrawableRes public static final int line_drawable = 0x7f0901bf;
        @DrawableRes public static final int line_space = 0x7f0901c0;
        @DrawableRes public static final int line_space_night = 0x7f0901c1;
        @DrawableRes public static final int mc_action_menu_borderless_background = 0x7f0901c2;
        @DrawableRes public static final int mc_action_menu_borderless_normal = 0x7f0901c3;
        @DrawableRes public static final int mc_action_menu_borderless_pressed = 0x7f0901c4;
        @DrawableRes public static final int mc_action_menu_view_background = 0x7f0901c5;
        @DrawableRes public static final int mc_action_menu_view_background_normal = 0x7f0901c6;
        @DrawableRes public static final int mc_action_menu_view_background_pressed = 0x7f0901c7;
        @DrawableRes public static final int mc_badge_view = 0x7f0901c8;
        @DrawableRes public static final int mc_bg_week_switch_off = 0x7f0901c9;
        @DrawableRes public static final int mc_bg_week_switch_off_disable = 0x7f0901ca;
        @DrawableRes public static final int mc_bg_week_switch_on = 0x7f0901cb;
        @DrawableRes public static final int mc_bg_week_switch_on_disable = 0x7f0901cc;
        @DrawableRes public static final int mc_btn_corner_disable_pressed = 0x7f0901cd;
        @DrawableRes public static final int mc_btn_list_default_alpha_normal = 0x7f0901ce;
        @DrawableRes public static final int mc_btn_list_default_alpha_pressed = 0x7f0901cf;
        @DrawableRes public static final int mc_btn_list_default_normal = 0x7f0901d0;
        @DrawableRes public static final int mc_btn_list_default_pressed = 0x7f0901d1;
        @DrawableRes public static final int mc_button_normal = 0x7f0901d2;
        @DrawableRes public static final int mc_checkbox_counter = 0x7f0901d3;
        @DrawableRes public static final int mc_checkbox_counter_disable = 0x7f0901d4;
        @DrawableRes public static final int mc_cir_pro_btn_background = 0x7f0901d5;
        @DrawableRes public static final int mc_collectingview_red_heart = 0x7f0901d6;
        @DrawableRes public static final int mc_collectingview_white_heart = 0x7f0901d7;
        @DrawableRes public static final int mc_common_thumb_praise = 0x7f0901d8;
        @DrawableRes public static final int mc_common_thumb_unpraise = 0x7f0901d9;
        @DrawableRes public static final int mc_contact_list_call = 0x7f0901da;
        @DrawableRes public static final int mc_contact_list_picture = 0x7f0901db;
        @DrawableRes public static final int mc_contact_list_picture_box = 0x7f0901dc;
        @DrawableRes public static final int mc_contact_list_picture_call_pressed = 0x7f0901dd;
        @DrawableRes public static final int mc_contact_list_picture_cover = 0x7f0901de;
        @DrawableRes public static final int mc_contact_list_picture_default = 0x7f0901df;
        @DrawableRes public static final int mc_contact_list_picture_pressed = 0x7f0901e0;
        @DrawableRes public static final int mc_contact_list_picture_shadow = 0x7f0901e1;
        @DrawableRes public static final int mc_contact_small_picture = 0x7f0901e2;
        @DrawableRes public static final int mc_content_toast_bg_error = 0x7f0901e3;
        @DrawableRes public static final int mc_content_toast_bg_normal = 0x7f0901e4;
        @DrawableRes public static final int mc_custom_date_picker_dialog_divider = 0x7f0901e5;
        @DrawableRes public static final int mc_custombutton_corner_pressed_color_background = 0x7f0901e6;
        @DrawableRes public static final int mc_default_word_point = 0x7f0901e7;
        @DrawableRes public static final int mc_expandable_preference_rotate_icon = 0x7f0901e8;
        @DrawableRes public static final int mc_galleryflow_ablum_background = 0x7f0901e9;
        @DrawableRes public static final int mc_galleryflow_ablum_foreground = 0x7f0901ea;
        @DrawableRes public static final int mc_galleryflow_ablum_title_bg = 0x7f0901eb;
        @DrawableRes public static final int mc_galleryflow_album_layout = 0x7f0901ec;
        @DrawableRes public static final int mc_gesture_slider = 0x7f0901ed;
        @DrawableRes public static final int mc_gradient_layout_circle_shadow = 0x7f0901ee;
        @DrawableRes public static final int mc_gradient_layout_shadow = 0x7f0901ef;
        @DrawableRes public static final int mc_guide_left = 0x7f0901f0;
        @DrawableRes public static final int mc_guide_middle = 0x7f0901f1;
        @DrawableRes public static final int mc_guide_middle_up = 0x7f0901f2;
        @DrawableRes public static final int mc_guide_right = 0x7f0901f3;
        @DrawableRes public static final int mc_header_icon_input_clear = 0x7f0901f4;
        @DrawableRes public static final int mc_header_icon_input_search = 0x7f0901f5;
        @DrawableRes public static final int mc_ic_foo = 0x7f0901f6;
        @DrawableRes public static final int mc_ic_in_call_touch_answer = 0x7f0901f7;
        @DrawableRes public static final int mc_ic_in_call_touch_decline = 0x7f0901f8;
        @DrawableRes public static final int mc_ic_letter_search_bg = 0x7f0901f9;
        @DrawableRes public static final int mc_ic_letter_search_point = 0x7f0901fa;
        @DrawableRes public static final int mc_ic_password_invisible = 0x7f0901fb;
        @DrawableRes public static final int mc_ic_password_visible = 0x7f0901fc;
        @DrawableRes public static final int mc_ic_popup_calendar_gregorian = 0x7f0901fd;
        @DrawableRes public static final int mc_ic_popup_calendar_lunar = 0x7f0901fe;
        @DrawableRes public static final int mc_install_progress_bg_normal = 0x7f0901ff;
        @DrawableRes public static final int mc_list_category_contact_partition_header_background = 0x7f090200;
        @DrawableRes public static final int mc_loading_alert = 0x7f090201;
        @DrawableRes public static final int mc_password_visible_selector = 0x7f090202;
        @DrawableRes public static final int mc_pinned_header_background = 0x7f090203;
        @DrawableRes public static final int mc_praiseview_thumb_praise = 0x7f090204;
        @DrawableRes public static final int mc_praiseview_thumb_unpraise = 0x7f090205;
        @DrawableRes public static final int mc_ratingbar_big_full_light = 0x7f090206;
        @DrawableRes public static final int mc_ratingbar_small_full_light = 0x7f090207;
        @DrawableRes public static final int mc_rect_button_normal = 0x7f090208;
        @DrawableRes public static final int mc_round_button_normal = 0x7f090209;
        @DrawableRes public static final int mc_scrubber_primary_vertical = 0x7f09020a;
        @DrawableRes public static final int mc_scrubber_primary_vertical_disable = 0x7f09020b;
        @DrawableRes public static final int mc_scrubber_primary_vertical_normal = 0x7f09020c;
        @DrawableRes public static final int mc_scrubber_progress_vertical_light = 0x7f09020d;
        @DrawableRes public static final int mc_scrubber_track = 0x7f09020e;
        @DrawableRes public static final int mc_scrubber_track_shadow_vertical = 0x7f09020f;
        @DrawableRes public static final int mc_scrubber_track_vertical = 0x7f090210;
        @DrawableRes public static final int mc_selection_button_background = 0x7f090211;
        @DrawableRes public static final int mc_slide_shadow_r = 0x7f090212;
        @DrawableRes public static final int mc_slidingmenu_shadow = 0x7f090213;
        @DrawableRes public static final int mc_spinner_normal_light = 0x7f090214;
        @DrawableRes public static final int mc_spinner_normal_light_pressed = 0x7f090215;
        /**
         * Name order puts each plain selector before its color_white form, so each pair sits on
         * adjacent ids, 0x216 with 0x217 and 0x218 with 0x219.
         */
        @DrawableRes public static final int mc_switch_anim_thumb_off_selector = 0x7f090216;
        @DrawableRes public static final int mc_switch_anim_thumb_off_selector_color_white = 0x7f090217;
        @DrawableRes public static final int mc_switch_anim_thumb_on_selector = 0x7f090218;
        @DrawableRes public static final int mc_switch_anim_thumb_on_selector_color_white = 0x7f090219;
        @DrawableRes public static final int mc_switch_anim_track = 0x7f09021a;
        @DrawableRes public static final int mc_switch_anim_track_color_white = 0x7f09021b;
        @DrawableRes public static final int mc_switch_anim_track_off = 0x7f09021c;
        @DrawableRes public static final int mc_switch_anim_track_off_disable = 0x7f09021d;
        @DrawableRes public static final int mc_switch_anim_track_on = 0x7f09021e;
        @DrawableRes public static final int mc_switch_anim_track_on_disable = 0x7f09021f;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default = 0x7f090220;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_dark = 0x7f090221;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_disabled = 0x7f090222;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_disabled_dark = 0x7f090223;
        @DrawableRes public static final int mc_switch_bg_default = 0x7f090224;
        @DrawableRes public static final int mc_switch_bg_default_color_white = 0x7f090225;
        @DrawableRes public static final int mc_switch_bg_default_dark = 0x7f090226;
        @DrawableRes public static final int mc_switch_bg_default_dark_color_white = 0x7f090227;
        @DrawableRes public static final int mc_switch_bg_disable_color_white = 0x7f090228;
        @DrawableRes public static final int mc_switch_bg_disabled = 0x7f090229;
        @DrawableRes public static final int mc_switch_thumb_activated_color_blue = 0x7f09022a;
        @DrawableRes public static final int mc_switch_thumb_activated_color_white = 0x7f09022b;
        @DrawableRes public static final int mc_switch_thumb_activated_disabled_color_blue = 0x7f09022c;
        @DrawableRes public static final int mc_switch_thumb_activated_disabled_color_white = 0x7f09022d;
        @DrawableRes public static final int mc_switch_thumb_activated_pressed_color_blue = 0x7f09022e;
        @DrawableRes public static final int mc_switch_thumb_activated_pressed_color_white = 0x7f09022f;
        @DrawableRes public static final int mc_switch_thumb_off = 0x7f090230;
        @DrawableRes public static final int mc_switch_thumb_off_bg = 0x7f090231;
        @DrawableRes public static final int mc_switch_thumb_off_color_white = 0x7f090232;
        @DrawableRes public static final int mc_switch_thumb_off_color_white_disable = 0x7f090233;
        @DrawableRes public static final int mc_switch_thumb_off_disabled = 0x7f090234;
        @DrawableRes public static final int mc_switch_thumb_off_disabled_bg = 0x7f090235;
        @DrawableRes public static final int mc_switch_thumb_on_bg = 0x7f090236;
        @DrawableRes public static final int mc_switch_thumb_on_color_default = 0x7f090237;
        @DrawableRes public static final int mc_switch_thumb_on_color_default_dark_mode = 0x7f090238;
        @DrawableRes public static final int mc_sym_call_list_incoming = 0x7f090239;
        @DrawableRes public static final int mc_sym_call_list_missed = 0x7f09023a;
        @DrawableRes public static final int mc_sym_call_list_outgoing = 0x7f09023b;
        @DrawableRes public static final int mc_sym_call_list_record = 0x7f09023c;
        @DrawableRes public static final int mc_sym_call_list_record_fail = 0x7f09023d;
        @DrawableRes public static final int mc_sym_call_list_reject = 0x7f09023e;
        @DrawableRes public static final int mc_sym_call_list_ringing = 0x7f09023f;
        @DrawableRes public static final int mc_sym_call_list_stranger = 0x7f090240;
        @DrawableRes public static final int mc_sym_call_list_voicemail = 0x7f090241;
        @DrawableRes public static final int mc_tip_ic_close = 0x7f090242;
        @DrawableRes public static final int mc_toast_bg = 0x7f090243;
        @DrawableRes public static final int mc_toast_complete = 0x7f090244;
        @DrawableRes public static final int mc_viewpager_cover = 0x7f090245;
        @DrawableRes public static final int menu_delete_enable = 0x7f090246;
        @DrawableRes public static final int moon = 0x7f090247;
        @DrawableRes public static final int morning = 0x7f090248;
        @DrawableRes public static final int mz_abc_zoom_background = 0x7f090249;
        /**
         * This is the highest id in the block. The entries above go up by one each, so the 275
         * names hold 0x7f090138 through 0x7f09024a with every value in between used.
         */
        @DrawableRes public static final int mz_action_bar_tab_indicator = 0x7f09024a;
    }
}
