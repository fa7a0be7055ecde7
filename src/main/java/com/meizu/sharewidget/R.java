package com.meizu.sharewidget;

public final class R
{
	public static final class anim
	{
		public static final int mzshareview_slide_in_from_bottom = com.meizu.media.ebook.R.anim.mzshareview_slide_in_from_bottom;
		public static final int mzshareview_slide_out_from_bottom = com.meizu.media.ebook.R.anim.mzshareview_slide_out_from_bottom;
	}

	public static final class attr
	{
		public static final int bgColor = com.meizu.media.ebook.R.attr.bgColor;
		public static final int itemTxtColor = com.meizu.media.ebook.R.attr.itemTxtColor;
		public static final int mzPagerSpacing = com.meizu.media.ebook.R.attr.mzPagerSpacing;
		public static final int mzPagerWidth = com.meizu.media.ebook.R.attr.mzPagerWidth;
		public static final int mzShareViewStyle = com.meizu.media.ebook.R.attr.mzShareViewStyle;
		public static final int summaryColor = com.meizu.media.ebook.R.attr.summaryColor;
		public static final int titleColor = com.meizu.media.ebook.R.attr.titleColor;
	}

	public static final class color
	{
		public static final int colorAccent = 2131099726;
		public static final int colorBlack = 2131099727;
		public static final int colorBlack80 = 2131099728;
		public static final int colorGrey = 2131099729;
		public static final int colorNight = 2131099730;
		public static final int colorPrimary = 2131099731;
		public static final int colorPrimaryDark = 2131099732;
		public static final int colorWhite = 2131099733;
		public static final int colorWhite30 = 2131099734;
		public static final int colorWhite40 = 2131099735;
		public static final int colorWhite50 = 2131099736;
		public static final int mz_banner_view_gradient_cover_color = 2131099924;
	}

	public static final class dimen
	{
		public static final int activity_horizontal_margin = 2131165258;
		public static final int activity_vertical_margin = 2131165259;
		public static final int fab_margin = 2131165372;
		public static final int mz_banner_view_advert_translate_x = 2131165835;
		public static final int mz_banner_view_gradient_bg_height = 2131165836;
		public static final int mz_banner_view_gradient_bg_scrolly_max = 2131165837;
		public static final int mz_banner_view_pager_spacing = 2131165838;
		public static final int mz_banner_view_pager_width = 2131165839;
		public static final int mz_banner_viewpager_height = 2131165840;
		public static final int mz_banner_viewpager_item_min_width = 2131165841;
		public static final int mz_banner_viewpager_item_round_corner = 2131165842;
		public static final int mz_banner_viewpager_left_offset = 2131165843;
		public static final int mz_banner_viewpager_on_page_height = 2131165844;
		public static final int mz_banner_viewpager_padding_right = 2131165845;
		public static final int mz_banner_viewpager_padding_top = 2131165846;
		public static final int mz_shareview_corners_radius = 2131166140;
		public static final int share_item_vertical_spacing = 2131166238;
		public static final int share_page_full_height = 2131166239;
		public static final int share_page_no_subtitle_height = 2131166240;
		public static final int share_page_one_line_full_height = 2131166241;
		public static final int share_page_one_line_no_subtitle_height = 2131166242;
		public static final int share_page_padding_left = 2131166243;
		public static final int share_page_padding_right = 2131166244;
		public static final int share_page_parallel_space_padding_left = 2131166245;
		public static final int share_page_parallel_space_padding_right = 2131166246;
	}

	public static final class drawable
	{
		public static final int dark = 2131230892;
		public static final int gridview_selector = 2131230976;
		public static final int gridview_selector_dark = 2131230977;
		public static final int gridview_selector_transition = 2131230978;
		public static final int gridview_selector_transition_dark = 2131230979;
		public static final int light = 2131231147;
		public static final int mz_card_bg_light_activated = 2131231392;
		public static final int mz_card_bg_light_normal = 2131231393;
		public static final int mz_card_bg_light_pressed = 2131231394;
		public static final int mz_card_new_bg_dark_pressed = 2131231400;
		public static final int mz_card_new_bg_light_activated = 2131231401;
		public static final int mz_card_new_bg_light_pressed = 2131231402;
		public static final int mz_gradient_background = 2131231467;
		public static final int mz_popup_ic_pengyouquan = 2131231534;
		public static final int mz_shareview_background_transparent = 2131231627;
		public static final int mz_shareview_check_button_square_off = 2131231628;
		public static final int mz_shareview_check_button_square_off_disable = 2131231629;
		public static final int mz_shareview_check_button_square_on = 2131231630;
		public static final int mz_shareview_check_button_square_on_disable = 2131231631;
		public static final int mz_shareview_check_multiple = 2131231632;
		public static final int mz_titlebar_background_bottom_divide_gradient_bg_cover = 2131231730;
		public static final int mz_titlebar_background_bottom_gradient_bg_cover = 2131231733;
	}

	public static final class id
	{
		public static final int checkbox_view = com.meizu.media.ebook.R.id.checkbox_view;
		public static final int gridview_container = com.meizu.media.ebook.R.id.gridview_container;
		public static final int icon_image = com.meizu.media.ebook.R.id.icon_image;
		public static final int item_container = com.meizu.media.ebook.R.id.item_container;
		public static final int item_image = com.meizu.media.ebook.R.id.item_image;
		public static final int item_name = com.meizu.media.ebook.R.id.item_name;
		public static final int main_share_page = com.meizu.media.ebook.R.id.main_share_page;
		public static final int mz_banner_view_gradient_bg = com.meizu.media.ebook.R.id.mz_banner_view_gradient_bg;
		public static final int mz_banner_view_gradient_bg_parent = com.meizu.media.ebook.R.id.mz_banner_view_gradient_bg_parent;
		public static final int parallel_space_list = com.meizu.media.ebook.R.id.parallel_space_list;
		public static final int parallel_space_share = com.meizu.media.ebook.R.id.parallel_space_share;
		public static final int parallel_space_share_title = com.meizu.media.ebook.R.id.parallel_space_share_title;
		public static final int point_view = com.meizu.media.ebook.R.id.point_view;
		public static final int second_title_view = com.meizu.media.ebook.R.id.second_title_view;
		public static final int share_layout = com.meizu.media.ebook.R.id.share_layout;
		public static final int share_layout_main = com.meizu.media.ebook.R.id.share_layout_main;
		public static final int share_layout_parent = com.meizu.media.ebook.R.id.share_layout_parent;
		public static final int share_summary = com.meizu.media.ebook.R.id.share_summary;
		public static final int share_title = com.meizu.media.ebook.R.id.share_title;
		public static final int share_viewpager = com.meizu.media.ebook.R.id.share_viewpager;
		public static final int share_widget = com.meizu.media.ebook.R.id.share_widget;
	}

	public static final class integer
	{
		public static final int window_anim_duration = 2131361834;
	}

	public static final class interpolator
	{
		public static final int mz_share_bottom_enter_interpolator = 2131427349;
		public static final int mz_share_bottom_exit_interpolator = 2131427350;
	}

	public static final class layout
	{
		public static final int app_common_layout = com.meizu.media.ebook.R.layout.app_common_layout;
		public static final int mz_banner_view_gradient_background = com.meizu.media.ebook.R.layout.mz_banner_view_gradient_background;
		public static final int parallel_space_share_item = com.meizu.media.ebook.R.layout.parallel_space_share_item;
		public static final int share_grid_fragment = com.meizu.media.ebook.R.layout.share_grid_fragment;
		public static final int share_grid_item = com.meizu.media.ebook.R.layout.share_grid_item;
	}

	public static final class string
	{
		public static final int action_settings = 2131755051;
		public static final int file_selected_number = 2131755316;
		public static final int mz_share_view_checkbox_text = 2131755592;
		public static final int mz_share_view_title = 2131755593;
		public static final int wechat_friends = 2131755974;
		public static final int wechat_pengyouquan = 2131755975;
		public static final int wechat_shoucang = 2131755976;
		public static final int weibo_app = 2131755977;
	}

	public static final class style
	{
		public static final int Animation_ShareWidget_ShowAtBottom = 2131820558;
		public static final int Theme_Flyme_Share_Day = 2131821042;
		public static final int Theme_Flyme_Share_Day_NavigationBar = 2131821043;
		public static final int Theme_Flyme_Share_Night = 2131821044;
		public static final int Theme_Flyme_Share_Night_NavigationBar = 2131821045;
		public static final int Widget_Flyme_ShareView_CheckBox = 2131821361;
		public static final int Widget_Flyme_ShareView_Day = 2131821362;
		public static final int Widget_Flyme_ShareView_Night = 2131821363;
	}

	public static final class styleable
	{
		public static final int[] BannerViewPager = com.meizu.media.ebook.R.styleable.BannerViewPager;
		public static final int BannerViewPager_mzPagerSpacing = com.meizu.media.ebook.R.styleable.BannerViewPager_mzPagerSpacing;
		public static final int BannerViewPager_mzPagerWidth = com.meizu.media.ebook.R.styleable.BannerViewPager_mzPagerWidth;
		public static final int[] ShareViewGroup = com.meizu.media.ebook.R.styleable.ShareViewGroup;
		public static final int ShareViewGroup_bgColor = com.meizu.media.ebook.R.styleable.ShareViewGroup_bgColor;
		public static final int ShareViewGroup_itemTxtColor = com.meizu.media.ebook.R.styleable.ShareViewGroup_itemTxtColor;
		public static final int ShareViewGroup_summaryColor = com.meizu.media.ebook.R.styleable.ShareViewGroup_summaryColor;
		public static final int ShareViewGroup_titleColor = com.meizu.media.ebook.R.styleable.ShareViewGroup_titleColor;
		public static final int[] Theme = {2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
				2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969167, 2130969172, 2130969173,
				2130969175, 2130969176, 2130969177, 2130969178, 2130969185, 2130969191, 2130969192, 2130969193,
				2130969201, 2130969208, 2130969211, 2130969221, 2130969243, 2130969244, 2130969249};
		public static final int Theme_mzActionBarFitStatusBar = 0;
		public static final int Theme_mzActionBarSearchViewBackground = 1;
		public static final int Theme_mzActionBarTabContainerStyle = 2;
		public static final int Theme_mzActionBarTabScrollViewStyle = 3;
		public static final int Theme_mzActionButtonRippleSplitStyle = 4;
		public static final int Theme_mzActionButtonRippleStyle = 5;
		public static final int Theme_mzActionButtonSplitStyle = 6;
		public static final int Theme_mzActionMenuTextAppearanceSplit = 7;
		public static final int Theme_mzActionMenuTextAppearanceWithIcon = 8;
		public static final int Theme_mzActionMenuTextAppearanceWithIconSplit = 9;
		public static final int Theme_mzActionOverflowButtonSplitStyle = 10;
		public static final int Theme_mzActionOverflowMenuSplitStyle = 11;
		public static final int Theme_mzAloneTabContainerTabTextStyle = 12;
		public static final int Theme_mzColorActionBarTextPrimary = 13;
		public static final int Theme_mzColorAlertListItemCenter = 14;
		public static final int Theme_mzContentToastLayoutStyle = 15;
		public static final int Theme_mzControlTitleBarNegativeButtonStyle = 16;
		public static final int Theme_mzControlTitleBarPositiveButtonStyle = 17;
		public static final int Theme_mzControlTitleBarStyle = 18;
		public static final int Theme_mzFloatTabContainerCollapseButtonStyle = 19;
		public static final int Theme_mzMultiChoiceViewItemStyle = 20;
		public static final int Theme_mzMultiChoiceViewItemTextAppearance = 21;
		public static final int Theme_mzMultiChoiceViewStyle = 22;
		public static final int Theme_mzRippleDefaultStyle = 23;
		public static final int Theme_mzShareViewStyle = 24;
		public static final int Theme_mzSplitActionBarFloat = 25;
		public static final int Theme_mzTabContainerCollapseButtonStyle = 26;
		public static final int Theme_mzToolBarTabStyle = 27;
		public static final int Theme_mzToolBarTabTextStyle = 28;
		public static final int Theme_mzWindowSplitActionBar = 29;
	}
}
