package com.meizu.media.ebook.reader;

import android.support.annotation.DrawableRes;

/**
 * Every field below is a static final int set from a literal, so each one is a compile-time
 * constant. Java copies such values into the classes that read them. A changed value therefore
 * reaches a caller only once that caller is recompiled as well. Because they are constants, they
 * can also be used in annotation arguments and in switch case labels, where a non-constant field
 * would be rejected.
 */
public final class R2 {

  /**
   * Drawable ids are reached as R2.drawable.<name>. Here the 275 ids run from 0x7f090025 to
   * 0x7f090137 with no gaps and no repeats: 0x137 - 0x25 + 1 = 0x113 = 275, one per field. The
   * names are in ASCII order and each id is the previous one plus one. Inserting a name while
   * keeping both orders means renumbering every later field.
   */
  public static final class drawable {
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
    @DrawableRes
    public static final int account_grey_80 = 0x7f090062;
    @DrawableRes
    public static final int actionbar_item_ripple_background = 0x7f090063;
    @DrawableRes
    public static final int activity_board_background = 0x7f090064;
    @DrawableRes
    public static final int afternoon = 0x7f090065;
    /**
     * The auto_buy_check_button_square ids come in two sets of four, off and then on, each ending
     * in _default, _ep, _night and _retro. Within a set the ids are consecutive: 0x7f090066 to
     * 0x7f090069 for off and 0x7f09006a to 0x7f09006d for on.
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
     * This prefix has no _default form, and its eye-protection variant ends in _eyep rather than
     * _ep. Appending _ep to autobuy_checkbox names no field here.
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
     * Each password animation id is followed by three numbered companions _1 to _3 with
     * consecutive ids. avd_hide_password is 0x7f090072 and its companions are 0x7f090073 to
     * 0x7f090075; the show set is 0x7f090076 to 0x7f090079.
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
     * The off background has only a _night variant, while the on background also has _ep and
     * _retro forms. Any suffix other than _night on the off name names no field here.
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
     * The buy dialog backgrounds and the dialog_backgrount set further down each have all four
     * forms, _default, _ep, _night and _retro. The names are used exactly as spelled.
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
    @DrawableRes
    public static final int comment_checked_text_view_color_night = 0x7f0900ab;
    @DrawableRes
    public static final int comment_dialog_at_bottom_bg_night = 0x7f0900ac;
    @DrawableRes
    public static final int comment_input_bg = 0x7f0900ad;
    @DrawableRes
    public static final int comment_list_divider_with_padding = 0x7f0900ae;
    /**
     * The comment list selector has a plain form and a _night form, each with a _transition
     * companion. These four ids are consecutive, from 0x7f0900af to 0x7f0900b2.
     */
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
     * The same four-suffix pattern repeats here: off, on and checkbox_background each have
     * _default, _ep, _night and _retro. The ids run unbroken from 0x7f0900c9 to 0x7f0900d4, which
     * is 12 fields.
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
     * font_bg has _default, _ep, _night and _retro forms plus a disabled state. The disabled state
     * exists only as font_bg_disable and font_bg_disable_night.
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
    @DrawableRes
    public static final int free_limit_wanted_bg = 0x7f0900ff;
    @DrawableRes
    public static final int free_limit_wish_button_bg = 0x7f090100;
    @DrawableRes
    public static final int free_tag_big = 0x7f090101;
    @DrawableRes
    public static final int free_tag_normal = 0x7f090102;
    @DrawableRes
    public static final int free_tag_small = 0x7f090103;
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
    /**
     * The gridview selector follows the same shape but marks its variant with _dark instead of
     * _night: a plain form, a _dark form, and a _transition companion for each.
     */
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
     * This bookshelf icon and ic_back_default further down each pair a _default form with only a
     * _night form. There are no _ep or _retro variants for either.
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
     * The arrow ids use _day, not _default, for the base theme. ic_arrow_right, between the down
     * and up sets, has no themed variants at all.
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
     * The note background comes in all four forms, _default, _ep, _night and _retro, at 0x7f090128
     * to 0x7f09012b. The bookmark icon that follows drops the _default suffix for its base form.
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
     * The default booknote count has only _day and _night forms. The highlight form below has
     * _day, _ep, _night and _retro, so the two cannot be picked with the same set of suffixes.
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
     * Only the _default and _ep forms of ic_booknote_original appear in this class. The _night and
     * _retro forms used by the neighbouring groups have no field here.
     */
    @DrawableRes
    public static final int ic_booknote_original_default = 0x7f090136;
    @DrawableRes
    public static final int ic_booknote_original_ep = 0x7f090137;
  }
}
