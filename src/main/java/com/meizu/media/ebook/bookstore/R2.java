package com.meizu.media.ebook.bookstore;

import android.support.annotation.StringRes;

/**
 * Holds string resource IDs as compile-time constants. Every field is static final int with a
 * literal initializer, so each one is a constant expression. That lets the fields appear in
 * annotation attributes and switch case labels, where a non-constant field is rejected. The value
 * is copied into every class that reads it when that class compiles. If a number here changes and
 * those classes are not recompiled, they keep using the old number.
 */
public final class R2 {

    /**
     * Lowercase and named after the resource type, so callers read R2.string.name. Renaming this
     * class or a field breaks every reference to it. Fields are ordered by name, and their entry
     * numbers run consecutively in that same order.
     */
    public static final class string {
        /**
         * Lets lint flag any place where one of these is passed but a different resource type or a
         * plain number is expected. It is not checked at runtime and does not change the value.
         */
        @StringRes
        public static final int WaitTip=0x7f150001;
        @StringRes
        public static final int abc_action_bar_home_description=0x7f150002;
        @StringRes
        public static final int abc_action_bar_home_description_format=0x7f150003;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format=0x7f150004;
        @StringRes
        public static final int abc_action_bar_up_description=0x7f150005;
        @StringRes
        public static final int abc_action_menu_overflow_description=0x7f150006;
        @StringRes
        public static final int abc_action_mode_done=0x7f150007;
        @StringRes
        public static final int abc_activity_chooser_view_see_all=0x7f150008;
        @StringRes
        public static final int abc_activitychooserview_choose_application=0x7f150009;
        @StringRes
        public static final int abc_capital_off=0x7f15000a;
        @StringRes
        public static final int abc_capital_on=0x7f15000b;
        /**
         * The abc_ entries are the AppCompat library's own strings. They share the type byte with
         * the app's strings and are numbered in the same single name-ordered sequence.
         */
        @StringRes
        public static final int abc_font_family_body_1_material=0x7f15000c;
        @StringRes
        public static final int abc_font_family_body_2_material=0x7f15000d;
        @StringRes
        public static final int abc_font_family_button_material=0x7f15000e;
        @StringRes
        public static final int abc_font_family_caption_material=0x7f15000f;
        @StringRes
        public static final int abc_font_family_display_1_material=0x7f150010;
        @StringRes
        public static final int abc_font_family_display_2_material=0x7f150011;
        @StringRes
        public static final int abc_font_family_display_3_material=0x7f150012;
        @StringRes
        public static final int abc_font_family_display_4_material=0x7f150013;
        @StringRes
        public static final int abc_font_family_headline_material=0x7f150014;
        @StringRes
        public static final int abc_font_family_menu_material=0x7f150015;
        @StringRes
        public static final int abc_font_family_subhead_material=0x7f150016;
        @StringRes
        public static final int abc_font_family_title_material=0x7f150017;
        @StringRes
        public static final int abc_search_hint=0x7f150018;
        @StringRes
        public static final int abc_searchview_description_clear=0x7f150019;
        @StringRes
        public static final int abc_searchview_description_query=0x7f15001a;
        @StringRes
        public static final int abc_searchview_description_search=0x7f15001b;
        @StringRes
        public static final int abc_searchview_description_submit=0x7f15001c;
        @StringRes
        public static final int abc_searchview_description_voice=0x7f15001d;
        @StringRes
        public static final int abc_shareactionprovider_share_with=0x7f15001e;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application=0x7f15001f;
        @StringRes
        public static final int abc_toolbar_collapse_description=0x7f150020;
        /**
         * App strings and library strings interleave purely by name, as in
         * abc_toolbar_collapse_description at 0x20 followed by accept_push_notification at 0x21.
         * Adding or removing any string renumbers every entry that sorts after it, which is why
         * code must refer to these fields and not to their numbers.
         */
        @StringRes
        public static final int accept_push_notification=0x7f150021;
        @StringRes
        public static final int accept_push_notification_hint=0x7f150022;
        @StringRes
        public static final int access_server_error=0x7f150023;
        @StringRes
        public static final int action_change=0x7f150024;
        @StringRes
        public static final int action_detail=0x7f150025;
        @StringRes
        public static final int action_list=0x7f150026;
        @StringRes
        public static final int action_recharge=0x7f150027;
        @StringRes
        public static final int action_search=0x7f150028;
        @StringRes
        public static final int action_selectall=0x7f150029;
        @StringRes
        public static final int action_settings=0x7f15002a;
        @StringRes
        public static final int activity_title_coins_bills=0x7f15002b;
        @StringRes
        public static final int activity_title_coins_detail=0x7f15002c;
        @StringRes
        public static final int activity_title_my_coins=0x7f15002d;
        @StringRes
        public static final int activity_title_reward=0x7f15002e;
        @StringRes
        public static final int add_comment_hint=0x7f15002f;
        @StringRes
        public static final int add_to_book_shelf=0x7f150030;
        @StringRes
        public static final int add_to_cart=0x7f150031;
        @StringRes
        public static final int add_to_cart_succeed=0x7f150032;
        @StringRes
        public static final int adding_to_cart=0x7f150033;
        @StringRes
        public static final int alert_dialog_accept=0x7f150034;
        @StringRes
        public static final int alert_dialog_cancel=0x7f150035;
        @StringRes
        public static final int alert_dialog_creat_app_title=0x7f150036;
        @StringRes
        public static final int alert_dialog_feedback=0x7f150037;
        @StringRes
        public static final int alert_dialog_jd=0x7f150038;
        @StringRes
        public static final int alert_dialog_ok=0x7f150039;
        @StringRes
        public static final int alert_dialog_permission_title=0x7f15003a;
        @StringRes
        public static final int alert_dialog_reject=0x7f15003b;
        @StringRes
        public static final int alert_dialog_update=0x7f15003c;
        @StringRes
        public static final int alipay_data_exception=0x7f15003d;
        @StringRes
        public static final int alipay_network_request_error=0x7f15003e;
        @StringRes
        public static final int alipay_server_error=0x7f15003f;
        @StringRes
        public static final int alipay_unknown_error=0x7f150040;
        @StringRes
        public static final int already_added_to_cart=0x7f150041;
        @StringRes
        public static final int already_added_to_cart_detail=0x7f150042;
        /**
         * A camelCase name sorts with the others by character code, so alwaysUse sits between
         * already_added_to_cart_detail and app_name.
         */
        @StringRes
        public static final int alwaysUse=0x7f150043;
        @StringRes
        public static final int app_name=0x7f150044;
        /**
         * In the Design support library this string names the behavior class used by the
         * layout_behavior attribute. The ID only locates that text and does not identify the
         * class.
         */
        @StringRes
        public static final int appbar_scrolling_view_behavior=0x7f150045;
        @StringRes
        public static final int attending_button_text=0x7f150046;
        @StringRes
        public static final int authenticating=0x7f150047;
        @StringRes
        public static final int authentication_failure=0x7f150048;
        @StringRes
        public static final int author_detail_title=0x7f150049;
        @StringRes
        public static final int auto_buy=0x7f15004a;
        @StringRes
        public static final int auto_buy_books=0x7f15004b;
        @StringRes
        public static final int auto_buy_detail=0x7f15004c;
        @StringRes
        public static final int auto_buy_tips=0x7f15004d;
        @StringRes
        public static final int available_coupon=0x7f15004e;
        @StringRes
        public static final int book_card_end_tip=0x7f15004f;
        @StringRes
        public static final int book_coin_left=0x7f150050;
        @StringRes
        public static final int book_coins=0x7f150051;
        @StringRes
        public static final int book_collect_medal_name=0x7f150052;
        @StringRes
        public static final int book_collect_medal_summary=0x7f150053;
        @StringRes
        public static final int book_collecting_medal_name=0x7f150054;
        @StringRes
        public static final int book_comment_tag=0x7f150055;
        @StringRes
        public static final int book_detail_add_to_cart=0x7f150056;
        @StringRes
        public static final int book_detail_buy=0x7f150057;
        @StringRes
        public static final int book_for_free_limit=0x7f150058;
        @StringRes
        public static final int book_for_special_price=0x7f150059;
        @StringRes
        public static final int book_loading_title=0x7f15005a;
        @StringRes
        public static final int book_price_bookcoin=0x7f15005b;
        @StringRes
        public static final int book_price_thousand=0x7f15005c;
        @StringRes
        public static final int book_purchased=0x7f15005d;
        @StringRes
        public static final int book_reading_medal=0x7f15005e;
        @StringRes
        public static final int book_updated=0x7f15005f;
        @StringRes
        public static final int bookcoin_charge_title=0x7f150060;
        @StringRes
        public static final int books_updated=0x7f150061;
        /**
         * Same role as appbar_scrolling_view_behavior, naming a behavior class for layout_behavior
         * in the Design support library.
         */
        @StringRes
        public static final int bottom_sheet_behavior=0x7f150062;
        @StringRes
        public static final int boy_net_article_categories=0x7f150063;
        @StringRes
        public static final int boy_net_article_charts=0x7f150064;
        @StringRes
        public static final int btn_currency=0x7f150065;
        @StringRes
        public static final int btn_currency_exchanged=0x7f150066;
        @StringRes
        public static final int buy_book_coin_hint=0x7f150067;
        @StringRes
        public static final int buy_coin_amount_hint=0x7f150068;
        @StringRes
        public static final int buy_coin_amount_hint2=0x7f150069;
        @StringRes
        public static final int buy_failed_refund_ing=0x7f15006a;
        @StringRes
        public static final int buy_failed_refund_succeed=0x7f15006b;
        @StringRes
        public static final int buy_more_can_full_cut=0x7f15006c;
        @StringRes
        public static final int buy_more_can_full_cut2=0x7f15006d;
        @StringRes
        public static final int buy_need_pay_title=0x7f15006e;
        @StringRes
        public static final int buy_now=0x7f15006f;
        @StringRes
        public static final int buy_succeed=0x7f150070;
        @StringRes
        public static final int buy_totoal_price=0x7f150071;
        @StringRes
        public static final int can_not_canel_last_one=0x7f150072;
        @StringRes
        public static final int cancel=0x7f150073;
        @StringRes
        public static final int cancel_attending_button_text=0x7f150074;
        @StringRes
        public static final int cancel_auto_buy=0x7f150075;
        @StringRes
        public static final int card_btn1=0x7f150076;
        @StringRes
        public static final int card_btn2=0x7f150077;
        @StringRes
        public static final int card_btn3=0x7f150078;
        @StringRes
        public static final int card_reading_progress=0x7f150079;
        @StringRes
        public static final int card_title=0x7f15007a;
        @StringRes
        public static final int card_to_be_continued=0x7f15007b;
        @StringRes
        public static final int cart_is_empty=0x7f15007c;
        @StringRes
        public static final int channel_boy=0x7f15007d;
        @StringRes
        public static final int channel_girl=0x7f15007e;
        @StringRes
        public static final int channel_publication=0x7f15007f;
        @StringRes
        public static final int chapter_push_status_off=0x7f150080;
        @StringRes
        public static final int chapter_push_status_on=0x7f150081;
        @StringRes
        public static final int chapter_switch_no_network=0x7f150082;
        @StringRes
        public static final int character_counter_pattern=0x7f150083;
        @StringRes
        public static final int charge_coin_hint=0x7f150084;
        @StringRes
        public static final int charge_success=0x7f150085;
        @StringRes
        public static final int choose_book=0x7f150086;
        @StringRes
        public static final int click_to_bookstore=0x7f150087;
        @StringRes
        public static final int click_to_set_net=0x7f150088;
        @StringRes
        public static final int coin_bill_no_record=0x7f150089;
        @StringRes
        public static final int coin_combo_invalid_err_msg=0x7f15008a;
        @StringRes
        public static final int coin_expires=0x7f15008b;
        @StringRes
        public static final int coin_remain_change_err_msg=0x7f15008c;
        @StringRes
        public static final int coins_bills_date_pattern=0x7f15008d;
        @StringRes
        public static final int coins_bills_date_pattern2=0x7f15008e;
        @StringRes
        public static final int coins_bills_date_pattern3=0x7f15008f;
        @StringRes
        public static final int coins_detail_content=0x7f150090;
        @StringRes
        public static final int coins_detail_date=0x7f150091;
        @StringRes
        public static final int coins_detail_date_forever=0x7f150092;
        @StringRes
        public static final int coins_detail_date_pattern=0x7f150093;
        @StringRes
        public static final int coins_detail_date_today=0x7f150094;
        @StringRes
        public static final int coins_detail_empty=0x7f150095;
        @StringRes
        public static final int collect_book_list_title=0x7f150096;
        @StringRes
        public static final int combo_bouns_coin_amount=0x7f150097;
        @StringRes
        public static final int combo_coin_amount=0x7f150098;
        @StringRes
        public static final int comment_block_dialog_tips=0x7f150099;
        @StringRes
        public static final int comment_delete=0x7f15009a;
        @StringRes
        public static final int comment_delete_title=0x7f15009b;
        @StringRes
        public static final int comment_list=0x7f15009c;
        @StringRes
        public static final int comment_login_dialog_title=0x7f15009d;
        @StringRes
        public static final int comment_love_detail_tips=0x7f15009e;
        @StringRes
        public static final int comment_network_dialog_title=0x7f15009f;
        @StringRes
        public static final int comment_network_exception=0x7f1500a0;
        @StringRes
        public static final int comment_no_love_tips=0x7f1500a1;
        @StringRes
        public static final int comment_notify_desc=0x7f1500a2;
        @StringRes
        public static final int comment_notify_login_desc=0x7f1500a3;
        @StringRes
        public static final int comment_notify_title=0x7f1500a4;
        @StringRes
        public static final int comment_thought_notification_preference_summary=0x7f1500a5;
        @StringRes
        public static final int comment_thought_notification_preference_summary_logout=0x7f1500a6;
        @StringRes
        public static final int comment_thought_notification_preference_title=0x7f1500a7;
        @StringRes
        public static final int comment_thought_switch_when_logout=0x7f1500a8;
        @StringRes
        public static final int comment_thought_switch_when_no_network=0x7f1500a9;
        @StringRes
        public static final int comment_title_all_comment=0x7f1500aa;
        @StringRes
        public static final int comment_title_love_detail=0x7f1500ab;
        @StringRes
        public static final int comment_title_reply_detail=0x7f1500ac;
        @StringRes
        public static final int comment_view_into_all_comment_2=0x7f1500ad;
        @StringRes
        public static final int comment_view_item_all_comment=0x7f1500ae;
        @StringRes
        public static final int comment_view_item_all_reply=0x7f1500af;
        @StringRes
        public static final int comment_view_item_hot_comment=0x7f1500b0;
        @StringRes
        public static final int comment_view_item_hot_reply=0x7f1500b1;
        @StringRes
        public static final int comment_view_item_reply_format=0x7f1500b2;
        @StringRes
        public static final int commit_love_tips=0x7f1500b3;
        @StringRes
        public static final int commit_view_into_all_comment=0x7f1500b4;
        @StringRes
        public static final int compaign_need_newer_flyme=0x7f1500b5;
        @StringRes
        public static final int complete=0x7f1500b6;
        @StringRes
        public static final int configure_user_preference=0x7f1500b7;
        @StringRes
        public static final int confirm=0x7f1500b8;
        @StringRes
        public static final int context_is_null=0x7f1500b9;
        @StringRes
        public static final int continue_read=0x7f1500ba;
        @StringRes
        public static final int copy_right_book_from=0x7f1500bb;
        @StringRes
        public static final int copy_right_book_isbn=0x7f1500bc;
        @StringRes
        public static final int copy_right_book_publisher=0x7f1500bd;
        @StringRes
        public static final int copy_right_book_time=0x7f1500be;
        @StringRes
        public static final int copy_right_tag_title=0x7f1500bf;
        @StringRes
        public static final int copy_right_word_count=0x7f1500c0;
        @StringRes
        public static final int copyright_info_china_reading=0x7f1500c1;
        @StringRes
        public static final int copyright_info_chinese_all=0x7f1500c2;
        @StringRes
        public static final int copyright_info_dangdang=0x7f1500c3;
        @StringRes
        public static final int copyright_info_time_pattern=0x7f1500c4;
        @StringRes
        public static final int coupon_available_time=0x7f1500c5;
        @StringRes
        public static final int coupon_list=0x7f1500c6;
        @StringRes
        public static final int date_before_yesterday=0x7f1500c7;
        @StringRes
        public static final int date_day=0x7f1500c8;
        @StringRes
        public static final int date_month=0x7f1500c9;
        @StringRes
        public static final int date_time_set=0x7f1500ca;
        @StringRes
        public static final int date_yesterday=0x7f1500cb;
        @StringRes
        public static final int day=0x7f1500cc;
        @StringRes
        public static final int days=0x7f1500cd;
        @StringRes
        public static final int default_sans_serif=0x7f1500ce;
        @StringRes
        public static final int delete=0x7f1500cf;
        @StringRes
        public static final int delete_book=0x7f1500d0;
        @StringRes
        public static final int delete_book_cancel=0x7f1500d1;
        @StringRes
        public static final int delete_book_from_bookshelf=0x7f1500d2;
        @StringRes
        public static final int deleting_book=0x7f1500d3;
        @StringRes
        public static final int discount_amount=0x7f1500d4;
        @StringRes
        public static final int discount_off_shelf=0x7f1500d5;
        @StringRes
        public static final int discount_tip_in=0x7f1500d6;
        @StringRes
        public static final int discount_title=0x7f1500d7;
        @StringRes
        public static final int done=0x7f1500d8;
        @StringRes
        public static final int download=0x7f1500d9;
        @StringRes
        public static final int download_complete=0x7f1500da;
        @StringRes
        public static final int download_error=0x7f1500db;
        @StringRes
        public static final int download_started=0x7f1500dc;
        @StringRes
        public static final int downloading=0x7f1500dd;
        @StringRes
        public static final int drag_to_sort=0x7f1500de;
        @StringRes
        public static final int ebook_permission_info=0x7f1500df;
        @StringRes
        public static final int ebook_share_view_author_default=0x7f1500e0;
        @StringRes
        public static final int ebook_share_view_title_default=0x7f1500e1;
        @StringRes
        public static final int edit=0x7f1500e2;
        @StringRes
        public static final int empty_view_user_read_local_book_count=0x7f1500e3;
        @StringRes
        public static final int ensure_hide_channel=0x7f1500e4;
        @StringRes
        public static final int error_combo_used=0x7f1500e5;
        @StringRes
        public static final int error_is_throwed=0x7f1500e6;
        @StringRes
        public static final int exchange_success=0x7f1500e7;
        @StringRes
        public static final int expandable_text_view_more=0x7f1500e8;
        @StringRes
        public static final int experience_btn_get=0x7f1500e9;
        @StringRes
        public static final int experience_chart_subtitle=0x7f1500ea;
        @StringRes
        public static final int experience_chart_subtitle_empty=0x7f1500eb;
        @StringRes
        public static final int experience_chart_title=0x7f1500ec;
        @StringRes
        public static final int experience_chart_total_title_empty=0x7f1500ed;
        @StringRes
        public static final int experience_chart_week_title_empty=0x7f1500ee;
        @StringRes
        public static final int experience_comments=0x7f1500ef;
        @StringRes
        public static final int experience_likes=0x7f1500f0;
        @StringRes
        public static final int experience_progress_title=0x7f1500f1;
        @StringRes
        public static final int experience_progress_total_title_empty=0x7f1500f2;
        @StringRes
        public static final int experience_progress_week_title_empty=0x7f1500f3;
        @StringRes
        public static final int experience_read_books=0x7f1500f4;
        @StringRes
        public static final int experience_tab_history=0x7f1500f5;
        @StringRes
        public static final int experience_tab_week=0x7f1500f6;
        @StringRes
        public static final int expire=0x7f1500f7;
        @StringRes
        public static final int failure_click_to_refresh=0x7f1500f8;
        @StringRes
        public static final int file_selected_number=0x7f1500f9;
        @StringRes
        public static final int find_some_book=0x7f1500fa;
        @StringRes
        public static final int fit_action_view=0x7f1500fb;
        @StringRes
        public static final int flip_animation=0x7f1500fc;
        @StringRes
        public static final int float_switcher_title=0x7f1500fd;
        @StringRes
        public static final int flyme_h5_file_download_pay=0x7f1500fe;
        @StringRes
        public static final int flyme_sans_serif_normal=0x7f1500ff;
        @StringRes
        public static final int follow_serializing_books=0x7f150100;
        @StringRes
        public static final int free=0x7f150101;
        @StringRes
        public static final int free_limit_book_download_tip=0x7f150102;
        @StringRes
        public static final int full_cut=0x7f150103;
        @StringRes
        public static final int full_cut_tips=0x7f150104;
        @StringRes
        public static final int future_result_is_null=0x7f150105;
        @StringRes
        public static final int general_setting=0x7f150106;
        @StringRes
        public static final int get_cancel=0x7f150107;
        @StringRes
        public static final int get_honor=0x7f150108;
        @StringRes
        public static final int get_token_failed=0x7f150109;
        @StringRes
        public static final int girl_net_article_categories=0x7f15010a;
        @StringRes
        public static final int girl_net_article_charts=0x7f15010b;
        @StringRes
        public static final int go_find_book=0x7f15010c;
        @StringRes
        public static final int go_to_book_store=0x7f15010d;
        @StringRes
        public static final int go_to_full_cut_list=0x7f15010e;
        @StringRes
        public static final int good_afternoon=0x7f15010f;
        @StringRes
        public static final int good_midnight=0x7f150110;
        @StringRes
        public static final int good_morning=0x7f150111;
        @StringRes
        public static final int good_night=0x7f150112;
        @StringRes
        public static final int goto_purchased=0x7f150113;
        @StringRes
        public static final int header_bar_title_all_comment=0x7f150114;
        @StringRes
        public static final int hide=0x7f150115;
        @StringRes
        public static final int historical_medal=0x7f150116;
        @StringRes
        public static final int history_word=0x7f150117;
        @StringRes
        public static final int hot_word=0x7f150118;
        @StringRes
        public static final int hour_of_reading=0x7f150119;
        @StringRes
        public static final int i_know=0x7f15011a;
        @StringRes
        public static final int illegal_pay_request=0x7f15011b;
        @StringRes
        public static final int import_book=0x7f15011c;
        @StringRes
        public static final int import_book_fragment=0x7f15011d;
        @StringRes
        public static final int imported=0x7f15011e;
        @StringRes
        public static final int importing_local_book=0x7f15011f;
        @StringRes
        public static final int in_bookshelf=0x7f150120;
        @StringRes
        public static final int input_exception_dialog_tips=0x7f150121;
        @StringRes
        public static final int install_app=0x7f150122;
        @StringRes
        public static final int install_error=0x7f150123;
        @StringRes
        public static final int installing=0x7f150124;
        @StringRes
        public static final int intent_handle=0x7f150125;
        @StringRes
        public static final int item_is_selected=0x7f150126;
        @StringRes
        public static final int item_menu_copy=0x7f150127;
        @StringRes
        public static final int item_menu_report=0x7f150128;
        @StringRes
        public static final int label_activity=0x7f150129;
        @StringRes
        public static final int latest_medal=0x7f15012a;
        @StringRes
        public static final int launcher_item_book_title=0x7f15012b;
        @StringRes
        public static final int launcher_item_continue_reading=0x7f15012c;
        @StringRes
        public static final int launcher_item_free_limit=0x7f15012d;
        @StringRes
        public static final int launcher_item_search=0x7f15012e;
        @StringRes
        public static final int launcher_item_special_price=0x7f15012f;
        @StringRes
        public static final int like=0x7f150130;
        @StringRes
        public static final int limit_free=0x7f150131;
        @StringRes
        public static final int limit_time_over=0x7f150132;
        @StringRes
        public static final int loading=0x7f150133;
        @StringRes
        public static final int local_import_select_all=0x7f150134;
        @StringRes
        public static final int local_import_select_none=0x7f150135;
        @StringRes
        public static final int location_reject_button=0x7f150136;
        @StringRes
        public static final int location_remember_preferences=0x7f150137;
        @StringRes
        public static final int location_request_message=0x7f150138;
        @StringRes
        public static final int location_share_button=0x7f150139;
        @StringRes
        public static final int login_ing=0x7f15013a;
        @StringRes
        public static final int login_to_switch=0x7f15013b;
        @StringRes
        public static final int logout_status=0x7f15013c;
        @StringRes
        public static final int low_storage=0x7f15013d;
        @StringRes
        public static final int mark_cny=0x7f15013e;
        @StringRes
        public static final int marked_as_like=0x7f15013f;
        @StringRes
        public static final int marked_as_unlike=0x7f150140;
        @StringRes
        public static final int mc_action_settings=0x7f150141;
        @StringRes
        public static final int mc_allow=0x7f150142;
        @StringRes
        public static final int mc_alway_allow=0x7f150143;
        @StringRes
        public static final int mc_app_name=0x7f150144;
        @StringRes
        public static final int mc_cancel=0x7f150145;
        /**
         * The last entry index is 0x146, which is 326. That matches the 326 fields in this class,
         * counted from 0x0001 with no gaps. Any field added after this one would take 0x7f150147
         * only if its name sorts last. Otherwise it takes its name-ordered slot and shifts every
         * later entry up by one.
         */
        @StringRes
        public static final int mc_cancel_button_text=0x7f150146;
    }
}
