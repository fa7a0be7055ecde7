package com.meizu.media.ebook.reader;
import android.support.annotation.DrawableRes;

/**
 * Holds the nested drawable resource identifiers, each declared as a compile-time constant.
 */
public final class R2 {

    /**
     * Every field here is a static final int with a constant initializer, so each one is a
     * compile-time constant expression. That is what lets these names appear where Java demands
     * constants, such as annotation element values and switch case labels. It also means javac
     * copies the number into every class that reads it, so a changed value here has no effect on
     * those classes until they are recompiled as well.
     */
    public static final class drawable {

        /**
         * DrawableRes lets lint flag a resource integer of another kind being passed where a
         * drawable is expected; it does not change the stored value. The values in this class run
         * one apart with no gaps and no repeats, from 0x7f090344 here to 0x7f090449 at the end,
         * which is 0x449 - 0x344 + 1 = 262 identifiers. If two names shared a value, both would
         * load the same drawable. A value only works if it equals the identifier the packaged
         * resource table holds for that name, and asking Resources for an identifier the table
         * lacks throws Resources.NotFoundException.
         */
        @DrawableRes
        public static final int mz_ic_list_doc_small = 0x7f090344;

        @DrawableRes
        public static final int mz_ic_list_draft_small = 0x7f090345;

        @DrawableRes
        public static final int mz_ic_list_html_big = 0x7f090346;

        @DrawableRes
        public static final int mz_ic_list_html_small = 0x7f090347;

        @DrawableRes
        public static final int mz_ic_list_ics_small = 0x7f090348;

        @DrawableRes
        public static final int mz_ic_list_lock_small = 0x7f090349;

        @DrawableRes
        public static final int mz_ic_list_more = 0x7f09034a;

        @DrawableRes
        public static final int mz_ic_list_more_borderless = 0x7f09034b;

        @DrawableRes
        public static final int mz_ic_list_more_borderless_normal = 0x7f09034c;

        @DrawableRes
        public static final int mz_ic_list_more_borderless_pressed = 0x7f09034d;

        @DrawableRes
        public static final int mz_ic_list_more_down = 0x7f09034e;

        @DrawableRes
        public static final int mz_ic_list_more_normal = 0x7f09034f;

        @DrawableRes
        public static final int mz_ic_list_more_right = 0x7f090350;

        @DrawableRes
        public static final int mz_ic_list_more_small = 0x7f090351;

        @DrawableRes
        public static final int mz_ic_list_movie_big = 0x7f090352;

        @DrawableRes
        public static final int mz_ic_list_movie_small = 0x7f090353;

        @DrawableRes
        public static final int mz_ic_list_music_big = 0x7f090354;

        @DrawableRes
        public static final int mz_ic_list_music_small = 0x7f090355;

        @DrawableRes
        public static final int mz_ic_list_nas_small = 0x7f090356;

        @DrawableRes
        public static final int mz_ic_list_pdf_big = 0x7f090357;

        @DrawableRes
        public static final int mz_ic_list_pdf_small = 0x7f090358;

        @DrawableRes
        public static final int mz_ic_list_photo_big = 0x7f090359;

        @DrawableRes
        public static final int mz_ic_list_photo_small = 0x7f09035a;

        @DrawableRes
        public static final int mz_ic_list_ppt_big = 0x7f09035b;

        @DrawableRes
        public static final int mz_ic_list_ppt_small = 0x7f09035c;

        @DrawableRes
        public static final int mz_ic_list_preference_normal = 0x7f09035d;

        @DrawableRes
        public static final int mz_ic_list_preference_pressed = 0x7f09035e;

        @DrawableRes
        public static final int mz_ic_list_rar_small = 0x7f09035f;

        @DrawableRes
        public static final int mz_ic_list_txt_big = 0x7f090360;

        @DrawableRes
        public static final int mz_ic_list_txt_small = 0x7f090361;

        @DrawableRes
        public static final int mz_ic_list_unknow_big = 0x7f090362;

        @DrawableRes
        public static final int mz_ic_list_unknow_small = 0x7f090363;

        @DrawableRes
        public static final int mz_ic_list_usb_small = 0x7f090364;

        @DrawableRes
        public static final int mz_ic_list_vcf_big = 0x7f090365;

        @DrawableRes
        public static final int mz_ic_list_vcf_small = 0x7f090366;

        @DrawableRes
        public static final int mz_ic_list_vip_small = 0x7f090367;

        @DrawableRes
        public static final int mz_ic_list_watch_small = 0x7f090368;

        @DrawableRes
        public static final int mz_ic_list_xls_big = 0x7f090369;

        @DrawableRes
        public static final int mz_ic_list_xls_small = 0x7f09036a;

        @DrawableRes
        public static final int mz_ic_list_zip_big = 0x7f09036b;

        @DrawableRes
        public static final int mz_ic_list_zip_small = 0x7f09036c;

        @DrawableRes
        public static final int mz_ic_popup_about = 0x7f09036d;

        @DrawableRes
        public static final int mz_ic_popup_app = 0x7f09036e;

        @DrawableRes
        public static final int mz_ic_popup_caution = 0x7f09036f;

        @DrawableRes
        public static final int mz_ic_popup_delete = 0x7f090370;

        @DrawableRes
        public static final int mz_ic_popup_done = 0x7f090371;

        @DrawableRes
        public static final int mz_ic_popup_lyric = 0x7f090372;

        @DrawableRes
        public static final int mz_ic_popup_music = 0x7f090373;

        @DrawableRes
        public static final int mz_ic_popup_refresh = 0x7f090374;

        @DrawableRes
        public static final int mz_ic_popup_zip = 0x7f090375;

        @DrawableRes
        public static final int mz_ic_sb_back = 0x7f090376;

        @DrawableRes
        public static final int mz_ic_sb_more = 0x7f090377;

        @DrawableRes
        public static final int mz_ic_search_empty = 0x7f090378;

        @DrawableRes
        public static final int mz_ic_tab_add = 0x7f090379;

        @DrawableRes
        public static final int mz_ic_tab_add_dark = 0x7f09037a;

        @DrawableRes
        public static final int mz_ic_tab_add_disable = 0x7f09037b;

        @DrawableRes
        public static final int mz_ic_tab_add_disable_dark = 0x7f09037c;

        @DrawableRes
        public static final int mz_ic_tab_add_normal = 0x7f09037d;

        @DrawableRes
        public static final int mz_ic_tab_add_normal_dark = 0x7f09037e;

        @DrawableRes
        public static final int mz_ic_tab_add_white = 0x7f09037f;

        @DrawableRes
        public static final int mz_ic_tab_back = 0x7f090380;

        @DrawableRes
        public static final int mz_ic_tab_back_dark = 0x7f090381;

        @DrawableRes
        public static final int mz_ic_tab_back_normal = 0x7f090382;

        @DrawableRes
        public static final int mz_ic_tab_back_normal_dark = 0x7f090383;

        @DrawableRes
        public static final int mz_ic_tab_back_white = 0x7f090384;

        @DrawableRes
        public static final int mz_ic_tab_cancel = 0x7f090385;

        @DrawableRes
        public static final int mz_ic_tab_cancel_disable = 0x7f090386;

        @DrawableRes
        public static final int mz_ic_tab_cancel_normal = 0x7f090387;

        @DrawableRes
        public static final int mz_ic_tab_cancel_white = 0x7f090388;

        @DrawableRes
        public static final int mz_ic_tab_delete = 0x7f090389;

        @DrawableRes
        public static final int mz_ic_tab_delete_disable = 0x7f09038a;

        @DrawableRes
        public static final int mz_ic_tab_delete_disable_dark = 0x7f09038b;

        @DrawableRes
        public static final int mz_ic_tab_delete_normal = 0x7f09038c;

        @DrawableRes
        public static final int mz_ic_tab_delete_normal_dark = 0x7f09038d;

        @DrawableRes
        public static final int mz_ic_tab_delete_pressed = 0x7f09038e;

        @DrawableRes
        public static final int mz_ic_tab_delete_white = 0x7f09038f;

        @DrawableRes
        public static final int mz_ic_tab_done = 0x7f090390;

        @DrawableRes
        public static final int mz_ic_tab_done_dark = 0x7f090391;

        @DrawableRes
        public static final int mz_ic_tab_done_disable = 0x7f090392;

        @DrawableRes
        public static final int mz_ic_tab_done_disable_dark = 0x7f090393;

        @DrawableRes
        public static final int mz_ic_tab_done_normal = 0x7f090394;

        @DrawableRes
        public static final int mz_ic_tab_done_normal_dark = 0x7f090395;

        @DrawableRes
        public static final int mz_ic_tab_done_pressed = 0x7f090396;

        @DrawableRes
        public static final int mz_ic_tab_done_white = 0x7f090397;

        @DrawableRes
        public static final int mz_ic_tab_down = 0x7f090398;

        @DrawableRes
        public static final int mz_ic_tab_down_normal = 0x7f090399;

        @DrawableRes
        public static final int mz_ic_tab_down_pressed = 0x7f09039a;

        @DrawableRes
        public static final int mz_ic_tab_download = 0x7f09039b;

        @DrawableRes
        public static final int mz_ic_tab_download_white = 0x7f09039c;

        @DrawableRes
        public static final int mz_ic_tab_downloading_normal_dark = 0x7f09039d;

        @DrawableRes
        public static final int mz_ic_tab_edit = 0x7f09039e;

        @DrawableRes
        public static final int mz_ic_tab_edit_white = 0x7f09039f;

        @DrawableRes
        public static final int mz_ic_tab_favorite = 0x7f0903a0;

        @DrawableRes
        public static final int mz_ic_tab_favorite_white = 0x7f0903a1;

        @DrawableRes
        public static final int mz_ic_tab_images_pressed = 0x7f0903a2;

        @DrawableRes
        public static final int mz_ic_tab_more = 0x7f0903a3;

        @DrawableRes
        public static final int mz_ic_tab_more_dark = 0x7f0903a4;

        @DrawableRes
        public static final int mz_ic_tab_more_disable_dark = 0x7f0903a5;

        @DrawableRes
        public static final int mz_ic_tab_more_normal = 0x7f0903a6;

        @DrawableRes
        public static final int mz_ic_tab_more_normal_dark = 0x7f0903a7;

        @DrawableRes
        public static final int mz_ic_tab_more_white = 0x7f0903a8;

        @DrawableRes
        public static final int mz_ic_tab_move = 0x7f0903a9;

        @DrawableRes
        public static final int mz_ic_tab_move_white = 0x7f0903aa;

        @DrawableRes
        public static final int mz_ic_tab_pressed = 0x7f0903ab;

        @DrawableRes
        public static final int mz_ic_tab_refresh = 0x7f0903ac;

        @DrawableRes
        public static final int mz_ic_tab_refresh_disable = 0x7f0903ad;

        @DrawableRes
        public static final int mz_ic_tab_refresh_normal = 0x7f0903ae;

        @DrawableRes
        public static final int mz_ic_tab_refresh_pressed = 0x7f0903af;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop = 0x7f0903b0;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop_normal = 0x7f0903b1;

        @DrawableRes
        public static final int mz_ic_tab_refresh_stop_pressed = 0x7f0903b2;

        @DrawableRes
        public static final int mz_ic_tab_refresh_white = 0x7f0903b3;

        @DrawableRes
        public static final int mz_ic_tab_return = 0x7f0903b4;

        @DrawableRes
        public static final int mz_ic_tab_return_disable = 0x7f0903b5;

        @DrawableRes
        public static final int mz_ic_tab_return_normal = 0x7f0903b6;

        @DrawableRes
        public static final int mz_ic_tab_search = 0x7f0903b7;

        @DrawableRes
        public static final int mz_ic_tab_search_normal = 0x7f0903b8;

        @DrawableRes
        public static final int mz_ic_tab_search_normal_dark = 0x7f0903b9;

        @DrawableRes
        public static final int mz_ic_tab_search_pressed = 0x7f0903ba;

        @DrawableRes
        public static final int mz_ic_tab_search_white = 0x7f0903bb;

        @DrawableRes
        public static final int mz_ic_tab_send = 0x7f0903bc;

        @DrawableRes
        public static final int mz_ic_tab_send_disable = 0x7f0903bd;

        @DrawableRes
        public static final int mz_ic_tab_send_normal = 0x7f0903be;

        @DrawableRes
        public static final int mz_ic_tab_send_white = 0x7f0903bf;

        @DrawableRes
        public static final int mz_ic_tab_settings = 0x7f0903c0;

        @DrawableRes
        public static final int mz_ic_tab_settings_disable = 0x7f0903c1;

        @DrawableRes
        public static final int mz_ic_tab_settings_normal = 0x7f0903c2;

        @DrawableRes
        public static final int mz_ic_tab_settings_normal_dark = 0x7f0903c3;

        @DrawableRes
        public static final int mz_ic_tab_settings_pressed = 0x7f0903c4;

        @DrawableRes
        public static final int mz_ic_tab_share = 0x7f0903c5;

        @DrawableRes
        public static final int mz_ic_tab_share_disable_dark = 0x7f0903c6;

        @DrawableRes
        public static final int mz_ic_tab_share_normal_dark = 0x7f0903c7;

        @DrawableRes
        public static final int mz_ic_tab_share_white = 0x7f0903c8;

        @DrawableRes
        public static final int mz_ic_tab_upload = 0x7f0903c9;

        @DrawableRes
        public static final int mz_ic_tab_upload_white = 0x7f0903ca;

        @DrawableRes
        public static final int mz_input_select_handle_color_default = 0x7f0903cb;

        @DrawableRes
        public static final int mz_input_select_handle_color_firebrick = 0x7f0903cc;

        @DrawableRes
        public static final int mz_input_select_handle_color_seagreen = 0x7f0903cd;

        @DrawableRes
        public static final int mz_item_background = 0x7f0903ce;

        @DrawableRes
        public static final int mz_item_background_borderless = 0x7f0903cf;

        @DrawableRes
        public static final int mz_item_background_borderless_dark = 0x7f0903d0;

        @DrawableRes
        public static final int mz_item_background_dark = 0x7f0903d1;

        @DrawableRes
        public static final int mz_item_image_background = 0x7f0903d2;

        @DrawableRes
        public static final int mz_list_activated = 0x7f0903d3;

        @DrawableRes
        public static final int mz_list_category_1_right_triangle = 0x7f0903d4;

        @DrawableRes
        public static final int mz_list_comment_right_pic_like_normal = 0x7f0903d5;

        @DrawableRes
        public static final int mz_list_comment_right_pic_like_selected = 0x7f0903d6;

        @DrawableRes
        public static final int mz_list_divider_dark = 0x7f0903d7;

        @DrawableRes
        public static final int mz_list_divider_light = 0x7f0903d8;

        @DrawableRes
        public static final int mz_list_group_divider_light = 0x7f0903d9;

        @DrawableRes
        public static final int mz_list_history_background = 0x7f0903da;

        @DrawableRes
        public static final int mz_list_history_background_noshadow = 0x7f0903db;

        @DrawableRes
        public static final int mz_list_item_bg_light = 0x7f0903dc;

        @DrawableRes
        public static final int mz_list_item_bg_light_activated = 0x7f0903dd;

        @DrawableRes
        public static final int mz_list_new_item_bg_light_activated = 0x7f0903de;

        @DrawableRes
        public static final int mz_list_selector_background = 0x7f0903df;

        @DrawableRes
        public static final int mz_list_selector_background_dark = 0x7f0903e0;

        @DrawableRes
        public static final int mz_list_selector_background_delete = 0x7f0903e1;

        @DrawableRes
        public static final int mz_list_selector_background_filter = 0x7f0903e2;

        @DrawableRes
        public static final int mz_list_selector_background_long_pressed = 0x7f0903e3;

        @DrawableRes
        public static final int mz_list_selector_background_pressed = 0x7f0903e4;

        @DrawableRes
        public static final int mz_list_selector_background_transition = 0x7f0903e5;

        @DrawableRes
        public static final int mz_list_selector_disabled_holo_light = 0x7f0903e6;

        @DrawableRes
        public static final int mz_menuitem_background = 0x7f0903e7;

        @DrawableRes
        public static final int mz_new_list_line = 0x7f0903e8;

        @DrawableRes
        public static final int mz_option_menu_background = 0x7f0903e9;

        @DrawableRes
        public static final int mz_picker_box_selected = 0x7f0903ea;

        @DrawableRes
        public static final int mz_pinned_header_background = 0x7f0903eb;

        @DrawableRes
        public static final int mz_popup_bg_light = 0x7f0903ec;

        @DrawableRes
        public static final int mz_popup_divider_line = 0x7f0903ed;

        @DrawableRes
        public static final int mz_popup_ic_pengyouquan = 0x7f0903ee;

        @DrawableRes
        public static final int mz_popup_list_divider = 0x7f0903ef;

        @DrawableRes
        public static final int mz_popup_list_divider_dark = 0x7f0903f0;

        @DrawableRes
        public static final int mz_praise_red = 0x7f0903f1;

        @DrawableRes
        public static final int mz_praise_white = 0x7f0903f2;

        @DrawableRes
        public static final int mz_progress_bg = 0x7f0903f3;

        @DrawableRes
        public static final int mz_progress_bg_notification = 0x7f0903f4;

        @DrawableRes
        public static final int mz_progress_error = 0x7f0903f5;

        @DrawableRes
        public static final int mz_progress_error_notification = 0x7f0903f6;

        @DrawableRes
        public static final int mz_progress_horizontal = 0x7f0903f7;

        @DrawableRes
        public static final int mz_progress_horizontal_color_firebrick = 0x7f0903f8;

        @DrawableRes
        public static final int mz_progress_horizontal_color_seagreen = 0x7f0903f9;

        @DrawableRes
        public static final int mz_progress_horizontal_error = 0x7f0903fa;

        @DrawableRes
        public static final int mz_progress_horizontal_error_notification = 0x7f0903fb;

        @DrawableRes
        public static final int mz_progress_horizontal_notification = 0x7f0903fc;

        @DrawableRes
        public static final int mz_progress_horizontal_stop = 0x7f0903fd;

        @DrawableRes
        public static final int mz_progress_horizontal_stop_notification = 0x7f0903fe;

        /**
         * The run stays contiguous across the step from 0x7f0903ff here to 0x7f090400 on the next
         * constant, so any check that walks a range of these identifiers must not stop where the
         * low byte wraps.
         */
        @DrawableRes
        public static final int mz_progress_indeterminate_horizontal = 0x7f0903ff;

        @DrawableRes
        public static final int mz_progress_large = 0x7f090400;

        @DrawableRes
        public static final int mz_progress_medium = 0x7f090401;

        @DrawableRes
        public static final int mz_progress_primary = 0x7f090402;

        @DrawableRes
        public static final int mz_progress_primary_color_firebrick = 0x7f090403;

        @DrawableRes
        public static final int mz_progress_primary_color_seagreen = 0x7f090404;

        @DrawableRes
        public static final int mz_progress_primary_notification = 0x7f090405;

        @DrawableRes
        public static final int mz_progress_small = 0x7f090406;

        @DrawableRes
        public static final int mz_progress_stop = 0x7f090407;

        @DrawableRes
        public static final int mz_progress_stop_notification = 0x7f090408;

        /**
         * The identifiers follow the names in plain string order, not in the numeric order of the
         * trailing frame number. Frame 1 is 0x7f090409, frame 10 is 0x7f09040a and frame 2 is
         * 0x7f090410. Adding an offset to this constant to reach a later frame therefore lands on
         * the wrong one: 0x7f090409 + 1 gives indeterminate10, not indeterminate2. Each frame has
         * to be picked by its own name.
         */
        @DrawableRes
        public static final int mz_progressbar_indeterminate1 = 0x7f090409;

        /**
         * Frames 10 to 15 take 0x7f09040a to 0x7f09040f because, compared as text, "10" through
         * "15" sort before "2". Anything that builds the frame list from these constants must
         * reorder them by frame number.
         */
        @DrawableRes
        public static final int mz_progressbar_indeterminate10 = 0x7f09040a;

        @DrawableRes
        public static final int mz_progressbar_indeterminate11 = 0x7f09040b;

        @DrawableRes
        public static final int mz_progressbar_indeterminate12 = 0x7f09040c;

        @DrawableRes
        public static final int mz_progressbar_indeterminate13 = 0x7f09040d;

        @DrawableRes
        public static final int mz_progressbar_indeterminate14 = 0x7f09040e;

        @DrawableRes
        public static final int mz_progressbar_indeterminate15 = 0x7f09040f;

        /**
         * Frame 2 comes right after frame 15 (0x7f09040f), and frames 2 to 9 then take 0x7f090410
         * to 0x7f090417. So the highest identifier in the frame set belongs to frame 9, not frame
         * 15.
         */
        @DrawableRes
        public static final int mz_progressbar_indeterminate2 = 0x7f090410;

        @DrawableRes
        public static final int mz_progressbar_indeterminate3 = 0x7f090411;

        @DrawableRes
        public static final int mz_progressbar_indeterminate4 = 0x7f090412;

        @DrawableRes
        public static final int mz_progressbar_indeterminate5 = 0x7f090413;

        @DrawableRes
        public static final int mz_progressbar_indeterminate6 = 0x7f090414;

        @DrawableRes
        public static final int mz_progressbar_indeterminate7 = 0x7f090415;

        @DrawableRes
        public static final int mz_progressbar_indeterminate8 = 0x7f090416;

        @DrawableRes
        public static final int mz_progressbar_indeterminate9 = 0x7f090417;

        @DrawableRes
        public static final int mz_progressloading_success_color_firebrick = 0x7f090418;

        @DrawableRes
        public static final int mz_progressloading_success_color_seagreen = 0x7f090419;

        @DrawableRes
        public static final int mz_push_notification_small_icon = 0x7f09041a;

        @DrawableRes
        public static final int mz_ratingbar_full_empty_light = 0x7f09041b;

        @DrawableRes
        public static final int mz_ratingbar_full_filled_light = 0x7f09041c;

        @DrawableRes
        public static final int mz_ratingbar_full_light = 0x7f09041d;

        @DrawableRes
        public static final int mz_recipient_divider_email_2px = 0x7f09041e;

        @DrawableRes
        public static final int mz_recyclerview_item_activated = 0x7f09041f;

        @DrawableRes
        public static final int mz_recyclerview_item_divider = 0x7f090420;

        @DrawableRes
        public static final int mz_recyclerview_pull_hold_icon = 0x7f090421;

        @DrawableRes
        public static final int mz_recyclerview_selector = 0x7f090422;

        @DrawableRes
        public static final int mz_recyclerview_selector_activated = 0x7f090423;

        @DrawableRes
        public static final int mz_recyclerview_selector_dark = 0x7f090424;

        @DrawableRes
        public static final int mz_recyclerview_selector_pressed = 0x7f090425;

        @DrawableRes
        public static final int mz_scrollbar_handle_horizontal = 0x7f090426;

        @DrawableRes
        public static final int mz_scrollbar_handle_vertical = 0x7f090427;

        @DrawableRes
        public static final int mz_scrollbar_handle_vertical_dark = 0x7f090428;

        @DrawableRes
        public static final int mz_scrubber_control_disable = 0x7f090429;

        @DrawableRes
        public static final int mz_scrubber_control_disable_color_firebrick = 0x7f09042a;

        @DrawableRes
        public static final int mz_scrubber_control_disable_color_seagreen = 0x7f09042b;

        @DrawableRes
        public static final int mz_scrubber_control_disable_dark = 0x7f09042c;

        @DrawableRes
        public static final int mz_scrubber_control_draged_bg_color_firebrick = 0x7f09042d;

        @DrawableRes
        public static final int mz_scrubber_control_draged_bg_color_seagreen = 0x7f09042e;

        @DrawableRes
        public static final int mz_scrubber_control_normal = 0x7f09042f;

        @DrawableRes
        public static final int mz_scrubber_control_normal_color_firebrick = 0x7f090430;

        @DrawableRes
        public static final int mz_scrubber_control_normal_color_seagreen = 0x7f090431;

        @DrawableRes
        public static final int mz_scrubber_control_pressed = 0x7f090432;

        @DrawableRes
        public static final int mz_scrubber_control_pressed_color_firebrick = 0x7f090433;

        @DrawableRes
        public static final int mz_scrubber_control_pressed_color_seagreen = 0x7f090434;

        @DrawableRes
        public static final int mz_scrubber_control_selector = 0x7f090435;

        @DrawableRes
        public static final int mz_scrubber_control_selector_color_firebrick = 0x7f090436;

        @DrawableRes
        public static final int mz_scrubber_control_selector_color_seagreen = 0x7f090437;

        @DrawableRes
        public static final int mz_scrubber_control_selector_dark = 0x7f090438;

        @DrawableRes
        public static final int mz_scrubber_control_selector_white = 0x7f090439;

        @DrawableRes
        public static final int mz_scrubber_control_white_disable = 0x7f09043a;

        @DrawableRes
        public static final int mz_scrubber_control_white_normal = 0x7f09043b;

        @DrawableRes
        public static final int mz_scrubber_control_white_pressed = 0x7f09043c;

        @DrawableRes
        public static final int mz_scrubber_primary = 0x7f09043d;

        @DrawableRes
        public static final int mz_scrubber_primary_color_firebrick = 0x7f09043e;

        @DrawableRes
        public static final int mz_scrubber_primary_color_seagreen = 0x7f09043f;

        @DrawableRes
        public static final int mz_scrubber_primary_dark = 0x7f090440;

        @DrawableRes
        public static final int mz_scrubber_primary_disable = 0x7f090441;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_color_firebrick = 0x7f090442;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_color_seagreen = 0x7f090443;

        @DrawableRes
        public static final int mz_scrubber_primary_disable_dark = 0x7f090444;

        @DrawableRes
        public static final int mz_scrubber_primary_normal = 0x7f090445;

        @DrawableRes
        public static final int mz_scrubber_primary_normal_color_firebrick = 0x7f090446;

        @DrawableRes
        public static final int mz_scrubber_primary_normal_color_seagreen = 0x7f090447;

        @DrawableRes
        public static final int mz_scrubber_primary_vertical_color_firebrick = 0x7f090448;

        @DrawableRes
        public static final int mz_scrubber_primary_vertical_color_seagreen = 0x7f090449;
    }
}
