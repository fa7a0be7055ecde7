package com.meizu.media.ebook.bookstore;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Every field is a static final int with a literal value, so each is a compile-time constant. That
 * lets them be used as annotation attributes and as switch case labels, which a non-final or
 * computed int could not be. Callers copy the value into their own class files when compiled, so
 * editing a number here does not reach code already compiled against the old one until that code
 * is rebuilt.
 */
public final class R2 {

    /**
     * Only drawable resource identifiers belong in this nested class. Each is referenced as
     * R2.drawable.name, so renaming a field breaks every reference by name, while changing its
     * value silently changes which resource callers get.
     */
    public static final class drawable {

        /**
         * The annotation marks the int for lint as a drawable reference. The Java compiler still
         * treats it as a plain int, so passing an id where a drawable is expected compiles; only
         * lint flags it.
         */
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296319;

        /**
         * Fields are not listed in value order. This one is 2131296362 while the next is
         * 2131296358, so finding a free or neighbouring value means scanning the whole class, not
         * reading the last entry.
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

        @DrawableRes
        public static final int afternoon = 2131296357;

        @DrawableRes
        public static final int actionbar_item_ripple_background = 2131296355;

        @DrawableRes
        public static final int account_grey_80 = 2131296354;

        @DrawableRes
        public static final int activity_board_background = 2131296356;

        /**
         * The lowest drawable value in the list, 2131296257, sits here, in the middle of the
         * class, not at its start.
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
         * The field named abc_vector_test has value 2131296353, one below the last-declared
         * section of numbers near the top. New entries can go anywhere in the class, since the
         * declaration position has no effect on any value.
         */
        @DrawableRes
        public static final int abc_vector_test = 2131296353;

    }

    public static final class id {

        /**
         * Values in this class run from 2131493655 up to 2131493844, and the lines are grouped
         * loosely by name, not by number.
         */
        @IdRes
        public static final int type_one_page_comment = 2131493771;

        @IdRes
        public static final int type_all_comment = 2131493770;

        @IdRes
        public static final int type_sub_comment = 2131493772;

        /**
         * Short names like visible, two, top and up are kept exactly as they are. Code refers to
         * them by these identifiers, so renaming one breaks every reference to it.
         */
        @IdRes
        public static final int visible = 2131493820;

        @IdRes
        public static final int view_sub_comment_view = 2131493816;

        @IdRes
        public static final int view_publish_comment_header = 2131493815;

        @IdRes
        public static final int view_publish_comment_divider = 2131493814;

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

        @IdRes
        public static final int two = 2131493769;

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

        @IdRes
        public static final int tv_commit_view_item_footer_into_all_comments = 2131493763;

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

        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493744;

        @IdRes
        public static final int transition_current_scene = 2131493743;

        @IdRes
        public static final int trade = 2131493742;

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

        @IdRes
        public static final int topSwitchContainer = 2131493736;

        @IdRes
        public static final int topPanel = 2131493735;

        @IdRes
        public static final int top = 2131493734;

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

        @IdRes
        public static final int tabMode = 2131493684;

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

        @IdRes
        public static final int subitem_nine = 2131493672;

        @IdRes
        public static final int subitem_four = 2131493671;

        @IdRes
        public static final int subitem_five = 2131493670;

        /**
         * subitem_one (2131493673) falls numerically between subitem_nine (2131493672) and
         * subitem_six (2131493675), so the subitem values do not follow the word order of their
         * names.
         */
        @IdRes
        public static final int subitem_one = 2131493673;

        @IdRes
        public static final int subitem_eight = 2131493669;

        @IdRes
        public static final int sub_title = 2131493668;

        @IdRes
        public static final int stub_emptyview = 2131493667;

        @IdRes
        public static final int strong = 2131493666;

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

        @IdRes
        public static final int title = 2131493714;

        @IdRes
        public static final int title1 = 2131493715;

        @IdRes
        public static final int title2 = 2131493716;

        @IdRes
        public static final int title3 = 2131493717;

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

        @IdRes
        public static final int text = 2131493696;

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

        @IdRes
        public static final int web_text = 2131493826;

        @IdRes
        public static final int web_progress = 2131493825;

        @IdRes
        public static final int web_image = 2131493824;

        @IdRes
        public static final int web_container = 2131493823;

        /**
         * Java identifiers are case-sensitive, so webview and webView below are two separate
         * constants with different values, 2131493827 and 2131493822. Choosing the wrong spelling
         * still compiles but points at a different view.
         */
        @IdRes
        public static final int webview = 2131493827;

        @IdRes
        public static final int webView = 2131493822;

        @IdRes
        public static final int withText = 2131493828;

        /**
         * The word_* values are not in counting order either: word_one is 2131493834 and word_two
         * is 2131493839. Code must not derive one from another by adding an offset.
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
         * wrap_content and wrap are separate id constants, 2131493842 and 2131493841. They are
         * only adjacent in value, not interchangeable.
         */
        @IdRes
        public static final int wrap_content = 2131493842;

        @IdRes
        public static final int wrap = 2131493841;

        @IdRes
        public static final int year = 2131493844;

        @IdRes
        public static final int write_comment = 2131493843;

        @IdRes
        public static final int weak = 2131493821;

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

        @IdRes
        public static final int view_layout_left = 2131493807;

        @IdRes
        public static final int view_layout = 2131493806;

        @IdRes
        public static final int view_line = 2131493808;

        @IdRes
        public static final int view_home_head_ripple = 2131493804;

        @IdRes
        public static final int view_home_head_viewpage = 2131493805;

        @IdRes
        public static final int view_empty_simple = 2131493803;

        @IdRes
        public static final int view_middle = 2131493810;
        /**
         * As with every entry, this one takes its annotation from the line directly above it.
         * Moving a field without its annotation drops the lint check for that field only.
         */
        @IdRes
        public static final int vertical = 2131493795;
        @IdRes
        public static final int useLogo = 2131493775;

        /**
         * The user_* ids count down from 2131493794 here to 2131493775 for useLogo. A new id added
         * to this group needs a value that no other field in the class already uses.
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

        @IdRes
        public static final int up = 2131493773;
    }
}
