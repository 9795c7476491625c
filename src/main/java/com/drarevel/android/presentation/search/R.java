package com.drarevel.android.presentation.search;

public final class R {
    public static final class attr {
        public static final int cell_is_center = 2130772827;
        public static final int cell_layout_id = 2130772826;
        public static final int divide_horizontal = 2130772824;
        public static final int divide_vertical = 2130772825;
        public static final int line_number = 2130772829;
        public static final int drarevel_base_component_action_back_icon = 2130772040;
        public static final int drarevel_base_component_action_collect_icon_selector = 2130772041;
        public static final int drarevel_base_component_action_share_icon = 2130772042;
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
        public static final int movieItemSpaceHorizontal = 2130772545;
        public static final int movieItemSpaceVertical = 2130772544;
        public static final int movieMaxLineNum = 2130772546;
        public static final int movieMaxLines = 2130772549;
        public static final int movieMoreTextColor = 2130772547;
        public static final int movieMoreTextSize = 2130772548;
        public static final int movieVerticalSpace = 2130772550;
        public static final int pathColor = 2130772130;
        public static final int pathSize = 2130772129;
        public static final int singleline = 2130772828;
    }

    public static final class color {
        public static final int movie_action_wish_text_color = 2131624371;
        public static final int movie_color_00000000 = 2131624087;
        public static final int movie_color_1Af34d41 = 2131624099;
        public static final int movie_color_1a000000 = 2131624100;
        public static final int movie_color_222222 = 2131624102;
        public static final int movie_color_333333 = 2131624105;
        public static final int movie_color_579DAF = 2131624112;
        public static final int movie_color_666666 = 2131624115;
        public static final int movie_color_80b2bf = 2131624121;
        public static final int movie_color_999999 = 2131624129;
        public static final int movie_color_e5e5e5 = 2131624161;
        public static final int movie_color_e6e6e6 = 2131624162;
        public static final int movie_color_ebebeb = 2131624166;
        public static final int movie_color_ef4238 = 2131624172;
        public static final int movie_color_f2f2f2 = 2131624175;
        public static final int movie_color_f34d41 = 2131624176;
        public static final int movie_color_f34f39 = 2131624177;
        public static final int movie_color_f5f5f5 = 2131624181;
        public static final int movie_color_fafafa = 2131624189;
        public static final int movie_color_fbfbfb = 2131624190;
        public static final int movie_color_ff9900 = 2131624210;
        public static final int movie_color_ffb400 = 2131624215;
        public static final int movie_color_ffffff = 2131624230;
    }

    public static final class dimen {
        public static final int movie_item_divider_height = 2131296439;
        public static final int movie_text_h11 = 2131296446;
        public static final int movie_text_h12 = 2131296447;
        public static final int movie_text_h13 = 2131296448;
        public static final int movie_text_h15 = 2131296449;
        public static final int movie_text_h16 = 2131296450;
        public static final int movie_text_h17 = 2131296451;
    }

    public static final class drawable {
        public static final int action_movie_list_btn_not_wish = 2130837592;
        public static final int action_movie_list_btn_wished = 2130837595;
        public static final int action_txt_stroke_lightblue = 2130837596;
        public static final int action_txt_stroke_orange = 2130837597;
        public static final int bg_gray_corner_14dp = 2130837649;
        public static final int bg_movie_wish = 2130837657;
        public static final int bg_movie_wished = 2130837658;
        public static final int bg_poster_10precent_black_transparent = 2130837667;
        public static final int bg_search_movie_hot_gray = 2130837676;
        public static final int bg_search_movie_hot_yellow = 2130837677;
        public static final int ic_clear = 2130837869;
        public static final int ic_feed_read = 2130837877;
        public static final int ic_feed_reply = 2130837878;
        public static final int movie_action_movie_list_btn_presell = 2130838161;
        public static final int movie_action_movie_list_btn_sell = 2130838162;
        public static final int movie_action_wish = 2130838164;
        public static final int movie_avatar_empty = 2130838167;
        public static final int movie_bg_default_cat_gray = 2130838187;
        public static final int movie_bg_movie_buy = 2130838206;
        public static final int movie_bg_movie_presell = 2130838207;
        public static final int movie_ic_arrow_down = 2130838309;
        public static final int movie_ic_arrow_up = 2130838314;
        public static final int movie_ic_card_prom = 2130838317;
        public static final int movie_ic_coupon = 2130838322;
        public static final int movie_ic_discount = 2130838328;
        public static final int movie_ic_movie_delete = 2130838344;
        public static final int movie_ic_movie_delete_pressed = 2130838345;
        public static final int movie_ic_movie_list_label_favorite = 2130838346;
        public static final int movie_ic_movie_search_time = 2130838354;
        public static final int movie_ic_promotion = 2130838370;
        public static final int movie_ic_search_empty = 2130838379;
        public static final int movie_ic_star = 2130838404;
        public static final int movie_list_item_selector = 2130838428;
        public static final int movie_list_row_white_selector = 2130838431;
        public static final int movie_search = 2130838514;
        public static final int movie_search_clear_selector = 2130838515;
        public static final int movie_search_delete_selector = 2130838516;
        public static final int movie_search_gray_selector = 2130838517;
        public static final int movie_search_history_clear_all = 2130838518;
        public static final int movie_search_history_delete = 2130838519;
        public static final int movie_search_history_delete_press = 2130838520;
        public static final int movie_search_hot_words = 2130838521;
        public static final int movie_shape_rect_red = 2130838540;
        public static final int movie_suggest_loading = 2130838548;
        public static final int movie_suggest_loading_anim = 2130838549;
        public static final int pre_show = 2130838615;
        public static final int search_back = 2130838678;
        public static final int searchresult_type_more_arrow_ = 2130838682;
    }

    public static final class id {
        public static final int action = 2131756210;
        public static final int actor_follow_content = 2131755769;
        public static final int actor_follow_state = 2131755771;
        public static final int address = 2131755488;
        public static final int alias_name = 2131756206;
        public static final int content_layout = 2131755335;
        public static final int correction_text = 2131756869;
        public static final int couponTag = 2131756103;
        public static final int distance = 2131756101;
        public static final int english_name = 2131756205;
        public static final int et_search = 2131756866;
        public static final int et_search_icon = 2131756867;
        public static final int et_search_loading = 2131756868;
        public static final int favourite = 2131756104;
        public static final int fl_container = 2131755315;
        public static final int history_clear_all = 2131756870;
        public static final int history_delete = 2131756872;
        public static final int hot_top = 2131756200;
        public static final int image = 2131755265;
        public static final int image_layout = 2131756199;
        public static final int iv_back = 2131756865;
        public static final int like_num = 2131757073;
        public static final int line = 2131755228;
        public static final int ll_title = 2131756201;
        public static final int movie_cinema_preferential_tag_list = 2131756838;
        public static final int movie_preferential_show_more = 2131756839;
        public static final int movie_search_more_text = 2131756105;
        public static final int name = 2131755447;
        public static final int plusToCheckmarkView = 2131755770;
        public static final int preTag = 2131756102;
        public static final int price = 2131755747;
        public static final int price_tag = 2131756100;
        public static final int reference_price = 2131756099;
        public static final int reply = 2131757074;
        public static final int result = 2131756889;
        public static final int search_actor = 2131757069;
        public static final int search_all_main = 2131757072;
        public static final int search_cancel = 2131756864;
        public static final int search_cinema = 2131757068;
        public static final int search_content = 2131756487;
        public static final int search_history_content = 2131756490;
        public static final int search_layout = 2131756489;
        public static final int search_movie = 2131757070;
        public static final int search_scroll_layout = 2131756488;
        public static final int search_sns = 2131757071;
        public static final int search_text = 2131756873;
        public static final int search_text_parent = 2131756871;
        public static final int small = 2131756202;
        public static final int stress = 2131756203;
        public static final int stress_goal = 2131756204;
        public static final int time = 2131755186;
        public static final int title = 2131755087;
        public static final int tv_line = 2131756208;
        public static final int tv_text = 2131755613;
        public static final int tv_text_ll = 2131756207;
        public static final int type = 2131756209;
        public static final int user = 2131756400;
    }

    public static final class layout {
        public static final int list_cinema_item = 2130968833;
        public static final int list_cinema_pretag = 2130968834;
        public static final int list_fold_item = 2130968835;
        public static final int drarevel_base_layout_params_holder = 2130968842;
        public static final int drarevel_base_load_more_tips_footer = 2130968843;
        public static final int drarevel_compat_empty_view = 2130968844;
        public static final int drarevel_compat_error_view = 2130968845;
        public static final int drarevel_compat_loading_view = 2130968846;
        public static final int drarevel_compat_pull_to_refresh_grid = 2130968847;
        public static final int drarevel_compat_pull_to_refresh_rc = 2130968848;
        public static final int drarevel_compat_pull_to_refresh_scrollview = 2130968849;
        public static final int movie_activity_content = 2130968859;
        public static final int movie_bank_list_item = 2130968876;
        public static final int movie_fragment_search = 2130968976;
        public static final int movie_line_one_px = 2130969031;
        public static final int movie_preferential_of_cinema_list_item = 2130969101;
        public static final int movie_preferential_tag_of_cinema_list = 2130969102;
        public static final int movie_screen_bar = 2130969115;
        public static final int movie_search_correction = 2130969116;
        public static final int movie_search_history_clear = 2130969117;
        public static final int movie_search_history_item = 2130969118;
        public static final int movie_search_history_title = 2130969119;
        public static final int movie_search_hot_words = 2130969120;
        public static final int movie_search_tag = 2130969121;
        public static final int movie_single_search_main = 2130969133;
        public static final int search_actor_list_item = 2130969224;
        public static final int search_main = 2130969226;
        public static final int search_news_list_item = 2130969227;
        public static final int search_only_recommend = 2130969228;
        public static final int search_result_split_title = 2130969229;
    }

    public static final class string {
        public static final int movie_bank_search_hint = 2131362025;
        public static final int movie_community_attention = 2131362069;
        public static final int movie_community_attention_already = 2131362070;
        public static final int movie_ext_wish_people = 2131362155;
        public static final int movie_reference_label = 2131362394;
        public static final int movie_reference_label_no_price = 2131362395;
        public static final int movie_request_fail = 2131362402;
        public static final int movie_search_alias = 2131362416;
        public static final int movie_search_clear_all_record = 2131362417;
        public static final int movie_search_hot = 2131362418;
        public static final int movie_search_not_grade = 2131362419;
        public static final int movie_search_presentative = 2131362420;
        public static final int movie_search_recent_search = 2131362421;
        public static final int movie_settings_other_cancel = 2131362466;
        public static final int movie_snack_icon = 2131362488;
        public static final int movie_text_dianying = 2131362505;
        public static final int movie_text_follow_people = 2131362506;
        public static final int movie_text_goal = 2131362507;
        public static final int movie_text_have_wish_ = 2131362508;
        public static final int movie_transitionname_search_share_name = 2131362542;
        public static final int movie_tv_play_text = 2131362543;
        public static final int movie_wish_cancle = 2131362569;
        public static final int search_fold_title_actor = 2131362781;
        public static final int search_fold_title_cinema = 2131362782;
        public static final int search_fold_title_movie = 2131362783;
        public static final int search_fold_title_news = 2131362784;
        public static final int search_only_recommend_tips = 2131362788;
        public static final int search_secondary_title_actor = 2131362790;
        public static final int search_secondary_title_cinema = 2131362791;
        public static final int search_secondary_title_default = 2131362792;
        public static final int search_secondary_title_movie = 2131362793;
        public static final int search_secondary_title_news = 2131362794;
        public static final int search_split_title_actor = 2131362796;
        public static final int search_split_title_cinema = 2131362797;
        public static final int search_split_title_movie = 2131362798;
        public static final int search_split_title_news = 2131362799;
        public static final int search_title_search_everyone = 2131362800;
    }

    public static final class style {
        public static final int movie_action_movie_list_button_style = 2131427843;
        public static final int movie_score_number = 2131427869;
        public static final int movie_score_number_fen = 2131427870;
        public static final int movie_search_score_number = 2131427871;
        public static final int movie_search_score_number_fen = 2131427872;
        public static final int movie_search_textview = 2131427873;
    }

    public static final class styleable {
        public static final int MovieFeatureGroupView_movieItemSpaceHorizontal = 1;
        public static final int MovieFeatureGroupView_movieItemSpaceVertical = 0;
        public static final int MovieFeatureGroupView_movieMaxLineNum = 2;
        public static final int MovieFeatureGroupView_movieMoreTextColor = 3;
        public static final int MovieFeatureGroupView_movieMoreTextSize = 4;
        public static final int MovieFeatureView_movieMaxLines = 0;
        public static final int MovieFeatureView_movieVerticalSpace = 1;
        public static final int MovieSearchPlusToCheckmarkView_pathColor = 1;
        public static final int MovieSearchPlusToCheckmarkView_pathSize = 0;
        public static final int TagLayout_cell_is_center = 3;
        public static final int TagLayout_cell_layout_id = 2;
        public static final int TagLayout_divide_horizontal = 0;
        public static final int TagLayout_divide_vertical = 1;
        public static final int TagLayout_line_number = 5;
        public static final int TagLayout_singleline = 4;
        public static final int[] MovieFeatureGroupView = {R.attr.movieItemSpaceVertical, R.attr.movieItemSpaceHorizontal, R.attr.movieMaxLineNum, R.attr.movieMoreTextColor, R.attr.movieMoreTextSize};
        public static final int[] MovieFeatureView = {R.attr.movieMaxLines, R.attr.movieVerticalSpace};
        public static final int[] MovieSearchPlusToCheckmarkView = {R.attr.pathSize, R.attr.pathColor};
        public static final int[] TagLayout = {R.attr.divide_horizontal, R.attr.divide_vertical, R.attr.cell_layout_id, R.attr.cell_is_center, R.attr.singleline, R.attr.line_number};
    }
}
