/*
 * Holds Android resource identifiers as named int constants, grouped by kind into the nested
 * classes string, id, drawable, dimen, attr and array, so other code can refer to a resource by
 * field name rather than by a bare number. Nothing here runs: there are no methods, no mutable
 * state and no call order to respect. Each field is public static final and set by a constant
 * expression, so the compiler copies its value into any class that reads it. Each field carries
 * the support annotation matching its nested class, which lets Android lint flag an id of one kind
 * passed where another kind is expected. Values are written partly in hex and partly in decimal,
 * and Java treats both as the same int.
 */
package com.meizu.media.ebook.bookstore;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

import android.support.annotation.StringRes;

/**
 * Final and without members of its own, it works only as a namespace: callers write R2.kind.name.
 * Because each kind is a separate nested class, one simple name can appear under two kinds without
 * a clash. For example, title is both R2.id.title (2131493714) and R2.attr.title (2130969436), and
 * thumb is both a drawable and an attr. A caller must pick the nested class that matches the API
 * it calls, since the two ints differ.
 */
public final class R2 {

    /**
     * Holds 326 string ids whose values run from 0x7f150001 to 0x7f150146 with no gap and no
     * repeat. That makes the low part of each value equal to the entry's position in this listing:
     * 0x146 is 326, the number of fields. The values rise in the character order of the names, so
     * inserting a name into the sequence shifts the numbers of every later name. Callers should
     * therefore always go through the field and never store or compute a raw number.
     */
    public static final class string {
        /**
         * WaitTip is the only string name starting with a capital letter, and it holds the lowest
         * value, 0x7f150001. That fits the ordering the values follow: uppercase letters (0x41 to
         * 0x5A) come before lowercase ones, so W sorts ahead of every name beginning with a.
         */
        @StringRes
        public static final int WaitTip=0x7f150001;
        @StringRes
        public static final int abc_action_bar_home_description=0x7f150002;
        /**
         * Names ending in _format or _pattern are still only ids. Any placeholders live in the
         * resource text itself, so the number and type of arguments a caller passes to a
         * formatting call such as getString(id, args) cannot be checked from this field. The
         * home_description, home_description_format and home_subtitle_description_format entries
         * get 0x02, 0x03 and 0x04 because a shorter name sorts before a longer name that extends
         * it.
         */
        @StringRes
        public static final int abc_action_bar_home_description_format=0x7f150003;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format=0x7f150004;
        @StringRes
        public static final int abc_action_bar_up_description=0x7f150005;
        /**
         * The javac compiler enforces only that the field exists. Whether the number resolves is
         * known only when Resources looks it up at runtime, and getString throws
         * Resources.NotFoundException for an id with no entry in the running package.
         */
        @StringRes
        public static final int abc_action_menu_overflow_description=0x7f150006;
        @StringRes
        public static final int abc_action_mode_done=0x7f150007;
        @StringRes
        public static final int abc_activity_chooser_view_see_all=0x7f150008;
        @StringRes
        public static final int abc_activitychooserview_choose_application=0x7f150009;
        /**
         * abc_capital_off and abc_capital_on sit next to each other, at 0x7f15000a and 0x7f15000b,
         * only because "off" sorts before "on". Nothing in the class enforces that adjacency, so
         * code must name each field rather than derive one from the other by adding one.
         */
        @StringRes
        public static final int abc_capital_off=0x7f15000a;
        @StringRes
        public static final int abc_capital_on=0x7f15000b;
        /**
         * The twelve abc_font_family_ entries, from body_1 to title, fill the block 0x7f15000c to
         * 0x7f150017: 0x17 minus 0xc is 11, and counting both ends gives 12. Within the block,
         * display_1 through display_4 sort by their final digit, which gives 0x10, 0x11, 0x12 and
         * 0x13 in order.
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
        /**
         * StringRes only marks the int. An int taken from R2.dimen or R2.id would still compile
         * where this field is expected, and it is lint, not javac, that reports the mismatch. Keep
         * the annotation on any new field so that check goes on working.
         */
        @StringRes
        public static final int abc_search_hint=0x7f150018;
        /**
         * The five abc_searchview_description_ entries (clear, query, search, submit, voice) take
         * 0x19 to 0x1d in alphabetical order of their last word. Because they differ in only one
         * word, a copy-paste slip between them still compiles and picks a valid but different
         * string.
         */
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
         * accept_push_notification (0x21) and accept_push_notification_hint (0x22) are separate
         * resources. The _hint suffix only makes the second name longer, which places it directly
         * after the first in the sort.
         */
        @StringRes
        public static final int accept_push_notification=0x7f150021;
        @StringRes
        public static final int accept_push_notification_hint=0x7f150022;
        /**
         * As a worked position check, access_server_error holds 0x7f150023. 0x23 is 35, so it is
         * the 35th string entry when WaitTip is counted as the first.
         */
        @StringRes
        public static final int access_server_error=0x7f150023;
        /**
         * The eight action_ entries (change through settings) take 0x24 to 0x2b. action_selectall
         * is one word, so it sorts by "selectall" and lands before action_settings: "sel" comes
         * before "set" because l precedes t.
         */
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
        /**
         * The activity_title_ entries for coins bills, coins detail, my coins and reward take 0x2b
         * to 0x2e in the same character order. "coins_bills" sorts before "coins_detail", and both
         * sort before "my_coins".
         */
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
        /**
         * The nine alert_dialog_ entries run from accept at 0x34 to update at 0x3c: 0x3c minus
         * 0x34 is 8, plus one gives nine. alert_dialog_cancel (0x35) is a different resource from
         * cancel (0x73) and mc_cancel (0x145), so code comparing ids must not treat them as one.
         */
        @StringRes
        public static final int alert_dialog_accept=0x7f150034;
        @StringRes
        public static final int alert_dialog_cancel=0x7f150035;
        /**
         * alert_dialog_creat_app_title is spelled as shown. Callers must use that exact
         * identifier, since Java field names are matched character for character.
         */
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
        /**
         * The four alipay_ entries (data_exception, network_request_error, server_error,
         * unknown_error) take 0x3d to 0x40. Each is a distinct id, so code that maps error kinds
         * to messages must list each one separately.
         */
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
         * alwaysUse mixes case inside the name. It still falls at 0x43, right after
         * already_added_to_cart_detail (0x42), because the comparison reaches "alw" against "alr"
         * before the capital U matters.
         */
        @StringRes
        public static final int alwaysUse=0x7f150043;
        /**
         * app_name holds 0x7f150044, the 68th entry, since 0x44 is 68. Like every field here, it
         * is a compile-time constant, so any class that reads it keeps 0x7f150044 in its own
         * bytecode until that class is recompiled.
         */
        @StringRes
        public static final int app_name=0x7f150044;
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
        /**
         * auto_buy, auto_buy_books, auto_buy_detail and auto_buy_tips take 0x4a to 0x4d. The bare
         * name comes first because a prefix sorts ahead of every longer name that starts with it.
         */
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
        /**
         * The book_ entries from book_card_end_tip (0x4f) to book_updated (0x5f) number 17, since
         * 0x5f minus 0x4f is 16. books_updated (0x61) is a separate resource; it sorts after
         * bookcoin_charge_title (0x60) because "books" compares s against c and loses.
         */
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
        /**
         * book_price_bookcoin and book_price_thousand are adjacent at 0x5b and 0x5c. Any amount
         * placed into either text is supplied by the caller at format time; these fields carry
         * only the id, never a price.
         */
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
        @StringRes
        public static final int bottom_sheet_behavior=0x7f150062;
        @StringRes
        public static final int boy_net_article_categories=0x7f150063;
        @StringRes
        public static final int boy_net_article_charts=0x7f150064;
        /**
         * btn_currency (0x65) and btn_currency_exchanged (0x66) are two resources. Code that
         * switches the label after an exchange must swap the id it passes, not change the number.
         */
        @StringRes
        public static final int btn_currency=0x7f150065;
        @StringRes
        public static final int btn_currency_exchanged=0x7f150066;
        @StringRes
        public static final int buy_book_coin_hint=0x7f150067;
        /**
         * buy_coin_amount_hint and buy_coin_amount_hint2 are separate fields whose trailing digit
         * is part of the name. The same holds for buy_more_can_full_cut and buy_more_can_full_cut2
         * further down. Each pair is adjacent (0x68 with 0x69, and 0x6c with 0x6d) because a
         * longer name sorts after its own prefix.
         */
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
        /**
         * buy_totoal_price is spelled as shown. Callers must match that spelling exactly, since a
         * corrected spelling names no field and will not compile.
         */
        @StringRes
        public static final int buy_totoal_price=0x7f150071;
        @StringRes
        public static final int can_not_canel_last_one=0x7f150072;
        /**
         * cancel sits at 0x73, well away from alert_dialog_cancel at 0x35 and mc_cancel at 0x145,
         * because the values follow name order. Three separate fields exist for what callers may
         * see as one action, and each must be referenced on its own.
         */
        @StringRes
        public static final int cancel=0x7f150073;
        @StringRes
        public static final int cancel_attending_button_text=0x7f150074;
        @StringRes
        public static final int cancel_auto_buy=0x7f150075;
        /**
         * card_btn1, card_btn2 and card_btn3 take 0x76, 0x77 and 0x78. Their order follows the
         * digit characters, which agrees with numeric order only while the suffix stays a single
         * digit.
         */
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
        /**
         * The three channel_ entries (boy, girl, publication) take 0x7d to 0x7f. Code that indexes
         * them must refer to them by name, not by adding an offset to channel_boy.
         */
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
        /**
         * character_counter_pattern is a string id whose text is read from the resource at
         * runtime. Nothing here checks how many arguments its placeholders expect.
         */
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
        /**
         * coins_bills_date_pattern, coins_bills_date_pattern2 and coins_bills_date_pattern3 hold
         * 0x8d, 0x8e and 0x8f. The suffix digits are part of the name, and the unnumbered one
         * comes first because it is the shortest.
         */
        @StringRes
        public static final int coins_bills_date_pattern=0x7f15008d;
        @StringRes
        public static final int coins_bills_date_pattern2=0x7f15008e;
        @StringRes
        public static final int coins_bills_date_pattern3=0x7f15008f;
        @StringRes
        public static final int coins_detail_content=0x7f150090;
        /**
         * The six coins_detail_ entries run from content at 0x90 to empty at 0x95. date,
         * date_forever, date_pattern and date_today sit in between in prefix order.
         */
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
        /**
         * The comment_ entries start at comment_block_dialog_tips (0x99) and end at
         * comment_view_item_reply_format (0xb2), a block of 26 values. commit_love_tips (0xb3)
         * follows them because "commi" sorts after "comme".
         */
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
        /**
         * comment_thought_notification_preference_summary and its _logout variant are adjacent at
         * 0xa5 and 0xa6. Choosing between them is up to the caller; nothing here links the two.
         */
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
        /**
         * comment_view_into_all_comment_2 (0xad) precedes the comment_view_item_ block (0xae to
         * 0xb2) because "into" sorts before "item". commit_view_into_all_comment (0xb4) is a
         * separate field under a different prefix.
         */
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
        /**
         * complete (0xb6) and done (0xd8) are unrelated fields. Code must pick the one its layout
         * or message expects, since their values have nothing in common.
         */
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
        /**
         * coupon_available_time (0xc5) and coupon_list (0xc6) are strings. The dimen fields
         * coupon_height and coupon_width share the prefix but hold values in another range and are
         * read through a different API.
         */
        @StringRes
        public static final int coupon_available_time=0x7f1500c5;
        @StringRes
        public static final int coupon_list=0x7f1500c6;
        /**
         * The date_ entries (before_yesterday, day, month, time_set, yesterday) take 0xc7 to 0xcb.
         * day and days, at 0xcc and 0xcd, are two separate resources; a caller choosing singular
         * or plural has to pick the field itself.
         */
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
        /**
         * delete (0xcf), delete_book (0xd0), delete_book_cancel (0xd1) and
         * delete_book_from_bookshelf (0xd2) show the prefix rule: each name sorts directly after
         * the shorter name it extends.
         */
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
        /**
         * download through downloading take 0xd9 to 0xdd. download_complete, download_error and
         * download_started are distinct ids, so progress code needs to switch between them
         * explicitly.
         */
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
        /**
         * The eleven experience_ entries from btn_get (0xe9) to tab_week (0xf6) include _empty
         * variants placed right after their base names. Callers choose the empty or non-empty text
         * themselves; the ids do not change with data.
         */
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
        /**
         * failure_click_to_refresh holds 0xf8, the 248th entry, since 0xf8 is 248.
         */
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
        /**
         * full_cut (0x103) and full_cut_tips (0x104) are separate strings. go_to_full_cut_list
         * (0x10e) sits in the go_ group instead, because ordering starts from the first character.
         */
        @StringRes
        public static final int full_cut=0x7f150103;
        @StringRes
        public static final int full_cut_tips=0x7f150104;
        /**
         * future_result_is_null and context_is_null are string ids like any other here. They hold
         * no null value themselves: an int field cannot be null, and the referenced text is
         * fetched only when asked for.
         */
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
        /**
         * The four good_ greetings take 0x10f to 0x112 in the order afternoon, midnight, morning,
         * night. That is alphabetical order, not time-of-day order, so code mapping an hour to a
         * greeting must name each field and not step through the values.
         */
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
        /**
         * i_know (0x11a) sorts before illegal_pay_request (0x11b) because the underscore (0x5F)
         * comes before the letter l (0x6C).
         */
        @StringRes
        public static final int i_know=0x7f15011a;
        @StringRes
        public static final int illegal_pay_request=0x7f15011b;
        /**
         * import_book (0x11c), import_book_fragment (0x11d), imported (0x11e) and
         * importing_local_book (0x11f) follow the byte comparison: underscore (0x5F) sorts ahead
         * of e (0x65) and i (0x69) after "import".
         */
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
        /**
         * The five launcher_item_ entries (book_title, continue_reading, free_limit, search,
         * special_price) take 0x12b to 0x12f. limit_free (0x131) and book_for_free_limit (0x58)
         * are separate resources with related names.
         */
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
        /**
         * loading holds 0x133, the 307th entry. Toggling between local_import_select_all (0x134)
         * and local_import_select_none (0x135) means passing a different id, not adding one.
         */
        @StringRes
        public static final int loading=0x7f150133;
        @StringRes
        public static final int local_import_select_all=0x7f150134;
        @StringRes
        public static final int local_import_select_none=0x7f150135;
        /**
         * The four location_ entries (reject_button, remember_preferences, request_message,
         * share_button) take 0x136 to 0x139. Only the name ties them together, so code building a
         * prompt from them must name each one.
         */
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
        /**
         * The mc_ group takes 0x141 to 0x146. mc_cancel (0x145) and mc_cancel_button_text (0x146)
         * are distinct, and neither is the same int as cancel or alert_dialog_cancel.
         */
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
         * mc_cancel_button_text holds the highest string value here, 0x7f150146. Counting from
         * 0x7f150001 with one step per field gives 326 fields in total.
         */
        @StringRes
        public static final int mc_cancel_button_text=0x7f150146;
    }
    /**
     * View ids are written in decimal here. The listing order does not match the numbers: the
     * values follow the character order of the names instead. For example, type_one_page_comment
     * is 2131493771, which is 0x7f0c038b, because 2131493771 minus 0x7f0c0000 (2131492864) is 907,
     * or 0x38b. IdRes marks these for view lookups such as findViewById, and a lookup that finds
     * no matching view returns null.
     */
    public static final class id {

        /**
         * type_all_comment (2131493770), type_one_page_comment (2131493771) and type_sub_comment
         * (2131493772) are listed out of numeric order. Their values still follow all, one, sub in
         * name order, so listing position says nothing about value.
         */
        @IdRes
        public static final int type_one_page_comment = 2131493771;

        @IdRes
        public static final int type_all_comment = 2131493770;

        @IdRes
        public static final int type_sub_comment = 2131493772;

        /**
         * visible sits at 2131493820, between virtualNavigationBar (819) and weak (821) in name
         * order. It is an id like any other here, not the View.VISIBLE constant, and passing it to
         * setVisibility would compile but mean something else.
         */
        @IdRes
        public static final int visible = 2131493820;

        @IdRes
        public static final int view_sub_comment_view = 2131493816;

        @IdRes
        public static final int view_publish_comment_header = 2131493815;

        @IdRes
        public static final int view_publish_comment_divider = 2131493814;

        /**
         * view_line (2131493808) and view_line2 (2131493809) are two ids. The digit only extends
         * the name, so the second sorts directly after the first.
         */
        @IdRes
        public static final int view_line2 = 2131493809;

        @IdRes
        public static final int view_comment_view_item_sub_item = 2131493802;

        @IdRes
        public static final int view_comment_view_item_content = 2131493801;

        @IdRes
        public static final int view_comment_view_header_divider = 2131493800;

        @IdRes
        public static final int view_comment_view_header = 2131493799;

        @IdRes
        public static final int view_comment_view = 2131493798;

        @IdRes
        public static final int view_bottom = 2131493797;

        @IdRes
        public static final int view_all = 2131493796;

        /**
         * two (2131493769) and three (2131493704) are 65 apart because every name between "three"
         * and "two" in character order takes a number in between. That includes the time_, title_,
         * toast_, toolbar, tooltip_, top, total and tv_ fields. Their word meaning plays no part
         * in the values.
         */
        @IdRes
        public static final int two = 2131493769;

        /**
         * tv_total_price (2131493768) and total_price (2131493739) are separate ids. A layout
         * using one cannot be queried with the other, even though the names differ only by the tv_
         * prefix.
         */
        @IdRes
        public static final int tv_total_price = 2131493768;

        @IdRes
        public static final int tv_real_price = 2131493767;

        @IdRes
        public static final int tv_publish_comment_alert = 2131493766;

        @IdRes
        public static final int tv_price = 2131493765;

        @IdRes
        public static final int tv_load_more_error = 2131493764;

        /**
         * tv_commit_view_item_footer_into_all_comments (2131493763) falls among the tv_comment_
         * ids, after tv_coin_ and before the later tv_ fields, because "commi" sorts after
         * "comme". Code that walks the comment item ids must include it by name.
         */
        @IdRes
        public static final int tv_commit_view_item_footer_into_all_comments = 2131493763;

        /**
         * The tv_comment_view_item_ ids run from comment_delete (754) to user_name (762).
         * header_publish (755) comes before header_publish_layout (756) because it is a prefix of
         * it.
         */
        @IdRes
        public static final int tv_comment_view_item_user_name = 2131493762;

        @IdRes
        public static final int tv_comment_view_item_time = 2131493761;

        @IdRes
        public static final int tv_comment_view_item_reply_num = 2131493760;

        @IdRes
        public static final int tv_comment_view_item_love_tips = 2131493759;

        @IdRes
        public static final int tv_comment_view_item_love_num = 2131493758;

        @IdRes
        public static final int tv_comment_view_item_header_title = 2131493757;

        @IdRes
        public static final int tv_comment_view_item_header_publish_layout = 2131493756;

        @IdRes
        public static final int tv_comment_view_item_header_publish = 2131493755;

        @IdRes
        public static final int tv_comment_view_item_comment_delete = 2131493754;

        @IdRes
        public static final int tv_comment_report_item_title = 2131493753;

        @IdRes
        public static final int tv_comment_love_item_tips = 2131493752;

        @IdRes
        public static final int tv_comment_love_item_name = 2131493751;

        @IdRes
        public static final int tv_comment_header_title = 2131493750;

        @IdRes
        public static final int tv_comment_header_action = 2131493749;

        @IdRes
        public static final int tv_coin_remain = 2131493748;

        @IdRes
        public static final int tv_coin_amount = 2131493747;

        @IdRes
        public static final int tv_bookcoin_count = 2131493746;

        @IdRes
        public static final int tts_btn_close = 2131493745;

        /**
         * transition_current_scene (2131493743) and transition_scene_layoutid_cache (2131493744)
         * are listed in reverse order of their values. Only the value matters at runtime; the
         * order of fields in the source has no effect.
         */
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493744;

        @IdRes
        public static final int transition_current_scene = 2131493743;

        @IdRes
        public static final int trade = 2131493742;

        /**
         * tooltip_contentholder (732) and tooltip_contenttv (733) differ from the sixth letter
         * after "content"; h sorts before t, which sets their order.
         */
        @IdRes
        public static final int tooltip_contenttv = 2131493733;

        @IdRes
        public static final int tooltip_contentholder = 2131493732;

        @IdRes
        public static final int toolbar_title = 2131493731;

        @IdRes
        public static final int toolbar_btn = 2131493730;

        @IdRes
        public static final int toolbar_area = 2131493729;

        /**
         * toolbar (2131493728) is listed after toolbar_title (731), toolbar_btn (730) and
         * toolbar_area (729) yet holds the smallest of the four. The bare name sorts first, ahead
         * of every name that extends it.
         */
        @IdRes
        public static final int toolbar = 2131493728;

        @IdRes
        public static final int touch_outside = 2131493741;

        @IdRes
        public static final int total_sort = 2131493740;

        @IdRes
        public static final int total_price = 2131493739;

        @IdRes
        public static final int total = 2131493738;

        @IdRes
        public static final int top_view = 2131493737;

        /**
         * topSwitchContainer (736) falls between topPanel (735) and top_view (737). Sorting is by
         * character code: P (0x50) before S (0x53) before underscore (0x5F). top itself (734)
         * precedes all three.
         */
        @IdRes
        public static final int topSwitchContainer = 2131493736;

        @IdRes
        public static final int topPanel = 2131493735;

        @IdRes
        public static final int top = 2131493734;

        /**
         * The tab_ ids are listed backwards, from tab_week (689) down to tab_badge (685), but
         * their values still follow badge, history, layout, text, week in name order.
         */
        @IdRes
        public static final int tab_week = 2131493689;

        @IdRes
        public static final int tab_text = 2131493688;

        @IdRes
        public static final int tab_layout = 2131493687;

        @IdRes
        public static final int tab_history = 2131493686;

        @IdRes
        public static final int tab_badge = 2131493685;

        /**
         * tabMode here is a view id (2131493684). R2.attr.tabMode (2130969381) is an attribute id
         * with a different value, and passing one where the other is expected compiles but looks
         * up a different resource.
         */
        @IdRes
        public static final int tabMode = 2131493684;

        /**
         * switchWidget (682) precedes switchshowlunar (683): capital W (0x57) sorts before
         * lowercase s (0x73), whatever the words mean.
         */
        @IdRes
        public static final int switchshowlunar = 2131493683;

        @IdRes
        public static final int switchWidget = 2131493682;

        @IdRes
        public static final int summary_layout = 2131493681;

        @IdRes
        public static final int summary = 2131493680;

        @IdRes
        public static final int submit_area = 2131493679;

        @IdRes
        public static final int submenuarrow = 2131493678;

        @IdRes
        public static final int subitem_two = 2131493677;

        @IdRes
        public static final int subitem_three = 2131493676;

        @IdRes
        public static final int subitem_six = 2131493675;

        @IdRes
        public static final int subitem_seven = 2131493674;

        /**
         * The nine subitem_ ids run from subitem_eight (2131493669) to subitem_two (2131493677) in
         * alphabetical order: eight, five, four, nine, one, seven, six, three, two. Their values
         * therefore do not match the number words. Code that loops over them must keep its own
         * ordered array of the fields rather than count from one value.
         */
        @IdRes
        public static final int subitem_nine = 2131493672;

        @IdRes
        public static final int subitem_four = 2131493671;

        @IdRes
        public static final int subitem_five = 2131493670;

        @IdRes
        public static final int subitem_one = 2131493673;

        @IdRes
        public static final int subitem_eight = 2131493669;

        @IdRes
        public static final int sub_title = 2131493668;

        /**
         * stub_emptyview (2131493667) names a view id. Once a ViewStub inflates, the inflated view
         * may carry a different id, so which id to look up afterwards depends on the layout, not
         * on this field.
         */
        @IdRes
        public static final int stub_emptyview = 2131493667;

        @IdRes
        public static final int strong = 2131493666;

        /**
         * The nine store_ ids run from store_bg_color (657) to store_scene_param (665): 665 minus
         * 657 is 8, and counting both ends gives nine. Their listing order is reversed relative to
         * their values.
         */
        @IdRes
        public static final int store_scene_param = 2131493665;

        @IdRes
        public static final int store_root_category_id = 2131493664;

        @IdRes
        public static final int store_position = 2131493663;

        @IdRes
        public static final int store_content_template = 2131493662;

        @IdRes
        public static final int store_content_name = 2131493661;

        @IdRes
        public static final int store_content_image = 2131493660;

        @IdRes
        public static final int store_content_id = 2131493659;

        @IdRes
        public static final int store_category = 2131493658;

        @IdRes
        public static final int store_bg_color = 2131493657;

        /**
         * statusbarutil_fake_status_bar_view (2131493655) is the lowest id value in this class,
         * one below statusbarutil_translucent_view (656).
         */
        @IdRes
        public static final int statusbarutil_translucent_view = 2131493656;

        @IdRes
        public static final int statusbarutil_fake_status_bar_view = 2131493655;

        @IdRes
        public static final int three = 2131493704;

        @IdRes
        public static final int time = 2131493705;

        @IdRes
        public static final int timePicker = 2131493706;

        @IdRes
        public static final int time_image = 2131493707;

        @IdRes
        public static final int time_limit_bg = 2131493708;

        @IdRes
        public static final int time_limit_remain_time = 2131493709;

        @IdRes
        public static final int time_limit_remain_time_hint = 2131493710;

        @IdRes
        public static final int time_limit_title = 2131493711;

        @IdRes
        public static final int time_limit_title_block = 2131493712;

        @IdRes
        public static final int time_preview = 2131493713;

        /**
         * title (2131493714), title1 (715), title2 (716) and title3 (717) follow prefix order.
         * R2.attr.title is a separate field in another nested class, so qualifying the name with
         * its nested class chooses which one is used.
         */
        @IdRes
        public static final int title = 2131493714;

        @IdRes
        public static final int title1 = 2131493715;

        @IdRes
        public static final int title2 = 2131493716;

        @IdRes
        public static final int title3 = 2131493717;

        /**
         * titleDivider (718) and titleDividerNoCustom (719) come before title_container (720).
         * Capital D (0x44) sorts before underscore (0x5F), so camel-case names in a family land
         * ahead of underscore names.
         */
        @IdRes
        public static final int titleDivider = 2131493718;

        @IdRes
        public static final int titleDividerNoCustom = 2131493719;

        @IdRes
        public static final int title_container = 2131493720;

        @IdRes
        public static final int title_content_layout = 2131493721;

        @IdRes
        public static final int title_indicator = 2131493722;

        @IdRes
        public static final int title_layout = 2131493723;

        @IdRes
        public static final int title_saperate_line = 2131493724;

        @IdRes
        public static final int title_template = 2131493725;

        @IdRes
        public static final int toast_complete = 2131493726;

        @IdRes
        public static final int toast_text = 2131493727;

        /**
         * text_input_password_toggle (701) precedes textinput_counter (702) and textinput_error
         * (703) because underscore (0x5F) sorts before i (0x69). textSpacerNoButtons (699) comes
         * earlier still, since S (0x53) sorts before underscore.
         */
        @IdRes
        public static final int textinput_error = 2131493703;

        @IdRes
        public static final int textinput_counter = 2131493702;

        @IdRes
        public static final int text_input_password_toggle = 2131493701;

        @IdRes
        public static final int textSpacerNoTitle = 2131493700;

        @IdRes
        public static final int textSpacerNoButtons = 2131493699;

        @IdRes
        public static final int text2 = 2131493698;

        @IdRes
        public static final int text1 = 2131493697;

        /**
         * text (696), text1 (697) and text2 (698) form a prefix run. Because these names are
         * common, a view with the same name under a different package's id class would hold a
         * different int, so the import or qualifier decides which one a caller gets.
         */
        @IdRes
        public static final int text = 2131493696;

        /**
         * The five talent_ ids take 691 to 695 in the order high_model, low_model, medal_info,
         * middle_model, total_medal_count. That is alphabetical, not high, middle, low.
         */
        @IdRes
        public static final int talent_total_medal_count = 2131493695;

        @IdRes
        public static final int talent_middle_model = 2131493694;

        @IdRes
        public static final int talent_medal_info = 2131493693;

        @IdRes
        public static final int talent_low_model = 2131493692;

        @IdRes
        public static final int talent_high_model = 2131493691;

        @IdRes
        public static final int tag_view = 2131493690;

        /**
         * The web_ ids (container 823, image 824, progress 825, text 826) sit between webView
         * (822) and webview (827). V (0x56) sorts before underscore and v (0x76) sorts after it.
         * webView and webview are two distinct fields because Java names are case-sensitive.
         */
        @IdRes
        public static final int web_text = 2131493826;

        @IdRes
        public static final int web_progress = 2131493825;

        @IdRes
        public static final int web_image = 2131493824;

        @IdRes
        public static final int web_container = 2131493823;

        @IdRes
        public static final int webview = 2131493827;

        @IdRes
        public static final int webView = 2131493822;

        @IdRes
        public static final int withText = 2131493828;

        /**
         * The word_ ids run from word_count (829) to word_type (840). The number words sort
         * alphabetically (eight 830, five 831, four 832, nine 833, one 834, seven 835, six 836,
         * ten 837, three 838, two 839), so a loop must list the fields explicitly.
         */
        @IdRes
        public static final int word_type = 2131493840;

        @IdRes
        public static final int word_ten = 2131493837;

        @IdRes
        public static final int word_three = 2131493838;

        @IdRes
        public static final int word_two = 2131493839;

        @IdRes
        public static final int word_seven = 2131493835;

        @IdRes
        public static final int word_one = 2131493834;

        @IdRes
        public static final int word_nine = 2131493833;

        @IdRes
        public static final int word_four = 2131493832;

        @IdRes
        public static final int word_eight = 2131493830;

        @IdRes
        public static final int word_five = 2131493831;

        @IdRes
        public static final int word_count = 2131493829;

        @IdRes
        public static final int word_six = 2131493836;

        /**
         * wrap (2131493841) and wrap_content (2131493842) are view ids. They are not the
         * ViewGroup.LayoutParams.WRAP_CONTENT size constant, and using one in place of the other
         * compiles without error.
         */
        @IdRes
        public static final int wrap_content = 2131493842;

        @IdRes
        public static final int wrap = 2131493841;

        /**
         * year (2131493844) is the highest id value shown. Like the others, it is written in
         * decimal and stays below Integer.MAX_VALUE (2147483647), which any decimal int literal
         * must do to compile.
         */
        @IdRes
        public static final int year = 2131493844;

        @IdRes
        public static final int write_comment = 2131493843;

        @IdRes
        public static final int weak = 2131493821;

        /**
         * view_toolbar (817), viewpager (818) and virtualNavigationBar (819) run in that order:
         * "view_" sorts before "viewp" because underscore (0x5F) precedes p (0x70).
         */
        @IdRes
        public static final int view_toolbar = 2131493817;

        @IdRes
        public static final int viewpager = 2131493818;

        @IdRes
        public static final int virtualNavigationBar = 2131493819;

        @IdRes
        public static final int view_offset_helper = 2131493811;

        @IdRes
        public static final int view_outside = 2131493812;

        @IdRes
        public static final int view_place_holder = 2131493813;

        /**
         * view_layout (806) sorts before view_layout_left (807), and both come before view_line
         * (808). The comparison reaches "a" against "i" at the sixth character.
         */
        @IdRes
        public static final int view_layout_left = 2131493807;

        @IdRes
        public static final int view_layout = 2131493806;

        @IdRes
        public static final int view_line = 2131493808;

        /**
         * view_home_head_ripple (804) and view_home_head_viewpage (805) are unrelated ints apart
         * from name order. Code that finds one view cannot reach the other by adding one.
         */
        @IdRes
        public static final int view_home_head_ripple = 2131493804;

        @IdRes
        public static final int view_home_head_viewpage = 2131493805;

        @IdRes
        public static final int view_empty_simple = 2131493803;

        @IdRes
        public static final int view_middle = 2131493810;
        /**
         * vertical (2131493795) is a view id, not an orientation constant. A LinearLayout
         * orientation setter expects LinearLayout.VERTICAL, which is a different int.
         */
        @IdRes
        public static final int vertical = 2131493795;
        /**
         * useLogo (775) sits between update_time (774) and user_center_content_container (776):
         * capital L (0x4C) sorts before lowercase r (0x72), so "useL" comes before "user".
         */
        @IdRes
        public static final int useLogo = 2131493775;

        /**
         * The user_ ids from user_center_content_container (776) to user_read_empty_view_summary
         * (794) are listed in descending order. Their values rise in name order from the bottom of
         * this block to the top.
         */
        @IdRes
        public static final int user_read_empty_view_summary = 2131493794;

        @IdRes
        public static final int user_read_empty_view_hint = 2131493793;

        @IdRes
        public static final int user_purchased_root = 2131493792;

        @IdRes
        public static final int user_name_layout = 2131493791;

        @IdRes
        public static final int user_name = 2131493790;

        @IdRes
        public static final int user_info_container = 2131493789;

        @IdRes
        public static final int user_info_background = 2131493788;

        @IdRes
        public static final int user_icon_area = 2131493787;

        @IdRes
        public static final int user_icon = 2131493786;

        @IdRes
        public static final int user_choice_tips = 2131493785;

        @IdRes
        public static final int user_center_tip = 2131493784;

        @IdRes
        public static final int user_center_news = 2131493783;

        @IdRes
        public static final int user_center_name = 2131493782;

        /**
         * user_center_medal_icon_1 (780) and user_center_medal_icon_2 (781) differ only in the
         * last digit, which orders them. A third icon would need its own field.
         */
        @IdRes
        public static final int user_center_medal_icon_2 = 2131493781;

        @IdRes
        public static final int user_center_medal_icon_1 = 2131493780;

        @IdRes
        public static final int user_center_icon = 2131493779;

        @IdRes
        public static final int user_center_email = 2131493778;

        @IdRes
        public static final int user_center_divider = 2131493777;

        @IdRes
        public static final int user_center_content_container = 2131493776;

        @IdRes
        public static final int update_time = 2131493774;

        /**
         * up (2131493773) sorts after type_sub_comment (772) and before update_time (774), since
         * "up" is a prefix of "update".
         */
        @IdRes
        public static final int up = 2131493773;
    }
    /**
     * Drawable ids appear in two notations: decimal for the abc_ and early names, hex from
     * no_network on. Both share the same high part. For example, abc_list_selector_holo_light is
     * 2131296319, which is 0x7f09003f because 0x7f090000 is 2131296256 and 63 is 0x3f, while
     * no_network is 0x7f090572. DrawableRes marks the int for drawable lookups.
     */
    public static final class drawable {

        /**
         * abc_list_selector_holo_light (2131296319) is listed first but sits in value order right
         * after abc_list_selector_holo_dark (318), which appears much further down. Where a field
         * is declared in this class has no effect on its value.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296319;

        /**
         * The auto_buy_check_button_square_ drawables carry on/off and a suffix (default, ep,
         * night, retro). The off variants take 358 to 361 and the on variants 362 to 364. Nothing
         * here ties the on and off forms together, so a caller must keep its own pairing for each
         * suffix.
         */
        @DrawableRes
        public static final int auto_buy_check_button_square_on_color_default = 2131296362;

        @DrawableRes
        public static final int auto_buy_check_button_square_off_color_default = 2131296358;

        @DrawableRes
        public static final int auto_buy_check_button_square_off_color_ep = 2131296359;

        @DrawableRes
        public static final int auto_buy_check_button_square_on_color_ep = 2131296363;

        @DrawableRes
        public static final int auto_buy_check_button_square_off_color_night = 2131296360;

        @DrawableRes
        public static final int auto_buy_check_button_square_on_color_night = 2131296364;

        @DrawableRes
        public static final int auto_buy_check_button_square_off_color_retro = 2131296361;

        /**
         * afternoon (2131296357) is a drawable id. The string good_afternoon is a separate
         * resource in R2.string with an unrelated value.
         */
        @DrawableRes
        public static final int afternoon = 2131296357;

        @DrawableRes
        public static final int actionbar_item_ripple_background = 2131296355;

        @DrawableRes
        public static final int account_grey_80 = 2131296354;

        @DrawableRes
        public static final int activity_board_background = 2131296356;

        /**
         * abc_ab_share_pack_holo_dark (2131296257, or 0x7f090001) is the lowest drawable value
         * here. Its neighbours holo_light (258) and mtrl_alpha (259) follow in name order.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_holo_dark = 2131296257;

        @DrawableRes
        public static final int abc_ab_share_pack_holo_light = 2131296258;

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296259;

        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296260;

        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296261;

        @DrawableRes
        public static final int abc_btn_check_material = 2131296262;

        /**
         * In abc_btn_check_to_on_mtrl_000 and _015 the digits are part of the name. The two are
         * adjacent (263, 264) only because "000" sorts before "015".
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296263;

        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296264;

        @DrawableRes
        public static final int abc_btn_colored_material = 2131296265;

        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296266;

        @DrawableRes
        public static final int abc_btn_radio_material = 2131296267;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296268;

        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296269;

        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2131296270;

        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2131296271;

        /**
         * abc_btn_switch_to_on_mtrl_00001 and _00012 are two separate drawables (272 and 273). The
         * zero-padded digits sort correctly here only because both have the same length.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296272;

        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296273;

        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296274;

        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296275;

        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296276;

        @DrawableRes
        public static final int abc_control_background_material = 2131296277;

        @DrawableRes
        public static final int abc_dialog_material_background = 2131296278;

        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2131296279;

        @DrawableRes
        public static final int abc_dialog_material_background_light = 2131296280;

        @DrawableRes
        public static final int abc_edit_text_material = 2131296281;

        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296282;

        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2131296283;

        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296284;

        @DrawableRes
        public static final int abc_ic_clear_material = 2131296285;

        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2131296286;

        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296287;

        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296288;

        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2131296289;

        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296290;

        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296291;

        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2131296292;

        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296293;

        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296294;

        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296295;

        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296296;

        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296297;

        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2131296298;

        /**
         * The abc_ic_star_ drawables come in 16dp, 36dp and 48dp forms, full (299 to 301) and half
         * (302 to 304). The size lives only in the name; the int carries no size, and the drawn
         * size comes from the resource.
         */
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296299;

        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296300;

        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296301;

        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296302;

        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296303;

        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296304;

        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296305;

        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2131296306;

        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296307;

        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296308;

        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296309;

        @DrawableRes
        public static final int abc_list_focused_holo = 2131296310;

        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296311;

        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296312;

        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296313;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296314;

        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296315;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296316;

        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296317;

        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296318;

        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296320;

        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296321;

        /**
         * The four abc_ratingbar_ drawables (full, indicator, plain, small) take 322 to 325.
         * abc_ratingbar_material (324) comes after indicator because "indicator" sorts before
         * "material".
         */
        @DrawableRes
        public static final int abc_ratingbar_full_material = 2131296322;

        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296323;

        @DrawableRes
        public static final int abc_ratingbar_material = 2131296324;

        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296325;

        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296326;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296327;

        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296328;

        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296329;

        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296330;

        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296331;

        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296332;

        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296333;

        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296334;

        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296335;

        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296336;

        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296337;

        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296338;

        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296339;

        @DrawableRes
        public static final int abc_text_cursor_material = 2131296340;

        @DrawableRes
        public static final int abc_text_cursor_mtrl_alpha = 2131296341;

        /**
         * The six abc_text_select_handle_ drawables combine left, middle or right with dark or
         * light, taking 342 to 347 in that order. text_select_handle_left_color_seagreen and its
         * right twin are separate fields in the hex range.
         */
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296342;

        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296343;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296344;

        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296345;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296346;

        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296347;

        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296348;

        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296349;

        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296350;

        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296351;

        @DrawableRes
        public static final int abc_textfield_search_material = 2131296352;

        /**
         * abc_vector_test (353) is the last abc_ drawable by value. account_grey_80 (354) follows
         * because "acc" sorts after "abc".
         */
        @DrawableRes
        public static final int abc_vector_test = 2131296353;

        /**
         * no_network (0x7f090572) starts the hex-written drawables. From here to weexerror
         * (0x7f0905f7) the values climb by one per field with no gap: 0x5f7 minus 0x572 is 0x85,
         * or 133, giving 134 fields.
         */
        @DrawableRes
        public static final int no_network=0x7f090572;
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
        /**
         * notify_panel_notification_icon_bg (0x57f) follows the twelve notification_ drawables
         * (0x574 to 0x57e). "notify" sorts after "notification" because y (0x79) comes after i
         * (0x69).
         */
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
        /**
         * reading_button_disabled has three variants (0x586, 0x587, 0x588): plain, _ep and _retro.
         * No _night form appears among them, so code selecting one per suffix must handle the
         * unlisted suffix itself.
         */
        @DrawableRes
        public static final int reading_button_disabled=0x7f090586;
        @DrawableRes
        public static final int reading_button_disabled_ep=0x7f090587;
        @DrawableRes
        public static final int reading_button_disabled_retro=0x7f090588;
        /**
         * reading_cancel_button_nomal_ is spelled as shown for its four suffixes (day, ep, night,
         * retro at 0x589 to 0x58c). The positive-button group spells normal in full, so the two
         * groups cannot share a name pattern in code.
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
        /**
         * reading_forground_bg (0x591) and reading_forground_bg_lower (0x592) are spelled as
         * shown. Callers must match that spelling exactly.
         */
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
         * reading_scrubber_control_selector_color_defalut keeps the spelling shown. Its ep, night
         * and retro siblings follow at 0x59c to 0x59e in name order.
         */
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_defalut=0x7f09059b;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_ep=0x7f09059c;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_night=0x7f09059d;
        @DrawableRes
        public static final int reading_scrubber_control_selector_color_retro=0x7f09059e;
        /**
         * The eight reading_stateful_button_ drawables combine cancel or positive with day, ep,
         * night or retro, from 0x59f to 0x5a6. 0x5a6 minus 0x59f is 7, so eight fields, all cancel
         * ones before positive.
         */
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
         * reflesh_off (0x5ab) and reflesh_on (0x5ac) are spelled as shown and sit in off-then-on
         * order purely by the alphabet.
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
        /**
         * s_thumb (0x5b0), thumb (0x5db) and thumb_drawable (0x5dc) are three drawables.
         * R2.attr.thumb (2130969425) is an attribute id with a different value and cannot be
         * passed where a drawable id is expected.
         */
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
        /**
         * The four sign_in_ drawables (activity_background, button_background, left_prize,
         * right_prize) take 0x5b9 to 0x5bc. They are independent resources that share only a
         * prefix.
         */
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
        /**
         * strock_button_background has plain, _ep, _green, _night and _retro variants at 0x5c2 to
         * 0x5c6, plus strock_button_disable_background at 0x5c7. _green sorts between _ep and
         * _night because g falls between e and n.
         */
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
         * The twelve theme_ drawables (0x5cb to 0x5d6) combine default, ep, night or retro with
         * menu_disable, menu_enable or radio_button_background. 0x5d6 minus 0x5cb is 11, so twelve
         * fields. The tts_ drawables below keep their own separate sets.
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
        /**
         * The four thought_ drawables (lock_dark, replies_bg, replies_night_bg,
         * tag_bg_with_stroke) take 0x5d7 to 0x5da. text_bg_with_stroke (0x5c8) is a separate
         * drawable with a similar name.
         */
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
         * The tts_ drawables run from tts_default_menu_enable (0x5df) to
         * tts_theme_retro_radio_button_bg (0x5f2). The icon pairs (close, pause, play, setting)
         * each have a _night twin one value higher, a result of name order only.
         */
        @DrawableRes
        public static final int tts_default_menu_enable=0x7f0905df;
        @DrawableRes
        public static final int tts_ep_menu_enable=0x7f0905e0;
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
        /**
         * tts_theme_default_menu_disable and tts_theme_default_radio_button_bg sit at 0x5eb and
         * 0x5ec. The matching enable drawable is named tts_default_menu_enable (0x5df), without
         * "theme", so name patterns across the tts_ set are not uniform.
         */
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
        /**
         * weexerror holds 0x7f0905f7, the highest drawable value, written in hex like the rest of
         * this second range.
         */
        @DrawableRes
        public static final int weexerror=0x7f0905f7;
    }
    /**
     * Holds 141 dimension ids, 0x7f080001 to 0x7f08008d, one step per field in name order. The int
     * is only an id: the size itself comes from the resource for the current device configuration
     * when getDimension, getDimensionPixelSize or getDimensionPixelOffset is called, and those
     * calls round differently.
     */
    public static final class dimen {
        /**
         * abc_action_bar_content_inset_material is the first dimen at 0x7f080001. A
         * prefix-extended name such as abc_action_bar_content_inset_with_nav follows directly at
         * 0x02.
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
        /**
         * abc_action_bar_progress_bar_size (0x0c) sorts before abc_action_bar_stacked_max_height
         * (0x0d) because p precedes s. Its name ends in _size, but the field is still only the id.
         */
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
        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f08001a;
        @DimenRes
        public static final int abc_control_corner_material=0x7f08001b;
        @DimenRes
        public static final int abc_control_inset_material=0x7f08001c;
        @DimenRes
        public static final int abc_control_padding_material=0x7f08001d;
        /**
         * The four abc_dialog_fixed_ dimens combine height or width with major or minor, taking
         * 0x1e to 0x21. The windowFixed attrs with similar names are separate attribute ids in
         * R2.attr.
         */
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
        /**
         * abc_disabled_alpha_material_dark and _light are declared with DimenRes, so they are read
         * through the dimension API. The word alpha in the name does not change the resource kind.
         */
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
        /**
         * The eighteen abc_text_size_ dimens span 0x3d to 0x4e. 0x4e minus 0x3d is 17, so eighteen
         * fields. The _toolbar variants of subtitle and title sort right after their base names.
         */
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
        /**
         * activity_horizontal_margin (0x4f) and activity_vertical_margin (0x50) are the first
         * non-abc dimens. Their values just continue the count after
         * abc_text_size_title_material_toolbar (0x4e).
         */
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
        /**
         * book_shelf_cover_height (0x54) and book_shelf_cover_width (0x55) are separate from
         * cover_height (0x68) and cover_width (0x69). They are also separate from the attributes
         * coverHeight and coverWidth, which live in R2.attr and are read through styled
         * attributes.
         */
        @DimenRes
        public static final int book_shelf_cover_height=0x7f080054;
        @DimenRes
        public static final int book_shelf_cover_width=0x7f080055;
        /**
         * The nine card_ dimens run from card_margin_left_right (0x56) to card_title_text_size
         * (0x5e). 0x5e minus 0x56 is 8, so nine fields, ordered by name rather than by layout
         * position.
         */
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
        /**
         * comment_sdk_dialog_default_peek_height (0x60) and comment_sdk_dialog_min_peek_height
         * (0x61) are two independent sizes. Nothing here guarantees either is larger; that depends
         * on the resource values.
         */
        @DimenRes
        public static final int comment_sdk_dialog_default_peek_height=0x7f080060;
        @DimenRes
        public static final int comment_sdk_dialog_min_peek_height=0x7f080061;
        @DimenRes
        public static final int comment_tool_bar_btn_corners=0x7f080062;
        /**
         * comment_user_icon_height_40 and comment_user_icon_width_40 carry 40 only in their names.
         * The actual size, and its unit, come from the resource, so the digits cannot stand in for
         * a size in code.
         */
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
        @DimenRes
        public static final int default_round_radius=0x7f08006a;
        /**
         * The design_ dimens run from design_appbar_elevation (0x6b) to design_tab_max_width
         * (0x8d), 35 fields, since 0x8d minus 0x6b is 34. The bottom_navigation, fab, navigation
         * and snackbar groups sit in between in name order.
         */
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
        /**
         * design_snackbar_padding_vertical_2lines (0x8b) follows design_snackbar_padding_vertical
         * (0x8a) as its extension. design_snackbar_text_size (0x8c) comes next because t sorts
         * after p.
         */
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines=0x7f08008b;
        @DimenRes
        public static final int design_snackbar_text_size=0x7f08008c;
        /**
         * design_tab_max_width holds 0x7f08008d, the 141st and last dimen value here, since 0x8d
         * is 141.
         */
        @DimenRes
        public static final int design_tab_max_width=0x7f08008d;
    }
    /**
     * Holds attribute ids in two runs: hex from 0x7f040018 to 0x7f040144 (301 fields, one step
     * each), then decimal from 2130969194 to 2130969472 (279 fields, one step each). 2130969194 is
     * 0x7f04026a, since 0x7f040000 is 2130968576 and 618 is 0x26a. AttrRes marks ids used with
     * obtainStyledAttributes or Theme.resolveAttribute; the attribute's value comes from the theme
     * or style, not from this int.
     */
    public static final class attr {
        /**
         * The five attrs starting with a capital letter, including RecyclerFastScrollLetterStyle
         * and TabTextStyle, take the lowest values here, 0x18 to 0x1c. That is because uppercase
         * codes (0x41 to 0x5A) sort ahead of lowercase ones.
         */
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
         * The actionBar attrs run from actionBarDivider (0x1d) to actionBarWidgetTheme (0x27) in
         * name order. actionButtonStyle (0x28) follows because "actionBu" sorts after "actionBa".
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
        /**
         * The actionMode attrs (Background through WebSearchDrawable) take 0x2d to 0x39. Each
         * drawable attr here is an attribute id, and reading it from a theme yields the drawable
         * reference the theme sets.
         */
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
        /**
         * alpha (0x44) is an attribute id, not an opacity value. animDuration (0x45) and
         * animateDuration (0x46) are two separate attributes, so a style setting one is not read
         * through the other.
         */
        @AttrRes
        public static final int alpha = 0x7f040044;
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
        /**
         * The five behavior_ attrs (autoHide, hideable, overlapTop, peekHeight, skipCollapsed)
         * take 0x55 to 0x59. Capital letters inside the names do not affect order here, because
         * they are reached only after the lowercase prefixes already differ.
         */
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
        /**
         * checked (0x6b) is an attribute id, not a state flag. Reading it from a TypedArray yields
         * whatever value the style sets, and getBoolean falls back to the supplied default when
         * the style leaves it unset.
         */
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
        /**
         * color (0x75) sorts before colorAccent (0x76) as its prefix. The ten color attrs end at
         * colorSwitchThumbNormal (0x7e), ordered by the first letter after "color".
         */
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
        /**
         * constraintSet (0x84) and the layout_constraint attrs further down are separate attribute
         * ids. Their grouping by name has no meaning for the platform.
         */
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
        /**
         * customNavigationLayout (0x93) comes before custom_layout (0x94) and custom_switch
         * (0x95), since capital N (0x4E) sorts ahead of underscore (0x5F).
         */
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
        /**
         * elevation (0xa6) is an attribute id. The elevation in pixels is obtained only by
         * resolving it against a style or theme, for example through TypedArray.getDimension.
         */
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
        /**
         * height (0xbf) names an attribute, not a size. headerHeight (0xbc) and
         * headerVisibleHeight (0xbe) are separate attributes with their own ids.
         */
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
        /**
         * icon (0xc8) sorts before iconifiedByDefault (0xc9) as its prefix. imageButtonStyle
         * (0xca) follows, since "im" sorts after "ic".
         */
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
        /**
         * layout (0xde), layoutManager (0xdf) and layout_anchor (0xe0) follow the byte order M
         * (0x4D) before underscore (0x5F). Every layout_ attr that follows comes after
         * layoutManager for that reason.
         */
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
         * The 34 layout_constraint attrs run from layout_constraintBaseline_creator (0xe5) to
         * layout_constraintWidth_min (0x106), since 0x106 minus 0xe5 is 33. The _creator, _to and
         * bias or weight forms are ordered by the characters after "constraint".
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
        /**
         * layout_dodgeInsetEdges (0x107), layout_editor_absoluteX and layout_editor_absoluteY
         * (0x108, 0x109) and the six layout_goneMargin attrs (0x10a to 0x10f) keep the strict
         * one-step run. Each is a separate attribute, with no link between the X and Y forms
         * beyond the name.
         */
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
        /**
         * listPreferredItemHeight (0x11e), its Large form (0x11f) and its Small form (0x120) are
         * three attributes. The suffixes come in alphabetical order, not size order.
         */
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
         * The nine attrs sharing the lottie_ prefix take 0x126 to 0x12e. Each one is read
         * separately from a TypedArray, and a missing value there falls back to the default the
         * reading code supplies.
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
        /**
         * The mc attrs from mcAlignRightWhenAnim (0x133) to mcBadgeTextSize (0x144) close the
         * hex-written run. The decimal run begins at mzMaxRadius with 2130969194, which is
         * 0x7f04026a.
         */
        @AttrRes
        public static final int mcAlignRightWhenAnim = 0x7f040133;
        @AttrRes
        public static final int mcApplyingAnimationScale = 0x7f040134;
        @AttrRes
        public static final int mcAuraDistance = 0x7f040135;
        @AttrRes
        public static final int mcAuraEnhanceDistance = 0x7f040136;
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
        /**
         * mzMaxRadius opens the decimal-written attrs. Its value, 2130969194, rises by one per
         * field down to yxRatio at 2130969472, giving 279 fields since 472 minus 194 is 278.
         */
        @AttrRes
        public static final int mzMaxRadius = 2130969194;

        @AttrRes
        public static final int mzMultiChoiceViewItemStyle = 2130969195;

        @AttrRes
        public static final int mzMultiChoiceViewItemTextAppearance = 2130969196;

        @AttrRes
        public static final int mzMultiChoiceViewStyle = 2130969197;

        @AttrRes
        public static final int mzNegativeButtonLayout = 2130969198;

        @AttrRes
        public static final int mzNonSpanClickable = 2130969199;

        @AttrRes
        public static final int mzOutDuration = 2130969200;

        @AttrRes
        public static final int mzPagerSpacing = 2130969201;

        @AttrRes
        public static final int mzPagerWidth = 2130969202;

        @AttrRes
        public static final int mzPositiveButtonLayout = 2130969203;

        @AttrRes
        public static final int mzRippleColor = 2130969204;

        @AttrRes
        public static final int mzRippleDefaultStyle = 2130969205;

        @AttrRes
        public static final int mzRippleFade = 2130969206;

        @AttrRes
        public static final int mzSearchButtonStyle = 2130969207;

        @AttrRes
        public static final int mzSearchEditClearIconStyle = 2130969208;

        @AttrRes
        public static final int mzSearchEditSearchIconStyle = 2130969209;

        @AttrRes
        public static final int mzSearchEditTextStyle = 2130969210;

        @AttrRes
        public static final int mzSearchEditVoiceIconStyle = 2130969211;

        @AttrRes
        public static final int mzShareViewStyle = 2130969212;

        @AttrRes
        public static final int mzShowAtBottom = 2130969213;

        @AttrRes
        public static final int mzShrink = 2130969214;

        @AttrRes
        public static final int mzSplitActionBarFloat = 2130969215;

        @AttrRes
        public static final int mzStartRadius = 2130969216;

        @AttrRes
        public static final int mzStartWindowLayout = 2130969217;

        /**
         * The seven mzTabBarIndicator attrs (Color, Drawable, ExceedContent, Height,
         * PaddingBottom, PaddingBottomAtToolBar, Width) take 2130969218 to 2130969224.
         * PaddingBottomAtToolBar follows PaddingBottom as its extension.
         */
        @AttrRes
        public static final int mzTabBarIndicatorColor = 2130969218;

        @AttrRes
        public static final int mzTabBarIndicatorDrawable = 2130969219;

        @AttrRes
        public static final int mzTabBarIndicatorExceedContent = 2130969220;

        @AttrRes
        public static final int mzTabBarIndicatorHeight = 2130969221;

        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottom = 2130969222;

        @AttrRes
        public static final int mzTabBarIndicatorPaddingBottomAtToolBar = 2130969223;

        @AttrRes
        public static final int mzTabBarIndicatorWidth = 2130969224;

        @AttrRes
        public static final int mzTabContainerCollapseButtonStyle = 2130969225;

        /**
         * mzTabScrollView2TabsPadding, 3TabsWidth and 4TabsWidth (2130969226 to 228) are sorted by
         * the digit characters, and NoCollapse5TabsWidth (231) comes later because N sorts after
         * E. The numbers in these names are not parameters.
         */
        @AttrRes
        public static final int mzTabScrollView2TabsPadding = 2130969226;

        @AttrRes
        public static final int mzTabScrollView3TabsWidth = 2130969227;

        @AttrRes
        public static final int mzTabScrollView4TabsWidth = 2130969228;

        @AttrRes
        public static final int mzTabScrollViewExpendTitleColor = 2130969229;

        @AttrRes
        public static final int mzTabScrollViewExpendTitleTextAppearance = 2130969230;

        @AttrRes
        public static final int mzTabScrollViewNoCollapse5TabsWidth = 2130969231;

        @AttrRes
        public static final int mzTabScrollViewOver5TabsPadding = 2130969232;

        @AttrRes
        public static final int mzTextEllipse = 2130969233;

        @AttrRes
        public static final int mzTextUnfold = 2130969234;

        /**
         * The mzThemeColor attrs show that the order is by character, not by number. mzThemeColor
         * is 2130969235, Level1 is 236, Level10 is 237, then Level2 through Level9 are 238 to 245.
         * A loop that counts from Level1 by value reaches Level10 second, so the levels must be
         * listed by name.
         */
        @AttrRes
        public static final int mzThemeColor = 2130969235;

        @AttrRes
        public static final int mzThemeColorLevel1 = 2130969236;

        @AttrRes
        public static final int mzThemeColorLevel10 = 2130969237;

        @AttrRes
        public static final int mzThemeColorLevel2 = 2130969238;

        @AttrRes
        public static final int mzThemeColorLevel3 = 2130969239;

        @AttrRes
        public static final int mzThemeColorLevel4 = 2130969240;

        @AttrRes
        public static final int mzThemeColorLevel5 = 2130969241;

        @AttrRes
        public static final int mzThemeColorLevel6 = 2130969242;

        @AttrRes
        public static final int mzThemeColorLevel7 = 2130969243;

        @AttrRes
        public static final int mzThemeColorLevel8 = 2130969244;

        @AttrRes
        public static final int mzThemeColorLevel9 = 2130969245;

        @AttrRes
        public static final int mzTitleTextAppearance = 2130969246;

        @AttrRes
        public static final int mzToolBarTabStyle = 2130969247;

        @AttrRes
        public static final int mzToolBarTabTextStyle = 2130969248;

        @AttrRes
        public static final int mzTopDividerColor = 2130969249;

        @AttrRes
        public static final int mzTopDividerHeight = 2130969250;

        @AttrRes
        public static final int mzUnfoldAlignViewEdge = 2130969251;

        @AttrRes
        public static final int mzUseFadeOut = 2130969252;

        @AttrRes
        public static final int mzWindowSplitActionBar = 2130969253;

        /**
         * The eighteen mz_comment_sdk_ attrs run from background_sets (2130969254) to
         * unselected_color (2130969271). selected (263) precedes selected_color (264) as its
         * prefix.
         */
        @AttrRes
        public static final int mz_comment_sdk_background_sets = 2130969254;

        @AttrRes
        public static final int mz_comment_sdk_current_background = 2130969255;

        @AttrRes
        public static final int mz_comment_sdk_current_src = 2130969256;

        @AttrRes
        public static final int mz_comment_sdk_drawable = 2130969257;

        @AttrRes
        public static final int mz_comment_sdk_mask = 2130969258;

        @AttrRes
        public static final int mz_comment_sdk_maxLine = 2130969259;

        @AttrRes
        public static final int mz_comment_sdk_name = 2130969260;

        @AttrRes
        public static final int mz_comment_sdk_normalLine = 2130969261;

        @AttrRes
        public static final int mz_comment_sdk_pageType = 2130969262;

        @AttrRes
        public static final int mz_comment_sdk_selected = 2130969263;

        @AttrRes
        public static final int mz_comment_sdk_selected_color = 2130969264;

        @AttrRes
        public static final int mz_comment_sdk_showHeaderBar = 2130969265;

        @AttrRes
        public static final int mz_comment_sdk_showToolBar = 2130969266;

        @AttrRes
        public static final int mz_comment_sdk_src_sets = 2130969267;

        @AttrRes
        public static final int mz_comment_sdk_text = 2130969268;

        @AttrRes
        public static final int mz_comment_sdk_theme_custom = 2130969269;

        @AttrRes
        public static final int mz_comment_sdk_theme_default = 2130969270;

        @AttrRes
        public static final int mz_comment_sdk_unselected_color = 2130969271;

        /**
         * navigationContentDescription (272), navigationIcon (273) and navigationMode (274) are
         * attribute ids. Their values rise in name order, with no link to any navigation mode
         * constant.
         */
        @AttrRes
        public static final int navigationContentDescription = 2130969272;

        @AttrRes
        public static final int navigationIcon = 2130969273;

        @AttrRes
        public static final int navigationMode = 2130969274;

        /**
         * normal_bg (2130969275) is an attribute whose value must be resolved from a style.
         * R2.attr.collected_bg (0x7f040074) is written in hex but is the same kind of id.
         */
        @AttrRes
        public static final int normal_bg = 2130969275;

        @AttrRes
        public static final int overlapAnchor = 2130969276;

        @AttrRes
        public static final int paddingBottomNoButtons = 2130969277;

        @AttrRes
        public static final int paddingEnd = 2130969278;

        @AttrRes
        public static final int paddingStart = 2130969279;

        @AttrRes
        public static final int paddingTopNoTitle = 2130969280;

        @AttrRes
        public static final int panelBackground = 2130969281;

        @AttrRes
        public static final int panelMenuListTheme = 2130969282;

        @AttrRes
        public static final int panelMenuListWidth = 2130969283;

        @AttrRes
        public static final int passwordToggleContentDescription = 2130969284;

        @AttrRes
        public static final int passwordToggleDrawable = 2130969285;

        @AttrRes
        public static final int passwordToggleEnabled = 2130969286;

        @AttrRes
        public static final int passwordToggleTint = 2130969287;

        @AttrRes
        public static final int passwordToggleTintMode = 2130969288;

        @AttrRes
        public static final int popupMenuStyle = 2130969289;

        @AttrRes
        public static final int popupPromptView = 2130969290;

        @AttrRes
        public static final int popupTheme = 2130969291;

        @AttrRes
        public static final int popupWindowStyle = 2130969292;

        /**
         * position (2130969293) is an attribute id, not an index. Reading it as an integer from a
         * TypedArray returns the styled value, or the caller's default when unset.
         */
        @AttrRes
        public static final int position = 2130969293;

        @AttrRes
        public static final int praiseBackDrawable = 2130969294;

        @AttrRes
        public static final int preserveIconSpacing = 2130969295;

        @AttrRes
        public static final int pressedTranslationZ = 2130969296;

        @AttrRes
        public static final int progressBarPadding = 2130969297;

        @AttrRes
        public static final int progressBarStyle = 2130969298;

        @AttrRes
        public static final int progressDrawable = 2130969299;

        @AttrRes
        public static final int prompt = 2130969300;

        /**
         * The five ptr attrs (AnimOffset, PinContent, RingBgColor, RingColor, TextColor) take
         * 2130969301 to 305. RingBgColor sorts before RingColor because B (0x42) precedes C
         * (0x43).
         */
        @AttrRes
        public static final int ptrAnimOffset = 2130969301;

        @AttrRes
        public static final int ptrPinContent = 2130969302;

        @AttrRes
        public static final int ptrRingBgColor = 2130969303;

        @AttrRes
        public static final int ptrRingColor = 2130969304;

        @AttrRes
        public static final int ptrTextColor = 2130969305;

        @AttrRes
        public static final int queryBackground = 2130969306;

        @AttrRes
        public static final int queryHint = 2130969307;

        @AttrRes
        public static final int radioButtonStyle = 2130969308;

        @AttrRes
        public static final int ratingBarStyle = 2130969309;

        @AttrRes
        public static final int ratingBarStyleIndicator = 2130969310;

        @AttrRes
        public static final int ratingBarStyleSmall = 2130969311;

        @AttrRes
        public static final int remainTime = 2130969312;

        @AttrRes
        public static final int reverseLayout = 2130969313;

        /**
         * The five rfs_ attrs (barBackground, barColor, fast_scroller_layout, handleBackground,
         * handleColor) take 2130969314 to 318, ordered by the word after the prefix.
         */
        @AttrRes
        public static final int rfs_barBackground = 2130969314;

        @AttrRes
        public static final int rfs_barColor = 2130969315;

        @AttrRes
        public static final int rfs_fast_scroller_layout = 2130969316;

        @AttrRes
        public static final int rfs_handleBackground = 2130969317;

        @AttrRes
        public static final int rfs_handleColor = 2130969318;

        @AttrRes
        public static final int rippleColor = 2130969319;

        @AttrRes
        public static final int roundedCorners = 2130969320;

        @AttrRes
        public static final int roundedRadius = 2130969321;

        @AttrRes
        public static final int scrimAnimationDuration = 2130969322;

        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130969323;

        @AttrRes
        public static final int searchHintIcon = 2130969324;

        @AttrRes
        public static final int searchIcon = 2130969325;

        @AttrRes
        public static final int searchViewStyle = 2130969326;

        @AttrRes
        public static final int seekBarStyle = 2130969327;

        @AttrRes
        public static final int selectableItemBackground = 2130969328;

        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969329;

        @AttrRes
        public static final int shadowSrc = 2130969330;

        @AttrRes
        public static final int shapeMode = 2130969331;

        @AttrRes
        public static final int showAsAction = 2130969332;

        @AttrRes
        public static final int showDividers = 2130969333;

        @AttrRes
        public static final int showText = 2130969334;

        @AttrRes
        public static final int showTitle = 2130969335;

        @AttrRes
        public static final int show_divider = 2130969336;

        /**
         * signCount (337), signFlagOff (338), signFlagOn (339), signFlagPrize (340),
         * signInBaseColor (341) and signIndex (342) follow byte order. Capital F sorts before I,
         * and "signIn" sorts before "signIndex" as its prefix.
         */
        @AttrRes
        public static final int signCount = 2130969337;

        @AttrRes
        public static final int signFlagOff = 2130969338;

        @AttrRes
        public static final int signFlagOn = 2130969339;

        @AttrRes
        public static final int signFlagPrize = 2130969340;

        @AttrRes
        public static final int signInBaseColor = 2130969341;

        @AttrRes
        public static final int signIndex = 2130969342;

        @AttrRes
        public static final int singleChoiceItemLayout = 2130969343;

        @AttrRes
        public static final int spanCount = 2130969344;

        @AttrRes
        public static final int spinBars = 2130969345;

        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969346;

        @AttrRes
        public static final int spinnerMode = 2130969347;

        @AttrRes
        public static final int spinnerStyle = 2130969348;

        @AttrRes
        public static final int splitTrack = 2130969349;

        @AttrRes
        public static final int srcCompat = 2130969350;

        @AttrRes
        public static final int stackFromEnd = 2130969351;

        /**
         * state (2130969352), stateMask (353) and the state_ attrs (354 to 356) are ordinary
         * attribute ids. Referencing them here does not make them drawable states; that depends on
         * how a view declares and applies them.
         */
        @AttrRes
        public static final int state = 2130969352;

        @AttrRes
        public static final int stateMask = 2130969353;

        @AttrRes
        public static final int state_above_anchor = 2130969354;

        @AttrRes
        public static final int state_collapsed = 2130969355;

        @AttrRes
        public static final int state_collapsible = 2130969356;

        @AttrRes
        public static final int statusBarBackground = 2130969357;

        @AttrRes
        public static final int statusBarScrim = 2130969358;

        @AttrRes
        public static final int stretchMode = 2130969359;

        @AttrRes
        public static final int strokeColor = 2130969360;

        @AttrRes
        public static final int strokeWidth = 2130969361;

        @AttrRes
        public static final int subMenuArrow = 2130969362;

        @AttrRes
        public static final int submitBackground = 2130969363;

        @AttrRes
        public static final int subtitle = 2130969364;

        @AttrRes
        public static final int subtitleTextAppearance = 2130969365;

        @AttrRes
        public static final int subtitleTextColor = 2130969366;

        @AttrRes
        public static final int subtitleTextStyle = 2130969367;

        @AttrRes
        public static final int suggestionRowLayout = 2130969368;

        @AttrRes
        public static final int summaryColor = 2130969369;

        @AttrRes
        public static final int switchMinWidth = 2130969370;

        @AttrRes
        public static final int switchPadding = 2130969371;

        @AttrRes
        public static final int switchStyle = 2130969372;

        @AttrRes
        public static final int switchTextAppearance = 2130969373;

        /**
         * The sixteen tab attrs from tabBackground (2130969374) to tabTextColor (389) are ordered
         * by the character after "tab". R2.attr.tabMode (381) and R2.id.tabMode (2131493684) are
         * different ints.
         */
        @AttrRes
        public static final int tabBackground = 2130969374;

        @AttrRes
        public static final int tabContentStart = 2130969375;

        @AttrRes
        public static final int tabGravity = 2130969376;

        @AttrRes
        public static final int tabIndicatorColor = 2130969377;

        @AttrRes
        public static final int tabIndicatorHeight = 2130969378;

        @AttrRes
        public static final int tabMaxWidth = 2130969379;

        @AttrRes
        public static final int tabMinWidth = 2130969380;

        @AttrRes
        public static final int tabMode = 2130969381;

        @AttrRes
        public static final int tabPadding = 2130969382;

        @AttrRes
        public static final int tabPaddingBottom = 2130969383;

        @AttrRes
        public static final int tabPaddingEnd = 2130969384;

        @AttrRes
        public static final int tabPaddingStart = 2130969385;

        @AttrRes
        public static final int tabPaddingTop = 2130969386;

        @AttrRes
        public static final int tabSelectedTextColor = 2130969387;

        @AttrRes
        public static final int tabTextAppearance = 2130969388;

        @AttrRes
        public static final int tabTextColor = 2130969389;

        /**
         * The six tag attrs (Background, PaddingH, PaddingV, Space, TextColor, TextSize) take
         * 2130969390 to 395. PaddingH and PaddingV differ only in their last letter, which fixes
         * their order.
         */
        @AttrRes
        public static final int tagBackground = 2130969390;

        @AttrRes
        public static final int tagPaddingH = 2130969391;

        @AttrRes
        public static final int tagPaddingV = 2130969392;

        @AttrRes
        public static final int tagSpace = 2130969393;

        @AttrRes
        public static final int tagTextColor = 2130969394;

        @AttrRes
        public static final int tagTextSize = 2130969395;

        /**
         * textAllCaps (2130969396) starts the text attrs that run to textSize (411). The
         * textAppearance ones come next because "Ap" sorts after "Al".
         */
        @AttrRes
        public static final int textAllCaps = 2130969396;

        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969397;

        @AttrRes
        public static final int textAppearanceListItem = 2130969398;

        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969399;

        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969400;

        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969401;

        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969402;

        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969403;

        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969404;

        @AttrRes
        public static final int textColor = 2130969405;

        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969406;

        @AttrRes
        public static final int textColorError = 2130969407;

        @AttrRes
        public static final int textColorSearchUrl = 2130969408;

        @AttrRes
        public static final int textComplete = 2130969409;

        @AttrRes
        public static final int textNormal = 2130969410;

        @AttrRes
        public static final int textSize = 2130969411;

        @AttrRes
        public static final int theme = 2130969412;

        @AttrRes
        public static final int thickness = 2130969413;

        /**
         * The eleven thought attrs from thoughtBgColor (2130969414) to thoughtTitleTextColor (424)
         * are separate from the thought_ drawables. They must be resolved from a theme before use.
         */
        @AttrRes
        public static final int thoughtBgColor = 2130969414;

        @AttrRes
        public static final int thoughtContentTextColor = 2130969415;

        @AttrRes
        public static final int thoughtMoreTextColor = 2130969416;

        @AttrRes
        public static final int thoughtOriginBGColor = 2130969417;

        @AttrRes
        public static final int thoughtOriginStrokeColor = 2130969418;

        @AttrRes
        public static final int thoughtOriginTextColor = 2130969419;

        @AttrRes
        public static final int thoughtRepliesBG = 2130969420;

        @AttrRes
        public static final int thoughtSubTitleTextColor = 2130969421;

        @AttrRes
        public static final int thoughtTagBGColor = 2130969422;

        @AttrRes
        public static final int thoughtTagTextColor = 2130969423;

        @AttrRes
        public static final int thoughtTitleTextColor = 2130969424;

        /**
         * thumb here is an attribute id (2130969425). R2.drawable.thumb is 0x7f0905db, so the
         * nested class must be stated explicitly to get the right one.
         */
        @AttrRes
        public static final int thumb = 2130969425;

        @AttrRes
        public static final int thumbTextPadding = 2130969426;

        @AttrRes
        public static final int thumbTint = 2130969427;

        @AttrRes
        public static final int thumbTintMode = 2130969428;

        /**
         * tickMark (429), tickMarkCount (430), tickMarkRadius (431), tickMarkTint (432) and
         * tickMarkTintMode (433) extend one prefix in turn. Tint precedes TintMode as its own
         * prefix.
         */
        @AttrRes
        public static final int tickMark = 2130969429;

        @AttrRes
        public static final int tickMarkCount = 2130969430;

        @AttrRes
        public static final int tickMarkRadius = 2130969431;

        @AttrRes
        public static final int tickMarkTint = 2130969432;

        @AttrRes
        public static final int tickMarkTintMode = 2130969433;

        @AttrRes
        public static final int tint = 2130969434;

        @AttrRes
        public static final int tintMode = 2130969435;

        /**
         * title (2130969436) is the attribute form. titleColor through titleTextStyle follow up to
         * 447, and titleMargins (444) sorts after titleMarginTop (443) because the s is compared
         * against end of name.
         */
        @AttrRes
        public static final int title = 2130969436;

        @AttrRes
        public static final int titleColor = 2130969437;

        @AttrRes
        public static final int titleEnabled = 2130969438;

        @AttrRes
        public static final int titleMargin = 2130969439;

        @AttrRes
        public static final int titleMarginBottom = 2130969440;

        @AttrRes
        public static final int titleMarginEnd = 2130969441;

        @AttrRes
        public static final int titleMarginStart = 2130969442;

        @AttrRes
        public static final int titleMarginTop = 2130969443;

        @AttrRes
        public static final int titleMargins = 2130969444;

        @AttrRes
        public static final int titleTextAppearance = 2130969445;

        @AttrRes
        public static final int titleTextColor = 2130969446;

        @AttrRes
        public static final int titleTextStyle = 2130969447;

        @AttrRes
        public static final int toolbarId = 2130969448;

        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969449;

        @AttrRes
        public static final int toolbarStyle = 2130969450;

        @AttrRes
        public static final int topBottomBarArrowSize = 2130969451;

        @AttrRes
        public static final int track = 2130969452;

        @AttrRes
        public static final int trackTint = 2130969453;

        @AttrRes
        public static final int trackTintMode = 2130969454;

        @AttrRes
        public static final int unCollectBackDrawable = 2130969455;

        @AttrRes
        public static final int unPraiseBackDrawable = 2130969456;

        @AttrRes
        public static final int useCompatPadding = 2130969457;

        @AttrRes
        public static final int voiceIcon = 2130969458;

        @AttrRes
        public static final int waterMarkSrc = 2130969459;

        /**
         * windowActionBar (460), windowActionBarOverlay (461) and windowActionModeOverlay (462)
         * are read from the theme by name. Setting one in a style does not set the others.
         */
        @AttrRes
        public static final int windowActionBar = 2130969460;

        @AttrRes
        public static final int windowActionBarOverlay = 2130969461;

        @AttrRes
        public static final int windowActionModeOverlay = 2130969462;

        /**
         * The windowFixed attrs (HeightMajor, HeightMinor, WidthMajor, WidthMinor at 463 to 466)
         * and windowMinWidth attrs (467, 468) are attribute ids. R2.dimen holds the similarly
         * named abc_dialog_ sizes under different values.
         */
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969463;

        @AttrRes
        public static final int windowFixedHeightMinor = 2130969464;

        @AttrRes
        public static final int windowFixedWidthMajor = 2130969465;

        @AttrRes
        public static final int windowFixedWidthMinor = 2130969466;

        @AttrRes
        public static final int windowMinWidthMajor = 2130969467;

        @AttrRes
        public static final int windowMinWidthMinor = 2130969468;

        @AttrRes
        public static final int windowNoTitle = 2130969469;

        @AttrRes
        public static final int windowTitleStyle = 2130969470;

        /**
         * xBasedLayout (2130969471) and yxRatio (2130969472) close the attribute list. yxRatio is
         * 0x7f040380, since 2130969472 minus 2130968576 is 896, which is 0x380.
         */
        @AttrRes
        public static final int xBasedLayout = 2130969471;

        @AttrRes
        public static final int yxRatio = 2130969472;
    }
    /**
     * Holds 20 array ids, 2130903041 to 2130903060. That is 0x7f030001 to 0x7f030014, since
     * 0x7f030000 is 2130903040. They run one step per field in name order. ArrayRes covers both
     * string and int arrays, so the caller must use the matching getter, such as getStringArray or
     * obtainTypedArray, for each resource.
     */
    public static final class array {
        /**
         * any_click_options holds 2130903041, the lowest array value, one above 0x7f030000.
         */
        @ArrayRes
        public static final int any_click_options = 2130903041;

        @ArrayRes
        public static final int copy_choice_item = 2130903042;

        /**
         * copy_report_choice_item (2130903043) falls between copy_choice_item (042) and
         * report_choice_item (056). The three arrays are independent, so a list built from one
         * gains nothing from the others.
         */
        @ArrayRes
        public static final int copy_report_choice_item = 2130903043;

        @ArrayRes
        public static final int flip_animation_options = 2130903044;

        /**
         * mc_colorful_round (2130903045) and mz_colorful_round (2130903055) share a suffix but are
         * separate arrays. Their values are ten apart because every mc_ array sorts before the mz_
         * one.
         */
        @ArrayRes
        public static final int mc_colorful_round = 2130903045;

        /**
         * mc_custom_time_picker_lunar_day (046) and mc_custom_time_picker_lunar_month (047) are
         * two arrays. Their lengths come from the resources, so code indexing into them must check
         * bounds against the array it actually reads.
         */
        @ArrayRes
        public static final int mc_custom_time_picker_lunar_day = 2130903046;

        @ArrayRes
        public static final int mc_custom_time_picker_lunar_month = 2130903047;

        @ArrayRes
        public static final int mc_custom_weekday = 2130903048;

        @ArrayRes
        public static final int mc_pullline_move_end = 2130903049;

        @ArrayRes
        public static final int mc_pullline_move_start = 2130903050;

        /**
         * The three mc_rating_bar_ arrays (black_bg_colors, default_colors, white_bg_colors) take
         * 2130903051 to 053. Choosing between them is left to the caller.
         */
        @ArrayRes
        public static final int mc_rating_bar_black_bg_colors = 2130903051;

        @ArrayRes
        public static final int mc_rating_bar_default_colors = 2130903052;

        @ArrayRes
        public static final int mc_rating_bar_white_bg_colors = 2130903053;

        @ArrayRes
        public static final int mz_app_to_next_open_enter_translate_y = 2130903054;

        @ArrayRes
        public static final int mz_colorful_round = 2130903055;

        @ArrayRes
        public static final int report_choice_item = 2130903056;

        /**
         * The four values_ arrays take 2130903057 to 060 in the order close_exit,
         * extra_close_exit, extra_open_enter, open_enter. The extra_ pair sits between the plain
         * pair because e sorts between c and o.
         */
        @ArrayRes
        public static final int values_close_exit_translate_app = 2130903057;

        @ArrayRes
        public static final int values_extra_close_exit_translate_app = 2130903058;

        @ArrayRes
        public static final int values_extra_open_enter_translate_app = 2130903059;

        /**
         * values_open_enter_translate_app (2130903060, or 0x7f030014) is the 20th and last array
         * value here, since 0x14 is 20.
         */
        @ArrayRes
        public static final int values_open_enter_translate_app = 2130903060;
    }
}
