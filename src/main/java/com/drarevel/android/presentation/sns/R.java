package com.drarevel.android.presentation.sns;

public final class R {

	public static final class drawable {
		public static final int gray_divider = 2130837851;
		public static final int ic_add = 2130837867;
		public static final int ic_news_like = 2130837892;
		public static final int movie_divider_horizontal_left_76 = 2130838293;
		public static final int bg_discover_feed_tag = 2130837646;
		public static final int arrow_gray_right = 2130837610;
		public static final int bg_poster_10precent_black_transparent = 2130837667;
		public static final int sns_newitem_tag = 2130838775;
		public static final int sns_newsitem_readcount_icon = 2130838776;
		public static final int sns_newsitem_replycount_icon = 2130838777;
		public static final int sns_detail_like = 2130838773;
		public static final int sns_detail_unlike = 2130838774;
		public static final int sns_detail_approve_like = 2130838771;
		public static final int sns_detail_approve_unlike = 2130838772;
		public static final int ic_dot = 2130837873;
		
	}

	public static final class layout {
		public static final int drarevel_compat_pull_to_refresh_scrollview = 2130968849;
		public static final int drarevel_base_layout_params_holder = 2130968842;
		public static final int drarevel_base_load_more_tips_footer = 2130968843;
		public static final int drarevel_compat_empty_view = 2130968844;
		public static final int drarevel_compat_error_view = 2130968845;
		public static final int drarevel_compat_loading_view = 2130968846;
		public static final int drarevel_compat_pull_to_refresh_grid = 2130968847;
		public static final int drarevel_compat_pull_to_refresh_rc = 2130968848;

		public static final int sns_detail_approve = 2130969251;
		public static final int sns_empty = 2130969255;
		
		
		public static final int sns_newsitem_image1 = 2130969257;
		public static final int sns_newsitem_image3 = 2130969258;
		public static final int sns_newsitem_pure_text = 2130969259;
		public static final int sns_collect_action = 2130969250;
		public static final int relative_newsitem_layout = 2130969221;

		public static final int sns_detail_share = 2130969253;
		public static final int sns_newsitem_author_viewcount_replycount = 2130969256;
		public static final int sns_detail_approve_share_relative = 2130969252;
		public static final int sns_detail_share_item = 2130969254;
	}

	public static final class menu {

		public static final int sns_collect_share_actions = 2131820558;
	}

	public static final class attr {

		public static final int drarevel_base_component_page_empty = 2130772043;
		public static final int drarevel_base_component_page_error = 2130772044;
		public static final int drarevel_base_component_page_loading = 2130772045;
		public static final int drarevel_base_component_pull_to_refresh_framelayout = 2130772046;
		public static final int drarevel_base_component_pull_to_refresh_gridview = 2130772047;
		public static final int drarevel_base_component_pull_to_refresh_listview = 2130772048;
		public static final int drarevel_base_component_pull_to_refresh_nestedscrollview = 2130772049;
		public static final int drarevel_base_component_pull_to_refresh_recyclerview = 2130772050;
		public static final int drarevel_base_component_pull_to_refresh_scrollview = 2130772051;
		public static final int drarevel_base_component_pull_to_refresh_webview = 2130772052;
		public static final int drarevel_base_component_wrap_with_refresh = 2130772056;
		
		public static final int drarevel_base_component_action_back_icon = 2130772040;
		public static final int drarevel_base_component_action_collect_icon_selector = 2130772041;
		public static final int drarevel_base_component_action_share_icon = 2130772042;

		public static final int drarevel_base_component_share_app = 2130772053;
		public static final int drarevel_base_component_share_brand = 2130772054;
		public static final int drarevel_base_component_share_weibo = 2130772055;
		
	}

	public static final class id {
		public static final int progress = 2131755974;
		public static final int action_share = 2131757678;
		public static final int news_layout = 2131757060;
		public static final int newsitem_readcount = 2131757163;
		public static final int news_title_layout = 2131757061;
		public static final int tv_news_all = 2131757062;
		public static final int news_container = 2131757063;
		public static final int spamContainer = 2131757155;
		public static final int desc_spam = 2131757157;
		public static final int sns_container = 2131757161;
		public static final int share_type = 2131757122;
		public static final int approve = 2131757158;
		public static final int favor = 2131757698;
		public static final int ll_container = 2131755318;
	
		
		public static final int image_layout = 2131756199;
		public static final int image1 = 2131757167;
		public static final int image2 = 2131757168;
		public static final int image3 = 2131757169;
		public static final int iv_up = 2131755502;
		public static final int iv_add = 2131755504;

		public static final int tv_feed_tag = 2131757162;
		
		public static final int user = 2131756400;

		public static final int share_item_container = 2131757159;
		
		public static final int tv_title = 2131755479;
		public static final int fl_avatar = 2131757165;
		public static final int avatar = 2131755446;
		
		public static final int tv_upcount = 2131755503;
		public static final int news_item_relpy_count = 2131757164;
		public static final int tv_description = 2131757170;
		public static final int layout_item = 2131757160;
		public static final int image = 2131755265;
		public static final int icon = 2131755268;
		public static final int iv_vieo_play = 2131757166;
		public static final int divider = 2131755612;
		public static final int icon_spam = 2131757156;


	}
}
