package com.meizu.media.ebook.reader;
import android.support.annotation.ColorRes;

/**
 * Holds the nested color resource identifier constants, which map color names
 * to their resource ids.
 */
public final class R2 {
    /**
     * Every field below is a compile-time constant, so Java copies its value into each class that
     * reads it when that class is compiled. If a value here changes, every class that uses it must
     * be recompiled, or it keeps the old number. Each value must equal the id the resource table
     * assigns to the same color name. A wrong value makes a lookup such as Resources.getColor
     * return another color, or throw Resources.NotFoundException if no color has that id. The
     * shown ids are distinct and run without gaps from 2131099651 to 2131099930, in case-sensitive
     * name order. background_color is listed first, but its value 2131099696 still belongs to that
     * order: it lies between accent_material_light at 2131099695 and
     * background_floating_material_dark at 2131099697. Give any new entry the id the resource
     * table assigns, not simply the next free number.
     */
    public static final class color {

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

        /**
         * The Seagreen suffixes sort as text, not as numbers. Seagreen_1 is 2131099659,
         * Seagreen_10 is 2131099660 and Seagreen_2 only follows at 2131099661. Code that builds an
         * id from a shade number cannot add that number to Seagreen_1. It has to pick the named
         * field.
         */
        @ColorRes
        public static final int Seagreen_1 = 2131099659;

        /**
         * Seagreen_10 sits between Seagreen_1 and Seagreen_2 because "10" sorts before "2" as
         * text. Its id, 2131099660, is therefore not Seagreen_1 plus nine.
         */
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

        /**
         * Uppercase names sort before lowercase ones, so every abc_ entry follows Seagreen_9 at
         * 2131099668 and starts at 2131099669.
         */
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

        /**
         * accent_material_dark and accent_material_light take 2131099694 and 2131099695. The next
         * id, 2131099696, belongs to background_color at the top of this class.
         */
        @ColorRes
        public static final int accent_material_dark = 2131099694;

        @ColorRes
        public static final int accent_material_light = 2131099695;

        /**
         * This entry follows accent_material_light directly in the listing, yet its value is two
         * higher, 2131099697. The id in between belongs to background_color.
         */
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

        /**
         * Names that mix upper and lower case are still ordered one character at a time.
         * colorAccent (2131099726) comes before colorBlack (2131099727) because 'A' sorts before
         * 'B'. The whole color group sorts before comment_ because "colo" comes before "comm".
         */
        @ColorRes
        public static final int colorAccent = 2131099726;

        @ColorRes
        public static final int colorBlack = 2131099727;

        /**
         * colorBlack80 follows colorBlack (2131099727) at 2131099728 because a name sorts after
         * any shorter name it starts with. The same rule places colorWhite30, 40 and 50 after
         * colorWhite.
         */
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

        /**
         * The day and night variants are separate ids, 2131099737 and 2131099738. Whichever id the
         * caller passes is the color it gets, so code that follows the reading mode has to choose
         * between the two itself.
         */
        @ColorRes
        public static final int comment_color_day = 2131099737;

        @ColorRes
        public static final int comment_color_night = 2131099738;

        /**
         * This pair follows the same pattern as the day and night comment colors. Only the _night
         * suffix tells the two ids apart.
         */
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

        /**
         * The dark and light empty-view colors have their own ids, 2131099835 and 2131099836.
         * Picking one does not switch to the other when the theme changes.
         */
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

        /**
         * The seven fast-scroll letter colors are ordered by the spelling of the number, not its
         * value. five is 2131099843, four 2131099844, one 2131099845, seven 2131099846, six
         * 2131099847, three 2131099848 and two 2131099849. Stepping from color_one by a position
         * would land on the wrong color.
         */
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

        /**
         * _one and _two follow mc_picker_unselected_color at 2131099873 and 2131099874, because
         * each longer name sorts after the shorter name it starts with.
         */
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

        /**
         * The action-menu text color comes in several named variants. firebrick (2131099904) and
         * seagreen (2131099906) are separated by normal (2131099905) because entries are ordered
         * by name, not grouped by use.
         */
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

        /**
         * The mz_appcompat_ menu text colors come in groups of three: the base name, then
         * _disabled, then _normal, with consecutive ids such as 2131099912, 2131099913 and
         * 2131099914. The base name sorts first because it is the shortest.
         */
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

        /**
         * This is the highest id listed, 2131099930. A color added anywhere above it in name order
         * moves every later id up by one. This class must then change to match the resource table,
         * and everything that reads it must be recompiled.
         */
        @ColorRes
        public static final int mz_btn_dialog_alert_long_pressed = 2131099930;
    }

}
