package com.meizu.media.ebook.reader;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource ids as compile-time constants (static final int with literal values). Because
 * they are constant expressions, they can be used where Java demands a constant, such as
 * annotation arguments and switch case labels. Callers compiled against this class inline the
 * numbers, so a changed value only reaches them after they are recompiled. A value that no longer
 * matches the resource table built for the app points to a different resource or to none, and the
 * compiler cannot catch this.
 */
public final class R2 {
    /**
     * Drawable ids. Every value here shares the high half 0x7f09, and entries run in name order
     * with each value one above the last. Inserting a name means renumbering the entries after it
     * so they stay distinct and match the built resources.
     */
    public static final class drawable {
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
         * The _000 and _015 entries are separate drawables with separate ids. Their numeric
         * suffixes are part of the resource names and must stay exactly as written to match the
         * resource names.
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
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f09000c;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f09000d;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f09000e;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f09000f;
        /**
         * The suffixes 00001 and 00012 are part of the names as given. These entries follow the
         * same one-step numbering as the rest of the block.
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
    }

    /**
     * View ids. Every value here shares the high half 0x7f0c, so no id can equal a drawable value
     * above. Entries are in name order, compared by character code, so capitals sort before '_'.
     * Values rise by one from 0x7f0c025a to 0x7f0c0384 with no gaps or repeats.
     */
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
        /**
         * The camelCase names here and below are kept exactly as written. The constant name must
         * spell the resource name exactly for the value to mean the same resource.
         */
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
        /**
         * reply, reply1, reply2 and reply3 are four distinct ids. The digit is part of each name,
         * so they cannot be merged or indexed arithmetically by relying on anything but these
         * listed values.
         */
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
        /**
         * scrollView and scroll_view, defined a few lines below, are different constants with
         * different values. Java names are case- and underscore-sensitive, so both can exist.
         * Swapping one for the other would look up a different view.
         */
        @IdRes
        public static final int scrollView=0x7f0c02bd;
        @IdRes
        public static final int scroll_bar=0x7f0c02be;
        @IdRes
        public static final int scroll_handle=0x7f0c02bf;
        @IdRes
        public static final int scroll_layout=0x7f0c02c0;
        /**
         * Distinct from scrollView above. Which one a layout uses decides which constant finds its
         * view.
         */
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
        /**
         * Entries from this point keep the same one-step numbering. Removing any entry here
         * without renumbering leaves a gap, and stale inlined values in already compiled callers
         * keep the old numbers.
         */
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
        /**
         * The name is used exactly as it stands. Renaming it means the constant no longer matches
         * a resource of that name.
         */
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
        /**
         * two and three are plain names for separate ids. Their values (0x7f0c0352 and 0x7f0c031e)
         * follow name order, not the numbers the words suggest, so the ids do not run in numeric
         * sequence.
         */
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
        /**
         * webView and webview, defined a few lines below, differ only in case and have different
         * values (0x7f0c0379 and 0x7f0c037e). They are separate ids, so one cannot stand in for
         * the other.
         */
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
        /**
         * Distinct from webView above despite the similar spelling. Its value sits between
         * web_text and withText because lowercase 'v' sorts after '_' and 'V'.
         */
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
        /**
         * Last id in the block. A name sorting after it would take the next value, 0x7f0c0385.
         */
        @IdRes
        public static final int year=0x7f0c0384;
    }
}
