package com.meizu.media.ebook.common;
import android.support.annotation.DimenRes;

/**
 * Each field is a static final int, so it is a compile-time constant. javac copies its value into
 * any class that reads it, including annotation arguments and switch case labels. A changed value
 * reaches those classes only when they are recompiled as well. Every value must equal the id the
 * resource table gives the same name. Otherwise a lookup resolves a different dimension or throws
 * Resources.NotFoundException.
 */
public final class R2 {
    public static final class dimen {
        /**
         * The ids are contiguous. They all share the high part 0x7f08, and the low part rises by
         * one per field in name order. This first field is 0x7f080197 and the last,
         * mz_alert_dialog_twobutton_neg_padding, is 0x7f08028a. 0x28a - 0x197 = 650 - 407 = 243,
         * which matches 244 fields with no gap. A dimension resource added or removed with a name
         * inside this range breaks that run. Every later value then has to be checked against the
         * rebuilt table, not just the new or removed one.
         */
        @DimenRes public static final int mc_native_date_picker_date_head_layout_height = 0x7f080197;
        @DimenRes public static final int mc_native_date_picker_date_head_layout_margin = 0x7f080198;
        @DimenRes public static final int mc_native_date_picker_date_head_lunar_date_text_size = 0x7f080199;
        @DimenRes public static final int mc_native_date_picker_date_head_month_day_num_text_size = 0x7f08019a;
        @DimenRes public static final int mc_native_date_picker_date_head_month_day_text_size = 0x7f08019b;
        @DimenRes public static final int mc_native_date_picker_date_head_show_lunar_text_size = 0x7f08019c;
        @DimenRes public static final int mc_native_date_picker_date_head_year_text_size = 0x7f08019d;
        @DimenRes public static final int mc_native_date_picker_date_layout_margin_end = 0x7f08019e;
        @DimenRes public static final int mc_native_date_picker_date_layout_margin_start = 0x7f08019f;
        @DimenRes public static final int mc_native_date_picker_date_month_list_item_height = 0x7f0801a0;
        @DimenRes public static final int mc_native_date_picker_date_text_padding_offset = 0x7f0801a1;
        @DimenRes public static final int mc_native_date_picker_date_week_name_layout_margin_end = 0x7f0801a2;
        @DimenRes public static final int mc_native_date_picker_date_week_name_layout_margin_start = 0x7f0801a3;
        @DimenRes public static final int mc_native_date_picker_date_week_name_layout_margin_top = 0x7f0801a4;
        @DimenRes public static final int mc_native_date_picker_date_year_layout_margin_start = 0x7f0801a5;
        @DimenRes public static final int mc_native_date_picker_month_gregorian_text_size = 0x7f0801a6;
        @DimenRes public static final int mc_native_date_picker_month_lunar_text_size = 0x7f0801a7;
        @DimenRes public static final int mc_native_date_picker_week_text_size = 0x7f0801a8;
        @DimenRes public static final int mc_pager_indicator_distance = 0x7f0801a9;
        @DimenRes public static final int mc_pager_indicator_enlarge_radius = 0x7f0801aa;
        @DimenRes public static final int mc_pager_indicator_radius = 0x7f0801ab;
        @DimenRes public static final int mc_picker_column_1_text_margin_right = 0x7f0801ac;
        @DimenRes public static final int mc_picker_column_width = 0x7f0801ad;
        @DimenRes public static final int mc_picker_day_column_width = 0x7f0801ae;
        @DimenRes public static final int mc_picker_day_scroll_width = 0x7f0801af;
        @DimenRes public static final int mc_picker_day_text_width = 0x7f0801b0;
        @DimenRes public static final int mc_picker_fading_height = 0x7f0801b1;
        @DimenRes public static final int mc_picker_height = 0x7f0801b2;
        @DimenRes public static final int mc_picker_layout_margin_bottom = 0x7f0801b3;
        @DimenRes public static final int mc_picker_layout_margin_left = 0x7f0801b4;
        @DimenRes public static final int mc_picker_layout_margin_right = 0x7f0801b5;
        @DimenRes public static final int mc_picker_layout_margin_top = 0x7f0801b6;
        @DimenRes public static final int mc_picker_month_column_width = 0x7f0801b7;
        @DimenRes public static final int mc_picker_month_scroll_width = 0x7f0801b8;
        @DimenRes public static final int mc_picker_month_text_width = 0x7f0801b9;
        @DimenRes public static final int mc_picker_normal_item_height = 0x7f0801ba;
        /**
         * A name that is a prefix of another sorts first. So this field takes 0x7f0801bb and its
         * _one and _two variants follow at 0x7f0801bc and 0x7f0801bd. The same holds for
         * mc_picker_normal_word_size below.
         */
        @DimenRes public static final int mc_picker_normal_number_size = 0x7f0801bb;
        @DimenRes public static final int mc_picker_normal_number_size_one = 0x7f0801bc;
        @DimenRes public static final int mc_picker_normal_number_size_two = 0x7f0801bd;
        @DimenRes public static final int mc_picker_normal_word_size = 0x7f0801be;
        @DimenRes public static final int mc_picker_normal_word_size_one = 0x7f0801bf;
        @DimenRes public static final int mc_picker_normal_word_size_two = 0x7f0801c0;
        @DimenRes public static final int mc_picker_offset_y = 0x7f0801c1;
        @DimenRes public static final int mc_picker_padding_left = 0x7f0801c2;
        @DimenRes public static final int mc_picker_padding_right = 0x7f0801c3;
        @DimenRes public static final int mc_picker_scroll_item_height = 0x7f0801c4;
        @DimenRes public static final int mc_picker_scroll_normal_item_height = 0x7f0801c5;
        @DimenRes public static final int mc_picker_scroll_select_item_height = 0x7f0801c6;
        @DimenRes public static final int mc_picker_select_item_height = 0x7f0801c7;
        @DimenRes public static final int mc_picker_selected_ampm_size = 0x7f0801c8;
        @DimenRes public static final int mc_picker_selected_number_size = 0x7f0801c9;
        @DimenRes public static final int mc_picker_selected_word_size = 0x7f0801ca;
        @DimenRes public static final int mc_picker_text_size = 0x7f0801cb;
        @DimenRes public static final int mc_picker_text_width = 0x7f0801cc;
        @DimenRes public static final int mc_picker_unselected_ampm_size = 0x7f0801cd;
        @DimenRes public static final int mc_picker_unselected_number_size = 0x7f0801ce;
        @DimenRes public static final int mc_picker_width = 0x7f0801cf;
        @DimenRes public static final int mc_picker_year_column_width = 0x7f0801d0;
        @DimenRes public static final int mc_picker_year_no_zh_margin_left = 0x7f0801d1;
        @DimenRes public static final int mc_picker_year_scroll_width = 0x7f0801d2;
        @DimenRes public static final int mc_picker_year_text_width = 0x7f0801d3;
        @DimenRes public static final int mc_picker_year_width = 0x7f0801d4;
        @DimenRes public static final int mc_pullRefresh_animheight = 0x7f0801d5;
        @DimenRes public static final int mc_pullRefresh_holdheight = 0x7f0801d6;
        @DimenRes public static final int mc_pullRefresh_maxheight = 0x7f0801d7;
        @DimenRes public static final int mc_pullRefresh_minheight = 0x7f0801d8;
        @DimenRes public static final int mc_pullRefresh_overscrollheight = 0x7f0801d9;
        @DimenRes public static final int mc_pullRefresh_paintoffset = 0x7f0801da;
        @DimenRes public static final int mc_pullRefresh_radius = 0x7f0801db;
        @DimenRes public static final int mc_pullRefresh_ringwidth = 0x7f0801dc;
        @DimenRes public static final int mc_pullRefresh_showarcheight = 0x7f0801dd;
        @DimenRes public static final int mc_pullRefresh_textmargintop = 0x7f0801de;
        @DimenRes public static final int mc_pullRefresh_textsize = 0x7f0801df;
        @DimenRes public static final int mc_search_button_margin_left = 0x7f0801e0;
        @DimenRes public static final int mc_search_edit_margin_left = 0x7f0801e1;
        @DimenRes public static final int mc_search_edit_padding_left = 0x7f0801e2;
        @DimenRes public static final int mc_search_edit_padding_right = 0x7f0801e3;
        @DimenRes public static final int mc_search_edit_textsize = 0x7f0801e4;
        @DimenRes public static final int mc_search_edittext_height = 0x7f0801e5;
        @DimenRes public static final int mc_search_icon_delete_margin_right = 0x7f0801e6;
        @DimenRes public static final int mc_search_icon_margin_left = 0x7f0801e7;
        @DimenRes public static final int mc_search_icon_width = 0x7f0801e8;
        @DimenRes public static final int mc_search_layout_padding_left = 0x7f0801e9;
        @DimenRes public static final int mc_search_layout_padding_right = 0x7f0801ea;
        @DimenRes public static final int mc_search_margin_left = 0x7f0801eb;
        @DimenRes public static final int mc_search_margin_left_land_none = 0x7f0801ec;
        @DimenRes public static final int mc_search_margin_right = 0x7f0801ed;
        @DimenRes public static final int mc_search_margin_right_land = 0x7f0801ee;
        @DimenRes public static final int mc_search_margin_right_land_none = 0x7f0801ef;
        @DimenRes public static final int mc_seekbar_vertical_padding_bottom = 0x7f0801f0;
        @DimenRes public static final int mc_seekbar_vertical_padding_top = 0x7f0801f1;
        @DimenRes public static final int mc_seekbar_vertical_thumb_offset = 0x7f0801f2;
        @DimenRes public static final int mc_selection_button_text_height = 0x7f0801f3;
        @DimenRes public static final int mc_selection_button_text_padding = 0x7f0801f4;
        @DimenRes public static final int mc_selection_button_text_size = 0x7f0801f5;
        /**
         * The double underscore sorts this field ahead of mc_slide_notice_height, because '_'
         * (0x5F) comes before 'h' (0x68). Renaming it to a single underscore would move it to a
         * different place in the order and so to a different id.
         */
        @DimenRes public static final int mc_slide_notice__padding = 0x7f0801f6;
        @DimenRes public static final int mc_slide_notice_height = 0x7f0801f7;
        @DimenRes public static final int mc_slide_notice_height_no_title_bar = 0x7f0801f8;
        @DimenRes public static final int mc_slide_notice_no_titlebar_height = 0x7f0801f9;
        @DimenRes public static final int mc_slide_notice_no_titlebar_padding_top = 0x7f0801fa;
        @DimenRes public static final int mc_slide_notice_textview_margin_top = 0x7f0801fb;
        @DimenRes public static final int mc_smartbarbar_divider_height = 0x7f0801fc;
        @DimenRes public static final int mc_stretch_search_height = 0x7f0801fd;
        @DimenRes public static final int mc_stretch_search_layout_margin_textview = 0x7f0801fe;
        @DimenRes public static final int mc_stretch_search_margin_left_adjust = 0x7f0801ff;
        @DimenRes public static final int mc_stretch_search_margin_right_adjust = 0x7f080200;
        @DimenRes public static final int mc_stretch_search_padding_left = 0x7f080201;
        @DimenRes public static final int mc_stretch_search_padding_right = 0x7f080202;
        @DimenRes public static final int mc_stretch_search_shorten_width = 0x7f080203;
        @DimenRes public static final int mc_stretch_search_textview_margin_left = 0x7f080204;
        @DimenRes public static final int mc_stretch_search_textview_margin_right = 0x7f080205;
        @DimenRes public static final int mc_stretch_search_textview_width = 0x7f080206;
        @DimenRes public static final int mc_stretch_search_tv_padding_right = 0x7f080207;
        @DimenRes public static final int mc_time_picker_hour_padding_left_rtl_12 = 0x7f080208;
        @DimenRes public static final int mc_time_picker_hour_padding_left_rtl_24 = 0x7f080209;
        @DimenRes public static final int mc_time_picker_hour_padding_right_rtl_24 = 0x7f08020a;
        @DimenRes public static final int mc_time_picker_hour_picker_margin_left_rtl_12 = 0x7f08020b;
        @DimenRes public static final int mc_time_picker_line_one_height = 0x7f08020c;
        @DimenRes public static final int mc_time_picker_line_two_height = 0x7f08020d;
        @DimenRes public static final int mc_time_picker_minute_padding_left_rtl_24 = 0x7f08020e;
        @DimenRes public static final int mc_time_picker_minute_picker_margin_left_rtl_12 = 0x7f08020f;
        @DimenRes public static final int mc_time_picker_minute_picker_width_rtl_24 = 0x7f080210;
        @DimenRes public static final int mc_time_picker_padding_top = 0x7f080211;
        @DimenRes public static final int mc_titlebar_divider_height = 0x7f080212;
        @DimenRes public static final int mc_tv_search_layout_margin_right = 0x7f080213;
        @DimenRes public static final int mc_tv_search_layout_padding_left = 0x7f080214;
        @DimenRes public static final int mc_tv_search_layout_padding_right = 0x7f080215;
        @DimenRes public static final int mc_tv_search_tv_width = 0x7f080216;
        @DimenRes public static final int medium_cover_height = 0x7f080217;
        @DimenRes public static final int medium_cover_radius = 0x7f080218;
        @DimenRes public static final int medium_cover_width = 0x7f080219;
        /**
         * The mz_ group starts at 0x7f08021a. It follows the mc_ fields, which end at 0x7f080216,
         * and the three medium_ fields at 0x7f080217 to 0x7f080219, since 'c' < 'e' < 'z'.
         */
        @DimenRes public static final int mz_action_bar_cornor_button_default_height_appcompat_split = 0x7f08021a;
        @DimenRes public static final int mz_action_bar_default_height = 0x7f08021b;
        @DimenRes public static final int mz_action_bar_default_height_appcompat = 0x7f08021c;
        @DimenRes public static final int mz_action_bar_default_height_appcompat_split = 0x7f08021d;
        @DimenRes public static final int mz_action_bar_gradient_button_default_height_appcompat_split = 0x7f08021e;
        @DimenRes public static final int mz_action_bar_stacked_max_height = 0x7f08021f;
        @DimenRes public static final int mz_action_bar_subtitle_text_size = 0x7f080220;
        @DimenRes public static final int mz_action_bar_tab_bar_inset_2_tab = 0x7f080221;
        @DimenRes public static final int mz_action_bar_tab_bar_inset_3_tab = 0x7f080222;
        @DimenRes public static final int mz_action_bar_tab_indicator_edge_max_move_width = 0x7f080223;
        @DimenRes public static final int mz_action_bar_tab_indicator_height = 0x7f080224;
        @DimenRes public static final int mz_action_bar_tab_indicator_padding_bottom = 0x7f080225;
        @DimenRes public static final int mz_action_bar_tab_indicator_width = 0x7f080226;
        @DimenRes public static final int mz_action_bar_tab_scroll_fading_edge_length = 0x7f080227;
        @DimenRes public static final int mz_action_bar_tab_scroll_top_divider_height = 0x7f080228;
        @DimenRes public static final int mz_action_bar_tab_view_2_tabs_padding = 0x7f080229;
        @DimenRes public static final int mz_action_bar_tab_view_3_tabs_width = 0x7f08022a;
        @DimenRes public static final int mz_action_bar_tab_view_4_tabs_width = 0x7f08022b;
        @DimenRes public static final int mz_action_bar_tab_view_5_tabs_nocollapse_width = 0x7f08022c;
        @DimenRes public static final int mz_action_bar_tab_view_indicator_exceed_content = 0x7f08022d;
        @DimenRes public static final int mz_action_bar_tab_view_mini_width = 0x7f08022e;
        @DimenRes public static final int mz_action_bar_tab_view_over_5_tabs_padding = 0x7f08022f;
        @DimenRes public static final int mz_action_bar_tab_view_padding_left_large = 0x7f080230;
        @DimenRes public static final int mz_action_bar_tab_view_padding_right_large = 0x7f080231;
        @DimenRes public static final int mz_action_bar_text_button_default_height_appcompat_split = 0x7f080232;
        @DimenRes public static final int mz_action_bar_title_text_size = 0x7f080233;
        @DimenRes public static final int mz_action_bar_up_min_width = 0x7f080234;
        @DimenRes public static final int mz_action_button_min_height = 0x7f080235;
        @DimenRes public static final int mz_action_button_min_height_appcompat = 0x7f080236;
        @DimenRes public static final int mz_action_button_min_height_appcompat_split = 0x7f080237;
        @DimenRes public static final int mz_action_button_min_width = 0x7f080238;
        @DimenRes public static final int mz_action_button_min_width_appcompat = 0x7f080239;
        @DimenRes public static final int mz_action_menu_item_last_margin_right = 0x7f08023a;
        @DimenRes public static final int mz_action_menu_item_margin_left_lower_version = 0x7f08023b;
        @DimenRes public static final int mz_action_menu_item_margin_right = 0x7f08023c;
        @DimenRes public static final int mz_action_menu_item_next_overflow_margin_right = 0x7f08023d;
        @DimenRes public static final int mz_action_menu_item_padding_bottom_icon_with_text = 0x7f08023e;
        @DimenRes public static final int mz_action_menu_item_padding_top_icon_with_text = 0x7f08023f;
        @DimenRes public static final int mz_action_menu_padding_right = 0x7f080240;
        @DimenRes public static final int mz_action_mode_split_padding = 0x7f080241;
        @DimenRes public static final int mz_action_overflow_btn_margin_right = 0x7f080242;
        @DimenRes public static final int mz_action_popup_menu_item_horizontal_padding = 0x7f080243;
        @DimenRes public static final int mz_action_tab_bar_divider_padding = 0x7f080244;
        @DimenRes public static final int mz_action_tab_bar_margin_left = 0x7f080245;
        /**
         * The order is by character code, not by a case-folded name. 'D' (0x44) sorts before '_'
         * (0x5F), so every mz_alertDialog_ field comes before every mz_alert_dialog_ field. The
         * two prefixes are distinct names, and a field from one group cannot stand in for its
         * look-alike in the other.
         */
        @DimenRes public static final int mz_alertDialog_content_margin_buttom = 0x7f080246;
        @DimenRes public static final int mz_alertDialog_content_margin_left = 0x7f080247;
        @DimenRes public static final int mz_alertDialog_content_margin_top = 0x7f080248;
        @DimenRes public static final int mz_alertDialog_haslist_title_margin_bottom = 0x7f080249;
        @DimenRes public static final int mz_alertDialog_haslist_title_margin_left = 0x7f08024a;
        @DimenRes public static final int mz_alertDialog_list_item_height = 0x7f08024b;
        @DimenRes public static final int mz_alertDialog_message_margin_bottom = 0x7f08024c;
        @DimenRes public static final int mz_alertDialog_message_margin_bottom_no_btn = 0x7f08024d;
        @DimenRes public static final int mz_alertDialog_title_margin_top = 0x7f08024e;
        @DimenRes public static final int mz_alert_dialog_btn_min_padding = 0x7f08024f;
        @DimenRes public static final int mz_alert_dialog_btn_vertical_height = 0x7f080250;
        @DimenRes public static final int mz_alert_dialog_button_bar_height = 0x7f080251;
        @DimenRes public static final int mz_alert_dialog_button_diameter = 0x7f080252;
        @DimenRes public static final int mz_alert_dialog_button_margin_top = 0x7f080253;
        @DimenRes public static final int mz_alert_dialog_button_text_size = 0x7f080254;
        @DimenRes public static final int mz_alert_dialog_checkbox_height = 0x7f080255;
        @DimenRes public static final int mz_alert_dialog_corners_radius = 0x7f080256;
        @DimenRes public static final int mz_alert_dialog_edittext_content_padding_bottom = 0x7f080257;
        @DimenRes public static final int mz_alert_dialog_edittext_cursor_to_hint = 0x7f080258;
        @DimenRes public static final int mz_alert_dialog_edittext_height = 0x7f080259;
        @DimenRes public static final int mz_alert_dialog_edittext_inner_padding_bottom = 0x7f08025a;
        @DimenRes public static final int mz_alert_dialog_edittext_inner_padding_left = 0x7f08025b;
        @DimenRes public static final int mz_alert_dialog_edittext_line_spacing = 0x7f08025c;
        @DimenRes public static final int mz_alert_dialog_edittext_margin_bottom = 0x7f08025d;
        @DimenRes public static final int mz_alert_dialog_edittext_margin_left = 0x7f08025e;
        @DimenRes public static final int mz_alert_dialog_edittext_margin_right = 0x7f08025f;
        @DimenRes public static final int mz_alert_dialog_edittext_padding_bottom = 0x7f080260;
        @DimenRes public static final int mz_alert_dialog_edittext_padding_left = 0x7f080261;
        @DimenRes public static final int mz_alert_dialog_edittext_padding_right = 0x7f080262;
        @DimenRes public static final int mz_alert_dialog_edittext_padding_top = 0x7f080263;
        @DimenRes public static final int mz_alert_dialog_edittext_text_size = 0x7f080264;
        @DimenRes public static final int mz_alert_dialog_list_margin_end = 0x7f080265;
        @DimenRes public static final int mz_alert_dialog_list_margin_start = 0x7f080266;
        @DimenRes public static final int mz_alert_dialog_list_margin_top = 0x7f080267;
        @DimenRes public static final int mz_alert_dialog_max_height = 0x7f080268;
        @DimenRes public static final int mz_alert_dialog_message_as_title_padding_left = 0x7f080269;
        @DimenRes public static final int mz_alert_dialog_message_icon_margin_buttom = 0x7f08026a;
        @DimenRes public static final int mz_alert_dialog_message_limited_width_value = 0x7f08026b;
        @DimenRes public static final int mz_alert_dialog_message_padding_bottom = 0x7f08026c;
        @DimenRes public static final int mz_alert_dialog_message_padding_left = 0x7f08026d;
        @DimenRes public static final int mz_alert_dialog_message_padding_right = 0x7f08026e;
        @DimenRes public static final int mz_alert_dialog_message_padding_top = 0x7f08026f;
        @DimenRes public static final int mz_alert_dialog_no_button_min_height = 0x7f080270;
        @DimenRes public static final int mz_alert_dialog_no_button_min_width = 0x7f080271;
        @DimenRes public static final int mz_alert_dialog_no_title_edittext_padding_top = 0x7f080272;
        @DimenRes public static final int mz_alert_dialog_normal_margin_end = 0x7f080273;
        @DimenRes public static final int mz_alert_dialog_normal_margin_start = 0x7f080274;
        @DimenRes public static final int mz_alert_dialog_normal_margin_top = 0x7f080275;
        @DimenRes public static final int mz_alert_dialog_one_edittext_height = 0x7f080276;
        @DimenRes public static final int mz_alert_dialog_panel_min_height = 0x7f080277;
        @DimenRes public static final int mz_alert_dialog_text_padding_left = 0x7f080278;
        @DimenRes public static final int mz_alert_dialog_text_padding_right = 0x7f080279;
        @DimenRes public static final int mz_alert_dialog_threebutton_neg_padding = 0x7f08027a;
        @DimenRes public static final int mz_alert_dialog_threebutton_pos_padding = 0x7f08027b;
        @DimenRes public static final int mz_alert_dialog_title_check_box_margin = 0x7f08027c;
        @DimenRes public static final int mz_alert_dialog_title_edittext_padding_bottom = 0x7f08027d;
        @DimenRes public static final int mz_alert_dialog_title_edittext_padding_left = 0x7f08027e;
        @DimenRes public static final int mz_alert_dialog_title_edittext_padding_right = 0x7f08027f;
        @DimenRes public static final int mz_alert_dialog_title_edittext_padding_top = 0x7f080280;
        @DimenRes public static final int mz_alert_dialog_title_icon_height = 0x7f080281;
        @DimenRes public static final int mz_alert_dialog_title_icon_width = 0x7f080282;
        @DimenRes public static final int mz_alert_dialog_title_list_padding_bottom = 0x7f080283;
        @DimenRes public static final int mz_alert_dialog_title_list_padding_top = 0x7f080284;
        @DimenRes public static final int mz_alert_dialog_title_min_height = 0x7f080285;
        @DimenRes public static final int mz_alert_dialog_title_padding_top = 0x7f080286;
        @DimenRes public static final int mz_alert_dialog_title_scrolltextview_padding_bottom = 0x7f080287;
        @DimenRes public static final int mz_alert_dialog_title_scrolltextview_padding_top = 0x7f080288;
        @DimenRes public static final int mz_alert_dialog_title_text_padding_left = 0x7f080289;
        @DimenRes public static final int mz_alert_dialog_twobutton_neg_padding = 0x7f08028a;
    }

}
