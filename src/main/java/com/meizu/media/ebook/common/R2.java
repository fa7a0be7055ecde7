/*
 * Names Android resources by number, with one nested class per resource type: view ids, integers,
 * strings, drawables, dimensions, colors, booleans and theme attributes. Calling code picks a
 * constant such as R2.string.ok and hands it to a platform lookup like findViewById,
 * Resources.getString or getDimensionPixelSize, which finds the matching entry in the app's
 * resource table at run time. Every field is a static final int set by a literal, so the class
 * holds no mutable state, has no methods and needs no call order. The support-library annotation
 * on each field lets lint flag a constant passed where another resource type is expected.
 */
package com.meizu.media.ebook.common;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Every value in every nested class, hex or decimal, has 0x7f as its top byte, which the Android
 * resource format gives an app's own resources (platform resources use 0x01). The next byte names
 * the type and differs between the nested classes, so no constant here can equal one in a sibling
 * class. The values are compile-time constants, so they are copied into each class that reads them
 * when that class compiles. After a value changes here, code compiled against the old number keeps
 * using it until it is rebuilt.
 */
public final class R2 {

	/**
	 * Ids carry type byte 0x0c and rise by exactly one from 0x7f0c0001 to 0x7f0c0068, with the
	 * names in ASCII order, so upper-case PHONE_MENU leads the lower-case names. View.findViewById
	 * returns null rather than throwing when no view in the searched tree has the id, so a caller
	 * must check the result before use. Because the values are distinct constants, they can serve
	 * as case labels in switch (view.getId()). Two fields sharing one value would fail to compile
	 * there as a duplicate case label.
	 */
	public static final class id {

		/**
		 * Worked split of the smallest id: 0x7f0c0001 is package 0x7f, type 0x0c and entry 0x0001.
		 * No id in this class uses entry 0x0000. Only the number reaches View.setId and
		 * findViewById, so renaming a field changes nothing at run time, while changing its value
		 * points every caller at a different view.
		 */
		@IdRes
		public static final int PHONE_MENU = 0x7f0c0001;
		@IdRes
		public static final int action0 = 0x7f0c0002;
		/**
		 * ASCII order puts action0 (0x7f0c0002) ahead of action_bar (0x7f0c0003), because the
		 * digit '0' is 0x30 and the underscore is 0x5f. The seven action_bar names then fill 0x03
		 * to 0x09 in a row. action_container follows at 0x0a, since "action_b" sorts before
		 * "action_c".
		 */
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
		/**
		 * action_mode_bar (0x10) precedes action_mode_bar_stub (0x11) because a name that is a
		 * prefix of another sorts first. action_mode_close_button comes next at 0x12, since "bar"
		 * sorts before "close".
		 */
		@IdRes
		public static final int action_mode_bar = 0x7f0c0010;
		@IdRes
		public static final int action_mode_bar_stub = 0x7f0c0011;
		@IdRes
		public static final int action_mode_close_button = 0x7f0c0012;
		@IdRes
		public static final int action_text = 0x7f0c0013;
		/**
		 * actions (0x14) follows action_text (0x13) since '_' (0x5f) precedes 's' (0x73).
		 * activation (0x15) comes after both because, past the shared "acti", 'o' precedes 'v'.
		 * Consecutive values leave no integer between them. So a new name that sorts between two
		 * neighbours cannot keep both the name order and the step of one without moving existing
		 * values; it keeps the step only as the next value past the largest.
		 */
		@IdRes
		public static final int actions = 0x7f0c0014;
		@IdRes
		public static final int activation = 0x7f0c0015;
		@IdRes
		public static final int activity_chooser_view_content = 0x7f0c0016;

		@IdRes
		public static final int activity_scrolling_tab = 0x7f0c0017;

		/**
		 * add (0x18) comes before add_comment (0x19), the bare prefix first. Either id only finds
		 * a View. The caller must cast it to the view's real class, and a wrong cast fails only at
		 * run time, with ClassCastException.
		 */
		@IdRes
		public static final int add = 0x7f0c0018;

		@IdRes
		public static final int add_comment = 0x7f0c0019;
		@IdRes
		public static final int alertTitle = 0x7f0c001a;
		@IdRes
		public static final int all = 0x7f0c001b;
		/**
		 * allContentPanel (0x1c) precedes all_comment (0x1d) because upper-case 'C' is 0x43 and
		 * '_' is 0x5f. Mixed-case names therefore sort by raw character code, not in a case-folded
		 * order. For the same reason alertTitle sits at 0x1a, ahead of all at 0x1b, since 'e'
		 * precedes 'l'.
		 */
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
		/**
		 * auto (0x23) and auto_focus (0x24) differ by one, like every pair of neighbours in this
		 * class. One id may be used by several layouts. findViewById returns the first match its
		 * depth-first search meets, so an id must be unique within one view tree for a lookup to
		 * be predictable.
		 */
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

		/**
		 * blurArea (0x29) and blurTitle (0x2a) sort by the upper-case letter after "blur", 'A'
		 * before 'T'. Both precede body at 0x2b, since 'l' precedes 'o'.
		 */
		@IdRes
		public static final int blurArea = 0x7f0c0029;
		@IdRes
		public static final int blurTitle = 0x7f0c002a;

		@IdRes
		public static final int body = 0x7f0c002b;

		/**
		 * The five border_ names run from 0x2c to 0x30 and end before borderless at 0x31, because
		 * '_' (0x5f) sorts ahead of 'l' (0x6c). Worked count: 0x30 − 0x2c + 1 = 5, one value per
		 * border_ name.
		 */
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
		/**
		 * buttonBarPanel (0x34) is a prefix of buttonBarPanel_vertical (0x35), so it sorts first.
		 * buttonPanel (0x36) comes after both, because after "button" the letter 'B' (0x42)
		 * precedes 'P' (0x50).
		 */
		@IdRes
		public static final int buttonBarPanel = 0x7f0c0034;

		@IdRes
		public static final int buttonBarPanel_vertical = 0x7f0c0035;

		@IdRes
		public static final int buttonPanel = 0x7f0c0036;

		/**
		 * cancel_action (0x37) sits just before the card_ group, since "can" sorts before "car".
		 */
		@IdRes
		public static final int cancel_action = 0x7f0c0037;

		/**
		 * The card_ block runs from card_book_cover at 0x38 to card_read_progress at 0x43, twelve
		 * consecutive values. category_partition_text1 and category_partition_text2 follow at 0x44
		 * and 0x45, since "car" sorts before "cat".
		 */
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

		/**
		 * center, center_horizontal and center_vertical take 0x46 to 0x48. All values in this
		 * class are positive, because 0x7f in the top byte stays below the sign bit. A
		 * View.getId() result of View.NO_ID (−1), which means no id was set, therefore never
		 * matches any of them.
		 */
		@IdRes
		public static final int center = 0x7f0c0046;

		@IdRes
		public static final int center_horizontal = 0x7f0c0047;

		@IdRes
		public static final int center_vertical = 0x7f0c0048;

		@IdRes
		public static final int chains = 0x7f0c0049;

		/**
		 * charge (0x4a) comes before charge_total (0x4b), the bare prefix first. checkbox at 0x4c
		 * follows because "cha" sorts before "che".
		 */
		@IdRes
		public static final int charge = 0x7f0c004a;
		@IdRes
		public static final int charge_total = 0x7f0c004b;

		/**
		 * checkbox (0x4c), checkbox_view (0x4d), checked (0x4e): the prefix comes first, and
		 * "checkb" precedes "checke" since 'b' (0x62) precedes 'e' (0x65).
		 */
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

		/**
		 * The twelve comment_ ids fill 0x54 to 0x5f. commit_view_footer_refreshing follows at
		 * 0x60, because "comme" sorts before "commi".
		 */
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
		/**
		 * comment_edit_text (0x5a) and edit_text (0x68) are different ids. A view declared with
		 * one is not found by a lookup for the other, even though both names end the same way.
		 */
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
		/**
		 * container (0x62) precedes contentPanel (0x63), since "contai" comes before "conten".
		 * contentPanel leads content_container (0x64) and content_panel (0x65) because 'P' (0x50)
		 * precedes '_' (0x5f). contentPanel and content_panel are separate ids despite their
		 * similar names.
		 */
		@IdRes
		public static final int container = 0x7f0c0062;
		@IdRes
		public static final int contentPanel = 0x7f0c0063;

		@IdRes
		public static final int content_container = 0x7f0c0064;
		@IdRes
		public static final int content_panel = 0x7f0c0065;

		/**
		 * context_param (0x66) follows content_panel since "conten" precedes "contex". coordinator
		 * (0x67) follows since "con" precedes "coo". coordinator is the largest value before
		 * edit_text.
		 */
		@IdRes
		public static final int context_param = 0x7f0c0066;

		@IdRes
		public static final int coordinator = 0x7f0c0067;

		/** The id that CommentEditText binds its input field by, past the ids above. */
		@IdRes
		public static final int edit_text = 0x7f0c0068;
	}

	/**
	 * Integer resources carry type byte 0x0d and run from 0x7f0d0001 to 0x7f0d002c, one apart and
	 * in ASCII name order. Resources.getInteger(id) returns the int for the current configuration
	 * and throws Resources.NotFoundException when the number names no integer in the table. A
	 * resource with qualified variants can yield different ints on different devices or
	 * orientations. A copy kept in a static field holds the value for the configuration it was
	 * read under.
	 */
	public static final class integer {
		/**
		 * Worked split: 0x7f0d0001 is package 0x7f, type 0x0d and entry 1. Three abc_ names open
		 * the list at 0x01 to 0x03. app_bar_elevation_anim_duration follows at 0x04 because "ab"
		 * sorts before "ap".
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
		 * battery_height, battery_margin and battery_width take 0x05, 0x06 and 0x07, in letter
		 * order h, m, w. They are integer resources, not dimensions, so getInteger returns the raw
		 * number and no screen density is applied to it.
		 */
		@IntegerRes
		public static final int battery_height = 0x7f0d0005;

		@IntegerRes
		public static final int battery_margin = 0x7f0d0006;

		@IntegerRes
		public static final int battery_width = 0x7f0d0007;

		/**
		 * bottom_dialog_anim_duration (0x08) precedes bottom_sheet_slide_duration (0x09), since
		 * 'd' precedes 's'. cancel_button_image_alpha follows at 0x0a.
		 */
		@IntegerRes
		public static final int bottom_dialog_anim_duration = 0x7f0d0008;

		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x7f0d0009;

		@IntegerRes
		public static final int cancel_button_image_alpha = 0x7f0d000a;

		/**
		 * config_actionbarAnimationTime (0x0b) precedes config_activityDefaultDur (0x0c), because
		 * after the shared "acti" the letter 'o' (0x6f) precedes 'v' (0x76). Similar tails recur
		 * under different prefixes, as with abc_config_activityShortDur at 0x02 and
		 * config_activityShortDur at 0x0d. These are separate resources with separate values.
		 * Swapping one for the other compiles without any warning, since both carry the same
		 * integer mark.
		 */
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

		/**
		 * config_fragmentAlphaAnimTime (0x12) sorts before config_fragmentAnimTime (0x13), because
		 * at the first difference 'l' precedes 'n'. config_fragmentFadeDur follows at 0x14, since
		 * 'A' (0x41) precedes 'F' (0x46).
		 */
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

		/**
		 * The three config_wallpaper names occupy 0x18 to 0x1a. AnimTime comes first, since 'A'
		 * precedes 'C'. CloseExitAlpha then precedes CloseExitScale, since 'A' precedes 'S'.
		 */
		@IntegerRes
		public static final int config_wallpaperAnimTime = 0x7f0d0018;

		@IntegerRes
		public static final int config_wallpaperCloseExitAlphaAnimTime = 0x7f0d0019;

		@IntegerRes
		public static final int config_wallpaperCloseExitScaleAnimTime = 0x7f0d001a;

		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x7f0d001b;

		/**
		 * hide_password_duration (0x1c) and show_password_duration (0x2a) are far apart in value
		 * because their first letters differ. The numbering groups names only by spelling, never
		 * by meaning.
		 */
		@IntegerRes
		public static final int hide_password_duration = 0x7f0d001c;

		@IntegerRes
		public static final int locale_mirror_flip = 0x7f0d001d;

		/**
		 * The mz_config_ names run from 0x1e to 0x27. mz_config_alert_dialog_AnimTime sits at
		 * 0x1f, after mz_config_activityAnimTime, because "ac" < "al" < "ap".
		 * mz_config_appAnimTime (0x20) sorts before mz_config_app_close_exit_alpha_AnimTime (0x21)
		 * because 'A' (0x41) precedes '_' (0x5f).
		 */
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

		/**
		 * status_bar_notification_info_maxnum (0x2b) is followed by window_anim_duration (0x2c),
		 * the largest integer id. The string class holds status_bar_notification_info_overflow at
		 * 0x7f1501b8 under the same prefix. The differing type bytes, 0x0d and 0x15, keep the two
		 * apart, and lint flags passing either one to the other's getter.
		 */
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f0d002b;

		@IntegerRes
		public static final int window_anim_duration = 0x7f0d002c;
	}

	/**
	 * Strings carry type byte 0x15 and run from 0x7f150136 to 0x7f1501dd. Resources.getString(id)
	 * returns the text for the current locale and throws Resources.NotFoundException for an
	 * unknown number. getString(id, args...) passes the text and the args to String.format. A
	 * format string whose placeholders do not match the args fails with an IllegalFormatException
	 * at run time, never at compile time.
	 */
	public static final class string {
		/**
		 * Worked split: 0x7f150136 is package 0x7f, type 0x15 and entry 0x0136, 310 in decimal.
		 * The mz_pm_ names continue one apart up to mz_pm_wlan at 0x146, giving 0x146 − 0x136 + 1
		 * = 17 values.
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
		/**
		 * mz_pm_r_sms (0x13e) sorts before mz_pm_recordaudio_local (0x13f) because '_' (0x5f)
		 * precedes 'e' (0x65). The same rule puts mz_pm_s_sms at 0x142 ahead of
		 * mz_pm_set_bluetooth_on at 0x143.
		 */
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
		/**
		 * mz_reject (0x147) follows mz_pm_wlan because 'p' precedes 'r'. The mz_share_view_ and
		 * mz_wif_setting_ names follow up to 0x14b. All mz_ strings end there: mzuc_cancel at
		 * 0x14c comes after them, since '_' (0x5f) precedes 'u' (0x75).
		 */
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
		/**
		 * mzuc_download_finish_install (0x152) precedes mzuc_download_finish_s (0x153) since 'i'
		 * precedes 's'. mzuc_download_progress_desc_s follows at 0x154. A name's suffix tells the
		 * platform nothing. Whether a string takes arguments is set only by its text in the
		 * resource, so getString with or without args must match that text.
		 */
		@StringRes
		public static final int mzuc_download_finish_install = 0x7f150152;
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
		/**
		 * The mzuc_manual_ strings run from mzuc_manual_checking_update at 0x15d to
		 * mzuc_manual_update_title at 0x168, twelve values. mzuc_manual_download_fail (0x160)
		 * precedes mzuc_manual_downloading (0x161) because '_' sorts before 'i'.
		 * mzuc_msg_indicator follows at 0x169, since 'a' precedes 's'.
		 */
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
		/**
		 * mzuc_notification_message_s is at 0x16a and mzuc_ok at 0x16b. The class also holds ok at
		 * 0x187. mzuc_ok and ok are separate resources, so text edited behind one does not change
		 * what the other shows.
		 */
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
		/**
		 * mzuc_update_finish (0x170) precedes mzuc_update_finish_format (0x171), the bare prefix
		 * first. mzuc_update_immediately (0x172) and its _roaming form (0x173) follow the same
		 * rule. TextView.setText(int) loads the text through the view's own context, so the locale
		 * used is that context's configuration.
		 */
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
		/**
		 * navigator_loading_exception_text (0x17a) and navigator_loading_text (0x17b) are the
		 * first strings after the mzuc_ block, which ends with mzuc_warn_later at 0x179; "mz"
		 * sorts before "na". Within the pair, "loading_e" precedes "loading_t".
		 */
		@StringRes
		public static final int navigator_loading_exception_text = 0x7f15017a;
		@StringRes
		public static final int navigator_loading_text = 0x7f15017b;
		/**
		 * networkRequestError (0x17c) leads network_error_to_refresh (0x17d) because 'R' (0x52)
		 * precedes '_' (0x5f), the same upper-case-first rule seen among the ids. The five
		 * network_ names fill 0x17d to 0x181.
		 */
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

		/**
		 * no_network_dialog_tips (0x182) precedes no_network_dialog_tips_operate (0x183), the
		 * shorter name first. no_network_no_content_tips, no_network_to_setting and
		 * no_one_like_tips follow at 0x184 to 0x186.
		 */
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
		/**
		 * ok is at 0x187 and open_app at 0x188, since 'k' precedes 'p'. APIs that take a string id
		 * resolve it themselves, so no getString call is needed there. Examples are
		 * AlertDialog.Builder.setPositiveButton(int, listener) and Toast.makeText(context, int,
		 * duration); the latter throws Resources.NotFoundException for an unknown number.
		 */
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
		/**
		 * page_down (0x18c) and page_up (0x18d) sit next to each other only because 'd' precedes
		 * 'u'.
		 */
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
		/**
		 * The pay_ strings run from 0x193 to 0x199. The four pay_base_channel_ names come first,
		 * then pay_fail, pay_success and pay_unknown_error, since "pay_b" sorts before "pay_f".
		 * pay_base_channel_pay_fail (0x194) and pay_fail (0x197) are separate resources.
		 */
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
		/**
		 * The five permission_ strings fill 0x19a to 0x19e, in letter order blutooth, camera,
		 * location, pay, sensor.
		 */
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
		/**
		 * The ptr_ strings occupy 0x19f to 0x1a7. ptr_go_Refreshing precedes ptr_is_Refreshing,
		 * since 'g' precedes 'i'. ptr_last_refresh (0x1a2) precedes its _hour, _just_now, _minute
		 * and _second forms (0x1a3 to 0x1a6), which fall in letter order h, j, m, s.
		 */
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

		/**
		 * rcpb_downloaded at 0x1a8 comes right after ptr_pull_refresh, since 'p' precedes 'r'. The
		 * color class holds rcpb_normal_bg_color and rcpb_normal_text_color under the same prefix.
		 * Sharing a prefix does not link resources across types.
		 */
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

		/**
		 * server_exception (0x1b1), server_exception_dialog_tips (0x1b2) and
		 * server_exception_no_content_tips (0x1b3) mirror the network_exception_ trio at 0x17e to
		 * 0x180 in name. They are unrelated values, so both sets must be edited when the wording
		 * of both should change.
		 */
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
		 * tens_thousand (0x1bd) sits before thousand (0x1be) purely because 'e' precedes 'h'. The
		 * order carries no notion of magnitude.
		 */
		@StringRes
		public static final int tens_thousand = 0x7f1501bd;
		@StringRes
		public static final int thousand = 0x7f1501be;

		/**
		 * time_format_hours_ago (0x1bf) comes first. The singular time_format_minute_ago (0x1c0)
		 * sorts before time_format_minutes_ago (0x1c1), since '_' (0x5f) precedes 's' (0x73).
		 * time_just_now follows at 0x1c2, since 'f' precedes 'j'.
		 */
		@StringRes
		public static final int time_format_hours_ago = 0x7f1501bf;
		@StringRes
		public static final int time_format_minute_ago = 0x7f1501c0;
		@StringRes
		public static final int time_format_minutes_ago = 0x7f1501c1;
		@StringRes
		public static final int time_just_now = 0x7f1501c2;
		/**
		 * tips_loading (0x1c3), tips_no_content (0x1c4) and tips_no_reply_content (0x1c5) are
		 * three separate entries. "no_c" sorts before "no_r".
		 */
		@StringRes
		public static final int tips_loading = 0x7f1501c3;
		@StringRes
		public static final int tips_no_content = 0x7f1501c4;

		@StringRes
		public static final int tips_no_reply_content = 0x7f1501c5;
		/**
		 * tool_bar_add_comment (0x1c6) precedes tool_bar_add_reply_comment (0x1c7), and
		 * tool_bar_send follows at 0x1c8. The id class has no value equal to any of these, since
		 * type 0x15 differs from type 0x0c.
		 */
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
		/**
		 * The user_choice_ strings come in pairs, each name followed by its _summary form: 1 at
		 * 0x1ce and 0x1cf, 2 at 0x1d0 and 0x1d1, 4 at 0x1d2 and 0x1d3. The digits are not an
		 * index. Computing 0x1ce + 2 × (4 − 1) gives 0x1d4, yet user_choice_4 is 0x1d2, so ids
		 * must not be derived from the number in a name.
		 */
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
		 * welcome_loading_text at 0x7f1501dd is the largest string value. The class spans 0x1dd −
		 * 0x136 + 1 = 168 consecutive values.
		 */
		@StringRes
		public static final int welcome_loading_text = 0x7f1501dd;
	}
    /**
     * Drawables carry type byte 0x09 and run from 0x7f090283 to 0x7f09037e.
     * ContextCompat.getDrawable(context, id) returns a new Drawable per call, but drawables loaded
     * from one resource share constant state. Setting alpha or a color filter on one can therefore
     * show on the others unless mutate() is called first. A selector or layer-list resource yields
     * a StateListDrawable or LayerDrawable, so a cast to BitmapDrawable holds only for a plain
     * image.
     */
    public static final class drawable {
        /**
         * Worked split: 0x7f090283 is package 0x7f, type 0x09 and entry 0x0283, 643 in decimal.
         * The mz_btn_check_ drawables run to 0x290. Their _color_firebrick and _color_seagreen
         * forms sit right after each base name, as with mz_btn_check_multiple at 0x28b followed by
         * 0x28c and 0x28d, since 'f' precedes 's'.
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
        /**
         * mz_btn_copy_divider starts the copy group at 0x291. For left, middle and right, the bare
         * name comes first and its _normal and _pressed forms follow, as with mz_btn_copy_left at
         * 0x292, _normal at 0x293 and _pressed at 0x294. next_page (0x298) and prev_page (0x299)
         * sit between middle and right, because 'n' and 'p' fall between 'm' and 'r'.
         */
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
        /**
         * The mz_btn_corner_ group spans 0x29d to 0x2ac, 16 values, in letter order default,
         * disable, normal, pressed. Within one state, _stroke_ names sort after _color_ ones since
         * 'c' precedes 's'. For example, mz_btn_corner_normal_color_seagreen at 0x2a5 comes before
         * mz_btn_corner_normal_stroke_color_firebrick at 0x2a6.
         */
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
        /**
         * mz_btn_list_default (0x2b3) leads its _disabled, _normal and _pressed forms (0x2b4 to
         * 0x2b6). The values only follow the names, so nothing in this numbering says which
         * resource is a selector and which are its state images.
         */
        @DrawableRes
        public static final int mz_btn_list_default=0x7f0902b3;
        @DrawableRes
        public static final int mz_btn_list_default_disabled=0x7f0902b4;
        @DrawableRes
        public static final int mz_btn_list_default_normal=0x7f0902b5;
        @DrawableRes
        public static final int mz_btn_list_default_pressed=0x7f0902b6;
        /**
         * Dark and light forms are separate ids, as with mz_btn_play_dark at 0x2b7 and
         * mz_btn_play_light at 0x2b8. A theme change does not swap one id for the other, so code
         * that wants the other look must pass the other constant.
         */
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
        /**
         * mz_btn_textfield_delete (0x2bc) and mz_btn_textfield_delete_dark (0x2bd) precede the
         * _normal and _pressed forms. _normal (0x2be) precedes _normal_dark (0x2bf). In each case
         * the shorter name, being a prefix of the longer, comes first.
         */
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
        /**
         * The mz_card_ drawables run from 0x2c2 to 0x2d1: mz_card_bg_light at 0x2c2, then
         * _activated, _normal and _pressed. The mz_card_new_ names sit between
         * mz_card_middle_shade_light (0x2ca) and mz_card_top_shade_light (0x2d1), since 'm' < 'n'
         * < 't'.
         */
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
        /**
         * mz_collect_red (0x2d8) and mz_collect_white (0x2d9) come after the checkbox counter
         * group, which ends at 0x2d7, because "ch" precedes "co".
         */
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
        /**
         * mz_comment_ic_like_normal (0x2de) and mz_comment_ic_like_press (0x2df) differ only in
         * the state word. View.setBackgroundResource takes either id directly and loads it through
         * the view's context. An id with no drawable behind it makes that lookup throw
         * Resources.NotFoundException.
         */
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
        /**
         * mz_download (0x305) precedes mz_download_pause (0x306), mz_download_pause_white (0x307)
         * and mz_download_white (0x308). "pause" sorts before "white", and each bare name comes
         * before its _white form.
         */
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
        /**
         * mz_edit_text_background (0x30b) and its four variants come before mz_edittext_new_error
         * (0x310), because "mz_edit_" and "mz_editt" differ at the underscore, which precedes 't'.
         * The two spellings are separate resource groups.
         */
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
        /**
         * mz_fastscroll_thumb, _default, _pressed and mz_fastscroll_track_default fill 0x315 to
         * 0x318. Every mz_fastscroller_ name follows from 0x319, because at the first difference
         * '_' (0x5f) precedes 'e' (0x65).
         */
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
        /**
         * The mz_ic_ab_back_ drawables run from 0x326 to 0x331. mz_ic_ab_back_menu_hover_normal
         * (0x32c) sits between _menu_dark and _menu_light, since 'h' falls between 'd' and 'l'.
         */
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
        /**
         * The mz_ic_empty_view_ drawables, from 0x338 to 0x33e, pair each name with a _dark form,
         * while mz_ic_empty_view_no_login at 0x33a stands alone. Code that switches to the dark
         * set must therefore handle that one name separately.
         */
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
        /**
         * The mz_ic_list_ file icons mostly pair _big and _small forms, big first since 'b'
         * precedes 's'. For example, mz_ic_list_app_big is at 0x33f and mz_ic_list_app_small at
         * 0x340.
         */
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
        /**
         * mz_ic_list_more (0x34a) leads seven more_ names, up to mz_ic_list_more_small at 0x351.
         * mz_ic_list_movie_big follows at 0x352, because 'r' precedes 'v'.
         */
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
        /**
         * The mz_ic_popup_ drawables fill 0x36d to 0x375, nine values in letter order: about, app,
         * caution, delete, done, lyric, music, refresh, zip.
         */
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
        /**
         * The mz_ic_tab_add group ends the drawable list. The bare name is at 0x379, followed by
         * _dark, _disable, _disable_dark, _normal and _normal_dark up to 0x37e, the largest
         * drawable value. Worked span: 0x37e − 0x283 + 1 = 252 consecutive values.
         */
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
    /**
     * Dimensions carry type byte 0x08 and run from 0x7f08008a to 0x7f08028a.
     * Resources.getDimension returns a float in pixels after applying the unit.
     * getDimensionPixelOffset truncates that float. getDimensionPixelSize rounds it and turns any
     * non-zero result smaller than one pixel into 1. Worked example: 10.6 px gives 10 from
     * getDimensionPixelOffset and 11 from getDimensionPixelSize, while 0.3 px gives 0 and 1.
     */
    public static final class dimen {
        /**
         * Worked split: 0x7f08008a is package 0x7f, type 0x08 and entry 0x008a, 138 in decimal. A
         * dp dimension is multiplied by the display density when read. One id therefore gives 32
         * px for a 16dp value at density 2.0 and 48 px at density 3.0, while the constant itself
         * never changes with the screen.
         */
        @DimenRes
        public static final int design_snackbar_padding_vertical=0x7f08008a;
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
         * The distance_ names sort as text, not as numbers: distance_1 is 0x97, distance_10 0x98,
         * distance_100 0x99 and distance_11 0x9a. Likewise distance_196 (0xa3) sits between
         * distance_19 (0xa2) and distance_2 (0xa4). Nothing here ties the digits in a name to the
         * size the resource holds.
         */
        @DimenRes
        public static final int distance_1=0x7f080097;
        @DimenRes
        public static final int distance_10=0x7f080098;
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
        /**
         * distance_240 at 0xa9 follows distance_24 at 0xa8, because the shorter name is its
         * prefix. distance_28 follows at 0xaa, and distance_3 at 0xab since '2' precedes '3'.
         */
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
        /**
         * divider_height at 0xbe follows distance_9 at 0xbd because 's' precedes 'v'.
         * large_divider_height at 0xec is a different resource whose name merely contains the same
         * words.
         */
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
         * The highlight_alpha_ and hint_ entries (0xd7 to 0xdd) are dimension ids despite their
         * names. getInteger and getColor mark their parameters with other resource types, so lint
         * flags passing one of these to them.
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
        /**
         * A unit word inside a field name is not read by anything. getDimension applies whatever
         * unit the resource declares and returns pixels.
         */
        @DimenRes
        public static final int image_border_1dp=0x7f0800de;
        /**
         * item_height_24 (0xdf) and item_height_46 (0xe0) come first. The three item_touch_helper_
         * values follow at 0xe1 to 0xe3, then item_width_46 and item_width_58 at 0xe4 and 0xe5,
         * because "item_h" < "item_t" < "item_w".
         */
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
        /**
         * label_layout_item_margin_default at 0xe6 opens the label_layout_ group, which runs to
         * label_layout_line_margin_default at 0xeb. "item" sorts before "label" since 'i' < 'l',
         * and "label" before "line" since "lab" < "lin".
         */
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
         * label_layout_label_radius_cornor_default (0xe9) and label_layout_label_text_size_default
         * (0xea) sit between the inner-space entry at 0xe8 and the line-margin entry at 0xeb. A
         * text size read through getDimension comes back in pixels. Passing it to
         * TextView.setTextSize(float) would treat those pixels as sp, so
         * setTextSize(TypedValue.COMPLEX_UNIT_PX, size) is needed to keep it as read.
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
        /**
         * large_divider_height is at 0xec. list_padding_end and list_padding_start follow at 0xed
         * and 0xee, with "end" before "start". margin_huge, margin_medium and margin_small follow
         * at 0xef to 0xf1, in letter order rather than size order.
         */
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
         * mcLoadingRadius (0xf2) and mcRingWidth (0xf3) precede every mc_ name, which start at
         * mc_activity_horizontal_margin (0xf4). This is because upper-case 'L' (0x4c) and 'R'
         * (0x52) come before '_' (0x5f).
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
        /**
         * The mc_badge_ dimensions span 0xfb to 0x118, covering border sizes, picture sizes, text
         * sizes and view padding. Each _height comes before its matching _width, since 'h'
         * precedes 'w'.
         */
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
        /**
         * The mc_custom_picker_ entries run from 0x122 to 0x12d. The mc_custom_time_picker_
         * entries follow from 0x12e to 0x13a, since "picker" precedes "time_".
         */
        @DimenRes
        public static final int mc_custom_picker_dicator_height=0x7f080122;
        @DimenRes
        public static final int mc_custom_picker_dicator_margin_left=0x7f080123;
        /**
         * mc_custom_picker_dicator_margin_left (0x123) and its _rtl form (0x124) are separate
         * resources. The ids do not switch with layout direction; only resource qualifiers on a
         * single id can vary the value it yields.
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
        /**
         * The mc_date_picker_day_time_ entries pair a _layout_width with a _scroll_width for day,
         * hour and min, from 0x13b to 0x140, with "layout" before "scroll".
         * mc_date_picker_padding_top follows at 0x141.
         */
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
        @DimenRes
        public static final int mc_empty_tip_margin_Bottom=0x7f08014f;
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
        /**
         * The mc_fastscroll_letter_ dimensions fill 0x164 to 0x16e. The overlay entries at 0x169
         * to 0x16d sit between layout_wdith (0x168) and letter_text_size (0x16e), since 'o' falls
         * between 'l' and 't'.
         */
        @DimenRes
        public static final int mc_fastscroll_letter_layout_char_margin=0x7f080164;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_bottom=0x7f080165;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_right=0x7f080166;
        @DimenRes
        public static final int mc_fastscroll_letter_layout_margin_top=0x7f080167;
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
        /**
         * mc_multiwaveview_snap_margin (0x189) and mc_multiwaveview_target_placement_radius
         * (0x18a) come first. The mc_native_date_picker_ group follows, from 0x18b to
         * mc_native_date_picker_week_text_size at 0x1a8.
         */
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
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_Radios=0x7f080192;
        /**
         * mc_native_date_picker_date_event_dot_Radios (0x192) sorts before event_dot_margin_top
         * (0x193) because upper-case 'R' precedes 'm'.
         */
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_margin_top=0x7f080193;
        /**
         * The width of event dot.
         */
        @DimenRes
        public static final int mc_native_date_picker_date_event_dot_width=0x7f080194;
        @DimenRes
        public static final int mc_native_date_picker_date_gregorian_text_margin_top=0x7f080195;
        @DimenRes
        public static final int mc_native_date_picker_date_head_day_after_text_size=0x7f080196;
        /**
         * From here each field sits on one line with its annotation, which means the same as the
         * two-line form above. mc_native_date_picker_date_head_layout_height (0x197) and
         * _layout_margin (0x198) sort by 'h' before 'm'.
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
        /**
         * mc_pager_indicator_distance, _enlarge_radius and _radius take 0x1a9 to 0x1ab. Radii read
         * with getDimension stay fractional, while getDimensionPixelSize rounds them. Worked: a
         * 2.5 px radius stays 2.5 with getDimension and becomes 3 with getDimensionPixelSize.
         */
        @DimenRes public static final int mc_pager_indicator_distance = 0x7f0801a9;
        @DimenRes public static final int mc_pager_indicator_enlarge_radius = 0x7f0801aa;
        @DimenRes public static final int mc_pager_indicator_radius = 0x7f0801ab;
        @DimenRes public static final int mc_picker_column_1_text_margin_right = 0x7f0801ac;
        @DimenRes public static final int mc_picker_column_width = 0x7f0801ad;
        @DimenRes public static final int mc_picker_day_column_width = 0x7f0801ae;
        @DimenRes public static final int mc_picker_day_scroll_width = 0x7f0801af;
        @DimenRes public static final int mc_picker_day_text_width = 0x7f0801b0;
        /**
         * mc_picker_fading_height (0x1b1) precedes mc_picker_height (0x1b2). The mc_picker_ group
         * runs from mc_picker_column_1_text_margin_right at 0x1ac to mc_picker_year_width at
         * 0x1d4.
         */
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
         * mc_picker_normal_number_size (0x1bb) precedes its _one (0x1bc) and _two (0x1bd) forms.
         * The same order holds for the word sizes at 0x1be to 0x1c0. These are text sizes stored
         * as dimensions, so setTextSize needs the pixel unit named explicitly.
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
        /**
         * The mc_pullRefresh_ entries fill 0x1d5 to 0x1df. getDimensionPixelSize keeps the sign,
         * so a negative value stays negative. A value between −1 and 0 px becomes −1, not 0: −0.3
         * − 0.5 = −0.8 truncates to 0, which the non-zero rule then turns into −1.
         */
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
        /**
         * medium_cover_height (0x217), _radius (0x218) and _width (0x219) follow every mc_ name,
         * since "mc" precedes "me". They come before the mz_ block, which starts at 0x21a.
         */
        @DimenRes public static final int medium_cover_height = 0x7f080217;
        @DimenRes public static final int medium_cover_radius = 0x7f080218;
        @DimenRes public static final int medium_cover_width = 0x7f080219;
        /**
         * The mz_ dimensions run from mz_action_bar_cornor_button_default_height_appcompat_split
         * at 0x21a to the last dimension at 0x28a. Names with and without _appcompat or _split are
         * separate ids. For example, mz_action_bar_default_height is 0x21b, _appcompat is 0x21c
         * and _appcompat_split is 0x21d.
         */
        @DimenRes public static final int mz_action_bar_cornor_button_default_height_appcompat_split = 0x7f08021a;
        @DimenRes public static final int mz_action_bar_default_height = 0x7f08021b;
        @DimenRes public static final int mz_action_bar_default_height_appcompat = 0x7f08021c;
        @DimenRes public static final int mz_action_bar_default_height_appcompat_split = 0x7f08021d;
        @DimenRes public static final int mz_action_bar_gradient_button_default_height_appcompat_split = 0x7f08021e;
        @DimenRes public static final int mz_action_bar_stacked_max_height = 0x7f08021f;
        @DimenRes public static final int mz_action_bar_subtitle_text_size = 0x7f080220;
        /**
         * mz_action_bar_tab_bar_inset_2_tab (0x221) and _3_tab (0x222) sit apart from the tab view
         * widths for 3, 4 and 5 tabs at 0x22a to 0x22c. Nothing here selects among them by tab
         * count; each id names one resource.
         */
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
         * The mz_alertDialog_ entries (0x246 to 0x24e) all come before the mz_alert_dialog_ ones,
         * which start at 0x24f, because upper-case 'D' (0x44) precedes '_' (0x5f). The two
         * spellings are unrelated resources.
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
        /**
         * mz_alert_dialog_twobutton_neg_padding at 0x7f08028a is the largest dimension value.
         * Worked span: 0x28a − 0x08a + 1 = 513 consecutive values.
         */
        @DimenRes public static final int mz_alert_dialog_twobutton_neg_padding = 0x7f08028a;
    }
    /**
     * Colors are written in decimal rather than hex. To convert, subtract 2130706432 (0x7f000000);
     * the quotient by 65536 is the type and the remainder is the entry. For 2131099949 that gives
     * 393517 = 6 × 65536 + 301, so type 0x06 and entry 0x12d. ContextCompat.getColor(context, id)
     * returns the packed ARGB int, and getColorStateList reads selector colors through the same
     * ids.
     */
    public static final class color {
        @ColorRes
        public static final int mz_comment_sdk_content_bg_night = 2131099949;
        @ColorRes
        public static final int mz_comment_sdk_white = 2131099950;
        @ColorRes
        public static final int mz_comment_sdk_white_20 = 2131099951;
        @ColorRes
        public static final int mz_dark_action_bar_tab_select_textcolor = 2131099952;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor = 2131099953;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_disabled = 2131099954;
        @ColorRes
        public static final int mz_dark_action_bar_textcolor_normal = 2131099955;
        @ColorRes
        public static final int mz_dark_action_bar_title_textcolor = 2131099956;
        @ColorRes
        public static final int mz_dark_background_color_dark = 2131099957;
        @ColorRes
        public static final int mz_dark_background_divide_color = 2131099958;
        @ColorRes
        public static final int mz_dialog_checked_text = 2131099959;
        @ColorRes
        public static final int mz_dim_foreground_disabled_light = 2131099960;
        @ColorRes
        public static final int mz_dim_foreground_light = 2131099961;
        @ColorRes
        public static final int mz_edge_effect_color = 2131099962;
        @ColorRes
        public static final int mz_edittext_preference_hint_text_color = 2131099963;
        @ColorRes
        public static final int mz_foreground_hight_light = 2131099964;
        @ColorRes
        public static final int mz_highlighted_text_dark = 2131099965;
        @ColorRes
        public static final int mz_highlighted_text_light = 2131099966;
        /**
         * Firebrick and seagreen variants sit right after their base name.
         * mz_highlighted_text_light is 2131099966, its _color_firebrick form 2131099967 and its
         * _color_seagreen form 2131099968. A caller wanting a tint passes that tint's own
         * constant, since no id switches to another by itself.
         */
        @ColorRes
        public static final int mz_highlighted_text_light_color_firebrick = 2131099967;
        @ColorRes
        public static final int mz_highlighted_text_light_color_seagreen = 2131099968;
        @ColorRes
        public static final int mz_hint_foreground_light = 2131099969;
        @ColorRes
        public static final int mz_hint_text_color_light = 2131099970;
        /**
         * mz_list_comment_right_text_color_grey (2131099971) precedes _red (2131099972) only
         * because 'g' precedes 'r'.
         */
        @ColorRes
        public static final int mz_list_comment_right_text_color_grey = 2131099971;
        @ColorRes
        public static final int mz_list_comment_right_text_color_red = 2131099972;
        @ColorRes
        public static final int mz_list_item_background_dark_color = 2131099973;
        @ColorRes
        public static final int mz_list_link_text_color = 2131099974;
        @ColorRes
        public static final int mz_list_link_text_color_disabled = 2131099975;
        @ColorRes
        public static final int mz_list_link_text_color_normal = 2131099976;
        @ColorRes
        public static final int mz_list_text_color = 2131099977;
        /**
         * mz_list_text_color (2131099977) precedes _alpha_4 (2131099978) and _alpha_50
         * (2131099979). The bare prefix sorts first, and '4' precedes '5'.
         */
        @ColorRes
        public static final int mz_list_text_color_alpha_4 = 2131099978;
        @ColorRes
        public static final int mz_list_text_color_alpha_50 = 2131099979;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_20 = 2131099980;
        @ColorRes
        public static final int mz_list_text_color_dark_alpha_60 = 2131099981;
        @ColorRes
        public static final int mz_picker_selected_color = 2131099982;
        @ColorRes
        public static final int mz_picker_text_color = 2131099983;
        @ColorRes
        public static final int mz_picker_unselected_color = 2131099984;
        @ColorRes
        public static final int mz_popup_checked_text_color = 2131099985;
        @ColorRes
        public static final int mz_popup_checked_text_color_firebrick = 2131099986;
        @ColorRes
        public static final int mz_popup_checked_text_color_seagreen = 2131099987;
        @ColorRes
        public static final int mz_popup_text_light = 2131099988;
        @ColorRes
        public static final int mz_popup_text_light_dark = 2131099989;
        @ColorRes
        public static final int mz_popup_text_light_disabled = 2131099990;
        @ColorRes
        public static final int mz_popup_text_light_disabled_dark = 2131099991;
        @ColorRes
        public static final int mz_primary_text_light = 2131099992;
        @ColorRes
        public static final int mz_search_button_boder_color = 2131099993;
        @ColorRes
        public static final int mz_search_button_color = 2131099994;
        @ColorRes
        public static final int mz_search_button_color_firebrick = 2131099995;
        @ColorRes
        public static final int mz_search_button_color_seagreen = 2131099996;
        @ColorRes
        public static final int mz_search_button_pressed_color = 2131099997;
        @ColorRes
        public static final int mz_search_button_text_color = 2131099998;
        @ColorRes
        public static final int mz_search_edit_text_light = 2131099999;
        @ColorRes
        public static final int mz_secondary_text_color_light = 2131100000;
        @ColorRes
        public static final int mz_secondary_text_light = 2131100001;
        @ColorRes
        public static final int mz_selection_button_text_color = 2131100002;
        @ColorRes
        public static final int mz_slidingmenu_background_light = 2131100003;
        @ColorRes
        public static final int mz_slidingmenu_item_activated = 2131100004;
        @ColorRes
        public static final int mz_staic_hint_text_color_light = 2131100005;
        @ColorRes
        public static final int mz_stretch_search_textview_textcolor = 2131100006;
        @ColorRes
        public static final int mz_tab_view_dot_color = 2131100007;
        @ColorRes
        public static final int mz_text_view_color_black = 2131100008;
        @ColorRes
        public static final int mz_text_view_color_black_alpha_40 = 2131100009;
        @ColorRes
        public static final int mz_theme_color_default = 2131100010;
        @ColorRes
        public static final int mz_theme_color_default_dark = 2131100011;
        @ColorRes
        public static final int mz_theme_color_firebrick = 2131100012;
        @ColorRes
        public static final int mz_theme_color_firebrick_disabled = 2131100013;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_end_color = 2131100014;
        @ColorRes
        public static final int mz_theme_color_firebrick_gradient_start_color = 2131100015;
        @ColorRes
        public static final int mz_theme_color_firebrick_highlighted = 2131100016;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed = 2131100017;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_end_color = 2131100018;
        @ColorRes
        public static final int mz_theme_color_firebrick_pressed_gradient_start_color = 2131100019;
        /**
         * mz_theme_color_level10_default (2131100020, or 0x7f060174) sorts ahead of
         * mz_theme_color_level1_default (2131100021), because after "level1" the digit '0' (0x30)
         * precedes '_' (0x5f). level2 through level9 follow at 2131100022 to 2131100029. Adding
         * level − 1 to level 1's id would give 2131100030 for level 10, not its real 2131100020.
         */
        @ColorRes
        public static final int mz_theme_color_level10_default = 2131100020;
        @ColorRes
        public static final int mz_theme_color_level1_default = 2131100021;
        @ColorRes
        public static final int mz_theme_color_level2_default = 2131100022;
        @ColorRes
        public static final int mz_theme_color_level3_default = 2131100023;
        @ColorRes
        public static final int mz_theme_color_level4_default = 2131100024;
        @ColorRes
        public static final int mz_theme_color_level5_default = 2131100025;
        @ColorRes
        public static final int mz_theme_color_level6_default = 2131100026;
        @ColorRes
        public static final int mz_theme_color_level7_default = 2131100027;
        @ColorRes
        public static final int mz_theme_color_level8_default = 2131100028;
        @ColorRes
        public static final int mz_theme_color_level9_default = 2131100029;
        @ColorRes
        public static final int mz_theme_color_seagreen = 2131100030;
        @ColorRes
        public static final int mz_theme_color_seagreen_disabled = 2131100031;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_end_color = 2131100032;
        @ColorRes
        public static final int mz_theme_color_seagreen_gradient_start_color = 2131100033;
        @ColorRes
        public static final int mz_theme_color_seagreen_highlighted = 2131100034;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed = 2131100035;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_end_color = 2131100036;
        @ColorRes
        public static final int mz_theme_color_seagreen_pressed_gradient_start_color = 2131100037;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_dark = 2131100038;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_firebrick = 2131100039;
        @ColorRes
        public static final int mz_title_bar_tab_text_color_seagreen = 2131100040;
        @ColorRes
        public static final int mz_titlebar_background_divide_color = 2131100041;
        @ColorRes
        public static final int mz_titlebar_background_white = 2131100042;
        @ColorRes
        public static final int mz_titlebar_tab_divide_color = 2131100043;
        /**
         * mz_translucent (2131100044) precedes mz_transparent (2131100045). Further down,
         * translucent_background (2131100181) and transparent (2131100182) are different entries
         * under similar names.
         */
        @ColorRes
        public static final int mz_translucent = 2131100044;
        @ColorRes
        public static final int mz_transparent = 2131100045;
        @ColorRes
        public static final int mz_white_action_bar_textcolor = 2131100046;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_disabled = 2131100047;
        @ColorRes
        public static final int mz_white_action_bar_textcolor_normal = 2131100048;
        @ColorRes
        public static final int mzuc_dialog_msg_text_color = 2131100049;
        @ColorRes
        public static final int mzuc_dialog_sub_title_text_color = 2131100050;
        @ColorRes
        public static final int mzuc_progress_bar_color = 2131100051;
        @ColorRes
        public static final int notification_action_color_filter = 2131100052;
        @ColorRes
        public static final int notification_icon_bg_color = 2131100053;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131100054;
        @ColorRes
        public static final int open_pay_theme_color = 2131100055;
        /**
         * Day and night forms are distinct ids, each _night name right after its base. For
         * example, praise_view_like_text_color is 2131100056 and its _night form 2131100057.
         */
        @ColorRes
        public static final int praise_view_like_text_color = 2131100056;
        @ColorRes
        public static final int praise_view_like_text_color_night = 2131100057;
        @ColorRes
        public static final int praise_view_normal_text_color = 2131100058;
        @ColorRes
        public static final int praise_view_normal_text_color_night = 2131100059;
        @ColorRes
        public static final int primary_dark_material_dark = 2131100060;
        @ColorRes
        public static final int primary_dark_material_light = 2131100061;
        @ColorRes
        public static final int primary_material_dark = 2131100062;
        @ColorRes
        public static final int primary_material_light = 2131100063;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131100064;
        @ColorRes
        public static final int primary_text_default_material_light = 2131100065;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131100066;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131100067;
        @ColorRes
        public static final int progress_color_black = 2131100068;
        @ColorRes
        public static final int progress_dialog_loading_view_bg_color = 2131100069;
        @ColorRes
        public static final int progress_normal_color = 2131100070;
        @ColorRes
        public static final int progress_solid_color = 2131100071;
        @ColorRes
        public static final int progressbar_background_color = 2131100072;
        @ColorRes
        public static final int ptr_down_load_dot = 2131100073;
        @ColorRes
        public static final int ptr_down_load_text_color = 2131100074;
        /**
         * The qr_code_ colors run from 2131100075 to 2131100080. qr_code_finder_frame, _laser and
         * _mask come first, then the flash entries and qr_code_white, in letter order.
         */
        @ColorRes
        public static final int qr_code_finder_frame = 2131100075;
        @ColorRes
        public static final int qr_code_finder_laser = 2131100076;
        @ColorRes
        public static final int qr_code_finder_mask = 2131100077;
        @ColorRes
        public static final int qr_code_flash_light_text_color = 2131100078;
        @ColorRes
        public static final int qr_code_flashlight_bg = 2131100079;
        @ColorRes
        public static final int qr_code_white = 2131100080;
        @ColorRes
        public static final int rcpb_normal_bg_color = 2131100081;
        @ColorRes
        public static final int rcpb_normal_text_color = 2131100082;
        @ColorRes
        public static final int reading_actionbar_background_day = 2131100083;
        @ColorRes
        public static final int reading_cancel_button_normal_day = 2131100084;
        @ColorRes
        public static final int reading_cancel_button_normal_night = 2131100085;
        @ColorRes
        public static final int reading_ep_highlight_color = 2131100086;
        @ColorRes
        public static final int reading_highlight_color_default = 2131100087;
        @ColorRes
        public static final int reading_highlight_color_night = 2131100088;
        @ColorRes
        public static final int reading_positive_button_normal_day = 2131100089;
        @ColorRes
        public static final int reading_positive_button_normal_night = 2131100090;
        @ColorRes
        public static final int reading_retro_highlight_color = 2131100091;
        @ColorRes
        public static final int ripple_material_dark = 2131100092;
        @ColorRes
        public static final int ripple_material_light = 2131100093;
        @ColorRes
        public static final int search_h5_link_type = 2131100094;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131100095;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131100096;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131100097;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131100098;
        @ColorRes
        public static final int separate_line_background = 2131100099;
        @ColorRes
        public static final int special_limit_bg_color = 2131100100;
        @ColorRes
        public static final int status_bar_default_color = 2131100101;
        @ColorRes
        public static final int status_bar_default_color_dark = 2131100102;
        @ColorRes
        public static final int status_bar_default_color_night = 2131100103;
        @ColorRes
        public static final int sub_comment_content_text_color = 2131100104;
        @ColorRes
        public static final int sub_comment_content_text_color_night = 2131100105;
        @ColorRes
        public static final int sub_comment_title_text_color = 2131100106;
        @ColorRes
        public static final int sub_comment_title_text_color_night = 2131100107;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131100108;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131100109;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131100110;
        @ColorRes
        public static final int switch_thumb_material_light = 2131100111;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131100112;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131100113;
        /**
         * The text_color_black_ ids order their suffixes as text: _10 (2131100114), _100
         * (2131100115), _15 (2131100116), _2 (2131100117), _20 (2131100118). getColor returns
         * whatever ARGB value the resource holds. Nothing here derives an alpha from the digits.
         */
        @ColorRes
        public static final int text_color_black_10 = 2131100114;
        @ColorRes
        public static final int text_color_black_100 = 2131100115;
        @ColorRes
        public static final int text_color_black_15 = 2131100116;
        @ColorRes
        public static final int text_color_black_2 = 2131100117;
        @ColorRes
        public static final int text_color_black_20 = 2131100118;
        @ColorRes
        public static final int text_color_black_30 = 2131100119;
        @ColorRes
        public static final int text_color_black_4 = 2131100120;
        @ColorRes
        public static final int text_color_black_40 = 2131100121;
        @ColorRes
        public static final int text_color_black_50 = 2131100122;
        @ColorRes
        public static final int text_color_black_60 = 2131100123;
        @ColorRes
        public static final int text_color_black_70 = 2131100124;
        @ColorRes
        public static final int text_color_black_80 = 2131100125;
        @ColorRes
        public static final int text_color_black_90 = 2131100126;
        @ColorRes
        public static final int text_color_danger = 2131100127;
        @ColorRes
        public static final int text_color_detail_price = 2131100128;
        @ColorRes
        public static final int text_color_green = 2131100129;
        @ColorRes
        public static final int text_color_more = 2131100130;
        @ColorRes
        public static final int text_color_red = 2131100131;
        /**
         * text_color_white_ follows the same text order. _10 is at 2131100132 and _100 at
         * 2131100133, and _45 at 2131100139 sits between _40 and _50.
         */
        @ColorRes
        public static final int text_color_white_10 = 2131100132;
        @ColorRes
        public static final int text_color_white_100 = 2131100133;
        @ColorRes
        public static final int text_color_white_15 = 2131100134;
        @ColorRes
        public static final int text_color_white_20 = 2131100135;
        @ColorRes
        public static final int text_color_white_30 = 2131100136;
        @ColorRes
        public static final int text_color_white_4 = 2131100137;
        @ColorRes
        public static final int text_color_white_40 = 2131100138;
        @ColorRes
        public static final int text_color_white_45 = 2131100139;
        @ColorRes
        public static final int text_color_white_50 = 2131100140;
        @ColorRes
        public static final int text_color_white_60 = 2131100141;
        @ColorRes
        public static final int text_color_white_80 = 2131100142;
        /**
         * theme_base_color (2131100143) opens the theme_ colors, which run to
         * theme_retro_solid_color at 2131100173. The default, ep, night and retro groups each hold
         * a background color and book-note text colors. Nothing here links one group to another.
         */
        @ColorRes
        public static final int theme_base_color = 2131100143;
        @ColorRes
        public static final int theme_color_30 = 2131100144;
        @ColorRes
        public static final int theme_color_f6 = 2131100145;
        @ColorRes
        public static final int theme_default_background_color = 2131100146;
        @ColorRes
        public static final int theme_default_book_note_chapter_text_color = 2131100147;
        @ColorRes
        public static final int theme_default_book_note_primary_text_color = 2131100148;
        @ColorRes
        public static final int theme_default_book_note_secondly_text_color = 2131100149;
        @ColorRes
        public static final int theme_default_popup_dialog_background_color = 2131100150;
        @ColorRes
        public static final int theme_default_slider_background = 2131100151;
        @ColorRes
        public static final int theme_ep_background_color = 2131100152;
        @ColorRes
        public static final int theme_ep_book_note_chapter_text_color = 2131100153;
        @ColorRes
        public static final int theme_ep_book_note_primary_text_color = 2131100154;
        @ColorRes
        public static final int theme_ep_book_note_secondly_text_color = 2131100155;
        @ColorRes
        public static final int theme_ep_regular_text_color = 2131100156;
        @ColorRes
        public static final int theme_ep_slider_background = 2131100157;
        @ColorRes
        public static final int theme_ep_solid_color = 2131100158;
        @ColorRes
        public static final int theme_half_transparent_bg = 2131100159;
        @ColorRes
        public static final int theme_night_background_color = 2131100160;
        @ColorRes
        public static final int theme_night_book_note_chapter_text_color = 2131100161;
        @ColorRes
        public static final int theme_night_book_note_primary_text_color = 2131100162;
        @ColorRes
        public static final int theme_night_book_note_secondly_text_color = 2131100163;
        @ColorRes
        public static final int theme_night_slider_background = 2131100164;
        @ColorRes
        public static final int theme_night_solid_color = 2131100165;
        @ColorRes
        public static final int theme_retro_background_color = 2131100166;
        @ColorRes
        public static final int theme_retro_book_note_chapter_text_color = 2131100167;
        @ColorRes
        public static final int theme_retro_book_note_primary_text_color = 2131100168;
        @ColorRes
        public static final int theme_retro_book_note_secondly_text_color = 2131100169;
        @ColorRes
        public static final int theme_retro_menu_text_color = 2131100170;
        @ColorRes
        public static final int theme_retro_regular_text_color = 2131100171;
        @ColorRes
        public static final int theme_retro_slider_background = 2131100172;
        @ColorRes
        public static final int theme_retro_solid_color = 2131100173;
        @ColorRes
        public static final int toast_bg_color = 2131100174;
        /**
         * tool_bar_input_normal_tip_color, tool_bar_input_warning_tip_color and
         * toolbar_send_btn_enable_text_color each have a _night id one above. "tool_bar" sorts
         * before "toolbar" since '_' precedes 'b'.
         */
        @ColorRes
        public static final int tool_bar_input_normal_tip_color = 2131100175;
        @ColorRes
        public static final int tool_bar_input_normal_tip_color_night = 2131100176;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color = 2131100177;
        @ColorRes
        public static final int tool_bar_input_warning_tip_color_night = 2131100178;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color = 2131100179;
        @ColorRes
        public static final int toolbar_send_btn_enable_text_color_night = 2131100180;
        @ColorRes
        public static final int translucent_background = 2131100181;
        @ColorRes
        public static final int transparent = 2131100182;
        @ColorRes
        public static final int user_name_unclickable_color = 2131100183;
        @ColorRes
        public static final int user_name_unclickable_color_night = 2131100184;
        /**
         * Worked example of a mix-up: white is 2131100185, or 0x7f060219. Passed straight to
         * TextView.setTextColor(int), it would be read as the color itself: alpha 0x7f (127 of
         * 255), red 0x06, green 0x02 and blue 0x19, a half-transparent near-black. Resolving it
         * first with ContextCompat.getColor yields the real color. Lint catches the direct call,
         * because setTextColor expects a color int, not a color resource id.
         */
        @ColorRes
        public static final int white = 2131100185;
        /**
         * window_background at 2131100186 (0x7f06021a) is the largest color value. From 0x7f06012d
         * to 0x7f06021a there are 0x21a − 0x12d + 1 = 238 values.
         */
        @ColorRes
        public static final int window_background = 2131100186;
    }
    /**
     * Booleans carry type byte 0x05: 2131034113 − 2130706432 = 327681 = 5 × 65536 + 1, so the
     * first is 0x7f050001 and the last, 2131034122, is 0x7f05000a. Resources.getBoolean(id)
     * returns the value chosen for the current configuration and throws
     * Resources.NotFoundException for an unknown number. One id can give true on one device and
     * false on another.
     */
    public static final class bool {
        /**
         * The abc_ booleans run from 2131034113 to 2131034120 and sort as text.
         * abc_action_bar_embed_tabs precedes abc_action_bar_embed_tabs_pre_jb, the shorter prefix
         * first. abc_action_ comes before abc_allow_, which comes before abc_config_.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
        /**
         * isTablet (2131034121, or 0x7f050009) sorts after the abc_ names since 'i' follows 'a'.
         * getBoolean returns what the matching resource variant declares, so the answer on a
         * device is fixed by that resource, not by anything in this class.
         */
        @BoolRes
        public static final int isTablet = 2131034121;
        /**
         * mz_split_action_bar_is_narrow, 2131034122 or 0x7f05000a, is the largest bool value. The
         * class holds 0x0a − 0x01 + 1 = 10 values.
         */
        @BoolRes
        public static final int mz_split_action_bar_is_narrow = 2131034122;
    }
    /**
     * Attributes carry type byte 0x04: 2130968577 − 2130706432 = 262145 = 4 × 65536 + 1, so the
     * range is 0x7f040001 to 0x7f040014. An attribute id is not read as a value.
     * Theme.resolveAttribute(id, typedValue, true) returns false when the current theme does not
     * set it, and then typedValue must not be used. As defStyleAttr in a View constructor or in
     * obtainStyledAttributes, an unset attribute falls back to defStyleRes and then to the view's
     * defaults.
     */
    public static final class attr {
        /**
         * The attribute names share one prefix followed by an upper-case word, so they sort by
         * that word. AnimSeekBarStyle is 2130968577, AuraSeekBarStyle 2130968578 and
         * CircleProgressBarStyle 2130968579, running on to StretchSearchViewStyle at 2130968596,
         * the twentieth value.
         */
        @AttrRes
        public static final int MeizuCommon_AnimSeekBarStyle = 2130968577;
        @AttrRes
        public static final int MeizuCommon_AuraSeekBarStyle = 2130968578;
        @AttrRes
        public static final int MeizuCommon_CircleProgressBarStyle = 2130968579;
        @AttrRes
        public static final int MeizuCommon_CustomButtonStyle = 2130968580;
        @AttrRes
        public static final int MeizuCommon_EmptyViewStyle = 2130968581;
        @AttrRes
        public static final int MeizuCommon_EnhanceGalleryStyle = 2130968582;
        @AttrRes
        public static final int MeizuCommon_EnhanceSeekBarStyle = 2130968583;
        @AttrRes
        public static final int MeizuCommon_FastScrollLetter = 2130968584;
        @AttrRes
        public static final int MeizuCommon_FoldableTextViewStyle = 2130968585;
        @AttrRes
        public static final int MeizuCommon_GalleryFlowStyle = 2130968586;
        @AttrRes
        public static final int MeizuCommon_GuidePopupWindow = 2130968587;
        @AttrRes
        public static final int MeizuCommon_LabelTextViewStyle = 2130968588;
        /**
         * LoadingStyle (2130968589), LoadingTextStyle (2130968590) and LoadingViewStyle
         * (2130968591) follow the letters S, T, V. They are three separate theme slots, and a
         * theme may set any of them independently of the others.
         */
        @AttrRes
        public static final int MeizuCommon_LoadingStyle = 2130968589;
        @AttrRes
        public static final int MeizuCommon_LoadingTextStyle = 2130968590;
        @AttrRes
        public static final int MeizuCommon_LoadingViewStyle = 2130968591;
        @AttrRes
        public static final int MeizuCommon_MzRatingBarStyle = 2130968592;
        @AttrRes
        public static final int MeizuCommon_PagerIndicator = 2130968593;
        @AttrRes
        public static final int MeizuCommon_ProgressBarStyle = 2130968594;
        @AttrRes
        public static final int MeizuCommon_SelectionButtonStyle = 2130968595;
        @AttrRes
        public static final int MeizuCommon_StretchSearchViewStyle = 2130968596;
    }
}
