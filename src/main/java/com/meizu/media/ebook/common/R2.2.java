package com.meizu.media.ebook.common;
import android.support.annotation.DrawableRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant that
 * javac copies into the classes that read it. After any value here changes, every class that
 * references it must be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * These constant values can be used where Java needs a constant expression, such as annotation
     * attributes and switch case labels. A non-final field could not be used there.
     */
    public static final class drawable {
        /**
         * DrawableRes lets lint flag an int passed where a drawable id is expected, such as a
         * color id or a bare literal. It adds no check and no change at runtime.
         */
        @DrawableRes
        public static final int mz_btn_check_buttonless_multiple_color_seagreen=0x7f090283;
        @DrawableRes
        public static final int mz_btn_check_buttonless_off_single=0x7f090284;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_disable=0x7f090285;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_disable_color_firebrick=0x7f090286;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_disable_color_seagreen=0x7f090287;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_normal=0x7f090288;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_normal_color_firebrick=0x7f090289;
        @DrawableRes
        public static final int mz_btn_check_buttonless_on_normal_color_seagreen=0x7f09028a;
        @DrawableRes
        public static final int mz_btn_check_multiple=0x7f09028b;
        @DrawableRes
        public static final int mz_btn_check_multiple_color_firebrick=0x7f09028c;
        @DrawableRes
        public static final int mz_btn_check_multiple_color_seagreen=0x7f09028d;
        @DrawableRes
        public static final int mz_btn_check_single=0x7f09028e;
        @DrawableRes
        public static final int mz_btn_check_single_color_firebrick=0x7f09028f;
        @DrawableRes
        public static final int mz_btn_check_single_color_seagreen=0x7f090290;
        @DrawableRes
        public static final int mz_btn_copy_divider=0x7f090291;
        @DrawableRes
        public static final int mz_btn_copy_left=0x7f090292;
        @DrawableRes
        public static final int mz_btn_copy_left_normal=0x7f090293;
        @DrawableRes
        public static final int mz_btn_copy_left_pressed=0x7f090294;
        @DrawableRes
        public static final int mz_btn_copy_middle=0x7f090295;
        @DrawableRes
        public static final int mz_btn_copy_middle_normal=0x7f090296;
        @DrawableRes
        public static final int mz_btn_copy_middle_pressed=0x7f090297;
        @DrawableRes
        public static final int mz_btn_copy_next_page=0x7f090298;
        @DrawableRes
        public static final int mz_btn_copy_prev_page=0x7f090299;
        @DrawableRes
        public static final int mz_btn_copy_right=0x7f09029a;
        @DrawableRes
        public static final int mz_btn_copy_right_normal=0x7f09029b;
        @DrawableRes
        public static final int mz_btn_copy_right_pressed=0x7f09029c;
        @DrawableRes
        public static final int mz_btn_corner_default_color_firebrick=0x7f09029d;
        @DrawableRes
        public static final int mz_btn_corner_default_color_seagreen=0x7f09029e;
        @DrawableRes
        public static final int mz_btn_corner_default_stroke_color_firebrick=0x7f09029f;
        @DrawableRes
        public static final int mz_btn_corner_default_stroke_color_seagreen=0x7f0902a0;
        @DrawableRes
        public static final int mz_btn_corner_disable=0x7f0902a1;
        @DrawableRes
        public static final int mz_btn_corner_disable_stroke=0x7f0902a2;
        @DrawableRes
        public static final int mz_btn_corner_normal_color=0x7f0902a3;
        @DrawableRes
        public static final int mz_btn_corner_normal_color_firebrick=0x7f0902a4;
        @DrawableRes
        public static final int mz_btn_corner_normal_color_seagreen=0x7f0902a5;
        @DrawableRes
        public static final int mz_btn_corner_normal_stroke_color_firebrick=0x7f0902a6;
        @DrawableRes
        public static final int mz_btn_corner_normal_stroke_color_seagreen=0x7f0902a7;
        @DrawableRes
        public static final int mz_btn_corner_pressed_color=0x7f0902a8;
        @DrawableRes
        public static final int mz_btn_corner_pressed_color_firebrick=0x7f0902a9;
        @DrawableRes
        public static final int mz_btn_corner_pressed_color_seagreen=0x7f0902aa;
        @DrawableRes
        public static final int mz_btn_corner_pressed_stroke_color_firebrick=0x7f0902ab;
        @DrawableRes
        public static final int mz_btn_corner_pressed_stroke_color_seagreen=0x7f0902ac;
        @DrawableRes
        public static final int mz_btn_list_add=0x7f0902ad;
        @DrawableRes
        public static final int mz_btn_list_add_normal=0x7f0902ae;
        @DrawableRes
        public static final int mz_btn_list_add_pressed=0x7f0902af;
        @DrawableRes
        public static final int mz_btn_list_attachment_delete=0x7f0902b0;
        @DrawableRes
        public static final int mz_btn_list_attachment_delete_normal=0x7f0902b1;
        @DrawableRes
        public static final int mz_btn_list_attachment_delete_pressed=0x7f0902b2;
        @DrawableRes
        public static final int mz_btn_list_default=0x7f0902b3;
        @DrawableRes
        public static final int mz_btn_list_default_disabled=0x7f0902b4;
        @DrawableRes
        public static final int mz_btn_list_default_normal=0x7f0902b5;
        @DrawableRes
        public static final int mz_btn_list_default_pressed=0x7f0902b6;
        @DrawableRes
        public static final int mz_btn_play_dark=0x7f0902b7;
        @DrawableRes
        public static final int mz_btn_play_light=0x7f0902b8;
        @DrawableRes
        public static final int mz_btn_small_star=0x7f0902b9;
        @DrawableRes
        public static final int mz_btn_small_star_on=0x7f0902ba;
        @DrawableRes
        public static final int mz_btn_small_star_secondary=0x7f0902bb;
        @DrawableRes
        public static final int mz_btn_textfield_delete=0x7f0902bc;
        @DrawableRes
        public static final int mz_btn_textfield_delete_dark=0x7f0902bd;
        @DrawableRes
        public static final int mz_btn_textfield_delete_normal=0x7f0902be;
        @DrawableRes
        public static final int mz_btn_textfield_delete_normal_dark=0x7f0902bf;
        @DrawableRes
        public static final int mz_btn_textfield_delete_pressed=0x7f0902c0;
        @DrawableRes
        public static final int mz_button_bar_style_divider=0x7f0902c1;
        @DrawableRes
        public static final int mz_card_bg_light=0x7f0902c2;
        @DrawableRes
        public static final int mz_card_bg_light_activated=0x7f0902c3;
        @DrawableRes
        public static final int mz_card_bg_light_normal=0x7f0902c4;
        @DrawableRes
        public static final int mz_card_bg_light_pressed=0x7f0902c5;
        @DrawableRes
        public static final int mz_card_bottom_shade_light=0x7f0902c6;
        @DrawableRes
        public static final int mz_card_full_shade_light=0x7f0902c7;
        @DrawableRes
        public static final int mz_card_list_divider_light=0x7f0902c8;
        @DrawableRes
        public static final int mz_card_list_divider_shade_light=0x7f0902c9;
        @DrawableRes
        public static final int mz_card_middle_shade_light=0x7f0902ca;
        @DrawableRes
        public static final int mz_card_new_bg_dark_pressed=0x7f0902cb;
        @DrawableRes
        public static final int mz_card_new_bg_light_activated=0x7f0902cc;
        @DrawableRes
        public static final int mz_card_new_bg_light_pressed=0x7f0902cd;
        @DrawableRes
        public static final int mz_card_new_list_divider=0x7f0902ce;
        @DrawableRes
        public static final int mz_card_new_list_selector_background=0x7f0902cf;
        @DrawableRes
        public static final int mz_card_new_list_selector_background_transition=0x7f0902d0;
        @DrawableRes
        public static final int mz_card_top_shade_light=0x7f0902d1;
        @DrawableRes
        public static final int mz_checkbox_counter_color_firebrick=0x7f0902d2;
        @DrawableRes
        public static final int mz_checkbox_counter_color_seagreen=0x7f0902d3;
        @DrawableRes
        public static final int mz_checkbox_counter_disable_color_firebrick=0x7f0902d4;
        @DrawableRes
        public static final int mz_checkbox_counter_disable_color_seagreen=0x7f0902d5;
        @DrawableRes
        public static final int mz_checkbox_counter_pressed_color_firebrick=0x7f0902d6;
        @DrawableRes
        public static final int mz_checkbox_counter_pressed_color_seagreen=0x7f0902d7;
        @DrawableRes
        public static final int mz_collect_red=0x7f0902d8;
        @DrawableRes
        public static final int mz_collect_white=0x7f0902d9;
        @DrawableRes
        public static final int mz_comment_btn_big_star_night=0x7f0902da;
        @DrawableRes
        public static final int mz_comment_card_new_list_divider_night=0x7f0902db;
        @DrawableRes
        public static final int mz_comment_ic_landlord_tag=0x7f0902dc;
        @DrawableRes
        public static final int mz_comment_ic_landlord_tag_night=0x7f0902dd;
        @DrawableRes
        public static final int mz_comment_ic_like_normal=0x7f0902de;
        @DrawableRes
        public static final int mz_comment_ic_like_press=0x7f0902df;
        @DrawableRes
        public static final int mz_comment_list_bg_selector_pre_dark=0x7f0902e0;
        @DrawableRes
        public static final int mz_comment_list_line_division_nor_dark=0x7f0902e1;
        @DrawableRes
        public static final int mz_comment_list_selector_background_long_pressed_dark=0x7f0902e2;
        @DrawableRes
        public static final int mz_comment_list_selector_background_pre_light=0x7f0902e3;
        @DrawableRes
        public static final int mz_comment_no_network_bg=0x7f0902e4;
        @DrawableRes
        public static final int mz_comment_popup_buttonbar_divider_dark=0x7f0902e5;
        @DrawableRes
        public static final int mz_comment_ratingbar_big_full_light_night=0x7f0902e6;
        @DrawableRes
        public static final int mz_comment_sub_comment_layout_bg=0x7f0902e7;
        @DrawableRes
        public static final int mz_comment_sub_comment_layout_bg_night=0x7f0902e8;
        @DrawableRes
        public static final int mz_comment_titlebar_ic_back=0x7f0902e9;
        @DrawableRes
        public static final int mz_comment_titlebar_ic_back_night=0x7f0902ea;
        @DrawableRes
        public static final int mz_comment_titlebar_ic_close=0x7f0902eb;
        @DrawableRes
        public static final int mz_comment_titlebar_ic_close_night=0x7f0902ec;
        @DrawableRes
        public static final int mz_comment_user_icon_default=0x7f0902ed;
        @DrawableRes
        public static final int mz_contact_list_pic_big=0x7f0902ee;
        @DrawableRes
        public static final int mz_contact_list_pic_small=0x7f0902ef;
        @DrawableRes
        public static final int mz_contact_list_picture=0x7f0902f0;
        @DrawableRes
        public static final int mz_contact_list_picture_box=0x7f0902f1;
        @DrawableRes
        public static final int mz_contact_list_picture_pressed=0x7f0902f2;
        @DrawableRes
        public static final int mz_contact_list_picture_small=0x7f0902f3;
        @DrawableRes
        public static final int mz_content_btn_close_normal=0x7f0902f4;
        @DrawableRes
        public static final int mz_content_btn_spend_normal=0x7f0902f5;
        @DrawableRes
        public static final int mz_content_ic_shop=0x7f0902f6;
        @DrawableRes
        public static final int mz_content_ic_shop_grey=0x7f0902f7;
        @DrawableRes
        public static final int mz_content_ic_user=0x7f0902f8;
        @DrawableRes
        public static final int mz_content_toast_bg_normal_dark=0x7f0902f9;
        @DrawableRes
        public static final int mz_content_toast_bg_normal_light=0x7f0902fa;
        @DrawableRes
        public static final int mz_dialog_alert_anim_enter=0x7f0902fb;
        @DrawableRes
        public static final int mz_dialog_alert_anim_exit=0x7f0902fc;
        @DrawableRes
        public static final int mz_dialog_background_material=0x7f0902fd;
        @DrawableRes
        public static final int mz_dialog_background_material_dark=0x7f0902fe;
        @DrawableRes
        public static final int mz_dialog_background_show_at_bottom=0x7f0902ff;
        @DrawableRes
        public static final int mz_dialog_background_transparent=0x7f090300;
        @DrawableRes
        public static final int mz_dialog_button_panel_background_corner=0x7f090301;
        @DrawableRes
        public static final int mz_dialog_card_bg_light=0x7f090302;
        @DrawableRes
        public static final int mz_dialog_full_light_bg=0x7f090303;
        @DrawableRes
        public static final int mz_dialog_up=0x7f090304;
        @DrawableRes
        public static final int mz_download=0x7f090305;
        @DrawableRes
        public static final int mz_download_pause=0x7f090306;
        @DrawableRes
        public static final int mz_download_pause_white=0x7f090307;
        @DrawableRes
        public static final int mz_download_white=0x7f090308;
        @DrawableRes
        public static final int mz_drawer_list_divider_light=0x7f090309;
        @DrawableRes
        public static final int mz_drawer_shadow_light=0x7f09030a;
        @DrawableRes
        public static final int mz_edit_text_background=0x7f09030b;
        @DrawableRes
        public static final int mz_edit_text_background_color_firebrick=0x7f09030c;
        @DrawableRes
        public static final int mz_edit_text_background_color_seagreen=0x7f09030d;
        @DrawableRes
        public static final int mz_edit_text_background_dialog_firebrick=0x7f09030e;
        @DrawableRes
        public static final int mz_edit_text_background_dialog_seagreen=0x7f09030f;
        @DrawableRes
        public static final int mz_edittext_new_error=0x7f090310;
        @DrawableRes
        public static final int mz_edittext_new_normal=0x7f090311;
        @DrawableRes
        public static final int mz_edittext_new_selected_default=0x7f090312;
        @DrawableRes
        public static final int mz_edittext_new_selected_firebrick=0x7f090313;
        @DrawableRes
        public static final int mz_edittext_new_selected_seagreen=0x7f090314;
        @DrawableRes
        public static final int mz_fastscroll_thumb=0x7f090315;
        @DrawableRes
        public static final int mz_fastscroll_thumb_default=0x7f090316;
        @DrawableRes
        public static final int mz_fastscroll_thumb_pressed=0x7f090317;
        @DrawableRes
        public static final int mz_fastscroll_track_default=0x7f090318;
        @DrawableRes
        public static final int mz_fastscroller_color_firebrick=0x7f090319;
        @DrawableRes
        public static final int mz_fastscroller_color_seagreen=0x7f09031a;
        @DrawableRes
        public static final int mz_fastscroller_letter=0x7f09031b;
        @DrawableRes
        public static final int mz_full_cut_off_shelf=0x7f09031c;
        @DrawableRes
        public static final int mz_gradient_background=0x7f09031d;
        @DrawableRes
        public static final int mz_guide_left_color_firebrick=0x7f09031e;
        @DrawableRes
        public static final int mz_guide_left_color_seagreen=0x7f09031f;
        @DrawableRes
        public static final int mz_guide_middle_down_color_firebrick=0x7f090320;
        @DrawableRes
        public static final int mz_guide_middle_down_color_seagreen=0x7f090321;
        @DrawableRes
        public static final int mz_guide_middle_up_color_firebrick=0x7f090322;
        @DrawableRes
        public static final int mz_guide_middle_up_color_seagreen=0x7f090323;
        @DrawableRes
        public static final int mz_guide_right_color_firebrick=0x7f090324;
        @DrawableRes
        public static final int mz_guide_right_color_seagreen=0x7f090325;
        @DrawableRes
        public static final int mz_ic_ab_back_dark=0x7f090326;
        @DrawableRes
        public static final int mz_ic_ab_back_indicator_close=0x7f090327;
        @DrawableRes
        public static final int mz_ic_ab_back_indicator_normal=0x7f090328;
        @DrawableRes
        public static final int mz_ic_ab_back_indicator_pressed=0x7f090329;
        @DrawableRes
        public static final int mz_ic_ab_back_light=0x7f09032a;
        @DrawableRes
        public static final int mz_ic_ab_back_menu_dark=0x7f09032b;
        @DrawableRes
        public static final int mz_ic_ab_back_menu_hover_normal=0x7f09032c;
        @DrawableRes
        public static final int mz_ic_ab_back_menu_light=0x7f09032d;
        @DrawableRes
        public static final int mz_ic_ab_back_menu_normal=0x7f09032e;
        @DrawableRes
        public static final int mz_ic_ab_back_menu_pressed=0x7f09032f;
        @DrawableRes
        public static final int mz_ic_ab_back_top=0x7f090330;
        @DrawableRes
        public static final int mz_ic_ab_back_transparent=0x7f090331;
        @DrawableRes
        public static final int mz_ic_actionbar_highlight=0x7f090332;
        @DrawableRes
        public static final int mz_ic_content_avatar_mark_v_tiny_light_nor=0x7f090333;
        @DrawableRes
        public static final int mz_ic_content_toast_success=0x7f090334;
        @DrawableRes
        public static final int mz_ic_content_toast_warning=0x7f090335;
        @DrawableRes
        public static final int mz_ic_document_view=0x7f090336;
        @DrawableRes
        public static final int mz_ic_document_zip_small=0x7f090337;
        @DrawableRes
        public static final int mz_ic_empty_view_network_faild=0x7f090338;
        @DrawableRes
        public static final int mz_ic_empty_view_network_faild_dark=0x7f090339;
        @DrawableRes
        public static final int mz_ic_empty_view_no_login=0x7f09033a;
        @DrawableRes
        public static final int mz_ic_empty_view_no_network=0x7f09033b;
        @DrawableRes
        public static final int mz_ic_empty_view_no_network_dark=0x7f09033c;
        @DrawableRes
        public static final int mz_ic_empty_view_refresh=0x7f09033d;
        @DrawableRes
        public static final int mz_ic_empty_view_refresh_dark=0x7f09033e;
        @DrawableRes
        public static final int mz_ic_list_app_big=0x7f09033f;
        @DrawableRes
        public static final int mz_ic_list_app_small=0x7f090340;
        @DrawableRes
        public static final int mz_ic_list_bin_big=0x7f090341;
        @DrawableRes
        public static final int mz_ic_list_bin_small=0x7f090342;
        @DrawableRes
        public static final int mz_ic_list_doc_big=0x7f090343;
        @DrawableRes
        public static final int mz_ic_list_doc_small=0x7f090344;
        @DrawableRes
        public static final int mz_ic_list_draft_small=0x7f090345;
        @DrawableRes
        public static final int mz_ic_list_html_big=0x7f090346;
        @DrawableRes
        public static final int mz_ic_list_html_small=0x7f090347;
        @DrawableRes
        public static final int mz_ic_list_ics_small=0x7f090348;
        @DrawableRes
        public static final int mz_ic_list_lock_small=0x7f090349;
        @DrawableRes
        public static final int mz_ic_list_more=0x7f09034a;
        @DrawableRes
        public static final int mz_ic_list_more_borderless=0x7f09034b;
        @DrawableRes
        public static final int mz_ic_list_more_borderless_normal=0x7f09034c;
        @DrawableRes
        public static final int mz_ic_list_more_borderless_pressed=0x7f09034d;
        @DrawableRes
        public static final int mz_ic_list_more_down=0x7f09034e;
        @DrawableRes
        public static final int mz_ic_list_more_normal=0x7f09034f;
        @DrawableRes
        public static final int mz_ic_list_more_right=0x7f090350;
        @DrawableRes
        public static final int mz_ic_list_more_small=0x7f090351;
        @DrawableRes
        public static final int mz_ic_list_movie_big=0x7f090352;
        @DrawableRes
        public static final int mz_ic_list_movie_small=0x7f090353;
        @DrawableRes
        public static final int mz_ic_list_music_big=0x7f090354;
        @DrawableRes
        public static final int mz_ic_list_music_small=0x7f090355;
        @DrawableRes
        public static final int mz_ic_list_nas_small=0x7f090356;
        @DrawableRes
        public static final int mz_ic_list_pdf_big=0x7f090357;
        @DrawableRes
        public static final int mz_ic_list_pdf_small=0x7f090358;
        @DrawableRes
        public static final int mz_ic_list_photo_big=0x7f090359;
        @DrawableRes
        public static final int mz_ic_list_photo_small=0x7f09035a;
        @DrawableRes
        public static final int mz_ic_list_ppt_big=0x7f09035b;
        @DrawableRes
        public static final int mz_ic_list_ppt_small=0x7f09035c;
        @DrawableRes
        public static final int mz_ic_list_preference_normal=0x7f09035d;
        @DrawableRes
        public static final int mz_ic_list_preference_pressed=0x7f09035e;
        @DrawableRes
        public static final int mz_ic_list_rar_small=0x7f09035f;
        @DrawableRes
        public static final int mz_ic_list_txt_big=0x7f090360;
        @DrawableRes
        public static final int mz_ic_list_txt_small=0x7f090361;
        @DrawableRes
        public static final int mz_ic_list_unknow_big=0x7f090362;
        @DrawableRes
        public static final int mz_ic_list_unknow_small=0x7f090363;
        @DrawableRes
        public static final int mz_ic_list_usb_small=0x7f090364;
        @DrawableRes
        public static final int mz_ic_list_vcf_big=0x7f090365;
        @DrawableRes
        public static final int mz_ic_list_vcf_small=0x7f090366;
        @DrawableRes
        public static final int mz_ic_list_vip_small=0x7f090367;
        @DrawableRes
        public static final int mz_ic_list_watch_small=0x7f090368;
        @DrawableRes
        public static final int mz_ic_list_xls_big=0x7f090369;
        @DrawableRes
        public static final int mz_ic_list_xls_small=0x7f09036a;
        @DrawableRes
        public static final int mz_ic_list_zip_big=0x7f09036b;
        @DrawableRes
        public static final int mz_ic_list_zip_small=0x7f09036c;
        @DrawableRes
        public static final int mz_ic_popup_about=0x7f09036d;
        @DrawableRes
        public static final int mz_ic_popup_app=0x7f09036e;
        @DrawableRes
        public static final int mz_ic_popup_caution=0x7f09036f;
        @DrawableRes
        public static final int mz_ic_popup_delete=0x7f090370;
        @DrawableRes
        public static final int mz_ic_popup_done=0x7f090371;
        @DrawableRes
        public static final int mz_ic_popup_lyric=0x7f090372;
        @DrawableRes
        public static final int mz_ic_popup_music=0x7f090373;
        @DrawableRes
        public static final int mz_ic_popup_refresh=0x7f090374;
        @DrawableRes
        public static final int mz_ic_popup_zip=0x7f090375;
        @DrawableRes
        public static final int mz_ic_sb_back=0x7f090376;
        @DrawableRes
        public static final int mz_ic_sb_more=0x7f090377;
        @DrawableRes
        public static final int mz_ic_search_empty=0x7f090378;
        @DrawableRes
        public static final int mz_ic_tab_add=0x7f090379;
        @DrawableRes
        public static final int mz_ic_tab_add_dark=0x7f09037a;
        @DrawableRes
        public static final int mz_ic_tab_add_disable=0x7f09037b;
        @DrawableRes
        public static final int mz_ic_tab_add_disable_dark=0x7f09037c;
        @DrawableRes
        public static final int mz_ic_tab_add_normal=0x7f09037d;
        @DrawableRes
        public static final int mz_ic_tab_add_normal_dark=0x7f09037e;
    }
}
