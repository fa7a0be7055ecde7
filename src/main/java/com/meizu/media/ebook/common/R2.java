package com.meizu.media.ebook.common;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every field here is a static final int with a constant initializer, so the Java compiler copies
 * its value into each class that uses it instead of reading the field at run time. Changing a
 * value here has no effect on already compiled callers until they are rebuilt. Because the fields
 * are compile-time constants, they can also be used where Java demands one, such as switch case
 * labels and annotation arguments.
 */
public final class R2 {

	/**
	 * View ids, found by the type byte 0x0c. Each name is a distinct id, and the entry indices
	 * rise one by one in the same order as the names.
	 */
	public static final class id {

		@IdRes
		public static final int PHONE_MENU = 0x7f0c0001;
		@IdRes
		public static final int action0 = 0x7f0c0002;
		@IdRes
		public static final int action_bar = 0x7f0c0003;
		@IdRes
		public static final int action_bar_activity_content = 0x7f0c0004;
		@IdRes
		public static final int action_bar_container = 0x7f0c0005;
		@IdRes
		public static final int action_bar_root = 0x7f0c0006;
		@IdRes
		public static final int action_bar_spinner = 0x7f0c0007;
		@IdRes
		public static final int action_bar_subtitle = 0x7f0c0008;
		@IdRes
		public static final int action_bar_title = 0x7f0c0009;
		@IdRes
		public static final int action_container = 0x7f0c000a;
		@IdRes
		public static final int action_context_bar = 0x7f0c000b;
		@IdRes
		public static final int action_divider = 0x7f0c000c;
		@IdRes
		public static final int action_image = 0x7f0c000d;
		@IdRes
		public static final int action_menu_divider = 0x7f0c000e;
		@IdRes
		public static final int action_menu_presenter = 0x7f0c000f;
		@IdRes
		public static final int action_mode_bar = 0x7f0c0010;
		@IdRes
		public static final int action_mode_bar_stub = 0x7f0c0011;
		@IdRes
		public static final int action_mode_close_button = 0x7f0c0012;
		@IdRes
		public static final int action_text = 0x7f0c0013;
		@IdRes
		public static final int actions = 0x7f0c0014;
		@IdRes
		public static final int activation = 0x7f0c0015;
		@IdRes
		public static final int activity_chooser_view_content = 0x7f0c0016;

		/**
		 * The blank lines between some fields do not break the sequence. The entry index still
		 * rises by exactly one, here from 0x0016 to 0x0017.
		 */
		@IdRes
		public static final int activity_scrolling_tab = 0x7f0c0017;

		@IdRes
		public static final int add = 0x7f0c0018;

		@IdRes
		public static final int add_comment = 0x7f0c0019;
		@IdRes
		public static final int alertTitle = 0x7f0c001a;
		@IdRes
		public static final int all = 0x7f0c001b;
		@IdRes
		public static final int allContentPanel = 0x7f0c001c;
		@IdRes
		public static final int all_comment = 0x7f0c001d;
		@IdRes
		public static final int always = 0x7f0c001e;
		@IdRes
		public static final int anim_text = 0x7f0c001f;
		@IdRes
		public static final int applyAnimTitle = 0x7f0c0020;
		@IdRes
		public static final int applyAnimView = 0x7f0c0021;
		@IdRes
		public static final int arrow = 0x7f0c0022;
		@IdRes
		public static final int auto = 0x7f0c0023;

		@IdRes
		public static final int auto_focus = 0x7f0c0024;
		@IdRes
		public static final int badge_view = 0x7f0c0025;

		@IdRes
		public static final int banner_active_view = 0x7f0c0026;
		@IdRes
		public static final int basic = 0x7f0c0027;

		@IdRes
		public static final int beginning = 0x7f0c0028;

		@IdRes
		public static final int blurArea = 0x7f0c0029;
		@IdRes
		public static final int blurTitle = 0x7f0c002a;

		@IdRes
		public static final int body = 0x7f0c002b;

		@IdRes
		public static final int border_editContact = 0x7f0c002c;

		@IdRes
		public static final int border_listContact = 0x7f0c002d;

		@IdRes
		public static final int border_smallContact = 0x7f0c002e;

		@IdRes
		public static final int border_smsContact = 0x7f0c002f;

		@IdRes
		public static final int border_viewContact = 0x7f0c0030;
		@IdRes
		public static final int borderless = 0x7f0c0031;

		@IdRes
		public static final int bottom = 0x7f0c0032;

		@IdRes
		public static final int bottom_text_view = 0x7f0c0033;
		@IdRes
		public static final int buttonBarPanel = 0x7f0c0034;

		@IdRes
		public static final int buttonBarPanel_vertical = 0x7f0c0035;

		@IdRes
		public static final int buttonPanel = 0x7f0c0036;

		@IdRes
		public static final int cancel_action = 0x7f0c0037;

		@IdRes
		public static final int card_book_cover = 0x7f0c0038;
		@IdRes
		public static final int card_book_cover_tts = 0x7f0c0039;
		@IdRes
		public static final int card_book_title = 0x7f0c003a;
		@IdRes
		public static final int card_content = 0x7f0c003b;
		@IdRes
		public static final int card_go_bookshelf = 0x7f0c003c;
		@IdRes
		public static final int card_go_bookstore = 0x7f0c003d;
		@IdRes
		public static final int card_partition_divider = 0x7f0c003e;
		@IdRes
		public static final int card_partition_right_pic = 0x7f0c003f;
		@IdRes
		public static final int card_partition_right_text = 0x7f0c0040;
		@IdRes
		public static final int card_partition_title_text = 0x7f0c0041;
		@IdRes
		public static final int card_read_content = 0x7f0c0042;
		@IdRes
		public static final int card_read_progress = 0x7f0c0043;
		@IdRes
		public static final int category_partition_text1 = 0x7f0c0044;
		@IdRes
		public static final int category_partition_text2 = 0x7f0c0045;

		@IdRes
		public static final int center = 0x7f0c0046;

		@IdRes
		public static final int center_horizontal = 0x7f0c0047;

		@IdRes
		public static final int center_vertical = 0x7f0c0048;

		@IdRes
		public static final int chains = 0x7f0c0049;

		@IdRes
		public static final int charge = 0x7f0c004a;
		@IdRes
		public static final int charge_total = 0x7f0c004b;

		@IdRes
		public static final int checkbox = 0x7f0c004c;
		@IdRes
		public static final int checkbox_view = 0x7f0c004d;
		@IdRes
		public static final int checked = 0x7f0c004e;

		@IdRes
		public static final int chronometer = 0x7f0c004f;

		@IdRes
		public static final int circle = 0x7f0c0050;

		@IdRes
		public static final int clip_horizontal = 0x7f0c0051;

		@IdRes
		public static final int clip_vertical = 0x7f0c0052;
		@IdRes
		public static final int collapseActionView = 0x7f0c0053;

		@IdRes
		public static final int comment_content_ratingstar = 0x7f0c0054;
		@IdRes
		public static final int comment_content_text = 0x7f0c0055;
		@IdRes
		public static final int comment_content_title = 0x7f0c0056;
		@IdRes
		public static final int comment_content_wise_title = 0x7f0c0057;
		@IdRes
		public static final int comment_edit_container_layout = 0x7f0c0058;

		@IdRes
		public static final int comment_edit_count = 0x7f0c0059;
		@IdRes
		public static final int comment_edit_text = 0x7f0c005a;

		@IdRes
		public static final int comment_imageview = 0x7f0c005b;

		@IdRes
		public static final int comment_right_pic = 0x7f0c005c;
		@IdRes
		public static final int comment_right_text = 0x7f0c005d;

		@IdRes
		public static final int comment_send = 0x7f0c005e;

		@IdRes
		public static final int comment_tool_bar = 0x7f0c005f;
		@IdRes
		public static final int commit_view_footer_refreshing = 0x7f0c0060;

		@IdRes
		public static final int confirm = 0x7f0c0061;
		@IdRes
		public static final int container = 0x7f0c0062;
		@IdRes
		public static final int contentPanel = 0x7f0c0063;

		@IdRes
		public static final int content_container = 0x7f0c0064;
		@IdRes
		public static final int content_panel = 0x7f0c0065;

		@IdRes
		public static final int context_param = 0x7f0c0066;

		/**
		 * The last view id has entry 0x0067, which is 103 in decimal, so this class holds ids for
		 * entries 0x0001 through 0x0067 with no gaps.
		 */
		@IdRes
		public static final int coordinator = 0x7f0c0067;
	}

	/**
	 * Integer resources, found by the type byte 0x0d. Entries run from 0x0001 to 0x002c with no
	 * gaps. These ids are read with Resources.getInteger and not as dimensions. That holds even
	 * for names such as battery_height or battery_margin, so any unit has to be applied by the
	 * caller.
	 */
	public static final class integer {
		/**
		 * The type byte 0x0d sits one above the view id type 0x0c. The entry index starts again at
		 * 0x0001, because indices count within one type only.
		 */
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 0x7f0d0001;

		@IntegerRes
		public static final int abc_config_activityShortDur = 0x7f0d0002;
		@IntegerRes
		public static final int abc_max_action_buttons = 0x7f0d0003;

		@IntegerRes
		public static final int app_bar_elevation_anim_duration = 0x7f0d0004;
		/**
		 * battery_height, battery_margin and battery_width are integer resources, so the value
		 * handed back is a bare int. Any conversion to pixels is left to the code that reads it.
		 */
		@IntegerRes
		public static final int battery_height = 0x7f0d0005;

		@IntegerRes
		public static final int battery_margin = 0x7f0d0006;

		@IntegerRes
		public static final int battery_width = 0x7f0d0007;

		@IntegerRes
		public static final int bottom_dialog_anim_duration = 0x7f0d0008;

		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x7f0d0009;

		@IntegerRes
		public static final int cancel_button_image_alpha = 0x7f0d000a;

		@IntegerRes
		public static final int config_actionbarAnimationTime = 0x7f0d000b;

		@IntegerRes
		public static final int config_activityDefaultDur = 0x7f0d000c;

		@IntegerRes
		public static final int config_activityShortDur = 0x7f0d000d;

		@IntegerRes
		public static final int config_appAnimTime = 0x7f0d000e;

		@IntegerRes
		public static final int config_buttonFadeTime = 0x7f0d000f;

		@IntegerRes
		public static final int config_editNewAnimTime = 0x7f0d0010;

		@IntegerRes
		public static final int config_extra_appAnimTime = 0x7f0d0011;

		@IntegerRes
		public static final int config_fragmentAlphaAnimTime = 0x7f0d0012;

		@IntegerRes
		public static final int config_fragmentAnimTime = 0x7f0d0013;

		@IntegerRes
		public static final int config_fragmentFadeDur = 0x7f0d0014;

		@IntegerRes
		public static final int config_lockNumAnimTime = 0x7f0d0015;

		@IntegerRes
		public static final int config_lockPointAnimTime = 0x7f0d0016;

		@IntegerRes
		public static final int config_taskAnimTime = 0x7f0d0017;

		@IntegerRes
		public static final int config_wallpaperAnimTime = 0x7f0d0018;

		@IntegerRes
		public static final int config_wallpaperCloseExitAlphaAnimTime = 0x7f0d0019;

		@IntegerRes
		public static final int config_wallpaperCloseExitScaleAnimTime = 0x7f0d001a;

		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x7f0d001b;

		@IntegerRes
		public static final int hide_password_duration = 0x7f0d001c;

		@IntegerRes
		public static final int locale_mirror_flip = 0x7f0d001d;

		@IntegerRes
		public static final int mz_config_activityAnimTime = 0x7f0d001e;

		@IntegerRes
		public static final int mz_config_alert_dialog_AnimTime = 0x7f0d001f;

		@IntegerRes
		public static final int mz_config_appAnimTime = 0x7f0d0020;

		@IntegerRes
		public static final int mz_config_app_close_exit_alpha_AnimTime = 0x7f0d0021;

		@IntegerRes
		public static final int mz_config_app_close_exit_translate_AnimTime = 0x7f0d0022;

		@IntegerRes
		public static final int mz_config_app_open_enter_alpha_AnimTime = 0x7f0d0023;

		@IntegerRes
		public static final int mz_config_editNewAnimTime = 0x7f0d0024;

		@IntegerRes
		public static final int mz_config_storageLowMemory = 0x7f0d0025;

		@IntegerRes
		public static final int mz_config_taskAnimTime = 0x7f0d0026;

		@IntegerRes
		public static final int mz_config_wallpaperAnimTime = 0x7f0d0027;

		@IntegerRes
		public static final int mz_listview_selector_fade_duration = 0x7f0d0028;

		@IntegerRes
		public static final int mz_notification_big_text_max_line = 0x7f0d0029;

		@IntegerRes
		public static final int show_password_duration = 0x7f0d002a;

		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f0d002b;

		@IntegerRes
		public static final int window_anim_duration = 0x7f0d002c;
	}

	/**
	 * String resources, found by the type byte 0x15. Entries here run from 0x0136 to 0x01dd
	 * without gaps, in the same order as the names. A value is turned into text with
	 * Context.getString or Resources.getString.
	 */
	public static final class string {
		/**
		 * Worked example: 0x7f150136 is package 0x7f, type 0x15, entry 0x0136. The last field,
		 * 0x7f1501dd, is entry 0x01dd. That gives 0x01dd - 0x0136 + 1 = 168 string ids in this
		 * class.
		 */
		@StringRes
		public static final int mz_pm_location = 0x7f150136;
		@StringRes
		public static final int mz_pm_network = 0x7f150137;
		@StringRes
		public static final int mz_pm_nfc = 0x7f150138;
		@StringRes
		public static final int mz_pm_not_allow_check_app = 0x7f150139;
		@StringRes
		public static final int mz_pm_not_allow_dialog_push = 0x7f15013a;
		@StringRes
		public static final int mz_pm_online_intenert = 0x7f15013b;
		@StringRes
		public static final int mz_pm_open = 0x7f15013c;
		@StringRes
		public static final int mz_pm_r_mms = 0x7f15013d;
		@StringRes
		public static final int mz_pm_r_sms = 0x7f15013e;
		@StringRes
		public static final int mz_pm_recordaudio_local = 0x7f15013f;
		@StringRes
		public static final int mz_pm_recordaudio_phone = 0x7f150140;
		@StringRes
		public static final int mz_pm_s_mms = 0x7f150141;
		@StringRes
		public static final int mz_pm_s_sms = 0x7f150142;
		@StringRes
		public static final int mz_pm_set_bluetooth_on = 0x7f150143;
		@StringRes
		public static final int mz_pm_set_gprs_on = 0x7f150144;
		@StringRes
		public static final int mz_pm_set_wifi_on = 0x7f150145;
		@StringRes
		public static final int mz_pm_wlan = 0x7f150146;
		@StringRes
		public static final int mz_reject = 0x7f150147;
		@StringRes
		public static final int mz_share_view_checkbox_text = 0x7f150148;
		@StringRes
		public static final int mz_share_view_title = 0x7f150149;
		@StringRes
		public static final int mz_wif_setting_dialog_message = 0x7f15014a;
		@StringRes
		public static final int mz_wif_setting_dialog_set = 0x7f15014b;
		@StringRes
		public static final int mzuc_cancel = 0x7f15014c;
		@StringRes
		public static final int mzuc_cancel_download = 0x7f15014d;
		@StringRes
		public static final int mzuc_cancel_install = 0x7f15014e;
		@StringRes
		public static final int mzuc_delete = 0x7f15014f;
		@StringRes
		public static final int mzuc_download = 0x7f150150;
		@StringRes
		public static final int mzuc_download_fail = 0x7f150151;
		@StringRes
		public static final int mzuc_download_finish_install = 0x7f150152;
		/**
		 * Names ending in _s are kept exactly as they are. Whether a given string holds format
		 * arguments cannot be told from its id. Callers that pass format arguments to getString
		 * must match the placeholders in the string itself.
		 */
		@StringRes
		public static final int mzuc_download_finish_s = 0x7f150153;
		@StringRes
		public static final int mzuc_download_progress_desc_s = 0x7f150154;
		@StringRes
		public static final int mzuc_downloading = 0x7f150155;
		@StringRes
		public static final int mzuc_file_size_s = 0x7f150156;
		@StringRes
		public static final int mzuc_found_update_s = 0x7f150157;
		@StringRes
		public static final int mzuc_install_cancel_tip = 0x7f150158;
		@StringRes
		public static final int mzuc_install_fail = 0x7f150159;
		@StringRes
		public static final int mzuc_install_immediately = 0x7f15015a;
		@StringRes
		public static final int mzuc_install_later = 0x7f15015b;
		@StringRes
		public static final int mzuc_installing = 0x7f15015c;
		@StringRes
		public static final int mzuc_manual_checking_update = 0x7f15015d;
		@StringRes
		public static final int mzuc_manual_current_version = 0x7f15015e;
		@StringRes
		public static final int mzuc_manual_download_cancel = 0x7f15015f;
		@StringRes
		public static final int mzuc_manual_download_fail = 0x7f150160;
		@StringRes
		public static final int mzuc_manual_downloading = 0x7f150161;
		@StringRes
		public static final int mzuc_manual_found_new_version = 0x7f150162;
		@StringRes
		public static final int mzuc_manual_install_fail = 0x7f150163;
		@StringRes
		public static final int mzuc_manual_install_new_version = 0x7f150164;
		@StringRes
		public static final int mzuc_manual_installing = 0x7f150165;
		@StringRes
		public static final int mzuc_manual_latest_version = 0x7f150166;
		@StringRes
		public static final int mzuc_manual_update_for_new_version = 0x7f150167;
		@StringRes
		public static final int mzuc_manual_update_title = 0x7f150168;
		@StringRes
		public static final int mzuc_msg_indicator = 0x7f150169;
		@StringRes
		public static final int mzuc_notification_message_s = 0x7f15016a;
		@StringRes
		public static final int mzuc_ok = 0x7f15016b;
		@StringRes
		public static final int mzuc_reboot_update_now = 0x7f15016c;
		@StringRes
		public static final int mzuc_retry = 0x7f15016d;
		@StringRes
		public static final int mzuc_skip_version = 0x7f15016e;
		@StringRes
		public static final int mzuc_skip_warn_tip = 0x7f15016f;
		@StringRes
		public static final int mzuc_update_finish = 0x7f150170;
		@StringRes
		public static final int mzuc_update_finish_format = 0x7f150171;
		@StringRes
		public static final int mzuc_update_immediately = 0x7f150172;
		@StringRes
		public static final int mzuc_update_immediately_roaming = 0x7f150173;
		@StringRes
		public static final int mzuc_update_later = 0x7f150174;
		@StringRes
		public static final int mzuc_update_mobile_network = 0x7f150175;
		@StringRes
		public static final int mzuc_update_msg_title_s = 0x7f150176;
		@StringRes
		public static final int mzuc_update_title_s = 0x7f150177;
		@StringRes
		public static final int mzuc_wait_tip = 0x7f150178;
		@StringRes
		public static final int mzuc_warn_later = 0x7f150179;
		@StringRes
		public static final int navigator_loading_exception_text = 0x7f15017a;
		@StringRes
		public static final int navigator_loading_text = 0x7f15017b;
		@StringRes
		public static final int networkRequestError = 0x7f15017c;

		@StringRes
		public static final int network_error_to_refresh = 0x7f15017d;
		@StringRes
		public static final int network_exception = 0x7f15017e;
		@StringRes
		public static final int network_exception_dialog_tips = 0x7f15017f;
		@StringRes
		public static final int network_exception_no_content_tips = 0x7f150180;
		@StringRes
		public static final int network_not_available_tip = 0x7f150181;

		@StringRes
		public static final int no_network_dialog_tips = 0x7f150182;
		@StringRes
		public static final int no_network_dialog_tips_operate = 0x7f150183;
		@StringRes
		public static final int no_network_no_content_tips = 0x7f150184;
		@StringRes
		public static final int no_network_to_setting = 0x7f150185;
		@StringRes
		public static final int no_one_like_tips = 0x7f150186;
		@StringRes
		public static final int ok = 0x7f150187;
		@StringRes
		public static final int open_app = 0x7f150188;
		@StringRes
		public static final int open_pay_auto_pay_permission_title = 0x7f150189;
		@StringRes
		public static final int operate_too_fast_dialog_tips = 0x7f15018a;
		@StringRes
		public static final int orderInfoIncomplete = 0x7f15018b;
		@StringRes
		public static final int page_down = 0x7f15018c;
		@StringRes
		public static final int page_up = 0x7f15018d;
		@StringRes
		public static final int password_toggle_content_description = 0x7f15018e;
		@StringRes
		public static final int path_password_eye = 0x7f15018f;
		@StringRes
		public static final int path_password_eye_mask_strike_through = 0x7f150190;
		@StringRes
		public static final int path_password_eye_mask_visible = 0x7f150191;
		@StringRes
		public static final int path_password_strike_through = 0x7f150192;
		@StringRes
		public static final int pay_base_channel_access_server_error = 0x7f150193;
		@StringRes
		public static final int pay_base_channel_pay_fail = 0x7f150194;
		@StringRes
		public static final int pay_base_channel_pay_success = 0x7f150195;
		@StringRes
		public static final int pay_base_channel_pay_unknown_error = 0x7f150196;
		@StringRes
		public static final int pay_fail = 0x7f150197;
		@StringRes
		public static final int pay_success = 0x7f150198;
		@StringRes
		public static final int pay_unknown_error = 0x7f150199;
		@StringRes
		public static final int permission_blutooth = 0x7f15019a;
		@StringRes
		public static final int permission_camera = 0x7f15019b;
		@StringRes
		public static final int permission_location = 0x7f15019c;
		@StringRes
		public static final int permission_pay = 0x7f15019d;
		@StringRes
		public static final int permission_sensor = 0x7f15019e;
		@StringRes
		public static final int ptr_go_Refreshing = 0x7f15019f;
		@StringRes
		public static final int ptr_is_Refreshing = 0x7f1501a0;
		@StringRes
		public static final int ptr_label = 0x7f1501a1;
		@StringRes
		public static final int ptr_last_refresh = 0x7f1501a2;
		@StringRes
		public static final int ptr_last_refresh_hour = 0x7f1501a3;
		@StringRes
		public static final int ptr_last_refresh_just_now = 0x7f1501a4;
		@StringRes
		public static final int ptr_last_refresh_minute = 0x7f1501a5;
		@StringRes
		public static final int ptr_last_refresh_second = 0x7f1501a6;
		@StringRes
		public static final int ptr_pull_refresh = 0x7f1501a7;

		@StringRes
		public static final int rcpb_downloaded = 0x7f1501a8;

		@StringRes
		public static final int read_time_hour = 0x7f1501a9;
		@StringRes
		public static final int read_time_minute = 0x7f1501aa;

		@StringRes
		public static final int release_sdcard_storage = 0x7f1501ab;
		@StringRes
		public static final int report_choice_title = 0x7f1501ac;
		@StringRes
		public static final int request_too_fast = 0x7f1501ad;
		@StringRes
		public static final int roundbtn_update_downloaded = 0x7f1501ae;
		@StringRes
		public static final int scope_null_token = 0x7f1501af;
		@StringRes
		public static final int search_menu_title = 0x7f1501b0;

		@StringRes
		public static final int server_exception = 0x7f1501b1;
		@StringRes
		public static final int server_exception_dialog_tips = 0x7f1501b2;
		@StringRes
		public static final int server_exception_no_content_tips = 0x7f1501b3;
		@StringRes
		public static final int setting_network = 0x7f1501b4;

		@StringRes
		public static final int setup_network_connect = 0x7f1501b5;
		@StringRes
		public static final int start_reading = 0x7f1501b6;

		@StringRes
		public static final int static_file_down_load_pay = 0x7f1501b7;
		@StringRes
		public static final int status_bar_notification_info_overflow = 0x7f1501b8;
		@StringRes
		public static final int sub_comment_load_all_text = 0x7f1501b9;
		@StringRes
		public static final int sync_timeout = 0x7f1501ba;
		@StringRes
		public static final int task_error_message = 0x7f1501bb;
		@StringRes
		public static final int task_finished_message = 0x7f1501bc;
		/**
		 * tens_thousand and thousand are string ids, not numbers. Their int values are resource
		 * ids, and the text behind them has to be fetched through Resources.
		 */
		@StringRes
		public static final int tens_thousand = 0x7f1501bd;
		@StringRes
		public static final int thousand = 0x7f1501be;

		@StringRes
		public static final int time_format_hours_ago = 0x7f1501bf;
		@StringRes
		public static final int time_format_minute_ago = 0x7f1501c0;
		@StringRes
		public static final int time_format_minutes_ago = 0x7f1501c1;
		@StringRes
		public static final int time_just_now = 0x7f1501c2;
		@StringRes
		public static final int tips_loading = 0x7f1501c3;
		@StringRes
		public static final int tips_no_content = 0x7f1501c4;

		@StringRes
		public static final int tips_no_reply_content = 0x7f1501c5;
		@StringRes
		public static final int tool_bar_add_comment = 0x7f1501c6;

		@StringRes
		public static final int tool_bar_add_reply_comment = 0x7f1501c7;
		@StringRes
		public static final int tool_bar_send = 0x7f1501c8;

		@StringRes
		public static final int tourist_love_tips = 0x7f1501c9;
		@StringRes
		public static final int turn_to_store_and_update = 0x7f1501ca;

		@StringRes
		public static final int uid_not_match = 0x7f1501cb;
		@StringRes
		public static final int unkown_error = 0x7f1501cc;

		@StringRes
		public static final int unsupport_operation = 0x7f1501cd;
		@StringRes
		public static final int user_choice_1 = 0x7f1501ce;
		@StringRes
		public static final int user_choice_1_summary = 0x7f1501cf;
		@StringRes
		public static final int user_choice_2 = 0x7f1501d0;
		@StringRes
		public static final int user_choice_2_summary = 0x7f1501d1;
		@StringRes
		public static final int user_choice_4 = 0x7f1501d2;
		@StringRes
		public static final int user_choice_4_summary = 0x7f1501d3;
		@StringRes
		public static final int web_extra_loading = 0x7f1501d4;
		@StringRes
		public static final int web_extra_need_reload = 0x7f1501d5;
		@StringRes
		public static final int web_extra_no_network = 0x7f1501d6;
		@StringRes
		public static final int wechat_friends = 0x7f1501d7;
		@StringRes
		public static final int wechat_pengyouquan = 0x7f1501d8;
		@StringRes
		public static final int wechat_shoucang = 0x7f1501d9;

		@StringRes
		public static final int weibo_app = 0x7f1501da;

		@StringRes
		public static final int weixin = 0x7f1501db;

		@StringRes
		public static final int weixin_unknown_error = 0x7f1501dc;

		/**
		 * Adding, removing or renaming a string shifts the entry index of every later name in this
		 * ordering. Every value after it must then match the resource table again, and every
		 * caller must be recompiled.
		 */
		@StringRes
		public static final int welcome_loading_text = 0x7f1501dd;
	}
}
