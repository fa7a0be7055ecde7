package com.meizu.media.ebook.reader;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Holds the integer IDs of the resources, one nested class per resource kind. Every field is
 * static final with a literal initializer, so each is a constant expression and can be used in
 * switch case labels and annotation element values. Because they are constants, javac copies the
 * number into every class that reads it. If a value here changes, every class that uses it must be
 * recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * Color IDs all begin with 0x7f06 and dimension IDs with 0x7f08, so a color and a dimension
     * never share a value. Firebrick_10 comes straight after Firebrick_1 because names are ordered
     * as strings, not by their numbers. Their IDs are consecutive: 0x7f060001, then 0x7f060002.
     */
    public static final class color {
        @ColorRes
        public static final int Firebrick_1 =0x7f060001;
        @ColorRes
        public static final int Firebrick_10 =0x7f060002;
    }

    /**
     * Holds 268 dimension IDs packed densely from 0x7f08036f to 0x7f08047a. The difference is
     * 0x10b = 267, so each entry is exactly one more than the one before, with no gaps. Names are
     * ordered by character code, so uppercase letters and '_' come before lowercase letters. Under
     * this order and density, adding a name between two existing ones moves every later value up
     * by one.
     */
    public static final class dimen {
        @DimenRes
        public static final int mz_list_tag_text_size=0x7f08036f;
        /**
         * This entry takes 0x7f080370, one more than mz_list_tag_text_size at 0x7f08036f. The low
         * digit carries from f into the next hex place, and the sequence stays unbroken.
         */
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
        /**
         * This camel-case name lies among snake-case names, but it still sorts by character code.
         * 'm' of minHeight comes before 't' of title_height, so this entry comes first.
         */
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
        /**
         * Here '_' (0x5F) sorts before the letter 'f' (0x66). So every mz_preference_ name ends
         * before the first mz_preferencefragment_ name.
         */
        @DimenRes
        public static final int mz_preferencefragment_category_margin_top=0x7f0803ca;
        @DimenRes
        public static final int mz_preferencefragment_margin_top=0x7f0803cb;
        @DimenRes
        public static final int mz_progress_bar_margin_top=0x7f0803cc;
        /**
         * The uppercase 'P' in ProgressBar (0x50) sorts before the lowercase 'm' (0x6d) of
         * message. So this entry comes before mz_progress_dialog_message_padding_left, even though
         * it would come later in a case-insensitive order.
         */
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
        /**
         * marginLeft and marginStart are separate entries with IDs 0x7f0803fb and 0x7f0803fc.
         * Reading one never yields the value stored under the other.
         */
        @DimenRes
        public static final int mz_title_bar_badge_marginStart=0x7f0803fc;
        @DimenRes
        public static final int mz_title_bar_badge_radius=0x7f0803fd;
        @DimenRes
        public static final int mz_toast_padding=0x7f0803fe;
        @DimenRes
        public static final int mz_toast_padding_top=0x7f0803ff;
        /**
         * This entry crosses a hex boundary. mz_toast_padding_top is 0x7f0803ff, so
         * mz_toast_y_offset takes 0x7f080400. The step is still plus one.
         */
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
        /**
         * All mzuc_ names come after all mz_ names because '_' (0x5F) sorts before 'u' (0x75). The
         * first mzuc_ entry takes 0x7f080415, right after the last mz_ entry at 0x7f080414.
         */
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
        /**
         * Names without the mz prefix start here. 'n' sorts after 'm', so notification_ entries
         * follow the whole mz and mzuc block and keep the one-step sequence from 0x7f080424.
         */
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
        /**
         * text_size_13 and text_size_13sp are distinct entries with IDs 0x7f08046a and 0x7f08046b.
         * The shorter name sorts first because a string that is a prefix of another comes before
         * it. Choosing one does not read the other's value.
         */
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
        /**
         * This is the highest dimension ID, 0x7f08047a. An entry added after it in name order
         * would take 0x7f08047b.
         */
        @DimenRes
        public static final int word_wrap_text_padding_vertical=0x7f08047a;
    }
}
