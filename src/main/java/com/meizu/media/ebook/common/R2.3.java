package com.meizu.media.ebook.common;
import android.support.annotation.DimenRes;

/**
 * Every field below is a constant variable: static, final, of type int and set from a literal.
 * Java copies such values into each class that reads them, so a changed value only reaches code
 * that is compiled again. The fields may also appear where a constant expression is required, such
 * as annotation arguments and switch case labels.
 */
public final class R2 {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE. The top byte is the package,
     * the next byte is the resource type, and the low 16 bits are the entry index. Every id here
     * shares 0x7f08 in the upper half, so only the entry part differs. For example, 0x7f08008a
     * splits into package 0x7f, type 0x08 and entry 0x008a, which is 138.
     */
    public static final class dimen {
        /**
         * The ids rise by exactly one from each constant to the next, from 0x7f08008a here to
         * 0x7f080196 at the end. The class therefore holds 0x196 - 0x8a + 1 = 269 constants, and
         * no two share a value. A constant placed between two others cannot keep that step unless
         * every id after it is renumbered.
         */
        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f08008a;
        /**
         * The DimenRes annotation is checked only by Android lint. At run time these are plain
         * ints, so any int passed where a dimension id is expected still compiles and is handed on
         * unchanged.
         */
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f08008b;
        @DimenRes
        public static final int design_snackbar_text_size=0x7f08008c;
        @DimenRes
        public static final int design_tab_max_width=0x7f08008d;
        @DimenRes
        public static final int design_tab_scrollable_min_width=0x7f08008e;
        @DimenRes
        public static final int design_tab_text_size=0x7f08008f;
        /**
         * A name that is a prefix of another sorts first, so design_tab_text_size at 0x7f08008f
         * comes one step before design_tab_text_size_2line at 0x7f080090.
         */
        @DimenRes
        public static final int design_tab_text_size_2line=0x7f080090;
        @DimenRes
        public static final int dialog_fixed_height_major=0x7f080091;
        @DimenRes
        public static final int dialog_fixed_height_minor=0x7f080092;
        @DimenRes
        public static final int dialog_fixed_width_major=0x7f080093;
        @DimenRes
        public static final int dialog_fixed_width_minor=0x7f080094;
        @DimenRes
        public static final int disabled_alpha_material_dark=0x7f080095;
        @DimenRes
        public static final int disabled_alpha_material_light=0x7f080096;
        /**
         * Names are ordered as strings, character by character, not by the number they end in.
         * That is why distance_100 sits between distance_10 and distance_11, and distance_196 sits
         * between distance_19 and distance_2. Code that walks these ids must not assume that
         * neighbouring ids mean neighbouring numeric suffixes.
         */
        @DimenRes
        public static final int distance_1=0x7f080097;
        @DimenRes
        public static final int distance_10=0x7f080098;
        /**
         * distance_100 gets 0x7f080099, just one above distance_10 at 0x7f080098, even though its
         * suffix is ten times larger. The id carries no information about the size of the
         * dimension it names.
         */
        @DimenRes
        public static final int distance_100=0x7f080099;
        @DimenRes
        public static final int distance_11=0x7f08009a;
        @DimenRes
        public static final int distance_12=0x7f08009b;
        @DimenRes
        public static final int distance_13=0x7f08009c;
        @DimenRes
        public static final int distance_14=0x7f08009d;
        @DimenRes
        public static final int distance_15=0x7f08009e;
        @DimenRes
        public static final int distance_16=0x7f08009f;
        @DimenRes
        public static final int distance_17=0x7f0800a0;
        @DimenRes
        public static final int distance_18=0x7f0800a1;
        @DimenRes
        public static final int distance_19=0x7f0800a2;
        @DimenRes
        public static final int distance_196=0x7f0800a3;
        @DimenRes
        public static final int distance_2=0x7f0800a4;
        @DimenRes
        public static final int distance_20=0x7f0800a5;
        @DimenRes
        public static final int distance_22=0x7f0800a6;
        @DimenRes
        public static final int distance_23=0x7f0800a7;
        @DimenRes
        public static final int distance_24=0x7f0800a8;
        @DimenRes
        public static final int distance_240=0x7f0800a9;
        @DimenRes
        public static final int distance_28=0x7f0800aa;
        @DimenRes
        public static final int distance_3=0x7f0800ab;
        @DimenRes
        public static final int distance_30=0x7f0800ac;
        @DimenRes
        public static final int distance_36=0x7f0800ad;
        @DimenRes
        public static final int distance_38=0x7f0800ae;
        @DimenRes
        public static final int distance_4=0x7f0800af;
        @DimenRes
        public static final int distance_40=0x7f0800b0;
        @DimenRes
        public static final int distance_44=0x7f0800b1;
        @DimenRes
        public static final int distance_48=0x7f0800b2;
        @DimenRes
        public static final int distance_5=0x7f0800b3;
        @DimenRes
        public static final int distance_52=0x7f0800b4;
        @DimenRes
        public static final int distance_53=0x7f0800b5;
        @DimenRes
        public static final int distance_54=0x7f0800b6;
        @DimenRes
        public static final int distance_58=0x7f0800b7;
        @DimenRes
        public static final int distance_6=0x7f0800b8;
        @DimenRes
        public static final int distance_60=0x7f0800b9;
        @DimenRes
        public static final int distance_64=0x7f0800ba;
        @DimenRes
        public static final int distance_7=0x7f0800bb;
        @DimenRes
        public static final int distance_8=0x7f0800bc;
        @DimenRes
        public static final int distance_9=0x7f0800bd;
        @DimenRes
        public static final int divider_height=0x7f0800be;
        @DimenRes
        public static final int down_dot_gap=0x7f0800bf;
        @DimenRes
        public static final int down_dot_radius=0x7f0800c0;
        @DimenRes
        public static final int down_dot_translate=0x7f0800c1;
        @DimenRes
        public static final int down_load_dot_size=0x7f0800c2;
        @DimenRes
        public static final int down_load_text_size=0x7f0800c3;
        @DimenRes
        public static final int empty_view_margin_top=0x7f0800c4;
        @DimenRes
        public static final int fab_margin=0x7f0800c5;
        @DimenRes
        public static final int fastscroll_default_thickness=0x7f0800c6;
        @DimenRes
        public static final int fastscroll_margin=0x7f0800c7;
        @DimenRes
        public static final int fastscroll_minimum_range=0x7f0800c8;
        @DimenRes
        public static final int fastscroller_letterbar_image_width=0x7f0800c9;
        @DimenRes
        public static final int fastscroller_letterbar_padding_bottom=0x7f0800ca;
        @DimenRes
        public static final int fastscroller_letterbar_padding_left=0x7f0800cb;
        @DimenRes
        public static final int fastscroller_letterbar_padding_right=0x7f0800cc;
        @DimenRes
        public static final int fastscroller_letterbar_padding_top=0x7f0800cd;
        @DimenRes
        public static final int fastscroller_overlay_textsize=0x7f0800ce;
        @DimenRes
        public static final int fastscroller_padding_bottom=0x7f0800cf;
        @DimenRes
        public static final int fastscroller_padding_top=0x7f0800d0;
        @DimenRes
        public static final int fastscroller_track_padding=0x7f0800d1;
        @DimenRes
        public static final int flow_template_book_grid_height=0x7f0800d2;
        @DimenRes
        public static final int flow_template_book_grid_width=0x7f0800d3;
        @DimenRes
        public static final int free_limit_see_more_height_2=0x7f0800d4;
        @DimenRes
        public static final int guide_page_ripple_view_height=0x7f0800d5;
        @DimenRes
        public static final int guide_page_ripple_view_width=0x7f0800d6;
        /**
         * Names containing alpha are still marked as dimension resource ids. The annotation states
         * only the resource type, not how the stored value is later read or used.
         */
        @DimenRes
        public static final int highlight_alpha_material_colored=0x7f0800d7;
        @DimenRes
        public static final int highlight_alpha_material_dark=0x7f0800d8;
        @DimenRes
        public static final int highlight_alpha_material_light=0x7f0800d9;
        @DimenRes
        public static final int hint_alpha_material_dark=0x7f0800da;
        @DimenRes
        public static final int hint_alpha_material_light=0x7f0800db;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark=0x7f0800dc;
        @DimenRes
        public static final int hint_pressed_alpha_material_light=0x7f0800dd;
        @DimenRes
        public static final int image_border_1dp=0x7f0800de;
        @DimenRes
        public static final int item_height_24=0x7f0800df;
        @DimenRes
        public static final int item_height_46=0x7f0800e0;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0800e1;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0800e2;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity=0x7f0800e3;
        @DimenRes
        public static final int item_width_46=0x7f0800e4;
        @DimenRes
        public static final int item_width_58=0x7f0800e5;
        @DimenRes
        public static final int label_layout_item_margin_default=0x7f0800e6;
        /**
         * label 默认高度
         */
        @DimenRes
        public static final int label_layout_label_height_default=0x7f0800e7;
        /**
         * label 默认间距
         */
        @DimenRes
        public static final int label_layout_label_inner_space_default=0x7f0800e8;
        /**
         * The spelling cornor is part of the field name and must be referenced exactly as written.
         * A differently spelled reference would name a field that does not exist here.
         */
        @DimenRes
        public static final int label_layout_label_radius_cornor_default=0x7f0800e9;
        @DimenRes
        public static final int label_layout_label_text_size_default=0x7f0800ea;
        /**
         * 两行之间的默认间距
         */
        @DimenRes
        public static final int label_layout_line_margin_default=0x7f0800eb;
        @DimenRes
        public static final int large_divider_height=0x7f0800ec;
        @DimenRes
        public static final int list_padding_end=0x7f0800ed;
        @DimenRes
        public static final int list_padding_start=0x7f0800ee;
        @DimenRes
        public static final int margin_huge=0x7f0800ef;
        @DimenRes
        public static final int margin_medium=0x7f0800f0;
        @DimenRes
        public static final int margin_small=0x7f0800f1;
        /**
         * Uppercase letters sort before the underscore in character order, since 'L' is 0x4C, 'R'
         * is 0x52 and '_' is 0x5F. For that reason mcLoadingRadius and mcRingWidth come ahead of
         * every mc_ name, at 0x7f0800f2 and 0x7f0800f3.
         */
        @DimenRes
        public static final int mcLoadingRadius=0x7f0800f2;
        @DimenRes
        public static final int mcRingWidth=0x7f0800f3;
        @DimenRes
        public static final int mc_activity_horizontal_margin=0x7f0800f4;
        @DimenRes
        public static final int mc_activity_vertical_margin=0x7f0800f5;
        @DimenRes
        public static final int mc_anim_search_container_one_item_translate_x=0x7f0800f6;
        @DimenRes
        public static final int mc_anim_search_container_two_item_translate_x=0x7f0800f7;
        @DimenRes
        public static final int mc_anim_search_icon_size=0x7f0800f8;
        @DimenRes
        public static final int mc_anim_search_one_item_translate_x=0x7f0800f9;
        @DimenRes
        public static final int mc_anim_search_two_item_translate_x=0x7f0800fa;
        @DimenRes
        public static final int mc_badge_border_contact_height=0x7f0800fb;
        @DimenRes
        public static final int mc_badge_border_contact_width=0x7f0800fc;
        @DimenRes
        public static final int mc_badge_border_list_height=0x7f0800fd;
        @DimenRes
        public static final int mc_badge_border_list_width=0x7f0800fe;
        @DimenRes
        public static final int mc_badge_border_small_height=0x7f0800ff;
        @DimenRes
        public static final int mc_badge_border_small_width=0x7f080100;
        @DimenRes
        public static final int mc_badge_border_sms_height=0x7f080101;
        @DimenRes
        public static final int mc_badge_border_sms_width=0x7f080102;
        @DimenRes
        public static final int mc_badge_contact_list_picture_height=0x7f080103;
        @DimenRes
        public static final int mc_badge_contact_list_picture_width=0x7f080104;
        @DimenRes
        public static final int mc_badge_contact_picture_height=0x7f080105;
        @DimenRes
        public static final int mc_badge_contact_picture_width=0x7f080106;
        @DimenRes
        public static final int mc_badge_contact_small_picture_height=0x7f080107;
        @DimenRes
        public static final int mc_badge_contact_small_picture_width=0x7f080108;
        @DimenRes
        public static final int mc_badge_list_textsize=0x7f080109;
        @DimenRes
        public static final int mc_badge_small_textsize=0x7f08010a;
        @DimenRes
        public static final int mc_badge_smallicon_offset_bottom=0x7f08010b;
        @DimenRes
        public static final int mc_badge_smallicon_offset_right=0x7f08010c;
        @DimenRes
        public static final int mc_badge_text_shadow_radius=0x7f08010d;
        @DimenRes
        public static final int mc_badge_view_layout_params_height=0x7f08010e;
        @DimenRes
        public static final int mc_badge_view_layout_params_width=0x7f08010f;
        @DimenRes
        public static final int mc_badge_view_padding_bottom=0x7f080110;
        @DimenRes
        public static final int mc_badge_view_padding_left=0x7f080111;
        @DimenRes
        public static final int mc_badge_view_padding_right=0x7f080112;
        @DimenRes
        public static final int mc_badge_view_padding_top=0x7f080113;
        @DimenRes
        public static final int mc_badge_view_radius=0x7f080114;
        @DimenRes
        public static final int mc_badge_view_radius_show_count=0x7f080115;
        @DimenRes
        public static final int mc_badge_view_space=0x7f080116;
        @DimenRes
        public static final int mc_badge_view_two_num_height=0x7f080117;
        @DimenRes
        public static final int mc_badge_view_two_num_width=0x7f080118;
        @DimenRes
        public static final int mc_chooser_item_text_size=0x7f080119;
        @DimenRes
        public static final int mc_chooser_item_width=0x7f08011a;
        @DimenRes
        public static final int mc_cir_progress_button_stroke_width=0x7f08011b;
        @DimenRes
        public static final int mc_contactbadge_padding_left=0x7f08011c;
        @DimenRes
        public static final int mc_contactbadge_padding_right=0x7f08011d;
        @DimenRes
        public static final int mc_content_toast_content_horizontal_padding=0x7f08011e;
        @DimenRes
        public static final int mc_content_toast_content_margin=0x7f08011f;
        @DimenRes
        public static final int mc_content_toast_ic_margin_right=0x7f080120;
        @DimenRes
        public static final int mc_content_toast_min_height=0x7f080121;
        @DimenRes
        public static final int mc_custom_picker_dicator_height=0x7f080122;
        /**
         * The spelling dicator is shared by all six mc_custom_picker_dicator_ fields, from
         * 0x7f080122 to 0x7f080127. References must match it exactly.
         */
        @DimenRes
        public static final int mc_custom_picker_dicator_margin_left=0x7f080123;
        /**
         * The _rtl field is a separate id, 0x7f080124, one above the plain margin_left id.
         * Choosing between the two happens wherever they are read, not in this class.
         */
        @DimenRes
        public static final int mc_custom_picker_dicator_margin_left_rtl=0x7f080124;
        @DimenRes
        public static final int mc_custom_picker_dicator_margin_top=0x7f080125;
        @DimenRes
        public static final int mc_custom_picker_dicator_max_move_distance=0x7f080126;
        @DimenRes
        public static final int mc_custom_picker_dicator_width=0x7f080127;
        @DimenRes
        public static final int mc_custom_picker_layout_margin_bottom=0x7f080128;
        @DimenRes
        public static final int mc_custom_picker_layout_margin_top=0x7f080129;
        @DimenRes
        public static final int mc_custom_picker_select_item_height=0x7f08012a;
        @DimenRes
        public static final int mc_custom_picker_tab_height=0x7f08012b;
        @DimenRes
        public static final int mc_custom_picker_tab_text_width=0x7f08012c;
        @DimenRes
        public static final int mc_custom_picker_tab_width=0x7f08012d;
        @DimenRes
        public static final int mc_custom_time_picker_height=0x7f08012e;
        @DimenRes
        public static final int mc_custom_time_picker_icon_marginTop=0x7f08012f;
        @DimenRes
        public static final int mc_custom_time_picker_line_one_height=0x7f080130;
        @DimenRes
        public static final int mc_custom_time_picker_line_stroke_width=0x7f080131;
        @DimenRes
        public static final int mc_custom_time_picker_line_two_height=0x7f080132;
        @DimenRes
        public static final int mc_custom_time_picker_line_width_padding=0x7f080133;
        @DimenRes
        public static final int mc_custom_time_picker_padding=0x7f080134;
        @DimenRes
        public static final int mc_custom_time_picker_picker_height=0x7f080135;
        @DimenRes
        public static final int mc_custom_time_picker_select_h=0x7f080136;
        @DimenRes
        public static final int mc_custom_time_picker_tab_height=0x7f080137;
        @DimenRes
        public static final int mc_custom_time_picker_tab_text_height=0x7f080138;
        @DimenRes
        public static final int mc_custom_time_picker_unit_margin_l=0x7f080139;
        @DimenRes
        public static final int mc_custom_time_picker_unit_w=0x7f08013a;
        @DimenRes
        public static final int mc_date_picker_day_time_day_layout_width=0x7f08013b;
        @DimenRes
        public static final int mc_date_picker_day_time_day_scroll_width=0x7f08013c;
        @DimenRes
        public static final int mc_date_picker_day_time_hour_layout_width=0x7f08013d;
        @DimenRes
        public static final int mc_date_picker_day_time_hour_scroll_width=0x7f08013e;
        @DimenRes
        public static final int mc_date_picker_day_time_min_layout_width=0x7f08013f;
        @DimenRes
        public static final int mc_date_picker_day_time_min_scroll_width=0x7f080140;
        @DimenRes
        public static final int mc_date_picker_padding_top=0x7f080141;
        @DimenRes
        public static final int mc_drawable_tip_radius=0x7f080142;
        @DimenRes
        public static final int mc_drawerscaledrawable_path_distance=0x7f080143;
        @DimenRes
        public static final int mc_drawerscaledrawable_path_length=0x7f080144;
        @DimenRes
        public static final int mc_drawerscaledrawable_path_min_length=0x7f080145;
        @DimenRes
        public static final int mc_drawerscaledrawable_path_thickness=0x7f080146;
        @DimenRes
        public static final int mc_empty_content_panel_max_width=0x7f080147;
        @DimenRes
        public static final int mc_empty_dot_margin_right=0x7f080148;
        @DimenRes
        public static final int mc_empty_dot_margin_top=0x7f080149;
        @DimenRes
        public static final int mc_empty_image_top_land=0x7f08014a;
        @DimenRes
        public static final int mc_empty_image_top_port=0x7f08014b;
        @DimenRes
        public static final int mc_empty_summary_margin_bottom=0x7f08014c;
        @DimenRes
        public static final int mc_empty_summary_text_size_light=0x7f08014d;
        @DimenRes
        public static final int mc_empty_tip_line_space=0x7f08014e;
        /**
         * The capital B is part of the identifier. Java names are case sensitive, so
         * mc_empty_tip_margin_bottom would be a different, undefined field.
         * mc_empty_title_divider_margin_Bottom follows the same pattern.
         */
        @DimenRes
        public static final int mc_empty_tip_margin_Bottom=0x7f08014f;
        /**
         * The underscore sorts before the letter s, so every mc_empty_tip_ name comes before the
         * mc_empty_tips_ names. This holds even though tips is the longer word.
         */
        @DimenRes
        public static final int mc_empty_tips_margin_left=0x7f080150;
        @DimenRes
        public static final int mc_empty_tips_text_size_dark=0x7f080151;
        @DimenRes
        public static final int mc_empty_tips_text_size_light=0x7f080152;
        @DimenRes
        public static final int mc_empty_tips_top_land=0x7f080153;
        @DimenRes
        public static final int mc_empty_tips_top_port=0x7f080154;
        @DimenRes
        public static final int mc_empty_title_divider_margin_Bottom=0x7f080155;
        @DimenRes
        public static final int mc_empty_title_divider_margin_top=0x7f080156;
        @DimenRes
        public static final int mc_empty_title_margin_left=0x7f080157;
        @DimenRes
        public static final int mc_empty_title_margin_right=0x7f080158;
        @DimenRes
        public static final int mc_empty_title_margin_top=0x7f080159;
        @DimenRes
        public static final int mc_enhance_seekbar_distance=0x7f08015a;
        @DimenRes
        public static final int mc_enhance_seekbar_item_text_size=0x7f08015b;
        @DimenRes
        public static final int mc_enhance_seekbar_stroke_width=0x7f08015c;
        @DimenRes
        public static final int mc_enhancegallery_max_overscroll_distance=0x7f08015d;
        @DimenRes
        public static final int mc_expandable_preference_icon_margin_top=0x7f08015e;
        @DimenRes
        public static final int mc_expandable_preference_inner_list_margin=0x7f08015f;
        @DimenRes
        public static final int mc_expandable_preference_layout_min_height=0x7f080160;
        @DimenRes
        public static final int mc_expandable_preference_list_item_height=0x7f080161;
        @DimenRes
        public static final int mc_expandable_preference_list_item_padding=0x7f080162;
        @DimenRes
        public static final int mc_expandable_preference_rotate_icon_width=0x7f080163;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_char_margin=0x7f080164;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_bottom=0x7f080165;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_right=0x7f080166;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_top=0x7f080167;
        /**
         * The spelling wdith is part of the field name. A reference spelled width will not compile
         * against this class.
         */
        @DimenRes
        public static final int mc_fastscroll_letter_layout_wdith=0x7f080168;
        @DimenRes
        public static final int mc_fastscroll_letter_overlay_layout_margin_right=0x7f080169;
        @DimenRes
        public static final int mc_fastscroll_letter_overlay_layout_width=0x7f08016a;
        @DimenRes
        public static final int mc_fastscroll_letter_overlay_text_size=0x7f08016b;
        @DimenRes
        public static final int mc_fastscroll_letter_overlay_three_text_size=0x7f08016c;
        @DimenRes
        public static final int mc_fastscroll_letter_overlay_two_text_size=0x7f08016d;
        @DimenRes
        public static final int mc_fastscroll_letter_text_size=0x7f08016e;
        @DimenRes
        public static final int mc_floating_window_z=0x7f08016f;
        @DimenRes
        public static final int mc_galleryflow_album_title_padding_bottom=0x7f080170;
        @DimenRes
        public static final int mc_galleryflow_album_title_size=0x7f080171;
        @DimenRes
        public static final int mc_galleryflow_delta_1=0x7f080172;
        @DimenRes
        public static final int mc_galleryflow_delta_2=0x7f080173;
        @DimenRes
        public static final int mc_galleryflow_picture_size=0x7f080174;
        @DimenRes
        public static final int mc_guide_popup_arrow_padding=0x7f080175;
        /**
         * The spelling marging is part of the field name and must be used exactly as written.
         */
        @DimenRes
        public static final int mc_guide_popup_marging=0x7f080176;
        @DimenRes
        public static final int mc_guide_popup_min_height=0x7f080177;
        @DimenRes
        public static final int mc_guide_popup_text_line_spacing=0x7f080178;
        @DimenRes
        public static final int mc_guide_popup_text_padding_bottom=0x7f080179;
        @DimenRes
        public static final int mc_guide_popup_text_padding_top=0x7f08017a;
        @DimenRes
        public static final int mc_guide_popup_text_size=0x7f08017b;
        @DimenRes
        public static final int mc_incoming_ringing_outerring_diameter=0x7f08017c;
        @DimenRes
        public static final int mc_keyboard_approximate_height=0x7f08017d;
        @DimenRes
        public static final int mc_label_large_text_view_text_size=0x7f08017e;
        @DimenRes
        public static final int mc_label_text_view_cornor_radius=0x7f08017f;
        @DimenRes
        public static final int mc_label_text_view_padding_bottom=0x7f080180;
        @DimenRes
        public static final int mc_label_text_view_padding_left=0x7f080181;
        @DimenRes
        public static final int mc_label_text_view_padding_right=0x7f080182;
        @DimenRes
        public static final int mc_label_text_view_padding_top=0x7f080183;
        @DimenRes
        public static final int mc_label_text_view_text_size=0x7f080184;
        @DimenRes
        public static final int mc_loadingviewdialog_message_margin_left=0x7f080185;
        @DimenRes
        public static final int mc_loadingviewdialog_padding=0x7f080186;
        @DimenRes
        public static final int mc_loadingviewdialog_padding_top=0x7f080187;
        @DimenRes
        public static final int mc_move_search_shorten_width=0x7f080188;
        @DimenRes
        public static final int mc_multiwaveview_snap_margin=0x7f080189;
        @DimenRes
        public static final int mc_multiwaveview_target_placement_radius=0x7f08018a;
        @DimenRes
        public static final int mc_native_date_picker_date_bg_margin_top=0x7f08018b;
        @DimenRes
        public static final int mc_native_date_picker_date_bg_padding_left_right=0x7f08018c;
        @DimenRes
        public static final int mc_native_date_picker_date_calendar_month_layout_height=0x7f08018d;
        @DimenRes
        public static final int mc_native_date_picker_date_calendar_month_layout_margin_end=0x7f08018e;
        @DimenRes
        public static final int mc_native_date_picker_date_calendar_month_layout_margin_start=0x7f08018f;
        @DimenRes
        public static final int mc_native_date_picker_date_calendar_month_layout_margin_top=0x7f080190;
        @DimenRes
        public static final int mc_native_date_picker_date_dialog_width=0x7f080191;
        /**
         * The spelling Radios, with its capital R, is part of the field name. The next field,
         * dot_margin_top, sorts after it because 'R' is below 'm' in character order.
         */
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_Radios=0x7f080192;
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_margin_top=0x7f080193;
        /**
         * The width of event dot.
         */
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_width=0x7f080194;
        @DimenRes
        public static final int mc_native_date_picker_date_gregorian_text_margin_top=0x7f080195;
        /**
         * This is the highest id in the class, 0x7f080196, which is entry 406 of type 0x08. Entry
         * indices in this class run from 138 to 406 with no gaps.
         */
        @DimenRes
        public static final int mc_native_date_picker_date_head_day_after_text_size=0x7f080196;
    }
}
