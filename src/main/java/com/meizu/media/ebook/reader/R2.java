/*
 * Resource identifiers kept as int constants, with one static nested class per kind: drawable, id,
 * dimen, color, bool, attr and array. Each field carries the matching support annotation, so lint
 * can flag an id of the wrong kind. Nothing runs here; callers only read fields such as
 * R2.color.white. Every field is static final with a literal initializer, so javac copies the
 * number into each class that reads it and accepts it in case labels. A changed value therefore
 * reaches those readers only when they are recompiled. Within a nested class all values share one
 * upper 16-bit half, from 0x7f09 for drawable down to 0x7f03 for array.
 */
package com.meizu.media.ebook.reader;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * A container only, with no methods and no instance fields. The kinds are static nested classes,
 * so a qualified reference names the kind, as in R2.drawable.divider (0x7f0900c8) against
 * R2.attr.divider (0x7f04009b). The same simple name recurs across kinds, and only the nested
 * class tells which number is meant.
 */
public final class R2 {
    public static final class drawable {
        /**
         * Lowest value in the class. Its low 16 bits are 0x0001, and every later field is higher,
         * so no drawable field here holds 0x7f090000. A low half of zero cannot match any of them.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_holo_dark=0x7f090001;
        @DrawableRes
        public static final int abc_ab_share_pack_holo_light=0x7f090002;
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha=0x7f090003;
        @DrawableRes
        public static final int abc_action_bar_item_background_material=0x7f090004;
        @DrawableRes
        public static final int abc_btn_borderless_material=0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_material=0x7f090006;
        /**
         * The suffixes _000 and _015 differ by 15, yet the two ids are adjacent: 0x7f090007 and
         * 0x7f090008. A suffix is only part of the name, so adding the suffix difference to one id
         * does not give the other.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000=0x7f090007;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015=0x7f090008;
        @DrawableRes
        public static final int abc_btn_colored_material=0x7f090009;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape=0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_material=0x7f09000b;
        /**
         * Same case as the check drawables above. The radio pair with suffixes _000 and _015 sits
         * at 0x7f09000c and 0x7f09000d, one apart.
         */
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f09000c;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f09000d;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f09000e;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f09000f;
        /**
         * The switch pair has suffixes 00001 and 00012, and its ids are 0x7f090010 and 0x7f090011.
         * The ids are consecutive by sort order, not spaced by the numbers in the names.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001=0x7f090010;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012=0x7f090011;
        @DrawableRes
        public static final int abc_cab_background_internal_bg=0x7f090012;
        @DrawableRes
        public static final int abc_cab_background_top_material=0x7f090013;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha=0x7f090014;
        @DrawableRes
        public static final int abc_control_background_material=0x7f090015;
        /**
         * The plain name and its _dark and _light forms take three consecutive values, 0x7f090016
         * to 0x7f090018. The plain name comes first because a name that is a prefix of a longer
         * one sorts ahead of it.
         */
        @DrawableRes
        public static final int abc_dialog_material_background=0x7f090016;
        @DrawableRes
        public static final int abc_dialog_material_background_dark=0x7f090017;
        @DrawableRes
        public static final int abc_dialog_material_background_light=0x7f090018;
        @DrawableRes
        public static final int abc_edit_text_material=0x7f090019;
        @DrawableRes
        public static final int abc_ic_ab_back_material=0x7f09001a;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f09001b;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp=0x7f09001c;
        @DrawableRes
        public static final int abc_ic_clear_material=0x7f09001d;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha=0x7f09001e;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f09001f;
        @DrawableRes
        public static final int abc_ic_go_search_api_material=0x7f090020;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha=0x7f090021;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090022;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha=0x7f090023;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f090024;
    /**
     * Indentation drops from this line on, but no brace closes the drawable class. This field and
     * everything through weexerror are still members of R2.drawable. The values keep counting up
     * without a break: abc_ic_menu_moreoverflow_mtrl_alpha above is 0x7f090024 and this field is
     * 0x7f090025.
     */
    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 0x7f090025;
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090026;
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090027;
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090028;
    @DrawableRes
    public static final int abc_ic_search_api_material = 0x7f090029;
    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f09002a;
    /**
     * The three full-star sizes are 0x7f09002b (16dp), 0x7f09002c (36dp) and 0x7f09002d (48dp).
     * The half-star sizes follow at 0x7f09002e to 0x7f090030. In this block a half star is
     * therefore its full star plus three; for 36dp that is 0x2c and 0x2f.
     */
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 0x7f09002b;
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 0x7f09002c;
    @DrawableRes
    public static final int abc_ic_star_black_48dp = 0x7f09002d;
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 0x7f09002e;
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 0x7f09002f;
    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 0x7f090030;
    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 0x7f090031;
    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090032;
    @DrawableRes
    public static final int abc_item_background_holo_dark = 0x7f090033;
    @DrawableRes
    public static final int abc_item_background_holo_light = 0x7f090034;
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 0x7f090035;
    @DrawableRes
    public static final int abc_list_focused_holo = 0x7f090036;
    @DrawableRes
    public static final int abc_list_longpressed_holo = 0x7f090037;
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 0x7f090038;
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 0x7f090039;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f09003a;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 0x7f09003b;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 0x7f09003c;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 0x7f09003d;
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 0x7f09003e;
    @DrawableRes
    public static final int abc_list_selector_holo_light = 0x7f09003f;
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f090040;
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 0x7f090041;
    @DrawableRes
    public static final int abc_ratingbar_full_material = 0x7f090042;
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 0x7f090043;
    @DrawableRes
    public static final int abc_ratingbar_material = 0x7f090044;
    @DrawableRes
    public static final int abc_ratingbar_small_material = 0x7f090045;
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f090046;
    /**
     * Another adjacent pair whose name suffixes (000 and 005) are not a step count. The ids are
     * 0x7f090047 and 0x7f090048.
     */
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f090047;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f090048;
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f090049;
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f09004a;
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 0x7f09004b;
    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 0x7f09004c;
    @DrawableRes
    public static final int abc_seekbar_track_material = 0x7f09004d;
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 0x7f09004e;
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 0x7f09004f;
    @DrawableRes
    public static final int abc_switch_thumb_material = 0x7f090050;
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 0x7f090051;
    @DrawableRes
    public static final int abc_tab_indicator_material = 0x7f090052;
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f090053;
    @DrawableRes
    public static final int abc_text_cursor_material = 0x7f090054;
    @DrawableRes
    public static final int abc_text_cursor_mtrl_alpha = 0x7f090055;
    /**
     * Selection handles sort by position (left, middle, right) and then by tone, with dark before
     * light because 'd' sorts before 'l'. That gives left_dark 0x7f090056, left_light 0x7f090057,
     * middle_dark 0x7f090058, and so on up to right_light 0x7f09005b. Within this block, light is
     * dark plus one.
     */
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f090056;
    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f090057;
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090058;
    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090059;
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f09005a;
    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f09005b;
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f09005c;
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 0x7f09005d;
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005e;
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005f;
    @DrawableRes
    public static final int abc_textfield_search_material = 0x7f090060;
    @DrawableRes
    public static final int abc_vector_test = 0x7f090061;
    /**
     * The abc_ names end with abc_vector_test at 0x7f090061. "ac" sorts after "ab", so
     * account_grey_80 takes the next value, 0x7f090062.
     */
    @DrawableRes
    public static final int account_grey_80 = 0x7f090062;
    @DrawableRes
    public static final int actionbar_item_ripple_background = 0x7f090063;
    @DrawableRes
    public static final int activity_board_background = 0x7f090064;
    @DrawableRes
    public static final int afternoon = 0x7f090065;
    /**
     * Eight check drawables: the off forms for default, ep, night and retro come first, 0x7f090066
     * to 0x7f090069, then the on forms at 0x7f09006a to 0x7f09006d. For the same theme, on is off
     * plus four; for example off_night 0x7f090068 and on_night 0x7f09006c. The same offset appears
     * in the download_list set below.
     */
    @DrawableRes
    public static final int auto_buy_check_button_square_off_color_default = 0x7f090066;
    @DrawableRes
    public static final int auto_buy_check_button_square_off_color_ep = 0x7f090067;
    @DrawableRes
    public static final int auto_buy_check_button_square_off_color_night = 0x7f090068;
    @DrawableRes
    public static final int auto_buy_check_button_square_off_color_retro = 0x7f090069;
    @DrawableRes
    public static final int auto_buy_check_button_square_on_color_default = 0x7f09006a;
    @DrawableRes
    public static final int auto_buy_check_button_square_on_color_ep = 0x7f09006b;
    @DrawableRes
    public static final int auto_buy_check_button_square_on_color_night = 0x7f09006c;
    @DrawableRes
    public static final int auto_buy_check_button_square_on_color_retro = 0x7f09006d;
    /**
     * The base name holds 0x7f09006e and its three suffixed forms follow at 0x7f09006f, 0x7f090070
     * and 0x7f090071. No autobuy_checkbox_default field exists; the unsuffixed name is the fourth
     * member of this set.
     */
    @DrawableRes
    public static final int autobuy_checkbox = 0x7f09006e;
    @DrawableRes
    public static final int autobuy_checkbox_eyep = 0x7f09006f;
    @DrawableRes
    public static final int autobuy_checkbox_night = 0x7f090070;
    @DrawableRes
    public static final int autobuy_checkbox_retro = 0x7f090071;
    /**
     * Each password drawable is a base followed by _1, _2 and _3. So avd_hide_password_n is
     * 0x7f090072 + n for n from 1 to 3, and avd_show_password_n is 0x7f090076 + n; for example
     * show_3 is 0x7f090079.
     */
    @DrawableRes
    public static final int avd_hide_password = 0x7f090072;
    @DrawableRes
    public static final int avd_hide_password_1 = 0x7f090073;
    @DrawableRes
    public static final int avd_hide_password_2 = 0x7f090074;
    @DrawableRes
    public static final int avd_hide_password_3 = 0x7f090075;
    @DrawableRes
    public static final int avd_show_password = 0x7f090076;
    @DrawableRes
    public static final int avd_show_password_1 = 0x7f090077;
    @DrawableRes
    public static final int avd_show_password_2 = 0x7f090078;
    @DrawableRes
    public static final int avd_show_password_3 = 0x7f090079;
    /**
     * off sorts before on because 'f' comes before 'n'. So back_home_off is 0x7f09007a, one below
     * back_home_on at 0x7f09007b.
     */
    @DrawableRes
    public static final int back_home_off = 0x7f09007a;
    @DrawableRes
    public static final int back_home_on = 0x7f09007b;
    @DrawableRes
    public static final int bg_book = 0x7f09007c;
    @DrawableRes
    public static final int bg_card = 0x7f09007d;
    @DrawableRes
    public static final int bg_circle_white = 0x7f09007e;
    @DrawableRes
    public static final int bg_medal_item = 0x7f09007f;
    @DrawableRes
    public static final int bg_recharge = 0x7f090080;
    @DrawableRes
    public static final int bg_reward = 0x7f090081;
    @DrawableRes
    public static final int bg_reward_medal_title = 0x7f090082;
    @DrawableRes
    public static final int bg_rounded_rectangle_red = 0x7f090083;
    @DrawableRes
    public static final int bg_rounded_rectangle_transparent = 0x7f090084;
    @DrawableRes
    public static final int bg_wanted = 0x7f090085;
    @DrawableRes
    public static final int book_detail_bg = 0x7f090086;
    @DrawableRes
    public static final int book_detail_tags_bg = 0x7f090087;
    @DrawableRes
    public static final int book_list_shadow_bg = 0x7f090088;
    /**
     * book_offshelf_night does not extend book_off_shelf; the stems differ by an underscore. The
     * two are neighbours only by sort order, at 0x7f090089 and 0x7f09008a. Appending _night to
     * book_off_shelf names no field in this class.
     */
    @DrawableRes
    public static final int book_off_shelf = 0x7f090089;
    @DrawableRes
    public static final int book_offshelf_night = 0x7f09008a;
    @DrawableRes
    public static final int book_thought_original_background = 0x7f09008b;
    @DrawableRes
    public static final int bookcart_header_foreground = 0x7f09008c;
    @DrawableRes
    public static final int bookshelf_item_checkbox_background = 0x7f09008d;
    /**
     * The brightness backgrounds are not a full grid. off has only a plain and a _night form
     * (0x7f09008e and 0x7f09008f). on has plain, _ep, _night and _retro (0x7f090090 to
     * 0x7f090093). An off_ep or off_retro name would not resolve.
     */
    @DrawableRes
    public static final int brightness_seekbar_background_off = 0x7f09008e;
    @DrawableRes
    public static final int brightness_seekbar_background_off_night = 0x7f09008f;
    @DrawableRes
    public static final int brightness_seekbar_background_on = 0x7f090090;
    @DrawableRes
    public static final int brightness_seekbar_background_on_ep = 0x7f090091;
    @DrawableRes
    public static final int brightness_seekbar_background_on_night = 0x7f090092;
    @DrawableRes
    public static final int brightness_seekbar_background_on_retro = 0x7f090093;
    @DrawableRes
    public static final int btn_bg_color_selector = 0x7f090094;
    @DrawableRes
    public static final int btn_book_detail_bottom_bg2 = 0x7f090095;
    @DrawableRes
    public static final int btn_currency_bg_selector = 0x7f090096;
    @DrawableRes
    public static final int btn_currency_text_color_selector = 0x7f090097;
    @DrawableRes
    public static final int btn_hollow_bg_normal = 0x7f090098;
    @DrawableRes
    public static final int btn_text_color_selector = 0x7f090099;
    /**
     * Four theme forms in default, ep, night, retro order, consecutive from 0x7f09009a to
     * 0x7f09009d. This matches the order of the auto_buy and download_list sets.
     */
    @DrawableRes
    public static final int buy_dialog_background_default = 0x7f09009a;
    @DrawableRes
    public static final int buy_dialog_background_ep = 0x7f09009b;
    @DrawableRes
    public static final int buy_dialog_background_night = 0x7f09009c;
    @DrawableRes
    public static final int buy_dialog_background_retro = 0x7f09009d;
    @DrawableRes
    public static final int card_icon = 0x7f09009e;
    @DrawableRes
    public static final int card_listen = 0x7f09009f;
    @DrawableRes
    public static final int card_ripple_bg = 0x7f0900a0;
    @DrawableRes
    public static final int card_shape_corner = 0x7f0900a1;
    @DrawableRes
    public static final int cart_book_invalid_button = 0x7f0900a2;
    @DrawableRes
    public static final int cart_buy_succeed = 0x7f0900a3;
    @DrawableRes
    public static final int chart_detail_heaeder_button = 0x7f0900a4;
    @DrawableRes
    public static final int close_grey = 0x7f0900a5;
    @DrawableRes
    public static final int color_experience_title_tab_selector = 0x7f0900a6;
    @DrawableRes
    public static final int combo_charge_success = 0x7f0900a7;
    @DrawableRes
    public static final int combo_item_bg_selector = 0x7f0900a8;
    @DrawableRes
    public static final int combo_item_gradient_bg = 0x7f0900a9;
    @DrawableRes
    public static final int combo_item_normal_bg = 0x7f0900aa;
    /**
     * A night form follows its base directly. comment_list_selector_background is 0x7f0900af and
     * its _night form 0x7f0900b0; then come _transition at 0x7f0900b1 and _transition_night at
     * 0x7f0900b2. '_n' sorts before '_t', which puts them in that order.
     */
    @DrawableRes
    public static final int comment_checked_text_view_color_night = 0x7f0900ab;
    @DrawableRes
    public static final int comment_dialog_at_bottom_bg_night = 0x7f0900ac;
    @DrawableRes
    public static final int comment_input_bg = 0x7f0900ad;
    @DrawableRes
    public static final int comment_list_divider_with_padding = 0x7f0900ae;
    @DrawableRes
    public static final int comment_list_selector_background = 0x7f0900af;
    @DrawableRes
    public static final int comment_list_selector_background_night = 0x7f0900b0;
    @DrawableRes
    public static final int comment_list_selector_background_transition = 0x7f0900b1;
    @DrawableRes
    public static final int comment_list_selector_background_transition_night = 0x7f0900b2;
    @DrawableRes
    public static final int comment_sdk_article_content_input_bg = 0x7f0900b3;
    @DrawableRes
    public static final int comment_sdk_article_content_input_bg_night = 0x7f0900b4;
    @DrawableRes
    public static final int comment_sdk_mz_content_pic_no_comment_nor_light = 0x7f0900b5;
    @DrawableRes
    public static final int comment_sdk_reply_num_bg = 0x7f0900b6;
    @DrawableRes
    public static final int comment_sdk_reply_num_bg_night = 0x7f0900b7;
    @DrawableRes
    public static final int comment_template_background = 0x7f0900b8;
    @DrawableRes
    public static final int compaign_ic_back_dark = 0x7f0900b9;
    /**
     * dark and light are plain single-word names far apart in value: dark is 0x7f0900ba and light
     * is 0x7f0901b9. Placement follows spelling, not meaning.
     */
    @DrawableRes
    public static final int dark = 0x7f0900ba;
    @DrawableRes
    public static final int default_drawable = 0x7f0900bb;
    @DrawableRes
    public static final int default_play = 0x7f0900bc;
    @DrawableRes
    public static final int design_bottom_navigation_item_background = 0x7f0900bd;
    @DrawableRes
    public static final int design_fab_background = 0x7f0900be;
    @DrawableRes
    public static final int design_ic_visibility = 0x7f0900bf;
    @DrawableRes
    public static final int design_ic_visibility_off = 0x7f0900c0;
    @DrawableRes
    public static final int design_password_eye = 0x7f0900c1;
    @DrawableRes
    public static final int design_snackbar_background = 0x7f0900c2;
    @DrawableRes
    public static final int dialog_activity_bg = 0x7f0900c3;
    @DrawableRes
    public static final int dialog_backgrount_default = 0x7f0900c4;
    @DrawableRes
    public static final int dialog_backgrount_ep = 0x7f0900c5;
    @DrawableRes
    public static final int dialog_backgrount_night = 0x7f0900c6;
    @DrawableRes
    public static final int dialog_backgrount_retro = 0x7f0900c7;
    @DrawableRes
    public static final int divider = 0x7f0900c8;
    /**
     * Download-list check buttons: the off forms for the four themes are 0x7f0900c9 to 0x7f0900cc,
     * and the on forms are 0x7f0900cd to 0x7f0900d0, so on is again off plus four. The checkbox
     * backgrounds for the same four themes follow at 0x7f0900d1 to 0x7f0900d4.
     */
    @DrawableRes
    public static final int download_list_check_button_off_color_default = 0x7f0900c9;
    @DrawableRes
    public static final int download_list_check_button_off_color_ep = 0x7f0900ca;
    @DrawableRes
    public static final int download_list_check_button_off_color_night = 0x7f0900cb;
    @DrawableRes
    public static final int download_list_check_button_off_color_retro = 0x7f0900cc;
    @DrawableRes
    public static final int download_list_check_button_on_color_default = 0x7f0900cd;
    @DrawableRes
    public static final int download_list_check_button_on_color_ep = 0x7f0900ce;
    @DrawableRes
    public static final int download_list_check_button_on_color_night = 0x7f0900cf;
    @DrawableRes
    public static final int download_list_check_button_on_color_retro = 0x7f0900d0;
    @DrawableRes
    public static final int download_list_checkbox_background_default = 0x7f0900d1;
    @DrawableRes
    public static final int download_list_checkbox_background_ep = 0x7f0900d2;
    @DrawableRes
    public static final int download_list_checkbox_background_night = 0x7f0900d3;
    @DrawableRes
    public static final int download_list_checkbox_background_retro = 0x7f0900d4;
    @DrawableRes
    public static final int eb_card_bg_mid = 0x7f0900d5;
    @DrawableRes
    public static final int eb_card_bg_top = 0x7f0900d6;
    @DrawableRes
    public static final int eb_card_ripple_bottom_left = 0x7f0900d7;
    @DrawableRes
    public static final int eb_card_ripple_bottom_right = 0x7f0900d8;
    @DrawableRes
    public static final int ebook_button_bg_flyme6 = 0x7f0900d9;
    @DrawableRes
    public static final int ebook_button_normal_bg_flyme6 = 0x7f0900da;
    @DrawableRes
    public static final int ebook_button_pressed_bg_flyme6 = 0x7f0900db;
    @DrawableRes
    public static final int ebook_progressbar_background_color = 0x7f0900dc;
    @DrawableRes
    public static final int ebook_progressbar_bg = 0x7f0900dd;
    @DrawableRes
    public static final int ebook_progressbar_progress_color = 0x7f0900de;
    @DrawableRes
    public static final int edittext_cursor = 0x7f0900df;
    @DrawableRes
    public static final int empty_cart = 0x7f0900e0;
    @DrawableRes
    public static final int experience_share_content_bg = 0x7f0900e1;
    @DrawableRes
    public static final int experience_share_content_dash_line = 0x7f0900e2;
    @DrawableRes
    public static final int experience_share_content_empty = 0x7f0900e3;
    @DrawableRes
    public static final int experience_share_content_footer = 0x7f0900e4;
    @DrawableRes
    public static final int experience_share_content_image = 0x7f0900e5;
    @DrawableRes
    public static final int experience_share_title = 0x7f0900e6;
    @DrawableRes
    public static final int fastscroller_letterbar_dark_press = 0x7f0900e7;
    @DrawableRes
    public static final int fastscroller_letterbar_dark_unpress = 0x7f0900e8;
    @DrawableRes
    public static final int fastscroller_letterbar_lightblack = 0x7f0900e9;
    @DrawableRes
    public static final int fastscroller_letterbar_lightwhite = 0x7f0900ea;
    @DrawableRes
    public static final int fastscroller_letterbar_white = 0x7f0900eb;
    @DrawableRes
    public static final int file_type_folder = 0x7f0900ec;
    @DrawableRes
    public static final int find_more_book_background = 0x7f0900ed;
    @DrawableRes
    public static final int flow_comment_bg = 0x7f0900ee;
    /**
     * The rank items sort as one, three, two. flow_rank_item_one is 0x7f0900f0, three is
     * 0x7f0900f1 and two is 0x7f0900f2. A rank number added to the id of one does not reach the
     * others.
     */
    @DrawableRes
    public static final int flow_item_rank_bg = 0x7f0900ef;
    @DrawableRes
    public static final int flow_rank_item_one = 0x7f0900f0;
    @DrawableRes
    public static final int flow_rank_item_three = 0x7f0900f1;
    @DrawableRes
    public static final int flow_rank_item_two = 0x7f0900f2;
    @DrawableRes
    public static final int flow_rank_mark = 0x7f0900f3;
    @DrawableRes
    public static final int flow_rank_shadow = 0x7f0900f4;
    /**
     * font_bg_disable and font_bg_disable_night (0x7f0900f6, 0x7f0900f7) sort between default
     * (0x7f0900f5) and ep (0x7f0900f8), because 'd' follows 'def' here and comes before 'e'. As a
     * result, the four theme forms are not consecutive: default, ep, night and retro are 0xf5,
     * 0xf8, 0xf9 and 0xfa.
     */
    @DrawableRes
    public static final int font_bg_default = 0x7f0900f5;
    @DrawableRes
    public static final int font_bg_disable = 0x7f0900f6;
    @DrawableRes
    public static final int font_bg_disable_night = 0x7f0900f7;
    @DrawableRes
    public static final int font_bg_ep = 0x7f0900f8;
    @DrawableRes
    public static final int font_bg_night = 0x7f0900f9;
    @DrawableRes
    public static final int font_bg_retro = 0x7f0900fa;
    @DrawableRes
    public static final int font_family_default_radio_button_background = 0x7f0900fb;
    @DrawableRes
    public static final int font_family_ep_radio_button_background = 0x7f0900fc;
    @DrawableRes
    public static final int font_family_night_radio_button_background = 0x7f0900fd;
    @DrawableRes
    public static final int font_family_retro_radio_button_background = 0x7f0900fe;
    /**
     * The low byte wraps between this field and the next. free_limit_wanted_bg is 0x7f0900ff, and
     * free_limit_wish_button_bg is 0x7f090100, where the second byte steps from 0x00 to 0x01. The
     * value is still exactly one higher.
     */
    @DrawableRes
    public static final int free_limit_wanted_bg = 0x7f0900ff;
    @DrawableRes
    public static final int free_limit_wish_button_bg = 0x7f090100;
    /**
     * Sizes sort big, normal, small. In each of the free_tag, fullcut_tag and limit_tag sets,
     * normal is big plus one and small is big plus two. Here that is 0x7f090101, 0x7f090102 and
     * 0x7f090103.
     */
    @DrawableRes
    public static final int free_tag_big = 0x7f090101;
    @DrawableRes
    public static final int free_tag_normal = 0x7f090102;
    @DrawableRes
    public static final int free_tag_small = 0x7f090103;
    /**
     * full_cut and fullcut are different stems. full_cut (0x7f090104) and full_cut_header_more
     * (0x7f090105) come before fullcut_shape (0x7f090106), because '_' (0x5f) sorts before 'c'
     * (0x63) at the fifth character.
     */
    @DrawableRes
    public static final int full_cut = 0x7f090104;
    @DrawableRes
    public static final int full_cut_header_more = 0x7f090105;
    @DrawableRes
    public static final int fullcut_shape = 0x7f090106;
    @DrawableRes
    public static final int fullcut_tag_big = 0x7f090107;
    @DrawableRes
    public static final int fullcut_tag_normal = 0x7f090108;
    @DrawableRes
    public static final int fullcut_tag_small = 0x7f090109;
    @DrawableRes
    public static final int go_back = 0x7f09010a;
    @DrawableRes
    public static final int green_strock_button_normal_backbround = 0x7f09010b;
    @DrawableRes
    public static final int green_strock_button_press_background = 0x7f09010c;
    @DrawableRes
    public static final int green_strock_button_selector = 0x7f09010d;
    @DrawableRes
    public static final int gridview_selector = 0x7f09010e;
    @DrawableRes
    public static final int gridview_selector_dark = 0x7f09010f;
    @DrawableRes
    public static final int gridview_selector_transition = 0x7f090110;
    @DrawableRes
    public static final int gridview_selector_transition_dark = 0x7f090111;
    @DrawableRes
    public static final int holo_btn_bg = 0x7f090112;
    @DrawableRes
    public static final int ic_account_coupon = 0x7f090113;
    @DrawableRes
    public static final int ic_account_like = 0x7f090114;
    @DrawableRes
    public static final int ic_account_shopping = 0x7f090115;
    @DrawableRes
    public static final int ic_account_topic = 0x7f090116;
    @DrawableRes
    public static final int ic_account_wallet = 0x7f090117;
    /**
     * Here _night is appended after _default: ic_add_to_bookshelf_default_night is 0x7f090119,
     * next to the default at 0x7f090118. In the four-way sets above, _night replaces _default
     * instead.
     */
    @DrawableRes
    public static final int ic_add_to_bookshelf_default = 0x7f090118;
    @DrawableRes
    public static final int ic_add_to_bookshelf_default_night = 0x7f090119;
    @DrawableRes
    public static final int ic_app_point = 0x7f09011a;
    @DrawableRes
    public static final int ic_arrow_coins = 0x7f09011b;
    /**
     * The arrows use _day for the default theme. The down set runs 0x7f09011c to 0x7f09011f,
     * ic_arrow_right sits at 0x7f090120, and the up set follows at 0x7f090121 to 0x7f090124. Up is
     * down plus five, not four; down_night is 0x7f09011e and up_night is 0x7f090123.
     */
    @DrawableRes
    public static final int ic_arrow_down_day = 0x7f09011c;
    @DrawableRes
    public static final int ic_arrow_down_ep = 0x7f09011d;
    @DrawableRes
    public static final int ic_arrow_down_night = 0x7f09011e;
    @DrawableRes
    public static final int ic_arrow_down_retro = 0x7f09011f;
    @DrawableRes
    public static final int ic_arrow_right = 0x7f090120;
    @DrawableRes
    public static final int ic_arrow_up_day = 0x7f090121;
    @DrawableRes
    public static final int ic_arrow_up_ep = 0x7f090122;
    @DrawableRes
    public static final int ic_arrow_up_night = 0x7f090123;
    @DrawableRes
    public static final int ic_arrow_up_retro = 0x7f090124;
    @DrawableRes
    public static final int ic_back_default = 0x7f090125;
    @DrawableRes
    public static final int ic_back_default_night = 0x7f090126;
    @DrawableRes
    public static final int ic_battery_background = 0x7f090127;
    /**
     * Note backgrounds for the four themes, consecutive from 0x7f090128 to 0x7f09012b. The
     * bookmark set that follows uses an unsuffixed base instead of _default: ic_bookmark is
     * 0x7f09012c, then _ep, _night and _retro.
     */
    @DrawableRes
    public static final int ic_book_note_note_background_default = 0x7f090128;
    @DrawableRes
    public static final int ic_book_note_note_background_ep = 0x7f090129;
    @DrawableRes
    public static final int ic_book_note_note_background_night = 0x7f09012a;
    @DrawableRes
    public static final int ic_book_note_note_background_retro = 0x7f09012b;
    @DrawableRes
    public static final int ic_bookmark = 0x7f09012c;
    @DrawableRes
    public static final int ic_bookmark_ep = 0x7f09012d;
    @DrawableRes
    public static final int ic_bookmark_night = 0x7f09012e;
    @DrawableRes
    public static final int ic_bookmark_retro = 0x7f09012f;
    /**
     * The count icons are not symmetric. default has _day and _night (0x7f090130, 0x7f090131).
     * highlight has _day, _ep, _night and _retro (0x7f090132 to 0x7f090135). Code choosing a
     * default form can only pick between two fields, but a highlight form among four.
     */
    @DrawableRes
    public static final int ic_booknote_count_default_day = 0x7f090130;
    @DrawableRes
    public static final int ic_booknote_count_default_night = 0x7f090131;
    @DrawableRes
    public static final int ic_booknote_count_highlight_day = 0x7f090132;
    @DrawableRes
    public static final int ic_booknote_count_highlight_ep = 0x7f090133;
    @DrawableRes
    public static final int ic_booknote_count_highlight_night = 0x7f090134;
    @DrawableRes
    public static final int ic_booknote_count_highlight_retro = 0x7f090135;
    /**
     * This set is split across a layout change. default and ep are written with the annotation on
     * its own line, and night and retro on single lines below. The four values still run without a
     * break from 0x7f090136 to 0x7f090139.
     */
    @DrawableRes
    public static final int ic_booknote_original_default = 0x7f090136;
    @DrawableRes
    public static final int ic_booknote_original_ep = 0x7f090137;
        /**
         * From here to mz_action_bar_tab_indicator each annotation shares a line with its field.
         * It still applies to that field, since a Java annotation attaches to the declaration that
         * follows it whatever the line breaks.
         */
        @DrawableRes public static final int ic_booknote_original_night = 0x7f090138;
        @DrawableRes public static final int ic_booknote_original_retro = 0x7f090139;
        /**
         * ic_boy is 0x7f09013a, and _10 to _50 follow at 0x7f09013b to 0x7f09013f. For these five
         * suffixes the id is therefore 0x7f09013a + suffix/10. ic_girl has the same layout from
         * 0x7f090159, so ic_girl_30 is 0x7f090159 + 3 = 0x7f09015c.
         */
        @DrawableRes public static final int ic_boy = 0x7f09013a;
        @DrawableRes public static final int ic_boy_10 = 0x7f09013b;
        @DrawableRes public static final int ic_boy_20 = 0x7f09013c;
        @DrawableRes public static final int ic_boy_30 = 0x7f09013d;
        @DrawableRes public static final int ic_boy_40 = 0x7f09013e;
        @DrawableRes public static final int ic_boy_50 = 0x7f09013f;
        /**
         * Size comes before theme in these names. large is 0x7f090140 and large_night 0x7f090141;
         * small is 0x7f090142 and small_night 0x7f090143. For each size the night form is one
         * above.
         */
        @DrawableRes public static final int ic_brightness_large = 0x7f090140;
        @DrawableRes public static final int ic_brightness_large_night = 0x7f090141;
        @DrawableRes public static final int ic_brightness_small = 0x7f090142;
        @DrawableRes public static final int ic_brightness_small_night = 0x7f090143;
        @DrawableRes public static final int ic_catalog_default = 0x7f090144;
        @DrawableRes public static final int ic_catalog_default_night = 0x7f090145;
        @DrawableRes public static final int ic_close = 0x7f090146;
        @DrawableRes public static final int ic_coins_usage_detail = 0x7f090147;
        @DrawableRes public static final int ic_compaign_notification = 0x7f090148;
        /**
         * Only the unavailable coupon pieces have both a _left and a _right field with a shared
         * stem, at 0x7f09014c and 0x7f09014d. ic_coupon_bg_right (0x7f090149) and
         * ic_coupon_used_bg_right (0x7f09014e) have no _left field with the same stem. The
         * discount and dixian left pieces (0x7f09014a, 0x7f09014b) have no matching _right field.
         */
        @DrawableRes public static final int ic_coupon_bg_right = 0x7f090149;
        @DrawableRes public static final int ic_coupon_discount_bg_left = 0x7f09014a;
        @DrawableRes public static final int ic_coupon_dixian_bg_left = 0x7f09014b;
        @DrawableRes public static final int ic_coupon_unavailable_bg_left = 0x7f09014c;
        @DrawableRes public static final int ic_coupon_unavailable_bg_right = 0x7f09014d;
        @DrawableRes public static final int ic_coupon_used_bg_right = 0x7f09014e;
        @DrawableRes public static final int ic_deatil = 0x7f09014f;
        @DrawableRes public static final int ic_download_default = 0x7f090150;
        @DrawableRes public static final int ic_download_default_night = 0x7f090151;
        /**
         * An unsuffixed base plus _ep, _night and _retro, consecutive from 0x7f090152 to
         * 0x7f090155.
         */
        @DrawableRes public static final int ic_fastscroller = 0x7f090152;
        @DrawableRes public static final int ic_fastscroller_ep = 0x7f090153;
        @DrawableRes public static final int ic_fastscroller_night = 0x7f090154;
        @DrawableRes public static final int ic_fastscroller_retro = 0x7f090155;
        @DrawableRes public static final int ic_flash_off_white_48dp = 0x7f090156;
        @DrawableRes public static final int ic_flash_on_white_48dp = 0x7f090157;
        @DrawableRes public static final int ic_folder = 0x7f090158;
        @DrawableRes public static final int ic_girl = 0x7f090159;
        @DrawableRes public static final int ic_girl_10 = 0x7f09015a;
        @DrawableRes public static final int ic_girl_20 = 0x7f09015b;
        @DrawableRes public static final int ic_girl_30 = 0x7f09015c;
        @DrawableRes public static final int ic_girl_40 = 0x7f09015d;
        @DrawableRes public static final int ic_girl_50 = 0x7f09015e;
        @DrawableRes public static final int ic_help = 0x7f09015f;
        @DrawableRes public static final int ic_import = 0x7f090160;
        @DrawableRes public static final int ic_launcher = 0x7f090161;
        @DrawableRes public static final int ic_local_book_cover = 0x7f090162;
        @DrawableRes public static final int ic_localfile = 0x7f090163;
        @DrawableRes public static final int ic_localfile_doc = 0x7f090164;
        @DrawableRes public static final int ic_localfile_pdf = 0x7f090165;
        @DrawableRes public static final int ic_lock = 0x7f090166;
        @DrawableRes public static final int ic_lock_unable = 0x7f090167;
        @DrawableRes public static final int ic_lock_unable_night = 0x7f090168;
        @DrawableRes public static final int ic_love = 0x7f090169;
        /**
         * The medal suffixes happen to match offsets within each run. ic_medal_buy_n is 0x7f09016a
         * + n and ic_medal_read_n is 0x7f09016e + n for n from 0 to 3. For example, buy_2 is
         * 0x7f09016c and read_3 is 0x7f090171.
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
         * Twelve scrubber thumbs ordered by state, then by theme. disable is 0x7f090174 to
         * 0x7f090177, normal 0x7f090178 to 0x7f09017b, and pressed 0x7f09017c to 0x7f09017f. In
         * this block the same theme is four apart from one state to the next; for example
         * normal_night 0x17a and pressed_night 0x17e.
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
        /**
         * Player controls sort as close, next, pause, play, pre. next (0x7f090181) and pre
         * (0x7f090184) are not adjacent, so stepping forward or back needs each id named.
         */
        @DrawableRes public static final int ic_notification_music_close = 0x7f090180;
        @DrawableRes public static final int ic_notification_next = 0x7f090181;
        @DrawableRes public static final int ic_notification_pause = 0x7f090182;
        @DrawableRes public static final int ic_notification_play = 0x7f090183;
        @DrawableRes public static final int ic_notification_pre = 0x7f090184;
        @DrawableRes public static final int ic_pop_more_background_default = 0x7f090185;
        @DrawableRes public static final int ic_pop_more_background_ep = 0x7f090186;
        @DrawableRes public static final int ic_pop_more_background_night = 0x7f090187;
        @DrawableRes public static final int ic_pop_more_background_retro = 0x7f090188;
        @DrawableRes public static final int ic_popup_divider = 0x7f090189;
        /**
         * ic_progress_background and ic_progress_default each have a _night form one above:
         * 0x7f09018a and 0x7f09018b, then 0x7f09018c and 0x7f09018d.
         */
        @DrawableRes public static final int ic_progress_background = 0x7f09018a;
        @DrawableRes public static final int ic_progress_background_night = 0x7f09018b;
        @DrawableRes public static final int ic_progress_default = 0x7f09018c;
        @DrawableRes public static final int ic_progress_default_night = 0x7f09018d;
        @DrawableRes public static final int ic_progress_percent_default = 0x7f09018e;
        @DrawableRes public static final int ic_progress_percent_ep = 0x7f09018f;
        @DrawableRes public static final int ic_progress_percent_night = 0x7f090190;
        @DrawableRes public static final int ic_progress_percent_retro = 0x7f090191;
        /**
         * The night form here replaces _default rather than extending it. The field is
         * ic_read_mode_night (0x7f090193), not ic_read_mode_default_night.
         */
        @DrawableRes public static final int ic_read_mode_default = 0x7f090192;
        @DrawableRes public static final int ic_read_mode_night = 0x7f090193;
        @DrawableRes public static final int ic_reading_guide = 0x7f090194;
        @DrawableRes public static final int ic_reading_guide_center = 0x7f090195;
        @DrawableRes public static final int ic_reading_guide_left_turn_page = 0x7f090196;
        @DrawableRes public static final int ic_reflow_default = 0x7f090197;
        @DrawableRes public static final int ic_reflow_default_night = 0x7f090198;
        /**
         * ic_revoke_jump_retro (0x7f0901a0) comes after the four not_available forms (0x7f09019c
         * to 0x7f09019f), because 'n' sorts before 'r'. So the plain set runs default 0x199, ep
         * 0x19a, night 0x19b, then jumps to retro at 0x1a0. Default plus three does not give
         * retro.
         */
        @DrawableRes public static final int ic_revoke_jump_default = 0x7f090199;
        @DrawableRes public static final int ic_revoke_jump_ep = 0x7f09019a;
        @DrawableRes public static final int ic_revoke_jump_night = 0x7f09019b;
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
         * off_grey sits between off and on. In this set on is off plus two, 0x7f0901ac and
         * 0x7f0901ae, whereas back_home_on is back_home_off plus one.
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
        /**
         * The third big, normal, small set, 0x7f0901ba to 0x7f0901bc, laid out like free_tag and
         * fullcut_tag.
         */
        @DrawableRes public static final int limit_tag_big = 0x7f0901ba;
        @DrawableRes public static final int limit_tag_normal = 0x7f0901bb;
        @DrawableRes public static final int limit_tag_small = 0x7f0901bc;
        /**
         * R2.drawable.line (0x7f0901bd) and R2.attr.line (0x7f040115) share a simple name. If both
         * nested classes are static-imported on demand, a bare line is ambiguous and will not
         * compile; write the kind in front of it.
         */
        @DrawableRes public static final int line = 0x7f0901bd;
        @DrawableRes public static final int line_button_seagreen = 0x7f0901be;
        @DrawableRes public static final int line_drawable = 0x7f0901bf;
        @DrawableRes public static final int line_space = 0x7f0901c0;
        @DrawableRes public static final int line_space_night = 0x7f0901c1;
        /**
         * Each mc_action_menu set is a base followed by _normal and _pressed in the next two
         * values: 0x7f0901c2 to 0x7f0901c4 for borderless, and 0x7f0901c5 to 0x7f0901c7 for
         * view_background.
         */
        @DrawableRes public static final int mc_action_menu_borderless_background = 0x7f0901c2;
        @DrawableRes public static final int mc_action_menu_borderless_normal = 0x7f0901c3;
        @DrawableRes public static final int mc_action_menu_borderless_pressed = 0x7f0901c4;
        @DrawableRes public static final int mc_action_menu_view_background = 0x7f0901c5;
        @DrawableRes public static final int mc_action_menu_view_background_normal = 0x7f0901c6;
        @DrawableRes public static final int mc_action_menu_view_background_pressed = 0x7f0901c7;
        @DrawableRes public static final int mc_badge_view = 0x7f0901c8;
        /**
         * The week switch is two states, each with a _disable form one above: off 0x7f0901c9 and
         * 0x7f0901ca, on 0x7f0901cb and 0x7f0901cc.
         */
        @DrawableRes public static final int mc_bg_week_switch_off = 0x7f0901c9;
        @DrawableRes public static final int mc_bg_week_switch_off_disable = 0x7f0901ca;
        @DrawableRes public static final int mc_bg_week_switch_on = 0x7f0901cb;
        @DrawableRes public static final int mc_bg_week_switch_on_disable = 0x7f0901cc;
        @DrawableRes public static final int mc_btn_corner_disable_pressed = 0x7f0901cd;
        /**
         * The alpha pair precedes the plain pair because 'a' sorts before 'n'. alpha_normal
         * 0x7f0901ce, alpha_pressed 0x7f0901cf, normal 0x7f0901d0, pressed 0x7f0901d1.
         */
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
        /**
         * There are three separate praise pairs. mc_common_thumb_praise and unpraise are
         * 0x7f0901d8 and 0x7f0901d9. mc_praiseview_thumb_praise and unpraise are 0x7f090204 and
         * 0x7f090205. mz_praise_red and white are 0x7f0903f1 and 0x7f0903f2. They are distinct
         * numbers, so none matches another in a comparison.
         */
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
        /**
         * Guide pieces sort left, middle, middle_up, right, at 0x7f0901f0 to 0x7f0901f3. middle_up
         * sits between middle and right, so right is left plus three.
         */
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
        /**
         * The password pair is invisible 0x7f0901fb and visible 0x7f0901fc.
         * mc_password_visible_selector (0x7f090202) and design_ic_visibility and its _off form
         * (0x7f0900bf, 0x7f0900c0) are further, separate ids for related artwork.
         */
        @DrawableRes public static final int mc_ic_password_invisible = 0x7f0901fb;
        @DrawableRes public static final int mc_ic_password_visible = 0x7f0901fc;
        @DrawableRes public static final int mc_ic_popup_calendar_gregorian = 0x7f0901fd;
        @DrawableRes public static final int mc_ic_popup_calendar_lunar = 0x7f0901fe;
        @DrawableRes public static final int mc_install_progress_bg_normal = 0x7f0901ff;
        /**
         * The second byte steps from 0x01 to 0x02 here. mc_install_progress_bg_normal is
         * 0x7f0901ff and this field 0x7f090200, still one apart.
         */
        @DrawableRes public static final int mc_list_category_contact_partition_header_background = 0x7f090200;
        @DrawableRes public static final int mc_loading_alert = 0x7f090201;
        @DrawableRes public static final int mc_password_visible_selector = 0x7f090202;
        /**
         * mc_pinned_header_background (0x7f090203) and mz_pinned_header_background (0x7f0903eb)
         * differ only in their prefix and are separate ids.
         */
        @DrawableRes public static final int mc_pinned_header_background = 0x7f090203;
        @DrawableRes public static final int mc_praiseview_thumb_praise = 0x7f090204;
        @DrawableRes public static final int mc_praiseview_thumb_unpraise = 0x7f090205;
        @DrawableRes public static final int mc_ratingbar_big_full_light = 0x7f090206;
        @DrawableRes public static final int mc_ratingbar_small_full_light = 0x7f090207;
        @DrawableRes public static final int mc_rect_button_normal = 0x7f090208;
        @DrawableRes public static final int mc_round_button_normal = 0x7f090209;
        /**
         * The vertical scrubber pieces follow the plain mc_scrubber_primary_vertical base at
         * 0x7f09020a: _disable 0x20b and _normal 0x20c. The firebrick and seagreen vertical forms
         * are far below, under the mz_ prefix, at 0x7f090448 and 0x7f090449.
         */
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
         * For the switch thumb selectors and the track, each _color_white form follows its base by
         * one: off_selector 0x7f090216 and 0x217, on_selector 0x218 and 0x219, track 0x21a and
         * 0x21b. The off, off_disable, on and on_disable track pieces then run 0x21c to 0x21f.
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
        /**
         * Track point colors nest dark inside disabled. default 0x7f090220, default_dark 0x221,
         * default_disabled 0x222, default_disabled_dark 0x223.
         */
        @DrawableRes public static final int mc_switch_anim_track_point_color_default = 0x7f090220;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_dark = 0x7f090221;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_disabled = 0x7f090222;
        @DrawableRes public static final int mc_switch_anim_track_point_color_default_disabled_dark = 0x7f090223;
        /**
         * mc_switch_bg_disable_color_white (0x7f090228) and mc_switch_bg_disabled (0x7f090229) are
         * two separate fields with different stems. The plain and dark defaults and their white
         * forms take 0x224 to 0x227.
         */
        @DrawableRes public static final int mc_switch_bg_default = 0x7f090224;
        @DrawableRes public static final int mc_switch_bg_default_color_white = 0x7f090225;
        @DrawableRes public static final int mc_switch_bg_default_dark = 0x7f090226;
        @DrawableRes public static final int mc_switch_bg_default_dark_color_white = 0x7f090227;
        @DrawableRes public static final int mc_switch_bg_disable_color_white = 0x7f090228;
        @DrawableRes public static final int mc_switch_bg_disabled = 0x7f090229;
        /**
         * Blue sorts before white for each activated state, so the white id is the blue id plus
         * one. activated is 0x22a and 0x22b, activated_disabled 0x22c and 0x22d, activated_pressed
         * 0x22e and 0x22f.
         */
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
        /**
         * Call-list symbols sort alphabetically from incoming (0x7f090239) to voicemail
         * (0x7f090241). record and record_fail are adjacent at 0x23c and 0x23d because a name
         * sorts before its own extension.
         */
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
        /**
         * Time-of-day words are spread by spelling: afternoon 0x7f090065, moon 0x7f090247, morning
         * 0x7f090248, and night 2131297646, which is 0x7f09056e.
         */
        @DrawableRes public static final int moon = 0x7f090247;
        @DrawableRes public static final int morning = 0x7f090248;
        @DrawableRes public static final int mz_abc_zoom_background = 0x7f090249;
        @DrawableRes public static final int mz_action_bar_tab_indicator = 0x7f09024a;

        /**
         * From here fields are separated by blank lines. Spacing has no effect, and values still
         * rise one per field: 0x7f090344 here and 0x7f090345 for mz_ic_list_draft_small.
         */
        @DrawableRes
        public static final int mz_ic_list_doc_small = 0x7f090344;

        @DrawableRes
        public static final int mz_ic_list_draft_small = 0x7f090345;

        /**
         * Where a file type has both sizes, _big sorts before _small and is one lower; for example
         * html_big 0x7f090346 and html_small 0x7f090347. doc, draft, ics, lock, nas, rar, usb, vip
         * and watch have only a _small field, so a _big name cannot be formed for them.
         */
        @DrawableRes
        public static final int mz_ic_list_html_big = 0x7f090346;

        @DrawableRes
        public static final int mz_ic_list_html_small = 0x7f090347;

        @DrawableRes
        public static final int mz_ic_list_ics_small = 0x7f090348;

        @DrawableRes
        public static final int mz_ic_list_lock_small = 0x7f090349;

        /**
         * The more icon has eight forms, 0x7f09034a to 0x7f090351. The borderless trio (0x34b to
         * 0x34d) sits between the plain base and _down, so _normal (0x34f) is five above the base,
         * not one.
         */
        @DrawableRes
        public static final int mz_ic_list_more = 0x7f09034a;

        @DrawableRes
        public static final int mz_ic_list_more_borderless = 0x7f09034b;

        @DrawableRes
        public static final int mz_ic_list_more_borderless_normal = 0x7f09034c;

        @DrawableRes
        public static final int mz_ic_list_more_borderless_pressed = 0x7f09034d;

        @DrawableRes
        public static final int mz_ic_list_more_down = 0x7f09034e;

        @DrawableRes
        public static final int mz_ic_list_more_normal = 0x7f09034f;

        @DrawableRes
        public static final int mz_ic_list_more_right = 0x7f090350;

        @DrawableRes
        public static final int mz_ic_list_more_small = 0x7f090351;

        @DrawableRes
        public static final int mz_ic_list_movie_big = 0x7f090352;

        @DrawableRes
        public static final int mz_ic_list_movie_small = 0x7f090353;

        @DrawableRes
        public static final int mz_ic_list_music_big = 0x7f090354;

        @DrawableRes
        public static final int mz_ic_list_music_small = 0x7f090355;

        @DrawableRes
        public static final int mz_ic_list_nas_small = 0x7f090356;

        @DrawableRes
        public static final int mz_ic_list_pdf_big = 0x7f090357;

        @DrawableRes
        public static final int mz_ic_list_pdf_small = 0x7f090358;

        @DrawableRes
        public static final int mz_ic_list_photo_big = 0x7f090359;

        @DrawableRes
        public static final int mz_ic_list_photo_small = 0x7f09035a;

        @DrawableRes
        public static final int mz_ic_list_ppt_big = 0x7f09035b;

        @DrawableRes
        public static final int mz_ic_list_ppt_small = 0x7f09035c;

        @DrawableRes
        public static final int mz_ic_list_preference_normal = 0x7f09035d;

        @DrawableRes
        public static final int mz_ic_list_preference_pressed = 0x7f09035e;

        @DrawableRes
        public static final int mz_ic_list_rar_small = 0x7f09035f;

        @DrawableRes
        public static final int mz_ic_list_txt_big = 0x7f090360;

        @DrawableRes
        public static final int mz_ic_list_txt_small = 0x7f090361;

        @DrawableRes
        public static final int mz_ic_list_unknow_big = 0x7f090362;

        @DrawableRes
        public static final int mz_ic_list_unknow_small = 0x7f090363;

        @DrawableRes
        public static final int mz_ic_list_usb_small = 0x7f090364;

        @DrawableRes
        public static final int mz_ic_list_vcf_big = 0x7f090365;

        @DrawableRes
        public static final int mz_ic_list_vcf_small = 0x7f090366;

        @DrawableRes
        public static final int mz_ic_list_vip_small = 0x7f090367;

        @DrawableRes
        public static final int mz_ic_list_watch_small = 0x7f090368;

        @DrawableRes
        public static final int mz_ic_list_xls_big = 0x7f090369;

        @DrawableRes
        public static final int mz_ic_list_xls_small = 0x7f09036a;

        @DrawableRes
        public static final int mz_ic_list_zip_big = 0x7f09036b;

        @DrawableRes
        public static final int mz_ic_list_zip_small = 0x7f09036c;

        /**
         * Popup icons in name order from about (0x7f09036d) to zip (0x7f090375). The popup divider
         * and list drawables further on use other stems, not this run.
         */
        @DrawableRes
        public static final int mz_ic_popup_about = 0x7f09036d;

        @DrawableRes
        public static final int mz_ic_popup_app = 0x7f09036e;

        @DrawableRes
        public static final int mz_ic_popup_caution = 0x7f09036f;

        @DrawableRes
        public static final int mz_ic_popup_delete = 0x7f090370;

        @DrawableRes
        public static final int mz_ic_popup_done = 0x7f090371;

        @DrawableRes
        public static final int mz_ic_popup_lyric = 0x7f090372;

        @DrawableRes
        public static final int mz_ic_popup_music = 0x7f090373;

        @DrawableRes
        public static final int mz_ic_popup_refresh = 0x7f090374;

        @DrawableRes
        public static final int mz_ic_popup_zip = 0x7f090375;

        @DrawableRes
        public static final int mz_ic_sb_back = 0x7f090376;

        @DrawableRes
        public static final int mz_ic_sb_more = 0x7f090377;

        @DrawableRes
        public static final int mz_ic_search_empty = 0x7f090378;

        /**
         * Within the add set each _dark form is its light counterpart plus one: base 0x379 and
         * 0x37a, _disable 0x37b and 0x37c, _normal 0x37d and 0x37e. _white (0x37f) has no dark
         * partner.
         */
        @DrawableRes
        public static final int mz_ic_tab_add = 0x7f090379;

        @DrawableRes
        public static final int mz_ic_tab_add_dark = 0x7f09037a;

        @DrawableRes
        public static final int mz_ic_tab_add_disable = 0x7f09037b;

        @DrawableRes
        public static final int mz_ic_tab_add_disable_dark = 0x7f09037c;

        @DrawableRes
        public static final int mz_ic_tab_add_normal = 0x7f09037d;

        @DrawableRes
        public static final int mz_ic_tab_add_normal_dark = 0x7f09037e;

        @DrawableRes
        public static final int mz_ic_tab_add_white = 0x7f09037f;

        /**
         * The back set repeats the add layout without _disable. Base and _dark are 0x380 and
         * 0x381, _normal and _normal_dark 0x382 and 0x383, and _white 0x384.
         */
        @DrawableRes
        public static final int mz_ic_tab_back = 0x7f090380;

        @DrawableRes
        public static final int mz_ic_tab_back_dark = 0x7f090381;

        @DrawableRes
        public static final int mz_ic_tab_back_normal = 0x7f090382;

        @DrawableRes
        public static final int mz_ic_tab_back_normal_dark = 0x7f090383;

        @DrawableRes
        public static final int mz_ic_tab_back_white = 0x7f090384;

        /**
         * cancel has no dark forms at all: base 0x385, _disable 0x386, _normal 0x387, _white
         * 0x388.
         */
        @DrawableRes
        public static final int mz_ic_tab_cancel = 0x7f090385;

        @DrawableRes
        public static final int mz_ic_tab_cancel_disable = 0x7f090386;

        @DrawableRes
        public static final int mz_ic_tab_cancel_normal = 0x7f090387;

        @DrawableRes
        public static final int mz_ic_tab_cancel_white = 0x7f090388;

        /**
         * delete has dark forms only for _disable and _normal (0x38b, 0x38d), not for the base. It
         * adds _pressed at 0x38e. The set runs 0x389 to 0x38f.
         */
        @DrawableRes
        public static final int mz_ic_tab_delete = 0x7f090389;

        @DrawableRes
        public static final int mz_ic_tab_delete_disable = 0x7f09038a;

        @DrawableRes
        public static final int mz_ic_tab_delete_disable_dark = 0x7f09038b;

        @DrawableRes
        public static final int mz_ic_tab_delete_normal = 0x7f09038c;

        @DrawableRes
        public static final int mz_ic_tab_delete_normal_dark = 0x7f09038d;

        @DrawableRes
        public static final int mz_ic_tab_delete_pressed = 0x7f09038e;

        @DrawableRes
        public static final int mz_ic_tab_delete_white = 0x7f09038f;

        /**
         * done does have a base _dark (0x391), so parallel names in delete and done are not a
         * fixed distance apart. The sets start seven apart (0x389 and 0x390), but delete_normal
         * 0x38c and done_normal 0x394 are eight apart.
         */
        @DrawableRes
        public static final int mz_ic_tab_done = 0x7f090390;

        @DrawableRes
        public static final int mz_ic_tab_done_dark = 0x7f090391;

        @DrawableRes
        public static final int mz_ic_tab_done_disable = 0x7f090392;

        @DrawableRes
        public static final int mz_ic_tab_done_disable_dark = 0x7f090393;

        @DrawableRes
        public static final int mz_ic_tab_done_normal = 0x7f090394;

        @DrawableRes
        public static final int mz_ic_tab_done_normal_dark = 0x7f090395;

        @DrawableRes
        public static final int mz_ic_tab_done_pressed = 0x7f090396;

        @DrawableRes
        public static final int mz_ic_tab_done_white = 0x7f090397;

        /**
         * down has _normal and _pressed at 0x399 and 0x39a. The download pair (0x39b, 0x39c) and
         * downloading_normal_dark (0x39d) follow because "down" is a prefix of "download" and
         * "downloading".
         */
        @DrawableRes
        public static final int mz_ic_tab_down = 0x7f090398;

        @DrawableRes
        public static final int mz_ic_tab_down_normal = 0x7f090399;

        @DrawableRes
        public static final int mz_ic_tab_down_pressed = 0x7f09039a;

        @DrawableRes
        public static final int mz_ic_tab_download = 0x7f09039b;

        @DrawableRes
        public static final int mz_ic_tab_download_white = 0x7f09039c;

        @DrawableRes
        public static final int mz_ic_tab_downloading_normal_dark = 0x7f09039d;

        @DrawableRes
        public static final int mz_ic_tab_edit = 0x7f09039e;

        @DrawableRes
        public static final int mz_ic_tab_edit_white = 0x7f09039f;

        @DrawableRes
        public static final int mz_ic_tab_favorite = 0x7f0903a0;

        @DrawableRes
        public static final int mz_ic_tab_favorite_white = 0x7f0903a1;

        @DrawableRes
        public static final int mz_ic_tab_images_pressed = 0x7f0903a2;

        /**
         * more has _dark, _disable_dark, _normal, _normal_dark and _white, 0x3a4 to 0x3a8. There
         * is no light _disable field in this set.
         */
        @DrawableRes
        public static final int mz_ic_tab_more = 0x7f0903a3;

        @DrawableRes
        public static final int mz_ic_tab_more_dark = 0x7f0903a4;

        @DrawableRes
        public static final int mz_ic_tab_more_disable_dark = 0x7f0903a5;

        @DrawableRes
        public static final int mz_ic_tab_more_normal = 0x7f0903a6;

        @DrawableRes
        public static final int mz_ic_tab_more_normal_dark = 0x7f0903a7;

        @DrawableRes
        public static final int mz_ic_tab_more_white = 0x7f0903a8;

        @DrawableRes
        public static final int mz_ic_tab_move = 0x7f0903a9;

        @DrawableRes
        public static final int mz_ic_tab_move_white = 0x7f0903aa;

        @DrawableRes
        public static final int mz_ic_tab_pressed = 0x7f0903ab;

        /**
         * refresh_stop and its two states (0x3b0 to 0x3b2) sit inside the refresh run, before
         * refresh_white at 0x3b3, because 's' sorts before 'w'. Plain refresh states are 0x3ad to
         * 0x3af.
         */
        @DrawableRes
        public static final int mz_ic_tab_refresh = 0x7f0903ac;

        @DrawableRes
        public static final int mz_ic_tab_refresh_disable = 0x7f0903ad;

        @DrawableRes
        public static final int mz_ic_tab_refresh_normal = 0x7f0903ae;

        @DrawableRes
        public static final int mz_ic_tab_refresh_pressed = 0x7f0903af;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop = 0x7f0903b0;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop_normal = 0x7f0903b1;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop_pressed = 0x7f0903b2;

        @DrawableRes
        public static final int mz_ic_tab_refresh_white = 0x7f0903b3;

        @DrawableRes
        public static final int mz_ic_tab_return = 0x7f0903b4;

        @DrawableRes
        public static final int mz_ic_tab_return_disable = 0x7f0903b5;

        @DrawableRes
        public static final int mz_ic_tab_return_normal = 0x7f0903b6;

        /**
         * search has _normal, _normal_dark, _pressed and _white at 0x3b8 to 0x3bb, after the base
         * at 0x3b7. It has no _disable.
         */
        @DrawableRes
        public static final int mz_ic_tab_search = 0x7f0903b7;

        @DrawableRes
        public static final int mz_ic_tab_search_normal = 0x7f0903b8;

        @DrawableRes
        public static final int mz_ic_tab_search_normal_dark = 0x7f0903b9;

        @DrawableRes
        public static final int mz_ic_tab_search_pressed = 0x7f0903ba;

        @DrawableRes
        public static final int mz_ic_tab_search_white = 0x7f0903bb;

        @DrawableRes
        public static final int mz_ic_tab_send = 0x7f0903bc;

        @DrawableRes
        public static final int mz_ic_tab_send_disable = 0x7f0903bd;

        @DrawableRes
        public static final int mz_ic_tab_send_normal = 0x7f0903be;

        @DrawableRes
        public static final int mz_ic_tab_send_white = 0x7f0903bf;

        /**
         * settings, 0x3c0 to 0x3c4: base, _disable, _normal, _normal_dark, _pressed. There is no
         * _white form.
         */
        @DrawableRes
        public static final int mz_ic_tab_settings = 0x7f0903c0;

        @DrawableRes
        public static final int mz_ic_tab_settings_disable = 0x7f0903c1;

        @DrawableRes
        public static final int mz_ic_tab_settings_normal = 0x7f0903c2;

        @DrawableRes
        public static final int mz_ic_tab_settings_normal_dark = 0x7f0903c3;

        @DrawableRes
        public static final int mz_ic_tab_settings_pressed = 0x7f0903c4;

        /**
         * share has only dark forms for disable and normal (0x3c6, 0x3c7), plus a _white form at
         * 0x3c8.
         */
        @DrawableRes
        public static final int mz_ic_tab_share = 0x7f0903c5;

        @DrawableRes
        public static final int mz_ic_tab_share_disable_dark = 0x7f0903c6;

        @DrawableRes
        public static final int mz_ic_tab_share_normal_dark = 0x7f0903c7;

        @DrawableRes
        public static final int mz_ic_tab_share_white = 0x7f0903c8;

        @DrawableRes
        public static final int mz_ic_tab_upload = 0x7f0903c9;

        @DrawableRes
        public static final int mz_ic_tab_upload_white = 0x7f0903ca;

        /**
         * Three color forms in default, firebrick, seagreen order, consecutive at 0x7f0903cb to
         * 0x7f0903cd. mz_progress_horizontal and mz_progress_primary below repeat the firebrick,
         * seagreen order, with the unsuffixed name first.
         */
        @DrawableRes
        public static final int mz_input_select_handle_color_default = 0x7f0903cb;

        @DrawableRes
        public static final int mz_input_select_handle_color_firebrick = 0x7f0903cc;

        @DrawableRes
        public static final int mz_input_select_handle_color_seagreen = 0x7f0903cd;

        /**
         * _borderless_dark (0x3d0) comes before the plain _dark (0x3d1), because after the shared
         * mz_item_background_ prefix 'b' sorts before 'd'.
         */
        @DrawableRes
        public static final int mz_item_background = 0x7f0903ce;

        @DrawableRes
        public static final int mz_item_background_borderless = 0x7f0903cf;

        @DrawableRes
        public static final int mz_item_background_borderless_dark = 0x7f0903d0;

        @DrawableRes
        public static final int mz_item_background_dark = 0x7f0903d1;

        @DrawableRes
        public static final int mz_item_image_background = 0x7f0903d2;

        @DrawableRes
        public static final int mz_list_activated = 0x7f0903d3;

        @DrawableRes
        public static final int mz_list_category_1_right_triangle = 0x7f0903d4;

        @DrawableRes
        public static final int mz_list_comment_right_pic_like_normal = 0x7f0903d5;

        @DrawableRes
        public static final int mz_list_comment_right_pic_like_selected = 0x7f0903d6;

        @DrawableRes
        public static final int mz_list_divider_dark = 0x7f0903d7;

        @DrawableRes
        public static final int mz_list_divider_light = 0x7f0903d8;

        @DrawableRes
        public static final int mz_list_group_divider_light = 0x7f0903d9;

        @DrawableRes
        public static final int mz_list_history_background = 0x7f0903da;

        @DrawableRes
        public static final int mz_list_history_background_noshadow = 0x7f0903db;

        @DrawableRes
        public static final int mz_list_item_bg_light = 0x7f0903dc;

        @DrawableRes
        public static final int mz_list_item_bg_light_activated = 0x7f0903dd;

        @DrawableRes
        public static final int mz_list_new_item_bg_light_activated = 0x7f0903de;

        /**
         * Selector backgrounds from 0x3df to 0x3e5 sort by suffix: dark, delete, filter,
         * long_pressed, pressed, transition. long_pressed and pressed are therefore not adjacent
         * to the base.
         */
        @DrawableRes
        public static final int mz_list_selector_background = 0x7f0903df;

        @DrawableRes
        public static final int mz_list_selector_background_dark = 0x7f0903e0;

        @DrawableRes
        public static final int mz_list_selector_background_delete = 0x7f0903e1;

        @DrawableRes
        public static final int mz_list_selector_background_filter = 0x7f0903e2;

        @DrawableRes
        public static final int mz_list_selector_background_long_pressed = 0x7f0903e3;

        @DrawableRes
        public static final int mz_list_selector_background_pressed = 0x7f0903e4;

        @DrawableRes
        public static final int mz_list_selector_background_transition = 0x7f0903e5;

        @DrawableRes
        public static final int mz_list_selector_disabled_holo_light = 0x7f0903e6;

        @DrawableRes
        public static final int mz_menuitem_background = 0x7f0903e7;

        @DrawableRes
        public static final int mz_new_list_line = 0x7f0903e8;

        @DrawableRes
        public static final int mz_option_menu_background = 0x7f0903e9;

        @DrawableRes
        public static final int mz_picker_box_selected = 0x7f0903ea;

        @DrawableRes
        public static final int mz_pinned_header_background = 0x7f0903eb;

        @DrawableRes
        public static final int mz_popup_bg_light = 0x7f0903ec;

        @DrawableRes
        public static final int mz_popup_divider_line = 0x7f0903ed;

        @DrawableRes
        public static final int mz_popup_ic_pengyouquan = 0x7f0903ee;

        @DrawableRes
        public static final int mz_popup_list_divider = 0x7f0903ef;

        @DrawableRes
        public static final int mz_popup_list_divider_dark = 0x7f0903f0;

        @DrawableRes
        public static final int mz_praise_red = 0x7f0903f1;

        @DrawableRes
        public static final int mz_praise_white = 0x7f0903f2;

        /**
         * Each of these progress parts has a _notification twin one value up: bg 0x3f3 and 0x3f4,
         * error 0x3f5 and 0x3f6.
         */
        @DrawableRes
        public static final int mz_progress_bg = 0x7f0903f3;

        @DrawableRes
        public static final int mz_progress_bg_notification = 0x7f0903f4;

        @DrawableRes
        public static final int mz_progress_error = 0x7f0903f5;

        @DrawableRes
        public static final int mz_progress_error_notification = 0x7f0903f6;

        /**
         * The notification twin of the plain horizontal drawable is not adjacent.
         * mz_progress_horizontal is 0x7f0903f7, but mz_progress_horizontal_notification is
         * 0x7f0903fc, five up, because the color and error names sort between them.
         */
        @DrawableRes
        public static final int mz_progress_horizontal = 0x7f0903f7;

        @DrawableRes
        public static final int mz_progress_horizontal_color_firebrick = 0x7f0903f8;

        @DrawableRes
        public static final int mz_progress_horizontal_color_seagreen = 0x7f0903f9;

        @DrawableRes
        public static final int mz_progress_horizontal_error = 0x7f0903fa;

        @DrawableRes
        public static final int mz_progress_horizontal_error_notification = 0x7f0903fb;

        @DrawableRes
        public static final int mz_progress_horizontal_notification = 0x7f0903fc;

        @DrawableRes
        public static final int mz_progress_horizontal_stop = 0x7f0903fd;

        @DrawableRes
        public static final int mz_progress_horizontal_stop_notification = 0x7f0903fe;

        @DrawableRes
        public static final int mz_progress_indeterminate_horizontal = 0x7f0903ff;

        /**
         * The second byte steps from 0x03 to 0x04 between mz_progress_indeterminate_horizontal
         * (0x3ff) and this field (0x400). Sizes here sort large 0x400, medium 0x401, and small
         * further on at 0x406.
         */
        @DrawableRes
        public static final int mz_progress_large = 0x7f090400;

        @DrawableRes
        public static final int mz_progress_medium = 0x7f090401;

        /**
         * The primary drawable and its firebrick, seagreen and notification forms run 0x402 to
         * 0x405 in that order.
         */
        @DrawableRes
        public static final int mz_progress_primary = 0x7f090402;

        @DrawableRes
        public static final int mz_progress_primary_color_firebrick = 0x7f090403;

        @DrawableRes
        public static final int mz_progress_primary_color_seagreen = 0x7f090404;

        @DrawableRes
        public static final int mz_progress_primary_notification = 0x7f090405;

        @DrawableRes
        public static final int mz_progress_small = 0x7f090406;

        @DrawableRes
        public static final int mz_progress_stop = 0x7f090407;

        @DrawableRes
        public static final int mz_progress_stop_notification = 0x7f090408;

        /**
         * Frame names sort by character, so indeterminate1 (0x409) is followed by 10 to 15 (0x40a
         * to 0x40f), and 2 to 9 come after (0x410 to 0x417). Frame n is not indeterminate1 + (n −
         * 1): frame 2 is 0x410, which is frame 1 plus seven.
         */
        @DrawableRes
        public static final int mz_progressbar_indeterminate1 = 0x7f090409;

        @DrawableRes
        public static final int mz_progressbar_indeterminate10 = 0x7f09040a;

        @DrawableRes
        public static final int mz_progressbar_indeterminate11 = 0x7f09040b;

        @DrawableRes
        public static final int mz_progressbar_indeterminate12 = 0x7f09040c;

        @DrawableRes
        public static final int mz_progressbar_indeterminate13 = 0x7f09040d;

        @DrawableRes
        public static final int mz_progressbar_indeterminate14 = 0x7f09040e;

        @DrawableRes
        public static final int mz_progressbar_indeterminate15 = 0x7f09040f;

        @DrawableRes
        public static final int mz_progressbar_indeterminate2 = 0x7f090410;

        @DrawableRes
        public static final int mz_progressbar_indeterminate3 = 0x7f090411;

        @DrawableRes
        public static final int mz_progressbar_indeterminate4 = 0x7f090412;

        @DrawableRes
        public static final int mz_progressbar_indeterminate5 = 0x7f090413;

        @DrawableRes
        public static final int mz_progressbar_indeterminate6 = 0x7f090414;

        @DrawableRes
        public static final int mz_progressbar_indeterminate7 = 0x7f090415;

        @DrawableRes
        public static final int mz_progressbar_indeterminate8 = 0x7f090416;

        @DrawableRes
        public static final int mz_progressbar_indeterminate9 = 0x7f090417;

        /**
         * The success forms exist only for firebrick and seagreen, at 0x418 and 0x419. This name
         * has no unsuffixed base.
         */
        @DrawableRes
        public static final int mz_progressloading_success_color_firebrick = 0x7f090418;

        @DrawableRes
        public static final int mz_progressloading_success_color_seagreen = 0x7f090419;

        @DrawableRes
        public static final int mz_push_notification_small_icon = 0x7f09041a;

        /**
         * The rating bar has empty and filled pieces at 0x41b and 0x41c, followed by the combined
         * mz_ratingbar_full_light at 0x41d.
         */
        @DrawableRes
        public static final int mz_ratingbar_full_empty_light = 0x7f09041b;

        @DrawableRes
        public static final int mz_ratingbar_full_filled_light = 0x7f09041c;

        @DrawableRes
        public static final int mz_ratingbar_full_light = 0x7f09041d;

        @DrawableRes
        public static final int mz_recipient_divider_email_2px = 0x7f09041e;

        @DrawableRes
        public static final int mz_recyclerview_item_activated = 0x7f09041f;

        @DrawableRes
        public static final int mz_recyclerview_item_divider = 0x7f090420;

        @DrawableRes
        public static final int mz_recyclerview_pull_hold_icon = 0x7f090421;

        @DrawableRes
        public static final int mz_recyclerview_selector = 0x7f090422;

        @DrawableRes
        public static final int mz_recyclerview_selector_activated = 0x7f090423;

        @DrawableRes
        public static final int mz_recyclerview_selector_dark = 0x7f090424;

        @DrawableRes
        public static final int mz_recyclerview_selector_pressed = 0x7f090425;

        @DrawableRes
        public static final int mz_scrollbar_handle_horizontal = 0x7f090426;

        @DrawableRes
        public static final int mz_scrollbar_handle_vertical = 0x7f090427;

        @DrawableRes
        public static final int mz_scrollbar_handle_vertical_dark = 0x7f090428;

        /**
         * States sort disable, draged_bg, normal, pressed, selector, white_. Normal and pressed
         * take firebrick and seagreen forms at base plus one and plus two (0x42f, 0x430, 0x431).
         * Disable and selector also carry a _dark form after seagreen. So no fixed stride
         * separates states: disable 0x429 to normal 0x42f is six, and normal to pressed 0x432 is
         * three.
         */
        @DrawableRes
        public static final int mz_scrubber_control_disable = 0x7f090429;

        @DrawableRes
        public static final int mz_scrubber_control_disable_color_firebrick = 0x7f09042a;

        @DrawableRes
        public static final int mz_scrubber_control_disable_color_seagreen = 0x7f09042b;

        @DrawableRes
        public static final int mz_scrubber_control_disable_dark = 0x7f09042c;

        @DrawableRes
        public static final int mz_scrubber_control_draged_bg_color_firebrick = 0x7f09042d;

        @DrawableRes
        public static final int mz_scrubber_control_draged_bg_color_seagreen = 0x7f09042e;

        @DrawableRes
        public static final int mz_scrubber_control_normal = 0x7f09042f;

        @DrawableRes
        public static final int mz_scrubber_control_normal_color_firebrick = 0x7f090430;

        @DrawableRes
        public static final int mz_scrubber_control_normal_color_seagreen = 0x7f090431;

        @DrawableRes
        public static final int mz_scrubber_control_pressed = 0x7f090432;

        @DrawableRes
        public static final int mz_scrubber_control_pressed_color_firebrick = 0x7f090433;

        @DrawableRes
        public static final int mz_scrubber_control_pressed_color_seagreen = 0x7f090434;

        @DrawableRes
        public static final int mz_scrubber_control_selector = 0x7f090435;

        @DrawableRes
        public static final int mz_scrubber_control_selector_color_firebrick = 0x7f090436;

        @DrawableRes
        public static final int mz_scrubber_control_selector_color_seagreen = 0x7f090437;

        @DrawableRes
        public static final int mz_scrubber_control_selector_dark = 0x7f090438;

        /**
         * mz_scrubber_control_selector_white (0x439) and the mz_scrubber_control_white_ trio
         * (0x43a to 0x43c) are different stems. The first is a selector form; the trio has
         * disable, normal and pressed.
         */
        @DrawableRes
        public static final int mz_scrubber_control_selector_white = 0x7f090439;

        @DrawableRes
        public static final int mz_scrubber_control_white_disable = 0x7f09043a;

        @DrawableRes
        public static final int mz_scrubber_control_white_normal = 0x7f09043b;

        @DrawableRes
        public static final int mz_scrubber_control_white_pressed = 0x7f09043c;

        /**
         * The scrubber primary run is base 0x43d, firebrick 0x43e, seagreen 0x43f, dark 0x440,
         * then disable 0x441 to 0x444 and normal 0x445 to 0x447. It ends with the vertical color
         * forms at 0x448 and 0x449.
         */
        @DrawableRes
        public static final int mz_scrubber_primary = 0x7f09043d;

        @DrawableRes
        public static final int mz_scrubber_primary_color_firebrick = 0x7f09043e;

        @DrawableRes
        public static final int mz_scrubber_primary_color_seagreen = 0x7f09043f;

        @DrawableRes
        public static final int mz_scrubber_primary_dark = 0x7f090440;

        @DrawableRes
        public static final int mz_scrubber_primary_disable = 0x7f090441;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_color_firebrick = 0x7f090442;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_color_seagreen = 0x7f090443;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_dark = 0x7f090444;

        @DrawableRes
        public static final int mz_scrubber_primary_normal = 0x7f090445;

        @DrawableRes
        public static final int mz_scrubber_primary_normal_color_firebrick = 0x7f090446;

        @DrawableRes
        public static final int mz_scrubber_primary_normal_color_seagreen = 0x7f090447;

        @DrawableRes
        public static final int mz_scrubber_primary_vertical_color_firebrick = 0x7f090448;

        @DrawableRes
        public static final int mz_scrubber_primary_vertical_color_seagreen = 0x7f090449;
		/**
		 * From here values are written in decimal. To compare one with a hex id, subtract
		 * 2131296256 (0x7f090000) and read the rest in hex: 2131297602 leaves 1346, which is
		 * 0x542, so this field is 0x7f090542. The sequence still rises one per field.
		 */
		@DrawableRes
		public static final int mz_titlebar_ic_search_light=2131297602;
		/**
		 * The setting icon has plain, dark, light and white forms at 2131297603 to 2131297606.
		 * share has only dark and light, at 2131297607 and 2131297608.
		 */
		@DrawableRes
		public static final int mz_titlebar_ic_setting=2131297603;
		@DrawableRes
		public static final int mz_titlebar_ic_setting_dark=2131297604;
		@DrawableRes
		public static final int mz_titlebar_ic_setting_light=2131297605;
		@DrawableRes
		public static final int mz_titlebar_ic_setting_white=2131297606;
		@DrawableRes
		public static final int mz_titlebar_ic_share_dark=2131297607;
		@DrawableRes
		public static final int mz_titlebar_ic_share_light=2131297608;
		/**
		 * tab_unfold has a plain base, then black, dark and light at 2131297609 to 2131297612. It
		 * has no white form.
		 */
		@DrawableRes
		public static final int mz_titlebar_ic_tab_unfold=2131297609;
		@DrawableRes
		public static final int mz_titlebar_ic_tab_unfold_black=2131297610;
		@DrawableRes
		public static final int mz_titlebar_ic_tab_unfold_dark=2131297611;
		@DrawableRes
		public static final int mz_titlebar_ic_tab_unfold_light=2131297612;
		@DrawableRes
		public static final int mz_titlebar_pic_user=2131297613;
		/**
		 * Three search-layout icons in the same four tones, black, dark, light and white. Each
		 * icon's block starts four above the previous one: delete_black 2131297614, search_black
		 * 2131297618, voice_black 2131297622. Inside a block the tone is the block start plus 0 to
		 * 3 in that order.
		 */
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_delete_black=2131297614;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_delete_dark=2131297615;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_delete_light=2131297616;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_delete_white=2131297617;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_search_black=2131297618;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_search_dark=2131297619;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_search_light=2131297620;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_search_white=2131297621;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_voice_black=2131297622;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_voice_dark=2131297623;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_voice_light=2131297624;
		@DrawableRes
		public static final int mz_titlebar_search_layout_ic_voice_white=2131297625;
		@DrawableRes
		public static final int mz_toast_frame=2131297626;
		@DrawableRes
		public static final int mz_topbar_background=2131297627;
		/**
		 * mz_topbar_dropdown_ic_arrow is 2131297628 (0x7f09055c). The shadow entry after it is
		 * 2131297629. mz_toast_frame above (2131297626) and mc_toast_bg (0x7f090243) are separate
		 * toast drawables.
		 */
		@DrawableRes
		public static final int mz_topbar_dropdown_ic_arrow=2131297628;
		/**
		 * ActionBar, TitleBar shadow
		*/
		@DrawableRes
		public static final int mz_topbar_shadow_light=2131297629;
		/**
		 * The checked-button vectors come in firebrick and seagreen pairs, with seagreen one above
		 * firebrick in every pair. They run from checked_false_normal at 2131297630 and 2131297631
		 * to checked_true_to_false at 2131297638 and 2131297639.
		 */
		@DrawableRes
		public static final int mz_vec_btn_checked_false_normal_color_firebrick=2131297630;
		@DrawableRes
		public static final int mz_vec_btn_checked_false_normal_color_seagreen=2131297631;
		@DrawableRes
		public static final int mz_vec_btn_checked_false_to_true_color_firebrick=2131297632;
		@DrawableRes
		public static final int mz_vec_btn_checked_false_to_true_color_seagreen=2131297633;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_normal_color_firebrick=2131297634;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_normal_color_seagreen=2131297635;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_normal_disabled_color_firebrick=2131297636;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_normal_disabled_color_seagreen=2131297637;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_to_false_color_firebrick=2131297638;
		@DrawableRes
		public static final int mz_vec_btn_checked_true_to_false_color_seagreen=2131297639;
		/**
		 * mz_white_action_bar_background is 2131297640 (0x7f090568). mz_action_bar_tab_indicator
		 * (0x7f09024a) is a separate action-bar drawable.
		 */
		@DrawableRes
		public static final int mz_white_action_bar_background=2131297640;
		@DrawableRes
		public static final int mzuc_stat_sys_update=2131297641;
		/**
		 * network_exception and its night form are adjacent at 2131297644 and 2131297645. The
		 * not-available entry just above has only a _night field, at 2131297643.
		 */
		@DrawableRes
		public static final int navigation_empty_icon=2131297642;
		@DrawableRes
		public static final int netword_not_available_night=2131297643;
		@DrawableRes
		public static final int network_exception=2131297644;
		@DrawableRes
		public static final int network_exception_night=2131297645;
		/**
		 * The empty-state drawables sort as no_favorite_book, no_message, no_network, none_book
		 * (2131297647 to 2131297650). none_book follows no_network because at the third character
		 * '_' sorts before 'n'.
		 */
		@DrawableRes
		public static final int night=2131297646;
		@DrawableRes
		public static final int no_favorite_book=2131297647;
		@DrawableRes
		public static final int no_message=2131297648;
		@DrawableRes
		public static final int no_network=2131297649;
		@DrawableRes
		public static final int none_book=2131297650;
		/**
		 * notification_bg_low_normal (2131297654) and notification_bg_normal (2131297656) are two
		 * fields with "normal" in different places. Only notification_bg_low (2131297653) is
		 * adjacent to notification_bg (2131297652).
		 */
		@DrawableRes
		public static final int notification_action_background=2131297651;
		@DrawableRes
		public static final int notification_bg=2131297652;
		@DrawableRes
		public static final int notification_bg_low=2131297653;
		@DrawableRes
		public static final int notification_bg_low_normal=2131297654;
		@DrawableRes
		public static final int notification_bg_low_pressed=2131297655;
		@DrawableRes
		public static final int notification_bg_normal=2131297656;
		@DrawableRes
		public static final int notification_bg_normal_pressed=2131297657;
		@DrawableRes
		public static final int notification_icon_background=2131297658;
		@DrawableRes
		public static final int notification_template_icon_bg=2131297659;
		@DrawableRes
		public static final int notification_template_icon_low_bg=2131297660;
		@DrawableRes
		public static final int notification_tile_bg=2131297661;
		@DrawableRes
		public static final int notify_panel_notification_icon_bg=2131297662;
		@DrawableRes
		public static final int null_bookshelf=2131297663;
		/**
		* open toast background
		*/
		@DrawableRes
		public static final int open_toast_bg_frame=2131297664;
		@DrawableRes
		public static final int page_num=2131297665;
		@DrawableRes
		public static final int radio_btn_text_selector=2131297666;
		/**
		 * down sorts before up, so rank_list_trend_down is 2131297667 and rank_list_trend_up is
		 * 2131297668.
		 */
		@DrawableRes
		public static final int rank_list_trend_down=2131297667;
		@DrawableRes
		public static final int rank_list_trend_up=2131297668;
		/**
		 * This set has three forms, the plain name, _ep and _retro, at 2131297669 to 2131297671.
		 * There is no _night or _day field for this button.
		 */
		@DrawableRes
		public static final int reading_button_disabled=2131297669;
		@DrawableRes
		public static final int reading_button_disabled_ep=2131297670;
		@DrawableRes
		public static final int reading_button_disabled_retro=2131297671;
		/**
		 * In the cancel set, pressed is nomal plus four for the same theme: nomal_day 2131297672,
		 * pressed_day 2131297676. The positive set repeats the layout ten higher, so positive
		 * normal_day 2131297682 is cancel nomal_day 2131297672 + 10. The two forground entries
		 * (2131297680, 2131297681) sit between them.
		 */
		@DrawableRes
		public static final int reading_cancel_button_nomal_day=2131297672;
		@DrawableRes
		public static final int reading_cancel_button_nomal_ep=2131297673;
		@DrawableRes
		public static final int reading_cancel_button_nomal_night=2131297674;
		@DrawableRes
		public static final int reading_cancel_button_nomal_retro=2131297675;
		@DrawableRes
		public static final int reading_cancel_button_pressed_day=2131297676;
		@DrawableRes
		public static final int reading_cancel_button_pressed_ep=2131297677;
		@DrawableRes
		public static final int reading_cancel_button_pressed_night=2131297678;
		@DrawableRes
		public static final int reading_cancel_button_pressed_retro=2131297679;
		@DrawableRes
		public static final int reading_forground_bg=2131297680;
		@DrawableRes
		public static final int reading_forground_bg_lower=2131297681;
		@DrawableRes
		public static final int reading_positive_button_normal_day=2131297682;
		@DrawableRes
		public static final int reading_positive_button_normal_ep=2131297683;
		@DrawableRes
		public static final int reading_positive_button_normal_night=2131297684;
		@DrawableRes
		public static final int reading_positive_button_normal_retro=2131297685;
		@DrawableRes
		public static final int reading_positive_button_pressed_day=2131297686;
		@DrawableRes
		public static final int reading_positive_button_pressed_ep=2131297687;
		@DrawableRes
		public static final int reading_positive_button_pressed_night=2131297688;
		@DrawableRes
		public static final int reading_positive_button_pressed_retro=2131297689;
		/**
		 * Scrubber selectors for four themes, 2131297690 to 2131297693. This is a drawable run,
		 * separate from the mz_scrubber_control_selector forms at 0x7f090435 to 0x7f090439.
		 */
		@DrawableRes
		public static final int reading_scrubber_control_selector_color_defalut=2131297690;
		@DrawableRes
		public static final int reading_scrubber_control_selector_color_ep=2131297691;
		@DrawableRes
		public static final int reading_scrubber_control_selector_color_night=2131297692;
		@DrawableRes
		public static final int reading_scrubber_control_selector_color_retro=2131297693;
		/**
		 * Stateful buttons: the cancel forms for four themes run 2131297694 to 2131297697, and the
		 * positive forms 2131297698 to 2131297701. positive is cancel plus four for the same
		 * theme.
		 */
		@DrawableRes
		public static final int reading_stateful_button_cancel_day=2131297694;
		@DrawableRes
		public static final int reading_stateful_button_cancel_ep=2131297695;
		@DrawableRes
		public static final int reading_stateful_button_cancel_night=2131297696;
		@DrawableRes
		public static final int reading_stateful_button_cancel_retro=2131297697;
		@DrawableRes
		public static final int reading_stateful_button_positive_day=2131297698;
		@DrawableRes
		public static final int reading_stateful_button_positive_ep=2131297699;
		@DrawableRes
		public static final int reading_stateful_button_positive_night=2131297700;
		@DrawableRes
		public static final int reading_stateful_button_positive_retro=2131297701;
		/**
		 * The rect button backgrounds are blue 2131297702, disable 2131297703 and selector
		 * 2131297704. solid_rect_button_background_blue (2131297724) is a different stem further
		 * down.
		 */
		@DrawableRes
		public static final int rect_button_background_blue=2131297702;
		@DrawableRes
		public static final int rect_button_background_disable=2131297703;
		@DrawableRes
		public static final int rect_button_background_selector=2131297704;
		@DrawableRes
		public static final int red_point=2131297705;
		/**
		 * off sorts before on, so reflesh_off is 2131297706 and reflesh_on 2131297707. The space
		 * before = on the next line is only whitespace, and the same holds for
		 * stateful_click_mask, strike_through and strock_button_background_green.
		 */
		@DrawableRes
		public static final int reflesh_off=2131297706;
		@DrawableRes
		public static final int reflesh_on =2131297707;
		/**
		 * retro is a standalone drawable named like the theme suffix, as night (2131297646) and
		 * dark (0x7f0900ba) are. R2.drawable.retro is one identifier, not a family.
		 */
		@DrawableRes
		public static final int retro=2131297708;
		@DrawableRes
		public static final int ripple_background=2131297709;
		@DrawableRes
		public static final int ripple_dark=2131297710;
		/**
		 * Several thumb identifiers exist: R2.drawable.s_thumb 2131297711, R2.drawable.thumb
		 * 2131297754, thumb_drawable 2131297755, R2.attr.thumb 0x7f040351 and R2.attr.mcThumb
		 * 0x7f040222. Each is a separate number.
		 */
		@DrawableRes
		public static final int s_thumb=2131297711;
		@DrawableRes
		public static final int search_no_result=2131297712;
		/**
		* Selectable background with rounded corner
		*/
		@DrawableRes
		public static final int selectable_background_round=2131297713;
		@DrawableRes
		public static final int set_public_note=2131297714;
		@DrawableRes
		public static final int shadow_book=2131297715;
		@DrawableRes
		public static final int share_icon=2131297716;
		@DrawableRes
		public static final int shareview_shadowbg=2131297717;
		@DrawableRes
		public static final int shelf_add_pic=2131297718;
		@DrawableRes
		public static final int show_category_filter_icon=2131297719;
		/**
		 * Sign-in drawables run from the activity background at 2131297720 to the right prize at
		 * 2131297723. left_prize and right_prize are adjacent at 2131297722 and 2131297723.
		 */
		@DrawableRes
		public static final int sign_in_activity_background=2131297720;
		@DrawableRes
		public static final int sign_in_button_background=2131297721;
		@DrawableRes
		public static final int sign_in_left_prize=2131297722;
		@DrawableRes
		public static final int sign_in_right_prize=2131297723;
		@DrawableRes
		public static final int solid_rect_button_background_blue=2131297724;
		@DrawableRes
		public static final int start_window_backgound=2131297725;
		@DrawableRes
		public static final int stat_sys_third_app_notify=2131297726;
		@DrawableRes
		public static final int stateful_click_mask =2131297727;
		@DrawableRes
		public static final int strike_through =2131297728;
		/**
		 * _green (2131297731) sorts between _ep (2131297730) and _night (2131297732), so the four
		 * theme forms are not consecutive: base 2131297729, ep 730, night 732, retro 733.
		 * strock_button_disable_background (2131297734) is a different stem.
		 */
		@DrawableRes
		public static final int strock_button_background=2131297729;
		@DrawableRes
		public static final int strock_button_background_ep=2131297730;
		@DrawableRes
		public static final int strock_button_background_green =2131297731;
		@DrawableRes
		public static final int strock_button_background_night=2131297732;
		@DrawableRes
		public static final int strock_button_background_retro=2131297733;
		@DrawableRes
		public static final int strock_button_disable_background=2131297734;
		@DrawableRes
		public static final int text_bg_with_stroke=2131297735;
		/**
		 * The seagreen selection handles come in left and right only (2131297736, 2131297737),
		 * with no middle form. This differs from the abc_text_select_handle set at 0x7f090056 to
		 * 0x7f09005b.
		 */
		@DrawableRes
		public static final int text_select_handle_left_color_seagreen=2131297736;
		@DrawableRes
		public static final int text_select_handle_right_color_seagreen=2131297737;
		/**
		 * Each theme has three entries, menu_disable, menu_enable and radio_button_background, so
		 * the same role is three apart between themes. theme_default_menu_enable 2131297739 + 3 =
		 * theme_ep_menu_enable 2131297742, and theme_retro_radio_button_background is 2131297749.
		 */
		@DrawableRes
		public static final int theme_default_menu_disable=2131297738;
		@DrawableRes
		public static final int theme_default_menu_enable=2131297739;
		@DrawableRes
		public static final int theme_default_radio_button_background=2131297740;
		@DrawableRes
		public static final int theme_ep_menu_disable=2131297741;
		@DrawableRes
		public static final int theme_ep_menu_enable=2131297742;
		@DrawableRes
		public static final int theme_ep_radio_button_background=2131297743;
		@DrawableRes
		public static final int theme_night_menu_disable=2131297744;
		@DrawableRes
		public static final int theme_night_menu_enable=2131297745;
		@DrawableRes
		public static final int theme_night_radio_button_background=2131297746;
		@DrawableRes
		public static final int theme_retro_menu_disable=2131297747;
		@DrawableRes
		public static final int theme_retro_menu_enable=2131297748;
		@DrawableRes
		public static final int theme_retro_radio_button_background=2131297749;
		/**
		 * Here the word night sits inside the name: thought_replies_night_bg is 2131297752, one
		 * above thought_replies_bg. Most night forms above put it at the end.
		 */
		@DrawableRes
		public static final int thought_lock_dark=2131297750;
		@DrawableRes
		public static final int thought_replies_bg=2131297751;
		@DrawableRes
		public static final int thought_replies_night_bg=2131297752;
		@DrawableRes
		public static final int thought_tag_bg_with_stroke=2131297753;
		@DrawableRes
		public static final int thumb=2131297754;
		@DrawableRes
		public static final int thumb_drawable=2131297755;
		/**
		 * transparent_drawable and transparent_progress_drawable are 2131297756 and 2131297757.
		 * R2.color.transparent (0x7f060216) and R2.color.mz_transparent (0x7f06018d) are color
		 * ids, not drawables.
		 */
		@DrawableRes
		public static final int transparent_drawable=2131297756;
		@DrawableRes
		public static final int transparent_progress_drawable=2131297757;
		/**
		 * The TTS icons are not grouped by theme. The enabled menus for default and ep
		 * (2131297758, 2131297759) come before the close, pause, play and setting pairs, and those
		 * for night and retro come after them (2131297768, 2131297769). The matching disabled
		 * menus are further down, from 2131297770.
		 */
		@DrawableRes
		public static final int tts_default_menu_enable=2131297758;
		@DrawableRes
		public static final int tts_ep_menu_enable=2131297759;
		@DrawableRes
		public static final int tts_ic_close=2131297760;
		@DrawableRes
		public static final int tts_ic_close_night=2131297761;
		/**
		 * Each TTS control icon has a _night form one above: pause 2131297762 and 2131297763, play
		 * 2131297764 and 2131297765.
		 */
		@DrawableRes
		public static final int tts_ic_pause=2131297762;
		@DrawableRes
		public static final int tts_ic_pause_night=2131297763;
		@DrawableRes
		public static final int tts_ic_play=2131297764;
		@DrawableRes
		public static final int tts_ic_play_night=2131297765;
		@DrawableRes
		public static final int tts_ic_setting=2131297766;
		@DrawableRes
		public static final int tts_ic_setting_night=2131297767;
		@DrawableRes
		public static final int tts_night_menu_enable=2131297768;
		@DrawableRes
		public static final int tts_retro_menu_enable=2131297769;
		/**
		 * The tts_theme_ entries pair menu_disable with radio_button_bg for each theme, two apart
		 * between themes. default is 2131297770 and 2131297771, and retro is 2131297776 and
		 * 2131297777.
		 */
		@DrawableRes
		public static final int tts_theme_default_menu_disable=2131297770;
		@DrawableRes
		public static final int tts_theme_default_radio_button_bg=2131297771;
		@DrawableRes
		public static final int tts_theme_ep_menu_disable=2131297772;
		@DrawableRes
		public static final int tts_theme_ep_radio_button_bg=2131297773;
		@DrawableRes
		public static final int tts_theme_night_menu_disable=2131297774;
		@DrawableRes
		public static final int tts_theme_night_radio_button_bg=2131297775;
		@DrawableRes
		public static final int tts_theme_retro_menu_disable=2131297776;
		@DrawableRes
		public static final int tts_theme_retro_radio_button_bg=2131297777;
		@DrawableRes
		public static final int two_state_text_selector_blue=2131297778;
		@DrawableRes
		public static final int user_choice_bg=2131297779;
		@DrawableRes
		public static final int user_choice_rad_btn_checked=2131297780;
		@DrawableRes
		public static final int user_message_original_comment_background=2131297781;
		/**
		 * Last drawable identifier: 2131297782 − 2131296256 = 1526 = 0x5f6, so this field is
		 * 0x7f0905f6.
		 */
		@DrawableRes
		public static final int weexerror=2131297782;
    }

    public static final class id {
        @IdRes
        public static final int popup_progress_container=0x7f0c025a;
        @IdRes
        public static final int popup_progress_percent=0x7f0c025b;
        @IdRes
        public static final int popup_progress_seekbar=0x7f0c025c;
        @IdRes
        public static final int popup_progress_title=0x7f0c025d;
        @IdRes
        public static final int popup_top_container=0x7f0c025e;
        @IdRes
        public static final int position_id=0x7f0c025f;
        @IdRes
        public static final int praise=0x7f0c0260;
        @IdRes
        public static final int praise_num=0x7f0c0261;
        @IdRes
        public static final int prefer_checkbox=0x7f0c0262;
        @IdRes
        public static final int preference_text_layout=0x7f0c0263;
        @IdRes
        public static final int previous_page_tips=0x7f0c0264;
        @IdRes
        public static final int price=0x7f0c0265;
        @IdRes
        public static final int private_flag=0x7f0c0266;
        @IdRes
        public static final int progress_bar=0x7f0c0267;
        @IdRes
        public static final int progress_circular=0x7f0c0268;
        @IdRes
        public static final int progress_container=0x7f0c0269;
        @IdRes
        public static final int progress_horizontal=0x7f0c026a;
        @IdRes
        public static final int progress_menu=0x7f0c026b;
        @IdRes
        public static final int progress_text=0x7f0c026c;
        @IdRes
        public static final int progress_whole=0x7f0c026d;
        @IdRes
        public static final int pull_icon=0x7f0c026e;
        @IdRes
        public static final int push_big_bigtext_defaultView=0x7f0c026f;
        @IdRes
        public static final int push_big_bigview_defaultView=0x7f0c0270;
        @IdRes
        public static final int push_big_defaultView=0x7f0c0271;
        @IdRes
        public static final int push_big_notification=0x7f0c0272;
        @IdRes
        public static final int push_big_notification_content=0x7f0c0273;
        @IdRes
        public static final int push_big_notification_date=0x7f0c0274;
        @IdRes
        public static final int push_big_notification_icon=0x7f0c0275;
        @IdRes
        public static final int push_big_notification_icon2=0x7f0c0276;
        @IdRes
        public static final int push_big_notification_title=0x7f0c0277;
        @IdRes
        public static final int push_big_pic_default_Content=0x7f0c0278;
        @IdRes
        public static final int push_big_text_notification_area=0x7f0c0279;
        @IdRes
        public static final int push_pure_bigview_banner=0x7f0c027a;
        @IdRes
        public static final int push_pure_bigview_expanded=0x7f0c027b;
        @IdRes
        public static final int qr_code_iv_flash_light=0x7f0c027c;
        @IdRes
        public static final int qr_code_ll_flash_light=0x7f0c027d;
        @IdRes
        public static final int qr_code_preview_view=0x7f0c027e;
        @IdRes
        public static final int qr_code_tv_flash_light=0x7f0c027f;
        @IdRes
        public static final int qr_code_view_background=0x7f0c0280;
        @IdRes
        public static final int qr_code_view_finder=0x7f0c0281;
        @IdRes
        public static final int quit=0x7f0c0282;
        @IdRes
        public static final int radio=0x7f0c0283;
        @IdRes
        public static final int rb_comment_view_item_star=0x7f0c0284;
        @IdRes
        public static final int rb_publish_comment=0x7f0c0285;
        @IdRes
        public static final int read_mode_menu=0x7f0c0286;
        @IdRes
        public static final int read_mode_menu_container=0x7f0c0287;
        @IdRes
        public static final int read_mode_title=0x7f0c0288;
        @IdRes
        public static final int read_speed_div=0x7f0c0289;
        @IdRes
        public static final int read_speed_div2=0x7f0c028a;
        @IdRes
        public static final int read_speed_shadow=0x7f0c028b;
        @IdRes
        public static final int read_speed_view=0x7f0c028c;
        @IdRes
        public static final int read_speed_view_full=0x7f0c028d;
        @IdRes
        public static final int read_speed_view_min=0x7f0c028e;
        @IdRes
        public static final int reader_pop_more_container=0x7f0c028f;
        @IdRes
        public static final int reader_view=0x7f0c0290;
        @IdRes
        public static final int reading_guide=0x7f0c0291;
        @IdRes
        public static final int recommend_books=0x7f0c0292;
        @IdRes
        public static final int reflowButton=0x7f0c0293;
        @IdRes
        public static final int relativeLayout=0x7f0c0294;
        @IdRes
        public static final int remain_count_text=0x7f0c0295;
        @IdRes
        public static final int repeat=0x7f0c0296;
        @IdRes
        public static final int reply=0x7f0c0297;
        @IdRes
        public static final int reply1=0x7f0c0298;
        @IdRes
        public static final int reply2=0x7f0c0299;
        @IdRes
        public static final int reply3=0x7f0c029a;
        @IdRes
        public static final int reply_count=0x7f0c029b;
        @IdRes
        public static final int reply_frame=0x7f0c029c;
        @IdRes
        public static final int report=0x7f0c029d;
        @IdRes
        public static final int report_check_icon=0x7f0c029e;
        @IdRes
        public static final int report_reason=0x7f0c029f;
        @IdRes
        public static final int request_ad=0x7f0c02a0;
        @IdRes
        public static final int request_ad_id=0x7f0c02a1;
        @IdRes
        public static final int restart_preview=0x7f0c02a2;
        @IdRes
        public static final int revoke_jump_icon=0x7f0c02a3;
        @IdRes
        public static final int revoke_jump_title=0x7f0c02a4;
        @IdRes
        public static final int revoke_jump_view=0x7f0c02a5;
        @IdRes
        public static final int right=0x7f0c02a6;
        @IdRes
        public static final int right_icon=0x7f0c02a7;
        @IdRes
        public static final int right_side=0x7f0c02a8;
        @IdRes
        public static final int right_to_left=0x7f0c02a9;
        @IdRes
        public static final int right_to_left_tv=0x7f0c02aa;
        @IdRes
        public static final int right_triangle=0x7f0c02ab;
        @IdRes
        public static final int rl_comment_view_item_love_area=0x7f0c02ac;
        @IdRes
        public static final int rl_comment_view_root=0x7f0c02ad;
        @IdRes
        public static final int root=0x7f0c02ae;
        @IdRes
        public static final int root_view=0x7f0c02af;
        @IdRes
        public static final int round_corner_progress=0x7f0c02b0;
        @IdRes
        public static final int round_corner_progress_text=0x7f0c02b1;
        @IdRes
        public static final int round_corner_promotion_status_price_text=0x7f0c02b2;
        @IdRes
        public static final int rounded=0x7f0c02b3;
        @IdRes
        public static final int rv_comment_love_content=0x7f0c02b4;
        @IdRes
        public static final int rv_comment_view_content=0x7f0c02b5;
        @IdRes
        public static final int save=0x7f0c02b6;
        @IdRes
        public static final int save_note_button=0x7f0c02b7;
        @IdRes
        public static final int scan_sdcard_icon=0x7f0c02b8;
        @IdRes
        public static final int screen=0x7f0c02b9;
        @IdRes
        public static final int scroll=0x7f0c02ba;
        @IdRes
        public static final int scrollIndicatorDown=0x7f0c02bb;
        @IdRes
        public static final int scrollIndicatorUp=0x7f0c02bc;
        @IdRes
        public static final int scrollView=0x7f0c02bd;
        @IdRes
        public static final int scroll_bar=0x7f0c02be;
        @IdRes
        public static final int scroll_handle=0x7f0c02bf;
        @IdRes
        public static final int scroll_layout=0x7f0c02c0;
        @IdRes
        public static final int scroll_view=0x7f0c02c1;
        @IdRes
        public static final int scrollable=0x7f0c02c2;
        @IdRes
        public static final int scrollingTabContainer=0x7f0c02c3;
        @IdRes
        public static final int search_badge=0x7f0c02c4;
        @IdRes
        public static final int search_bar=0x7f0c02c5;
        @IdRes
        public static final int search_button=0x7f0c02c6;
        @IdRes
        public static final int search_close_btn=0x7f0c02c7;
        @IdRes
        public static final int search_edit_frame=0x7f0c02c8;
        @IdRes
        public static final int search_go_btn=0x7f0c02c9;
        @IdRes
        public static final int search_mag_icon=0x7f0c02ca;
        @IdRes
        public static final int search_plate=0x7f0c02cb;
        @IdRes
        public static final int search_src_text=0x7f0c02cc;
        @IdRes
        public static final int search_voice_btn=0x7f0c02cd;
        @IdRes
        public static final int second_title_view=0x7f0c02ce;
        @IdRes
        public static final int seekbar=0x7f0c02cf;
        @IdRes
        public static final int seeker_speed=0x7f0c02d0;
        @IdRes
        public static final int select_dialog_listview=0x7f0c02d1;
        @IdRes
        public static final int serialize_total=0x7f0c02d2;
        @IdRes
        public static final int serializing=0x7f0c02d3;
        @IdRes
        public static final int shape_id=0x7f0c02d4;
        @IdRes
        public static final int share=0x7f0c02d5;
        @IdRes
        public static final int share_layout=0x7f0c02d6;
        @IdRes
        public static final int share_layout_main=0x7f0c02d7;
        @IdRes
        public static final int share_layout_parent=0x7f0c02d8;
        @IdRes
        public static final int share_picture=0x7f0c02d9;
        @IdRes
        public static final int share_scroller=0x7f0c02da;
        @IdRes
        public static final int share_summary=0x7f0c02db;
        @IdRes
        public static final int share_title=0x7f0c02dc;
        @IdRes
        public static final int share_view=0x7f0c02dd;
        @IdRes
        public static final int share_viewpager=0x7f0c02de;
        @IdRes
        public static final int share_widget=0x7f0c02df;
        @IdRes
        public static final int shortcut=0x7f0c02e0;
        @IdRes
        public static final int showCustom=0x7f0c02e1;
        @IdRes
        public static final int showHome=0x7f0c02e2;
        @IdRes
        public static final int showTitle=0x7f0c02e3;
        @IdRes
        public static final int show_hide_other_thought=0x7f0c02e4;
        @IdRes
        public static final int showlunar=0x7f0c02e5;
        @IdRes
        public static final int smallLabel=0x7f0c02e6;
        @IdRes
        public static final int snackbar_action=0x7f0c02e7;
        @IdRes
        public static final int snackbar_text=0x7f0c02e8;
        @IdRes
        public static final int snap=0x7f0c02e9;
        @IdRes
        public static final int spacer=0x7f0c02ea;
        @IdRes
        public static final int speed_down_text=0x7f0c02eb;
        @IdRes
        public static final int speed_panel=0x7f0c02ec;
        @IdRes
        public static final int speed_up_text=0x7f0c02ed;
        @IdRes
        public static final int split_action_bar=0x7f0c02ee;
        @IdRes
        public static final int spread=0x7f0c02ef;
        @IdRes
        public static final int spread_inside=0x7f0c02f0;
        @IdRes
        public static final int src_atop=0x7f0c02f1;
        @IdRes
        public static final int src_in=0x7f0c02f2;
        @IdRes
        public static final int src_over=0x7f0c02f3;
        @IdRes
        public static final int start=0x7f0c02f4;
        @IdRes
        public static final int status_bar_latest_event_content=0x7f0c02f5;
        @IdRes
        public static final int statusbarutil_fake_status_bar_view=0x7f0c02f6;
        @IdRes
        public static final int statusbarutil_translucent_view=0x7f0c02f7;
        @IdRes
        public static final int store_bg_color=0x7f0c02f8;
        @IdRes
        public static final int store_category=0x7f0c02f9;
        @IdRes
        public static final int store_content_id=0x7f0c02fa;
        @IdRes
        public static final int store_content_image=0x7f0c02fb;
        @IdRes
        public static final int store_content_name=0x7f0c02fc;
        @IdRes
        public static final int store_content_template=0x7f0c02fd;
        @IdRes
        public static final int store_position=0x7f0c02fe;
        @IdRes
        public static final int store_root_category_id=0x7f0c02ff;
        @IdRes
        public static final int store_scene_param=0x7f0c0300;
        @IdRes
        public static final int strong=0x7f0c0301;
        @IdRes
        public static final int sub_title=0x7f0c0302;
        @IdRes
        public static final int submenuarrow=0x7f0c0303;
        @IdRes
        public static final int submit_area=0x7f0c0304;
        @IdRes
        public static final int summary=0x7f0c0305;
        @IdRes
        public static final int switchWidget=0x7f0c0306;
        @IdRes
        public static final int switcher=0x7f0c0307;
        @IdRes
        public static final int switchshowlunar=0x7f0c0308;
        @IdRes
        public static final int tabMode=0x7f0c0309;
        @IdRes
        public static final int tab_badge=0x7f0c030a;
        @IdRes
        public static final int tab_layout=0x7f0c030b;
        @IdRes
        public static final int tab_text=0x7f0c030c;
        @IdRes
        public static final int text=0x7f0c030d;
        @IdRes
        public static final int text1=0x7f0c030e;
        @IdRes
        public static final int text2=0x7f0c030f;
        @IdRes
        public static final int textSpacerNoButtons=0x7f0c0310;
        @IdRes
        public static final int textSpacerNoTitle=0x7f0c0311;
        @IdRes
        public static final int text_family_container=0x7f0c0312;
        @IdRes
        public static final int text_input_password_toggle=0x7f0c0313;
        @IdRes
        public static final int text_size_container=0x7f0c0314;
        @IdRes
        public static final int textinput_counter=0x7f0c0315;
        @IdRes
        public static final int textinput_error=0x7f0c0316;
        @IdRes
        public static final int theme_content_view=0x7f0c0317;
        @IdRes
        public static final int theme_default_button=0x7f0c0318;
        @IdRes
        public static final int theme_ep_button=0x7f0c0319;
        @IdRes
        public static final int theme_night_button=0x7f0c031a;
        @IdRes
        public static final int theme_radio_group=0x7f0c031b;
        @IdRes
        public static final int theme_retro_button=0x7f0c031c;
        @IdRes
        public static final int thought_list=0x7f0c031d;
        @IdRes
        public static final int three=0x7f0c031e;
        @IdRes
        public static final int time=0x7f0c031f;
        @IdRes
        public static final int timePicker=0x7f0c0320;
        @IdRes
        public static final int time_preview=0x7f0c0321;
        @IdRes
        public static final int tip=0x7f0c0322;
        @IdRes
        public static final int title=0x7f0c0323;
        @IdRes
        public static final int titleDivider=0x7f0c0324;
        @IdRes
        public static final int titleDividerNoCustom=0x7f0c0325;
        @IdRes
        public static final int title_content_layout=0x7f0c0326;
        @IdRes
        public static final int title_indicator=0x7f0c0327;
        @IdRes
        public static final int title_layout=0x7f0c0328;
        @IdRes
        public static final int title_template=0x7f0c0329;
        @IdRes
        public static final int toast_complete=0x7f0c032a;
        @IdRes
        public static final int toast_text=0x7f0c032b;
        @IdRes
        public static final int tooltip_contentholder=0x7f0c032c;
        @IdRes
        public static final int tooltip_contenttv=0x7f0c032d;
        @IdRes
        public static final int top=0x7f0c032e;
        @IdRes
        public static final int topPanel=0x7f0c032f;
        @IdRes
        public static final int topSwitchContainer=0x7f0c0330;
        @IdRes
        public static final int top_view=0x7f0c0331;
        @IdRes
        public static final int total_count=0x7f0c0332;
        @IdRes
        public static final int total_count_label=0x7f0c0333;
        @IdRes
        public static final int total_sort=0x7f0c0334;
        @IdRes
        public static final int touch_outside=0x7f0c0335;
        @IdRes
        public static final int transition_current_scene=0x7f0c0336;
        @IdRes
        public static final int transition_scene_layoutid_cache=0x7f0c0337;
        @IdRes
        public static final int tts_btn_close=0x7f0c0338;
        @IdRes
        public static final int tts_btn_paly=0x7f0c0339;
        @IdRes
        public static final int tts_btn_setting=0x7f0c033a;
        @IdRes
        public static final int tts_control_panel=0x7f0c033b;
        @IdRes
        public static final int tts_menu=0x7f0c033c;
        @IdRes
        public static final int tts_mode_button=0x7f0c033d;
        @IdRes
        public static final int tv_comment_header_action=0x7f0c033e;
        @IdRes
        public static final int tv_comment_header_title=0x7f0c033f;
        @IdRes
        public static final int tv_comment_love_item_name=0x7f0c0340;
        @IdRes
        public static final int tv_comment_love_item_tips=0x7f0c0341;
        @IdRes
        public static final int tv_comment_report_item_title=0x7f0c0342;
        @IdRes
        public static final int tv_comment_view_item_comment_delete=0x7f0c0343;
        @IdRes
        public static final int tv_comment_view_item_header_publish=0x7f0c0344;
        @IdRes
        public static final int tv_comment_view_item_header_publish_layout=0x7f0c0345;
        @IdRes
        public static final int tv_comment_view_item_header_title=0x7f0c0346;
        @IdRes
        public static final int tv_comment_view_item_love_num=0x7f0c0347;
        @IdRes
        public static final int tv_comment_view_item_love_tips=0x7f0c0348;
        @IdRes
        public static final int tv_comment_view_item_reply_num=0x7f0c0349;
        @IdRes
        public static final int tv_comment_view_item_time=0x7f0c034a;
        @IdRes
        public static final int tv_comment_view_item_user_name=0x7f0c034b;
        @IdRes
        public static final int tv_commit_view_item_footer_into_all_comments=0x7f0c034c;
        @IdRes
        public static final int tv_fast_up_full=0x7f0c034d;
        @IdRes
        public static final int tv_fast_up_min=0x7f0c034e;
        @IdRes
        public static final int tv_publish_comment_alert=0x7f0c034f;
        @IdRes
        public static final int tv_slow_down_full=0x7f0c0350;
        @IdRes
        public static final int tv_slow_down_min=0x7f0c0351;
        @IdRes
        public static final int two=0x7f0c0352;
        @IdRes
        public static final int type_all_comment=0x7f0c0353;
        @IdRes
        public static final int type_one_page_comment=0x7f0c0354;
        @IdRes
        public static final int type_sub_comment=0x7f0c0355;
        @IdRes
        public static final int up=0x7f0c0356;
        @IdRes
        public static final int useLogo=0x7f0c0357;
        @IdRes
        public static final int user_icon_area=0x7f0c0358;
        @IdRes
        public static final int user_name=0x7f0c0359;
        @IdRes
        public static final int user_name_layout=0x7f0c035a;
        @IdRes
        public static final int vertical=0x7f0c035b;
        @IdRes
        public static final int view_all=0x7f0c035c;
        @IdRes
        public static final int view_bottom=0x7f0c035d;
        @IdRes
        public static final int view_comment_view=0x7f0c035e;
        @IdRes
        public static final int view_comment_view_header=0x7f0c035f;
        @IdRes
        public static final int view_comment_view_header_divider=0x7f0c0360;
        @IdRes
        public static final int view_comment_view_item_content=0x7f0c0361;
        @IdRes
        public static final int view_comment_view_item_sub_item=0x7f0c0362;
        @IdRes
        public static final int view_empty_simple=0x7f0c0363;
        @IdRes
        public static final int view_home_head_ripple=0x7f0c0364;
        @IdRes
        public static final int view_home_head_viewpage=0x7f0c0365;
        @IdRes
        public static final int view_line=0x7f0c0366;
        @IdRes
        public static final int view_line2=0x7f0c0367;
        @IdRes
        public static final int view_middle=0x7f0c0368;
        @IdRes
        public static final int view_offset_helper=0x7f0c0369;
        @IdRes
        public static final int view_outside=0x7f0c036a;
        @IdRes
        public static final int view_place_holder=0x7f0c036b;
        @IdRes
        public static final int view_publish_comment_divider=0x7f0c036c;
        @IdRes
        public static final int view_publish_comment_header=0x7f0c036d;
        @IdRes
        public static final int view_sub_comment_view=0x7f0c036e;
        @IdRes
        public static final int view_toolbar=0x7f0c036f;
        @IdRes
        public static final int viewpager=0x7f0c0370;
        @IdRes
        public static final int virtualNavigationBar=0x7f0c0371;
        @IdRes
        public static final int visible=0x7f0c0372;
        @IdRes
        public static final int voice_emotion_male=0x7f0c0373;
        @IdRes
        public static final int voice_male=0x7f0c0374;
        @IdRes
        public static final int voice_mode=0x7f0c0375;
        @IdRes
        public static final int voice_normal_female=0x7f0c0376;
        @IdRes
        public static final int voice_spec_male=0x7f0c0377;
        @IdRes
        public static final int weak=0x7f0c0378;
        @IdRes
        public static final int webView=0x7f0c0379;
        @IdRes
        public static final int web_container=0x7f0c037a;
        @IdRes
        public static final int web_image=0x7f0c037b;
        @IdRes
        public static final int web_progress=0x7f0c037c;
        @IdRes
        public static final int web_text=0x7f0c037d;
        @IdRes
        public static final int webview=0x7f0c037e;
        @IdRes
        public static final int withText=0x7f0c037f;
        @IdRes
        public static final int word_type=0x7f0c0380;
        @IdRes
        public static final int wrap=0x7f0c0381;
        @IdRes
        public static final int wrap_content=0x7f0c0382;
        @IdRes
        public static final int write_comment=0x7f0c0383;
        @IdRes
        public static final int year=0x7f0c0384;
    }
	public static final class dimen {
		@DimenRes
		public static final int abc_action_bar_content_inset_material=2131230721;
		@DimenRes
		public static final int abc_action_bar_content_inset_with_nav=2131230722;
		@DimenRes
		public static final int abc_action_bar_default_height_material=2131230723;
		@DimenRes
		public static final int abc_action_bar_default_padding_end_material=2131230724;
		@DimenRes
		public static final int abc_action_bar_default_padding_material=2131230725;
		@DimenRes
		public static final int abc_action_bar_default_padding_start_material=2131230726;
		@DimenRes
		public static final int abc_action_bar_elevation_material=2131230727;
		@DimenRes
		public static final int abc_action_bar_icon_vertical_padding_material=2131230728;
		@DimenRes
		public static final int abc_action_bar_navigation_padding_start_material=2131230729;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_end_material=2131230730;
		@DimenRes
		public static final int abc_action_bar_overflow_padding_start_material=2131230731;
		@DimenRes
		public static final int abc_action_bar_progress_bar_size=2131230732;
		@DimenRes
		public static final int abc_action_bar_stacked_max_height=2131230733;
		@DimenRes
		public static final int abc_action_bar_stacked_tab_max_width=2131230734;
		@DimenRes
		public static final int abc_action_bar_subtitle_bottom_margin_material=2131230735;
		@DimenRes
		public static final int abc_action_bar_subtitle_top_margin_material=2131230736;
		@DimenRes
		public static final int abc_action_button_min_height_material=2131230737;
		@DimenRes
		public static final int abc_action_button_min_width_material=2131230738;
		@DimenRes
		public static final int abc_action_button_min_width_overflow_material=2131230739;
		@DimenRes
		public static final int abc_alert_dialog_button_bar_height=2131230740;
		@DimenRes
		public static final int abc_button_inset_horizontal_material=2131230741;
		@DimenRes
		public static final int abc_button_inset_vertical_material=2131230742;
		@DimenRes
		public static final int abc_button_padding_horizontal_material=2131230743;
		@DimenRes
		public static final int abc_button_padding_vertical_material=2131230744;
		@DimenRes
		public static final int abc_cascading_menus_min_smallest_width=2131230745;
		@DimenRes
		public static final int abc_config_prefDialogWidth=2131230746;
		@DimenRes
		public static final int abc_control_corner_material=2131230747;
		@DimenRes
		public static final int abc_control_inset_material=2131230748;
		@DimenRes
		public static final int abc_control_padding_material=2131230749;
		@DimenRes
		public static final int abc_dialog_fixed_height_major=2131230750;
		@DimenRes
		public static final int abc_dialog_fixed_height_minor=2131230751;
		@DimenRes
		public static final int abc_dialog_fixed_width_major=2131230752;
		@DimenRes
		public static final int abc_dialog_fixed_width_minor=2131230753;
		@DimenRes
		public static final int abc_dialog_list_padding_bottom_no_buttons=2131230754;
		@DimenRes
		public static final int abc_dialog_list_padding_top_no_title=2131230755;
		@DimenRes
		public static final int abc_dialog_list_padding_vertical_material=2131230756;
		@DimenRes
		public static final int abc_dialog_min_width_major=2131230757;
		@DimenRes
		public static final int abc_dialog_min_width_minor=2131230758;
		@DimenRes
		public static final int abc_dialog_padding_material=2131230759;
		@DimenRes
		public static final int abc_dialog_padding_top_material=2131230760;
		@DimenRes
		public static final int abc_dialog_title_divider_material=2131230761;
		@DimenRes
		public static final int abc_disabled_alpha_material_dark=2131230762;
		@DimenRes
		public static final int abc_disabled_alpha_material_light=2131230763;
		@DimenRes
		public static final int abc_dropdownitem_icon_width=2131230764;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_left=2131230765;
		@DimenRes
		public static final int abc_dropdownitem_text_padding_right=2131230766;
		@DimenRes
		public static final int abc_edit_text_inset_bottom_material=2131230767;
		@DimenRes
		public static final int abc_edit_text_inset_horizontal_material=2131230768;
		@DimenRes
		public static final int abc_edit_text_inset_top_material=2131230769;
		@DimenRes
		public static final int abc_floating_window_z=2131230770;
		@DimenRes
		public static final int abc_list_item_padding_horizontal_material=2131230771;
		@DimenRes
		public static final int abc_panel_menu_list_width=2131230772;
		@DimenRes
		public static final int abc_progress_bar_height_material=2131230773;
		@DimenRes
		public static final int abc_search_view_preferred_height=2131230774;
		@DimenRes
		public static final int abc_search_view_preferred_width=2131230775;
		@DimenRes
		public static final int abc_search_view_text_min_width=2131230776;
		@DimenRes
		public static final int abc_seekbar_track_background_height_material=2131230777;
		@DimenRes
		public static final int abc_seekbar_track_progress_height_material=2131230778;
		@DimenRes
		public static final int abc_select_dialog_padding_start_material=2131230779;
		@DimenRes
		public static final int abc_switch_padding=2131230780;
		@DimenRes
		public static final int abc_text_size_body_1_material=2131230781;
		@DimenRes
		public static final int abc_text_size_body_2_material=2131230782;
		@DimenRes
		public static final int abc_text_size_button_material=2131230783;
		@DimenRes
		public static final int abc_text_size_caption_material=2131230784;
		@DimenRes
		public static final int abc_text_size_display_1_material=2131230785;
		@DimenRes
		public static final int abc_text_size_display_2_material=2131230786;
		@DimenRes
		public static final int abc_text_size_display_3_material=2131230787;
		@DimenRes
		public static final int abc_text_size_display_4_material=2131230788;
		@DimenRes
		public static final int abc_text_size_headline_material=2131230789;
		@DimenRes
		public static final int abc_text_size_large_material=2131230790;
		@DimenRes
		public static final int abc_text_size_medium_material=2131230791;
		@DimenRes
		public static final int abc_text_size_menu_header_material=2131230792;
		@DimenRes
		public static final int abc_text_size_menu_material=2131230793;
		@DimenRes
		public static final int abc_text_size_small_material=2131230794;
		@DimenRes
		public static final int abc_text_size_subhead_material=2131230795;
		@DimenRes
		public static final int abc_text_size_subtitle_material_toolbar=2131230796;
		@DimenRes
		public static final int abc_text_size_title_material=2131230797;
		@DimenRes
		public static final int abc_text_size_title_material_toolbar=2131230798;
		@DimenRes
		public static final int activity_horizontal_margin=2131230799;
		@DimenRes
		public static final int activity_vertical_margin=2131230800;
		@DimenRes
        public static final int banner_round_radius=2131230801;
        @DimenRes
        public static final int book_cover_shadow_size=2131230802;
		@DimenRes
		public static final int book_detail_vertical_padding=2131230803;
        /**
         * 书架图书封面的高
         */
		@DimenRes
        public static final int book_shelf_cover_height=2131230804;
        /**
         * 书架图书封面的宽
         */
        @DimenRes
        public static final int book_shelf_cover_width=2131230805;
		/**
		 * 卡片左右外边距
		 */
		@DimenRes
		public static final int card_margin_left_right=2131230806;
		/**
		 * 卡片顶部外边距
		 */
		@DimenRes
		public static final int card_margin_top=2131230807;
		@DimenRes
		public static final int card_title_image_height=2131230808;
		@DimenRes
		public static final int card_title_image_width=2131230809;
		@DimenRes
		public static final int card_title_margin_left=2131230810;
        @DimenRes
        public static final int mz_list_tag_text_size=0x7f08036f;
        @DimenRes
        public static final int mz_noti_single_line_margin_top=0x7f080370;
        @DimenRes
        public static final int mz_noti_single_line_padding_top=0x7f080371;
        @DimenRes
        public static final int mz_notification_action0_height=0x7f080372;
        @DimenRes
        public static final int mz_notification_action_list_margin_top=0x7f080373;
        @DimenRes
        public static final int mz_notification_base_padding_right=0x7f080374;
        @DimenRes
        public static final int mz_notification_big_picture_actions_margin_top=0x7f080375;
        @DimenRes
        public static final int mz_notification_big_picture_height=0x7f080376;
        @DimenRes
        public static final int mz_notification_line1_padding_bottom=0x7f080377;
        @DimenRes
        public static final int mz_notification_min_height=0x7f080378;
        @DimenRes
        public static final int mz_notification_small_icon_height=0x7f080379;
        @DimenRes
        public static final int mz_notification_small_icon_width=0x7f08037a;
        @DimenRes
        public static final int mz_paragraph_huge_line_spacing_extra=0x7f08037b;
        @DimenRes
        public static final int mz_paragraph_large_line_spacing_extra=0x7f08037c;
        @DimenRes
        public static final int mz_paragraph_normal_line_spacing_extra=0x7f08037d;
        @DimenRes
        public static final int mz_paragraph_small_line_spacing_extra=0x7f08037e;
        @DimenRes
        public static final int mz_picker_column_1_text_margin_right=0x7f08037f;
        @DimenRes
        public static final int mz_picker_column_2_text_margin_right=0x7f080380;
        @DimenRes
        public static final int mz_picker_column_3_text_1_margin_right=0x7f080381;
        @DimenRes
        public static final int mz_picker_column_3_text_2_margin_right=0x7f080382;
        @DimenRes
        public static final int mz_picker_column_3_text_3_margin_right=0x7f080383;
        @DimenRes
        public static final int mz_picker_column_width=0x7f080384;
        @DimenRes
        public static final int mz_picker_day_scroll_padding_right=0x7f080385;
        @DimenRes
        public static final int mz_picker_day_text_padding_right=0x7f080386;
        @DimenRes
        public static final int mz_picker_height=0x7f080387;
        @DimenRes
        public static final int mz_picker_layout_margin_bottom=0x7f080388;
        @DimenRes
        public static final int mz_picker_layout_margin_left=0x7f080389;
        @DimenRes
        public static final int mz_picker_layout_margin_right=0x7f08038a;
        @DimenRes
        public static final int mz_picker_layout_margin_top=0x7f08038b;
        @DimenRes
        public static final int mz_picker_month_scroll_padding_right=0x7f08038c;
        @DimenRes
        public static final int mz_picker_month_text_padding_right=0x7f08038d;
        @DimenRes
        public static final int mz_picker_offset_y=0x7f08038e;
        @DimenRes
        public static final int mz_picker_padding_left=0x7f08038f;
        @DimenRes
        public static final int mz_picker_padding_right=0x7f080390;
        @DimenRes
        public static final int mz_picker_scroll_item_height=0x7f080391;
        @DimenRes
        public static final int mz_picker_selected_ampm_size=0x7f080392;
        @DimenRes
        public static final int mz_picker_selected_number_size=0x7f080393;
        @DimenRes
        public static final int mz_picker_text_size=0x7f080394;
        @DimenRes
        public static final int mz_picker_text_width=0x7f080395;
        @DimenRes
        public static final int mz_picker_unselected_ampm_size=0x7f080396;
        @DimenRes
        public static final int mz_picker_unselected_number_size=0x7f080397;
        @DimenRes
        public static final int mz_picker_width=0x7f080398;
        @DimenRes
        public static final int mz_picker_year_column_width=0x7f080399;
        @DimenRes
        public static final int mz_picker_year_scroll_padding_right=0x7f08039a;
        @DimenRes
        public static final int mz_picker_year_text_padding_right=0x7f08039b;
        @DimenRes
        public static final int mz_pinned_header_title_padding_bottom=0x7f08039c;
        @DimenRes
        public static final int mz_pinned_header_title_padding_left=0x7f08039d;
        @DimenRes
        public static final int mz_pinned_header_title_padding_right=0x7f08039e;
        @DimenRes
        public static final int mz_pinned_interval_header_minHeight=0x7f08039f;
        @DimenRes
        public static final int mz_pinned_interval_header_title_height=0x7f0803a0;
        @DimenRes
        public static final int mz_pinned_top_header_minHeight=0x7f0803a1;
        @DimenRes
        public static final int mz_popup_list_item_content_padding_left=0x7f0803a2;
        @DimenRes
        public static final int mz_popup_list_item_content_padding_right=0x7f0803a3;
        @DimenRes
        public static final int mz_popup_list_item_multichoice_padding_right=0x7f0803a4;
        @DimenRes
        public static final int mz_popup_list_item_padding_left=0x7f0803a5;
        @DimenRes
        public static final int mz_popup_list_item_padding_right=0x7f0803a6;
        @DimenRes
        public static final int mz_popup_list_item_singlechoice_padding_right=0x7f0803a7;
        @DimenRes
        public static final int mz_popup_menu_item_height=0x7f0803a8;
        @DimenRes
        public static final int mz_popup_menu_item_min_width=0x7f0803a9;
        @DimenRes
        public static final int mz_preference_category_mini_height=0x7f0803aa;
        @DimenRes
        public static final int mz_preference_category_padding_bottom=0x7f0803ab;
        @DimenRes
        public static final int mz_preference_category_padding_top=0x7f0803ac;
        @DimenRes
        public static final int mz_preference_category_text_size=0x7f0803ad;
        @DimenRes
        public static final int mz_preference_checkbox_divider_marginTop=0x7f0803ae;
        @DimenRes
        public static final int mz_preference_checkbox_margin_right=0x7f0803af;
        @DimenRes
        public static final int mz_preference_checkbox_widget_width=0x7f0803b0;
        @DimenRes
        public static final int mz_preference_gap_between_divider_and_checkbox=0x7f0803b1;
        @DimenRes
        public static final int mz_preference_header_item_height=0x7f0803b2;
        @DimenRes
        public static final int mz_preference_icon_height_normal=0x7f0803b3;
        @DimenRes
        public static final int mz_preference_icon_margin_horizontal=0x7f0803b4;
        @DimenRes
        public static final int mz_preference_icon_width=0x7f0803b5;
        @DimenRes
        public static final int mz_preference_icon_width_normal=0x7f0803b6;
        @DimenRes
        public static final int mz_preference_item_padding_inner=0x7f0803b7;
        @DimenRes
        public static final int mz_preference_item_padding_right=0x7f0803b8;
        @DimenRes
        public static final int mz_preference_item_padding_side=0x7f0803b9;
        @DimenRes
        public static final int mz_preference_list_more_margin_bottom=0x7f0803ba;
        @DimenRes
        public static final int mz_preference_list_more_margin_right=0x7f0803bb;
        @DimenRes
        public static final int mz_preference_list_popup_item_padding_left=0x7f0803bc;
        @DimenRes
        public static final int mz_preference_list_popup_item_padding_right=0x7f0803bd;
        @DimenRes
        public static final int mz_preference_list_popup_padding_right=0x7f0803be;
        @DimenRes
        public static final int mz_preference_margin=0x7f0803bf;
        @DimenRes
        public static final int mz_preference_min_height=0x7f0803c0;
        @DimenRes
        public static final int mz_preference_padding_no_icon=0x7f0803c1;
        @DimenRes
        public static final int mz_preference_padding_with_icon=0x7f0803c2;
        @DimenRes
        public static final int mz_preference_right_arrow_margin_right=0x7f0803c3;
        @DimenRes
        public static final int mz_preference_seek_bar_width=0x7f0803c4;
        @DimenRes
        public static final int mz_preference_seekbar_padding_left=0x7f0803c5;
        @DimenRes
        public static final int mz_preference_seekbar_padding_right=0x7f0803c6;
        @DimenRes
        public static final int mz_preference_switch_margin_right=0x7f0803c7;
        @DimenRes
        public static final int mz_preference_title_margin_left=0x7f0803c8;
        @DimenRes
        public static final int mz_preference_widget_icon_width=0x7f0803c9;
        @DimenRes
        public static final int mz_preferencefragment_category_margin_top=0x7f0803ca;
        @DimenRes
        public static final int mz_preferencefragment_margin_top=0x7f0803cb;
        @DimenRes
        public static final int mz_progress_bar_margin_top=0x7f0803cc;
        @DimenRes
        public static final int mz_progress_dialog_ProgressBar_width=0x7f0803cd;
        @DimenRes
        public static final int mz_progress_dialog_message_padding_left=0x7f0803ce;
        @DimenRes
        public static final int mz_progress_dialog_padding_no_message=0x7f0803cf;
        @DimenRes
        public static final int mz_recyclerview_scrollbar_padding=0x7f0803d0;
        @DimenRes
        public static final int mz_right_checkbox_width=0x7f0803d1;
        @DimenRes
        public static final int mz_ripple_diameter_more_btn=0x7f0803d2;
        @DimenRes
        public static final int mz_ripple_diameter_second_menu=0x7f0803d3;
        @DimenRes
        public static final int mz_scroll_tabs_expend_title_margin_left=0x7f0803d4;
        @DimenRes
        public static final int mz_selection_button_text_size=0x7f0803d5;
        @DimenRes
        public static final int mz_shareview_corners_radius=0x7f0803d6;
        @DimenRes
        public static final int mz_slidingmenu_menu_width=0x7f0803d7;
        @DimenRes
        public static final int mz_split_action_bar_default_height=0x7f0803d8;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_diameter=0x7f0803d9;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_diameter_control=0x7f0803da;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_margin_top=0x7f0803db;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_margin_top_control=0x7f0803dc;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_marging_left=0x7f0803dd;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_marging_right=0x7f0803de;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_marging_right_control=0x7f0803df;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_marging_top=0x7f0803e0;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_text_max_width=0x7f0803e1;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_width=0x7f0803e2;
        @DimenRes
        public static final int mz_template_base_circle_progressbar_width_control=0x7f0803e3;
        @DimenRes
        public static final int mz_template_base_icon_padding_bottom=0x7f0803e4;
        @DimenRes
        public static final int mz_template_base_large_icon_padding_left=0x7f0803e5;
        @DimenRes
        public static final int mz_template_base_large_icon_padding_right=0x7f0803e6;
        @DimenRes
        public static final int mz_template_base_line1_padding_top=0x7f0803e7;
        @DimenRes
        public static final int mz_template_base_line3_padding_top=0x7f0803e8;
        @DimenRes
        public static final int mz_template_base_marging_top=0x7f0803e9;
        @DimenRes
        public static final int mz_template_base_notification_height=0x7f0803ea;
        @DimenRes
        public static final int mz_template_base_progressbar_height=0x7f0803eb;
        @DimenRes
        public static final int mz_template_base_progressbar_margin_top=0x7f0803ec;
        @DimenRes
        public static final int mz_template_big_base_action_divider_margin_end=0x7f0803ed;
        @DimenRes
        public static final int mz_template_big_base_action_divider_margin_start=0x7f0803ee;
        @DimenRes
        public static final int mz_template_big_notification_min_height=0x7f0803ef;
        @DimenRes
        public static final int mz_template_big_picture_margin_end=0x7f0803f0;
        @DimenRes
        public static final int mz_template_big_picture_padding_start=0x7f0803f1;
        @DimenRes
        public static final int mz_template_big_text_margin_end=0x7f0803f2;
        @DimenRes
        public static final int mz_template_inbox_margin_end=0x7f0803f3;
        @DimenRes
        public static final int mz_text_size_large=0x7f0803f4;
        @DimenRes
        public static final int mz_text_size_little=0x7f0803f5;
        @DimenRes
        public static final int mz_text_size_little2=0x7f0803f6;
        @DimenRes
        public static final int mz_text_size_medium=0x7f0803f7;
        @DimenRes
        public static final int mz_text_size_mini=0x7f0803f8;
        @DimenRes
        public static final int mz_text_size_normal=0x7f0803f9;
        @DimenRes
        public static final int mz_text_size_small=0x7f0803fa;
        @DimenRes
        public static final int mz_title_bar_badge_marginLeft=0x7f0803fb;
        @DimenRes
        public static final int mz_title_bar_badge_marginStart=0x7f0803fc;
        @DimenRes
        public static final int mz_title_bar_badge_radius=0x7f0803fd;
        @DimenRes
        public static final int mz_toast_padding=0x7f0803fe;
        @DimenRes
        public static final int mz_toast_padding_top=0x7f0803ff;
        @DimenRes
        public static final int mz_toast_y_offset=0x7f080400;
        @DimenRes
        public static final int mz_tool_bar_tab_indicator_padding_bottom=0x7f080401;
        @DimenRes
        public static final int mz_tool_bar_tab_view_dot_width_height=0x7f080402;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_left_badge=0x7f080403;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_left_large=0x7f080404;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_left_small=0x7f080405;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_right_badge=0x7f080406;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_right_large=0x7f080407;
        @DimenRes
        public static final int mz_tool_bar_tab_view_padding_right_small=0x7f080408;
        @DimenRes
        public static final int mz_toolbar_content_inset=0x7f080409;
        @DimenRes
        public static final int mz_toolbar_content_inset_start=0x7f08040a;
        @DimenRes
        public static final int mz_toolbar_content_inset_start_with_tab=0x7f08040b;
        @DimenRes
        public static final int mz_toolbar_nav_btn_margin_left=0x7f08040c;
        @DimenRes
        public static final int mz_toolbar_nav_button_min_width=0x7f08040d;
        @DimenRes
        public static final int mz_toolbar_nav_button_padding_end=0x7f08040e;
        @DimenRes
        public static final int mz_toolbar_nav_button_padding_start=0x7f08040f;
        @DimenRes
        public static final int mz_toolbar_title_margin_end=0x7f080410;
        @DimenRes
        public static final int mz_toolbar_title_margin_left=0x7f080411;
        @DimenRes
        public static final int mz_toolbar_title_margin_left_nav_btn=0x7f080412;
        @DimenRes
        public static final int mz_toolbar_title_margin_left_no_nav_btn=0x7f080413;
        @DimenRes
        public static final int mz_toolbar_title_max_width=0x7f080414;
        @DimenRes
        public static final int mzuc_dialog_btn_text_size_small=0x7f080415;
        @DimenRes
        public static final int mzuc_dialog_msg_line_spacing=0x7f080416;
        @DimenRes
        public static final int mzuc_dialog_msg_text_size=0x7f080417;
        @DimenRes
        public static final int mzuc_dialog_sub_title_text_size=0x7f080418;
        @DimenRes
        public static final int mzuc_dialog_title_line_spacing=0x7f080419;
        @DimenRes
        public static final int mzuc_preference_icon_height_normal=0x7f08041a;
        @DimenRes
        public static final int mzuc_preference_icon_margin_horizontal=0x7f08041b;
        @DimenRes
        public static final int mzuc_preference_icon_width_normal=0x7f08041c;
        @DimenRes
        public static final int mzuc_preference_item_padding_inner=0x7f08041d;
        @DimenRes
        public static final int mzuc_preference_item_padding_right=0x7f08041e;
        @DimenRes
        public static final int mzuc_preference_item_padding_side=0x7f08041f;
        @DimenRes
        public static final int mzuc_preference_min_height=0x7f080420;
        @DimenRes
        public static final int mzuc_preference_title_margin_left=0x7f080421;
        @DimenRes
        public static final int mzuc_preference_widget_width=0x7f080422;
        @DimenRes
        public static final int mzuc_text_size_normal=0x7f080423;
        @DimenRes
        public static final int notification_action_icon_size=0x7f080424;
        @DimenRes
        public static final int notification_action_text_size=0x7f080425;
        @DimenRes
        public static final int notification_big_circle_margin=0x7f080426;
        @DimenRes
        public static final int notification_content_margin_start=0x7f080427;
        @DimenRes
        public static final int notification_large_icon_height=0x7f080428;
        @DimenRes
        public static final int notification_large_icon_width=0x7f080429;
        @DimenRes
        public static final int notification_main_column_padding_top=0x7f08042a;
        @DimenRes
        public static final int notification_media_narrow_margin=0x7f08042b;
        @DimenRes
        public static final int notification_right_icon_size=0x7f08042c;
        @DimenRes
        public static final int notification_right_side_padding_top=0x7f08042d;
        @DimenRes
        public static final int notification_small_icon_background_padding=0x7f08042e;
        @DimenRes
        public static final int notification_small_icon_size_as_large=0x7f08042f;
        @DimenRes
        public static final int notification_subtext_size=0x7f080430;
        @DimenRes
        public static final int notification_title_text_size=0x7f080431;
        @DimenRes
        public static final int notification_top_pad=0x7f080432;
        @DimenRes
        public static final int notification_top_pad_large_text=0x7f080433;
        @DimenRes
        public static final int online_theme_detail_description_font_size=0x7f080434;
        @DimenRes
        public static final int online_theme_download_install_font_size=0x7f080435;
        @DimenRes
        public static final int online_theme_download_install_height=0x7f080436;
        @DimenRes
        public static final int online_theme_download_install_width=0x7f080437;
        @DimenRes
        public static final int option_popup_height=0x7f080438;
        @DimenRes
        public static final int option_popup_item_padding=0x7f080439;
        @DimenRes
        public static final int option_popup_item_width_max=0x7f08043a;
        @DimenRes
        public static final int option_popup_item_width_min=0x7f08043b;
        @DimenRes
        public static final int option_popup_navigation_menu_width=0x7f08043c;
        @DimenRes
        public static final int option_popup_navigation_next_offset=0x7f08043d;
        @DimenRes
        public static final int option_popup_navigation_prev_offset=0x7f08043e;
        @DimenRes
        public static final int option_popup_text_size=0x7f08043f;
        @DimenRes
        public static final int pay_mc_loadingviewdialog_message_margin_left=0x7f080440;
        @DimenRes
        public static final int preference_child_padding_side=0x7f080441;
        @DimenRes
        public static final int preference_fragment_padding_side=0x7f080442;
        @DimenRes
        public static final int preference_item_padding_inner=0x7f080443;
        @DimenRes
        public static final int preference_item_padding_side=0x7f080444;
        @DimenRes
        public static final int preference_screen_header_padding_side=0x7f080445;
        @DimenRes
        public static final int preference_widget_width=0x7f080446;
        @DimenRes
        public static final int ptr_down_dot_gap=0x7f080447;
        @DimenRes
        public static final int ptr_down_dot_radiu=0x7f080448;
        @DimenRes
        public static final int ptr_down_laod_dot_size=0x7f080449;
        @DimenRes
        public static final int ptr_down_load_text_size=0x7f08044a;
        @DimenRes
        public static final int ptr_pullRefresh_holdheight=0x7f08044b;
        @DimenRes
        public static final int ptr_pullRefresh_radius=0x7f08044c;
        @DimenRes
        public static final int ptr_pullRefresh_ringwidth=0x7f08044d;
        @DimenRes
        public static final int ptr_pullRefresh_showarcheight=0x7f08044e;
        @DimenRes
        public static final int ptr_pullRefresh_textmargintop=0x7f08044f;
        @DimenRes
        public static final int ptr_pullRefresh_textsize=0x7f080450;
        @DimenRes
        public static final int rcpb_text_size=0x7f080451;
        @DimenRes
        public static final int recommend_block_margin_left=0x7f080452;
        @DimenRes
        public static final int recommend_block_margin_right=0x7f080453;
        @DimenRes
        public static final int seperate_line_height=0x7f080454;
        @DimenRes
        public static final int share_item_vertical_spacing=0x7f080455;
        @DimenRes
        public static final int share_page_full_height=0x7f080456;
        @DimenRes
        public static final int share_page_no_subtitle_height=0x7f080457;
        @DimenRes
        public static final int share_page_one_line_full_height=0x7f080458;
        @DimenRes
        public static final int share_page_one_line_no_subtitle_height=0x7f080459;
        @DimenRes
        public static final int share_page_padding_left=0x7f08045a;
        @DimenRes
        public static final int share_page_padding_right=0x7f08045b;
        @DimenRes
        public static final int share_page_parallel_space_padding_left=0x7f08045c;
        @DimenRes
        public static final int share_page_parallel_space_padding_right=0x7f08045d;
        @DimenRes
        public static final int sign_btn_margin_top=0x7f08045e;
        @DimenRes
        public static final int sign_margin_hor=0x7f08045f;
        @DimenRes
        public static final int sign_progress_text_margin=0x7f080460;
        @DimenRes
        public static final int sign_recommend_cover_height=0x7f080461;
        @DimenRes
        public static final int sign_recommend_cover_width=0x7f080462;
        @DimenRes
        public static final int small_cover_width=0x7f080463;
        @DimenRes
        public static final int static_hint_to_edit_padding=0x7f080464;
        @DimenRes
        public static final int status_bar_height=0x7f080465;
        @DimenRes
        public static final int stroke_width=0x7f080466;
        @DimenRes
        public static final int text_size_10=0x7f080467;
        @DimenRes
        public static final int text_size_11=0x7f080468;
        @DimenRes
        public static final int text_size_12=0x7f080469;
        @DimenRes
        public static final int text_size_13=0x7f08046a;
        @DimenRes
        public static final int text_size_13sp=0x7f08046b;
        @DimenRes
        public static final int text_size_14=0x7f08046c;
        @DimenRes
        public static final int text_size_16=0x7f08046d;
        @DimenRes
        public static final int text_size_18=0x7f08046e;
        @DimenRes
        public static final int text_size_20=0x7f08046f;
        @DimenRes
        public static final int text_size_comment_sub_content=0x7f080470;
        @DimenRes
        public static final int text_size_medium=0x7f080471;
        @DimenRes
        public static final int text_size_normal=0x7f080472;
        @DimenRes
        public static final int text_size_small=0x7f080473;
        @DimenRes
        public static final int timeline_item_inner_gap=0x7f080474;
        @DimenRes
        public static final int title_bar_height=0x7f080475;
        @DimenRes
        public static final int user_center_discount_text_size=0x7f080476;
        @DimenRes
        public static final int word_wrap_item_padding_hor=0x7f080477;
        @DimenRes
        public static final int word_wrap_item_padding_vertical=0x7f080478;
        @DimenRes
        public static final int word_wrap_text_padding_hor=0x7f080479;
        @DimenRes
        public static final int word_wrap_text_padding_vertical=0x7f08047a;
	}
    public static final class color {
        @ColorRes
        public static final int Firebrick_1 =0x7f060001;
        @ColorRes
        public static final int Firebrick_10 =0x7f060002;

        /**************背景色************/
        @ColorRes
        public static final int background_color                                       = 2131099696;

        @ColorRes
        public static final int Firebrick_2 = 2131099651;

        @ColorRes
        public static final int Firebrick_3 = 2131099652;

        @ColorRes
        public static final int Firebrick_4 = 2131099653;

        @ColorRes
        public static final int Firebrick_5 = 2131099654;

        @ColorRes
        public static final int Firebrick_6 = 2131099655;

        @ColorRes
        public static final int Firebrick_7 = 2131099656;

        @ColorRes
        public static final int Firebrick_8 = 2131099657;

        @ColorRes
        public static final int Firebrick_9 = 2131099658;

        @ColorRes
        public static final int Seagreen_1 = 2131099659;

        @ColorRes
        public static final int Seagreen_10 = 2131099660;

        @ColorRes
        public static final int Seagreen_2 = 2131099661;

        @ColorRes
        public static final int Seagreen_3 = 2131099662;

        @ColorRes
        public static final int Seagreen_4 = 2131099663;

        @ColorRes
        public static final int Seagreen_5 = 2131099664;

        @ColorRes
        public static final int Seagreen_6 = 2131099665;

        @ColorRes
        public static final int Seagreen_7 = 2131099666;

        @ColorRes
        public static final int Seagreen_8 = 2131099667;

        @ColorRes
        public static final int Seagreen_9 = 2131099668;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099669;

        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099670;

        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099671;

        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099672;

        @ColorRes
        public static final int abc_color_highlight_material = 2131099673;

        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099674;

        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099675;

        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099676;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099677;

        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099678;

        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099679;

        @ColorRes
        public static final int abc_primary_text_material_light = 2131099680;

        @ColorRes
        public static final int abc_search_url_text = 2131099681;

        @ColorRes
        public static final int abc_search_url_text_normal = 2131099682;

        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099683;

        @ColorRes
        public static final int abc_search_url_text_selected = 2131099684;

        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099685;

        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099686;

        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099687;

        @ColorRes
        public static final int abc_tint_default = 2131099688;

        @ColorRes
        public static final int abc_tint_edittext = 2131099689;

        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099690;

        @ColorRes
        public static final int abc_tint_spinner = 2131099691;

        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099692;

        @ColorRes
        public static final int abc_tint_switch_track = 2131099693;

        @ColorRes
        public static final int accent_material_dark = 2131099694;

        @ColorRes
        public static final int accent_material_light = 2131099695;

        @ColorRes
        public static final int background_floating_material_dark = 2131099697;

        @ColorRes
        public static final int background_floating_material_light = 2131099698;

        @ColorRes
        public static final int background_material_dark = 2131099699;

        @ColorRes
        public static final int background_material_light = 2131099700;

        @ColorRes
        public static final int black = 2131099701;

        @ColorRes
        public static final int black_overlay = 2131099702;

        @ColorRes
        public static final int block_divider_viewbg_color = 2131099703;

        @ColorRes
        public static final int book_detail_author_color = 2131099704;

        @ColorRes
        public static final int book_note_text_count_high_light_color = 2131099705;

        @ColorRes
        public static final int book_store_base_color = 2131099706;

        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099707;

        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099708;

        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099709;

        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099710;

        @ColorRes
        public static final int bright_foreground_material_dark = 2131099711;

        @ColorRes
        public static final int bright_foreground_material_light = 2131099712;

        @ColorRes
        public static final int btn_currency_bg_normal = 2131099713;

        @ColorRes
        public static final int btn_currency_bg_pressed = 2131099714;

        @ColorRes
        public static final int btn_holo_pressed = 2131099715;

        @ColorRes
        public static final int button_cancel_ep = 2131099716;

        @ColorRes
        public static final int button_cancel_retro = 2131099717;

        @ColorRes
        public static final int button_disabled = 2131099718;

        @ColorRes
        public static final int button_disabled_ep = 2131099719;

        @ColorRes
        public static final int button_disabled_retro = 2131099720;

        @ColorRes
        public static final int button_material_dark = 2131099721;

        @ColorRes
        public static final int button_material_light = 2131099722;

        @ColorRes
        public static final int button_normal_blue = 2131099723;

        @ColorRes
        public static final int click_mask = 2131099724;

        @ColorRes
        public static final int coins_combo_tips_text_color = 2131099725;

        @ColorRes
        public static final int colorAccent = 2131099726;

        @ColorRes
        public static final int colorBlack = 2131099727;

        @ColorRes
        public static final int colorBlack80 = 2131099728;

        @ColorRes
        public static final int colorGrey = 2131099729;

        @ColorRes
        public static final int colorNight = 2131099730;

        @ColorRes
        public static final int colorPrimary = 2131099731;

        @ColorRes
        public static final int colorPrimaryDark = 2131099732;

        @ColorRes
        public static final int colorWhite = 2131099733;

        @ColorRes
        public static final int colorWhite30 = 2131099734;

        @ColorRes
        public static final int colorWhite40 = 2131099735;

        @ColorRes
        public static final int colorWhite50 = 2131099736;

        @ColorRes
        public static final int comment_color_day = 2131099737;

        @ColorRes
        public static final int comment_color_night = 2131099738;

        @ColorRes
        public static final int comment_sdk_default_theme_color = 2131099739;

        @ColorRes
        public static final int comment_sdk_default_theme_color_night = 2131099740;

        @ColorRes
        public static final int common_card_background_color = 2131099741;

        @ColorRes
        public static final int common_card_background_color_light = 2131099742;

        @ColorRes
        public static final int debug_layout_background = 2131099743;

        @ColorRes
        public static final int default_background_color = 2131099744;

        @ColorRes
        public static final int defaultwhite = 2131099745;

        @ColorRes
        public static final int delete_bottom_red = 2131099746;

        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099747;

        @ColorRes
        public static final int design_error = 2131099748;

        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099749;

        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099750;

        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099751;

        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099752;

        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099753;

        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099754;

        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099755;

        @ColorRes
        public static final int design_snackbar_background_color = 2131099756;

        @ColorRes
        public static final int design_textinput_error_color_dark = 2131099757;

        @ColorRes
        public static final int design_textinput_error_color_light = 2131099758;

        @ColorRes
        public static final int design_tint_password_toggle = 2131099759;

        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099760;

        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099761;

        @ColorRes
        public static final int dim_foreground_material_dark = 2131099762;

        @ColorRes
        public static final int dim_foreground_material_light = 2131099763;

        @ColorRes
        public static final int divider_color = 2131099764;

        @ColorRes
        public static final int down_load_dot_color = 2131099765;

        @ColorRes
        public static final int down_load_dot_color_dark = 2131099766;

        @ColorRes
        public static final int down_load_text_color = 2131099767;

        @ColorRes
        public static final int down_load_text_color_dark = 2131099768;

        @ColorRes
        public static final int eb_common_card_background_color = 2131099769;

        @ColorRes
        public static final int ebook_progressbar_default_bg = 2131099770;

        @ColorRes
        public static final int expandable_text_view_more_color = 2131099771;

        @ColorRes
        public static final int expandable_text_view_more_color_night = 2131099772;

        @ColorRes
        public static final int fastscroller_overlay_textcolor = 2131099773;

        @ColorRes
        public static final int foreground_material_dark = 2131099774;

        @ColorRes
        public static final int foreground_material_light = 2131099775;

        @ColorRes
        public static final int forty_percent_black = 2131099776;

        @ColorRes
        public static final int forty_percent_white = 2131099777;

        @ColorRes
        public static final int free_limit_bg_color = 2131099778;

        @ColorRes
        public static final int free_limit_wish_btn_text_color = 2131099779;

        @ColorRes
        public static final int full_cut_price_text_color = 2131099780;

        @ColorRes
        public static final int has_sign_days_red = 2131099781;

        @ColorRes
        public static final int header_bar_disable_color = 2131099782;

        @ColorRes
        public static final int header_bar_disable_color_night = 2131099783;

        @ColorRes
        public static final int highlighted_text_material_dark = 2131099784;

        @ColorRes
        public static final int highlighted_text_material_light = 2131099785;

        @ColorRes
        public static final int hint_foreground_material_dark = 2131099786;

        @ColorRes
        public static final int hint_foreground_material_light = 2131099787;

        @ColorRes
        public static final int imageview_mask_default_night = 2131099788;

        @ColorRes
        public static final int img_border_bg = 2131099789;

        @ColorRes
        public static final int link_text_material_dark = 2131099790;

        @ColorRes
        public static final int link_text_material_light = 2131099791;

        @ColorRes
        public static final int list_hovered_background = 2131099792;

        @ColorRes
        public static final int material_blue_grey_800 = 2131099793;

        @ColorRes
        public static final int material_blue_grey_900 = 2131099794;

        @ColorRes
        public static final int material_blue_grey_950 = 2131099795;

        @ColorRes
        public static final int material_deep_teal_200 = 2131099796;

        @ColorRes
        public static final int material_deep_teal_500 = 2131099797;

        @ColorRes
        public static final int material_grey_100 = 2131099798;

        @ColorRes
        public static final int material_grey_300 = 2131099799;

        @ColorRes
        public static final int material_grey_50 = 2131099800;

        @ColorRes
        public static final int material_grey_600 = 2131099801;

        @ColorRes
        public static final int material_grey_800 = 2131099802;

        @ColorRes
        public static final int material_grey_850 = 2131099803;

        @ColorRes
        public static final int material_grey_900 = 2131099804;

        @ColorRes
        public static final int mc_action_menu_view_normal = 2131099805;

        @ColorRes
        public static final int mc_action_menu_view_pressed = 2131099806;

        @ColorRes
        public static final int mc_badge_text_shadow_color = 2131099807;

        @ColorRes
        public static final int mc_btn_be_added_text_color = 2131099808;

        @ColorRes
        public static final int mc_btn_normal_text_color = 2131099809;

        @ColorRes
        public static final int mc_chooser_text_color_selected = 2131099810;

        @ColorRes
        public static final int mc_chooser_text_color_unselected = 2131099811;

        @ColorRes
        public static final int mc_chooser_text_color_unselected_disable = 2131099812;

        @ColorRes
        public static final int mc_cir_progress_button_blank = 2131099813;

        @ColorRes
        public static final int mc_cir_progress_button_blue = 2131099814;

        @ColorRes
        public static final int mc_cir_progress_button_green = 2131099815;

        @ColorRes
        public static final int mc_cir_progress_button_grey = 2131099816;

        @ColorRes
        public static final int mc_cir_progress_button_red = 2131099817;

        @ColorRes
        public static final int mc_cir_progress_button_white = 2131099818;

        @ColorRes
        public static final int mc_content_toast_text_color_error = 2131099819;

        @ColorRes
        public static final int mc_content_toast_text_color_normal = 2131099820;

        @ColorRes
        public static final int mc_custom_date_picker_divider_color = 2131099821;

        @ColorRes
        public static final int mc_custom_date_picker_event_remind_color = 2131099822;

        @ColorRes
        public static final int mc_custom_date_picker_gregorian_text_disabled = 2131099823;

        @ColorRes
        public static final int mc_custom_date_picker_gregorian_text_normal = 2131099824;

        @ColorRes
        public static final int mc_custom_date_picker_lunar_color = 2131099825;

        @ColorRes
        public static final int mc_custom_date_picker_select_date_bg = 2131099826;

        @ColorRes
        public static final int mc_custom_date_picker_selected_gregorian_color = 2131099827;

        @ColorRes
        public static final int mc_custom_date_picker_selected_lunar_color = 2131099828;

        @ColorRes
        public static final int mc_custom_date_picker_selected_tab_color = 2131099829;

        @ColorRes
        public static final int mc_custom_date_picker_unselected_color = 2131099830;

        @ColorRes
        public static final int mc_custom_date_picker_unselected_tab_color = 2131099831;

        @ColorRes
        public static final int mc_custom_date_picker_week_color = 2131099832;

        @ColorRes
        public static final int mc_default_theme_color = 2131099833;

        @ColorRes
        public static final int mc_drawerscaledrawable_default_color = 2131099834;

        @ColorRes
        public static final int mc_empty_view_color_dark = 2131099835;

        @ColorRes
        public static final int mc_empty_view_color_light = 2131099836;

        @ColorRes
        public static final int mc_empty_view_only_title_color = 2131099837;

        @ColorRes
        public static final int mc_empty_view_toast_title_color = 2131099838;

        @ColorRes
        public static final int mc_empty_view_toast_title_color_dark = 2131099839;

        @ColorRes
        public static final int mc_enhance_seekbar_circle_color = 2131099840;

        @ColorRes
        public static final int mc_enhance_seekbar_text_color = 2131099841;

        @ColorRes
        public static final int mc_enhance_stroke_blue = 2131099842;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_five = 2131099843;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_four = 2131099844;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_one = 2131099845;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_seven = 2131099846;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_six = 2131099847;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_three = 2131099848;

        @ColorRes
        public static final int mc_fast_scroll_letter_color_two = 2131099849;

        @ColorRes
        public static final int mc_fastscroll_letter_background_color = 2131099850;

        @ColorRes
        public static final int mc_fastscroll_letter_overlay_text_color = 2131099851;

        @ColorRes
        public static final int mc_fastscroll_letter_text_color = 2131099852;

        @ColorRes
        public static final int mc_galleryflow_album_foreground = 2131099853;

        @ColorRes
        public static final int mc_galleryflow_album_title_color = 2131099854;

        @ColorRes
        public static final int mc_galleryflow_album_title_shadow_color = 2131099855;

        @ColorRes
        public static final int mc_image_view_shadow = 2131099856;

        @ColorRes
        public static final int mc_label_text_view_default_background_color = 2131099857;

        @ColorRes
        public static final int mc_label_text_view_default_text_color = 2131099858;

        @ColorRes
        public static final int mc_loading_alert_bg_color = 2131099859;

        @ColorRes
        public static final int mc_loading_view_background_dark = 2131099860;

        @ColorRes
        public static final int mc_loading_view_background_light = 2131099861;

        @ColorRes
        public static final int mc_loading_view_text_dark = 2131099862;

        @ColorRes
        public static final int mc_loading_view_text_light = 2131099863;

        @ColorRes
        public static final int mc_native_date_picker_day_after_color = 2131099864;

        @ColorRes
        public static final int mc_native_date_picker_month_day_color = 2131099865;

        @ColorRes
        public static final int mc_native_date_picker_select_date_color = 2131099866;

        @ColorRes
        public static final int mc_native_date_picker_show_lunar_color = 2131099867;

        @ColorRes
        public static final int mc_pager_indicator_fill_color = 2131099868;

        @ColorRes
        public static final int mc_pager_indicator_highlight_color = 2131099869;

        @ColorRes
        public static final int mc_picker_selected_color = 2131099870;

        @ColorRes
        public static final int mc_picker_text_color = 2131099871;

        @ColorRes
        public static final int mc_picker_unselected_color = 2131099872;

        @ColorRes
        public static final int mc_picker_unselected_color_one = 2131099873;

        @ColorRes
        public static final int mc_picker_unselected_color_two = 2131099874;

        @ColorRes
        public static final int mc_round_colorfulbg_color = 2131099875;

        @ColorRes
        public static final int mc_search_button_color = 2131099876;

        @ColorRes
        public static final int mc_search_edit_hint_textcolor = 2131099877;

        @ColorRes
        public static final int mc_search_edit_textcolor = 2131099878;

        @ColorRes
        public static final int mc_selection_button_text_color = 2131099879;

        @ColorRes
        public static final int mc_slide_notice_failure_begin_color = 2131099880;

        @ColorRes
        public static final int mc_slide_notice_failure_end_color = 2131099881;

        @ColorRes
        public static final int mc_slide_notice_success_begin_color = 2131099882;

        @ColorRes
        public static final int mc_slide_notice_success_end_color = 2131099883;

        @ColorRes
        public static final int mc_smartbar_background = 2131099884;

        @ColorRes
        public static final int mc_smartbar_divider = 2131099885;

        @ColorRes
        public static final int mc_switch_track_off_disabled_color = 2131099886;

        @ColorRes
        public static final int mc_switch_track_off_enabled_color = 2131099887;

        @ColorRes
        public static final int mc_switch_track_on_disabled_color = 2131099888;

        @ColorRes
        public static final int mc_switch_track_on_enabled_color = 2131099889;

        @ColorRes
        public static final int mc_text_color_black_alpha_40 = 2131099890;

        @ColorRes
        public static final int mc_tip_color = 2131099891;

        @ColorRes
        public static final int mc_titlebar_background = 2131099892;

        @ColorRes
        public static final int mz_action_bar_drop_down_view_background = 2131099893;

        @ColorRes
        public static final int mz_action_bar_right_text_color = 2131099894;

        @ColorRes
        public static final int mz_action_bar_scrollview_divider_default_color = 2131099895;

        @ColorRes
        public static final int mz_action_bar_search_text_color_hint = 2131099896;

        @ColorRes
        public static final int mz_action_bar_search_text_color_hint_white = 2131099897;

        @ColorRes
        public static final int mz_action_bar_search_text_color_white = 2131099898;

        @ColorRes
        public static final int mz_action_bar_subtitle_color = 2131099899;

        @ColorRes
        public static final int mz_action_bar_tab_indicator_default_color = 2131099900;

        @ColorRes
        public static final int mz_action_bar_title_color = 2131099901;

        @ColorRes
        public static final int mz_action_menu_textcolor = 2131099902;

        @ColorRes
        public static final int mz_action_menu_textcolor_disabled = 2131099903;

        @ColorRes
        public static final int mz_action_menu_textcolor_firebrick = 2131099904;

        @ColorRes
        public static final int mz_action_menu_textcolor_normal = 2131099905;

        @ColorRes
        public static final int mz_action_menu_textcolor_seagreen = 2131099906;

        @ColorRes
        public static final int mz_actionbar_progress_primary = 2131099907;

        @ColorRes
        public static final int mz_alert_dialog_edittext_highlighted_color = 2131099908;

        @ColorRes
        public static final int mz_alert_dialog_edittext_text_color = 2131099909;

        @ColorRes
        public static final int mz_alert_showat_bottom_blue = 2131099910;

        @ColorRes
        public static final int mz_alert_showat_bottom_red = 2131099911;

        @ColorRes
        public static final int mz_appcompat_action_menu_textcolor = 2131099912;

        @ColorRes
        public static final int mz_appcompat_action_menu_textcolor_disabled = 2131099913;

        @ColorRes
        public static final int mz_appcompat_action_menu_textcolor_normal = 2131099914;

        @ColorRes
        public static final int mz_appcompat_alert_without_title_message_textcolor = 2131099915;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_textcolor = 2131099916;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_textcolor_disabled = 2131099917;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_textcolor_normal = 2131099918;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_with_icon_textcolor = 2131099919;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_with_icon_textcolor_disabled = 2131099920;

        @ColorRes
        public static final int mz_appcompat_split_action_menu_with_icon_textcolor_normal = 2131099921;

        @ColorRes
        public static final int mz_appcompat_split_dark_action_menu_textcolor = 2131099922;

        @ColorRes
        public static final int mz_appcompat_split_dark_action_menu_textcolor_disabled = 2131099923;

        @ColorRes
        public static final int mz_appcompat_split_dark_action_menu_textcolor_normal = 2131099924;

        @ColorRes
        public static final int mz_background_dark = 2131099925;

        @ColorRes
        public static final int mz_background_light = 2131099926;

        @ColorRes
        public static final int mz_banner_view_gradient_cover_color = 2131099927;

        @ColorRes
        public static final int mz_bright_foreground_disabled_light = 2131099928;

        @ColorRes
        public static final int mz_bright_foreground_light = 2131099929;

        @ColorRes
        public static final int mz_btn_dialog_alert_long_pressed = 2131099930;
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
        @ColorRes
        public static final int window_background = 0x7f06021a;
    }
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
        @BoolRes
        public static final int isTablet = 0x7f050009;
        @BoolRes
        public static final int mz_split_action_bar_is_narrow = 0x7f05000a;
    }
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
        /**
         * Numbering goes on at 0x7f040009 and rises by one per entry in listing order. This field
         * and MeizuCommon_GalleryFlowStyle are neighbours, at 0x7f040009 and 0x7f04000a. Every
         * value shares the 0x7f04 prefix and no two fields hold the same number, so a switch over
         * them never has duplicate case labels.
         */
        @AttrRes
        public static final int MeizuCommon_FoldableTextViewStyle = 0x7f040009;

        @AttrRes
        public static final int MeizuCommon_GalleryFlowStyle = 0x7f04000a;

        @AttrRes
        public static final int MeizuCommon_GuidePopupWindow = 0x7f04000b;

        @AttrRes
        public static final int MeizuCommon_LabelTextViewStyle = 0x7f04000c;

        @AttrRes
        public static final int MeizuCommon_LoadingStyle = 0x7f04000d;

        @AttrRes
        public static final int MeizuCommon_LoadingTextStyle = 0x7f04000e;

        @AttrRes
        public static final int MeizuCommon_LoadingViewStyle = 0x7f04000f;

        @AttrRes
        public static final int MeizuCommon_MzRatingBarStyle = 0x7f040010;

        @AttrRes
        public static final int MeizuCommon_PagerIndicator = 0x7f040011;

        @AttrRes
        public static final int MeizuCommon_ProgressBarStyle = 0x7f040012;

        @AttrRes
        public static final int MeizuCommon_SelectionButtonStyle = 0x7f040013;

        @AttrRes
        public static final int MeizuCommon_StretchSearchViewStyle = 0x7f040014;

        @AttrRes
        public static final int MeizuCommon_SubscribeButtonStyle = 0x7f040015;

        @AttrRes
        public static final int MeizuCommon_Switch = 0x7f040016;

        @AttrRes
        public static final int MeizuCommon_SwitchPreferenceStyle = 0x7f040017;

        @AttrRes
        public static final int MeizuCommon_TabScrollerStyle = 0x7f040018;

        @AttrRes
        public static final int MeizuCommon_TipDrawableStyle = 0x7f040019;

        @AttrRes
        public static final int MeizuCommon_VerticalSeekBarStyle = 0x7f04001a;

        @AttrRes
        public static final int RecyclerFastScrollLetterStyle = 0x7f04001b;

        @AttrRes
        public static final int TabTextStyle = 0x7f04001c;

        /**
         * Lowercase names begin here. The list is in character-code order, where uppercase letters
         * sort before lowercase ones. So actionBarDivider follows TabTextStyle and takes the next
         * number: 0x7f04001c, then 0x7f04001d.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f04001d;

        @AttrRes
        public static final int actionBarItemBackground = 0x7f04001e;

        @AttrRes
        public static final int actionBarPopupTheme = 0x7f04001f;

        @AttrRes
        public static final int actionBarSize = 0x7f040020;

        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040021;

        @AttrRes
        public static final int actionBarStyle = 0x7f040022;

        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040023;

        @AttrRes
        public static final int actionBarTabStyle = 0x7f040024;

        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f040025;

        @AttrRes
        public static final int actionBarTheme = 0x7f040026;

        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f040027;

        @AttrRes
        public static final int actionButtonStyle = 0x7f040028;

        @AttrRes
        public static final int actionDropDownStyle = 0x7f040029;

        @AttrRes
        public static final int actionLayout = 0x7f04002a;

        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f04002b;

        @AttrRes
        public static final int actionMenuTextColor = 0x7f04002c;

        @AttrRes
        public static final int actionModeBackground = 0x7f04002d;

        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f04002e;

        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f04002f;

        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040030;

        @AttrRes
        public static final int actionModeCutDrawable = 0x7f040031;

        @AttrRes
        public static final int actionModeFindDrawable = 0x7f040032;

        @AttrRes
        public static final int actionModePasteDrawable = 0x7f040033;

        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f040034;

        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f040035;

        @AttrRes
        public static final int actionModeShareDrawable = 0x7f040036;

        @AttrRes
        public static final int actionModeSplitBackground = 0x7f040037;

        @AttrRes
        public static final int actionModeStyle = 0x7f040038;

        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f040039;

        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f04003a;

        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f04003b;

        @AttrRes
        public static final int actionProviderClass = 0x7f04003c;

        @AttrRes
        public static final int actionViewClass = 0x7f04003d;

        @AttrRes
        public static final int activityChooserViewStyle = 0x7f04003e;

        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f04003f;

        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f040040;

        @AttrRes
        public static final int alertDialogStyle = 0x7f040041;

        @AttrRes
        public static final int alertDialogTheme = 0x7f040042;

        @AttrRes
        public static final int allowStacking = 0x7f040043;

        @AttrRes
        public static final int alpha = 0x7f040044;

        /**
         * animDuration and animateDuration are two separate fields with separate values,
         * 0x7f040045 and 0x7f040046. A comparison against one never matches the other.
         */
        @AttrRes
        public static final int animDuration = 0x7f040045;

        @AttrRes
        public static final int animateDuration = 0x7f040046;

        @AttrRes
        public static final int arrowHeadLength = 0x7f040047;

        @AttrRes
        public static final int arrowShaftLength = 0x7f040048;

        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f040049;

        @AttrRes
        public static final int backIcon = 0x7f04004a;

        @AttrRes
        public static final int backdropFillColor = 0x7f04004b;

        @AttrRes
        public static final int backdropStrokeColor = 0x7f04004c;

        @AttrRes
        public static final int backdropStrokeWidth = 0x7f04004d;

        @AttrRes
        public static final int background = 0x7f04004e;

        @AttrRes
        public static final int backgroundSplit = 0x7f04004f;

        @AttrRes
        public static final int backgroundStacked = 0x7f040050;

        @AttrRes
        public static final int backgroundTint = 0x7f040051;

        @AttrRes
        public static final int backgroundTintMode = 0x7f040052;

        @AttrRes
        public static final int barLength = 0x7f040053;

        @AttrRes
        public static final int barSize = 0x7f040054;

        @AttrRes
        public static final int behavior_autoHide = 0x7f040055;

        @AttrRes
        public static final int behavior_hideable = 0x7f040056;

        @AttrRes
        public static final int behavior_overlapTop = 0x7f040057;

        @AttrRes
        public static final int behavior_peekHeight = 0x7f040058;

        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f040059;

        @AttrRes
        public static final int bgColor = 0x7f04005a;

        @AttrRes
        public static final int borderWidth = 0x7f04005b;

        @AttrRes
        public static final int borderlessButtonStyle = 0x7f04005c;

        @AttrRes
        public static final int bottomSheetDialogTheme = 0x7f04005d;

        @AttrRes
        public static final int bottomSheetStyle = 0x7f04005e;

        @AttrRes
        public static final int buttonBarButtonStyle = 0x7f04005f;

        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 0x7f040060;

        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 0x7f040061;

        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 0x7f040062;

        @AttrRes
        public static final int buttonBarStyle = 0x7f040063;

        @AttrRes
        public static final int buttonGravity = 0x7f040064;

        @AttrRes
        public static final int buttonPanelSideLayout = 0x7f040065;

        @AttrRes
        public static final int buttonStyle = 0x7f040066;

        @AttrRes
        public static final int buttonStyleSmall = 0x7f040067;

        @AttrRes
        public static final int buttonTint = 0x7f040068;

        @AttrRes
        public static final int buttonTintMode = 0x7f040069;

        @AttrRes
        public static final int checkboxStyle = 0x7f04006a;

        @AttrRes
        public static final int checked = 0x7f04006b;

        @AttrRes
        public static final int checkedTextViewStyle = 0x7f04006c;

        @AttrRes
        public static final int closeIcon = 0x7f04006d;

        @AttrRes
        public static final int closeItemLayout = 0x7f04006e;

        @AttrRes
        public static final int collapseContentDescription = 0x7f04006f;

        @AttrRes
        public static final int collapseIcon = 0x7f040070;

        @AttrRes
        public static final int collapsedTitleGravity = 0x7f040071;

        @AttrRes
        public static final int collapsedTitleTextAppearance = 0x7f040072;

        @AttrRes
        public static final int collectBackDrawable = 0x7f040073;

        @AttrRes
        public static final int collected_bg = 0x7f040074;

        @AttrRes
        public static final int color = 0x7f040075;

        @AttrRes
        public static final int colorAccent = 0x7f040076;

        @AttrRes
        public static final int colorBackgroundFloating = 0x7f040077;

        @AttrRes
        public static final int colorButtonNormal = 0x7f040078;

        @AttrRes
        public static final int colorControlActivated = 0x7f040079;

        @AttrRes
        public static final int colorControlHighlight = 0x7f04007a;

        @AttrRes
        public static final int colorControlNormal = 0x7f04007b;

        @AttrRes
        public static final int colorPrimary = 0x7f04007c;

        @AttrRes
        public static final int colorPrimaryDark = 0x7f04007d;

        @AttrRes
        public static final int colorSwitchThumbNormal = 0x7f04007e;

        @AttrRes
        public static final int commentBottomDialogTheme = 0x7f04007f;

        @AttrRes
        public static final int commentCheckBox = 0x7f040080;

        @AttrRes
        public static final int commentCheckedTextView = 0x7f040081;

        @AttrRes
        public static final int commentViewTheme = 0x7f040082;

        @AttrRes
        public static final int commitIcon = 0x7f040083;

        @AttrRes
        public static final int constraintSet = 0x7f040084;

        @AttrRes
        public static final int contentInsetEnd = 0x7f040085;

        @AttrRes
        public static final int contentInsetEndWithActions = 0x7f040086;

        @AttrRes
        public static final int contentInsetLeft = 0x7f040087;

        @AttrRes
        public static final int contentInsetRight = 0x7f040088;

        @AttrRes
        public static final int contentInsetStart = 0x7f040089;

        @AttrRes
        public static final int contentInsetStartWithNavigation = 0x7f04008a;

        @AttrRes
        public static final int contentScrim = 0x7f04008b;

        @AttrRes
        public static final int controlBackground = 0x7f04008c;

        @AttrRes
        public static final int counterEnabled = 0x7f04008d;

        @AttrRes
        public static final int counterMaxLength = 0x7f04008e;

        @AttrRes
        public static final int counterOverflowTextAppearance = 0x7f04008f;

        @AttrRes
        public static final int counterTextAppearance = 0x7f040090;

        @AttrRes
        public static final int coverHeight = 0x7f040091;

        @AttrRes
        public static final int coverWidth = 0x7f040092;

        @AttrRes
        public static final int customNavigationLayout = 0x7f040093;

        @AttrRes
        public static final int custom_layout = 0x7f040094;

        @AttrRes
        public static final int custom_switch = 0x7f040095;

        @AttrRes
        public static final int defaultQueryHint = 0x7f040096;

        @AttrRes
        public static final int dialogPreferredPadding = 0x7f040097;

        @AttrRes
        public static final int dialogTheme = 0x7f040098;

        @AttrRes
        public static final int disableChildrenWhenDisabled = 0x7f040099;

        @AttrRes
        public static final int displayOptions = 0x7f04009a;

        @AttrRes
        public static final int divider = 0x7f04009b;

        @AttrRes
        public static final int dividerHorizontal = 0x7f04009c;

        @AttrRes
        public static final int dividerPadding = 0x7f04009d;

        @AttrRes
        public static final int dividerVertical = 0x7f04009e;

        @AttrRes
        public static final int drawableSize = 0x7f04009f;

        @AttrRes
        public static final int drawerArrowStyle = 0x7f0400a0;

        @AttrRes
        public static final int dropDownListViewStyle = 0x7f0400a1;

        @AttrRes
        public static final int dropdownListPreferredItemHeight = 0x7f0400a2;

        @AttrRes
        public static final int editTextBackground = 0x7f0400a3;

        @AttrRes
        public static final int editTextColor = 0x7f0400a4;

        @AttrRes
        public static final int editTextStyle = 0x7f0400a5;

        @AttrRes
        public static final int elevation = 0x7f0400a6;

        @AttrRes
        public static final int errorEnabled = 0x7f0400a7;

        @AttrRes
        public static final int errorTextAppearance = 0x7f0400a8;

        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 0x7f0400a9;

        @AttrRes
        public static final int expanded = 0x7f0400aa;

        @AttrRes
        public static final int expandedTitleGravity = 0x7f0400ab;

        @AttrRes
        public static final int expandedTitleMargin = 0x7f0400ac;

        @AttrRes
        public static final int expandedTitleMarginBottom = 0x7f0400ad;

        @AttrRes
        public static final int expandedTitleMarginEnd = 0x7f0400ae;

        @AttrRes
        public static final int expandedTitleMarginStart = 0x7f0400af;

        @AttrRes
        public static final int expandedTitleMarginTop = 0x7f0400b0;

        @AttrRes
        public static final int expandedTitleTextAppearance = 0x7f0400b1;

        @AttrRes
        public static final int fabSize = 0x7f0400b2;

        @AttrRes
        public static final int fastScrollEnabled = 0x7f0400b3;

        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400b4;

        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400b5;

        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 0x7f0400b6;

        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 0x7f0400b7;

        @AttrRes
        public static final int foregroundInsidePadding = 0x7f0400b8;

        @AttrRes
        public static final int gapBetweenBars = 0x7f0400b9;

        @AttrRes
        public static final int goIcon = 0x7f0400ba;

        @AttrRes
        public static final int header = 0x7f0400bb;

        @AttrRes
        public static final int headerHeight = 0x7f0400bc;

        @AttrRes
        public static final int headerLayout = 0x7f0400bd;

        @AttrRes
        public static final int headerVisibleHeight = 0x7f0400be;

        @AttrRes
        public static final int height = 0x7f0400bf;

        @AttrRes
        public static final int hideOnContentScroll = 0x7f0400c0;

        @AttrRes
        public static final int highLightSrc = 0x7f0400c1;

        @AttrRes
        public static final int hintAnimationEnabled = 0x7f0400c2;

        @AttrRes
        public static final int hintEnabled = 0x7f0400c3;

        @AttrRes
        public static final int hintTextAppearance = 0x7f0400c4;

        @AttrRes
        public static final int homeAsUpIndicator = 0x7f0400c5;

        @AttrRes
        public static final int homeLayout = 0x7f0400c6;

        @AttrRes
        public static final int horizontalBarThickness = 0x7f0400c7;

        @AttrRes
        public static final int icon = 0x7f0400c8;

        @AttrRes
        public static final int iconifiedByDefault = 0x7f0400c9;

        @AttrRes
        public static final int imageButtonStyle = 0x7f0400ca;

        @AttrRes
        public static final int indeterminateProgressStyle = 0x7f0400cb;

        @AttrRes
        public static final int initialActivityCount = 0x7f0400cc;

        @AttrRes
        public static final int inner_padding_end = 0x7f0400cd;

        @AttrRes
        public static final int inner_padding_start = 0x7f0400ce;

        @AttrRes
        public static final int insetForeground = 0x7f0400cf;

        @AttrRes
        public static final int isLightTheme = 0x7f0400d0;

        @AttrRes
        public static final int isThemeDeviceDefault = 0x7f0400d1;

        @AttrRes
        public static final int isThemeLight = 0x7f0400d2;

        @AttrRes
        public static final int itemBackground = 0x7f0400d3;

        @AttrRes
        public static final int itemCount = 0x7f0400d4;

        @AttrRes
        public static final int itemIconTint = 0x7f0400d5;

        @AttrRes
        public static final int itemMargin = 0x7f0400d6;

        @AttrRes
        public static final int itemPadding = 0x7f0400d7;

        @AttrRes
        public static final int itemTextAppearance = 0x7f0400d8;

        /**
         * itemTextColor (0x7f0400d9) and itemTxtColor (0x7f0400da) are likewise two distinct
         * identifiers. Code that reads one of them does not see a value supplied under the other.
         */
        @AttrRes
        public static final int itemTextColor = 0x7f0400d9;

        @AttrRes
        public static final int itemTxtColor = 0x7f0400da;

        @AttrRes
        public static final int keylines = 0x7f0400db;

        @AttrRes
        public static final int labelHeight = 0x7f0400dc;

        @AttrRes
        public static final int labelRadiusCorner = 0x7f0400dd;

        @AttrRes
        public static final int layout = 0x7f0400de;

        @AttrRes
        public static final int layoutManager = 0x7f0400df;

        @AttrRes
        public static final int layout_anchor = 0x7f0400e0;

        @AttrRes
        public static final int layout_anchorGravity = 0x7f0400e1;

        @AttrRes
        public static final int layout_behavior = 0x7f0400e2;

        @AttrRes
        public static final int layout_collapseMode = 0x7f0400e3;

        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 0x7f0400e4;

        /**
         * The layout_constraint entries sit together only because they share a prefix and the list
         * is sorted. They run from layout_constraintBaseline_creator at 0x7f0400e5 to
         * layout_constraintWidth_min at 0x7f040106. That is 0x106 - 0xe5 + 1 = 34 consecutive
         * values.
         */
        @AttrRes
        public static final int layout_constraintBaseline_creator = 0x7f0400e5;

        @AttrRes
        public static final int layout_constraintBaseline_toBaselineOf = 0x7f0400e6;

        @AttrRes
        public static final int layout_constraintBottom_creator = 0x7f0400e7;

        @AttrRes
        public static final int layout_constraintBottom_toBottomOf = 0x7f0400e8;

        @AttrRes
        public static final int layout_constraintBottom_toTopOf = 0x7f0400e9;

        @AttrRes
        public static final int layout_constraintDimensionRatio = 0x7f0400ea;

        @AttrRes
        public static final int layout_constraintEnd_toEndOf = 0x7f0400eb;

        @AttrRes
        public static final int layout_constraintEnd_toStartOf = 0x7f0400ec;

        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f0400ed;

        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f0400ee;

        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f0400ef;

        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f0400f0;

        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f0400f1;

        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f0400f2;

        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f0400f3;

        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f0400f4;

        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f0400f5;

        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f0400f6;

        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f0400f7;

        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f0400f8;

        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f0400f9;

        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f0400fa;

        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f0400fb;

        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f0400fc;

        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f0400fd;

        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f0400fe;

        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f0400ff;

        /**
         * Here the low byte wraps from 0xff to 0x00 and the byte above it goes from 0x00 to 0x01.
         * The sequence stays consecutive: layout_constraintTop_toBottomOf is 0x7f0400ff and this
         * field is 0x7f040100.
         */
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f040100;

        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f040101;

        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f040102;

        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f040103;

        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f040104;

        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f040105;

        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f040106;

        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f040107;

        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f040108;

        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f040109;

        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f04010a;

        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f04010b;

        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f04010c;

        @AttrRes
        public static final int layout_goneMarginRight = 0x7f04010d;

        @AttrRes
        public static final int layout_goneMarginStart = 0x7f04010e;

        @AttrRes
        public static final int layout_goneMarginTop = 0x7f04010f;

        @AttrRes
        public static final int layout_insetEdge = 0x7f040110;

        @AttrRes
        public static final int layout_keyline = 0x7f040111;

        @AttrRes
        public static final int layout_optimizationLevel = 0x7f040112;

        @AttrRes
        public static final int layout_scrollFlags = 0x7f040113;

        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f040114;

        @AttrRes
        public static final int line = 0x7f040115;

        @AttrRes
        public static final int lineMargin = 0x7f040116;

        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f040117;

        @AttrRes
        public static final int listDividerAlertDialog = 0x7f040118;

        @AttrRes
        public static final int listItemLayout = 0x7f040119;

        @AttrRes
        public static final int listItem_showCentreLayout = 0x7f04011a;

        @AttrRes
        public static final int listLayout = 0x7f04011b;

        @AttrRes
        public static final int listMenuViewStyle = 0x7f04011c;

        @AttrRes
        public static final int listPopupWindowStyle = 0x7f04011d;

        @AttrRes
        public static final int listPreferredItemHeight = 0x7f04011e;

        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f04011f;

        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f040120;

        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f040121;

        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f040122;

        @AttrRes
        public static final int listSelectors = 0x7f040123;

        @AttrRes
        public static final int logo = 0x7f040124;

        @AttrRes
        public static final int logoDescription = 0x7f040125;

        /**
         * The lottie_ entries run from 0x7f040126 to 0x7f04012e. That is 0x12e - 0x126 + 1 = 9
         * consecutive values, one for each lottie_ name listed.
         */
        @AttrRes
        public static final int lottie_autoPlay = 0x7f040126;

        @AttrRes
        public static final int lottie_cacheStrategy = 0x7f040127;

        @AttrRes
        public static final int lottie_colorFilter = 0x7f040128;

        @AttrRes
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f040129;

        @AttrRes
        public static final int lottie_fileName = 0x7f04012a;

        @AttrRes
        public static final int lottie_imageAssetsFolder = 0x7f04012b;

        @AttrRes
        public static final int lottie_loop = 0x7f04012c;

        @AttrRes
        public static final int lottie_progress = 0x7f04012d;

        @AttrRes
        public static final int lottie_scale = 0x7f04012e;

        @AttrRes
        public static final int lowLightSrc = 0x7f04012f;

        @AttrRes
        public static final int maskSrc = 0x7f040130;

        @AttrRes
        public static final int maxActionInlineWidth = 0x7f040131;

        @AttrRes
        public static final int maxButtonHeight = 0x7f040132;

        @AttrRes
        public static final int mcAlignRightWhenAnim = 0x7f040133;

        @AttrRes
        public static final int mcApplyingAnimationScale = 0x7f040134;

        @AttrRes
        public static final int mcAuraDistance = 0x7f040135;

        @AttrRes
        public static final int mcAuraEnhanceDistance = 0x7f040136;

        /**
         * This entry is at 0x7f040137. From 0x7f040009 to here the class holds 0x137 - 0x9 + 1 =
         * 303 attribute fields, one for every value in between.
         */
        @AttrRes
        public static final int mcAuraEnhanceThumbDrawble = 0x7f040137;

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
        @AttrRes
        public static final int mzCornerRadiusX = 0x7f04025f;
        @AttrRes
        public static final int mzCornerRadiusY = 0x7f040260;
        @AttrRes
        public static final int mzDialogEditTextStyle = 0x7f040261;
        @AttrRes
        public static final int mzDividerInside = 0x7f040262;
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
        @ArrayRes
        public static final int mz_app_to_next_open_enter_translate_y=0x7f03000c;
        @ArrayRes
        public static final int mz_colorful_round=0x7f03000d;
        @ArrayRes
        public static final int report_choice_item=0x7f03000e;
        @ArrayRes
        public static final int tts_timer_option=0x7f03000f;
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
