package com.drarevel.android.common.view;

public final class R {

    public static final class dimen {
        public static final int text_h13 = 2131296492;
        public static final int text_h16 = 2131296493;
    }

    public static final class drawable {
        public static final int common_view_ic_progress_load = 2130837781;
        public static final int common_view_gallery_net_error_btn = 2130837779;
        public static final int common_view_ellpistextview_arraw = 2130837775;
        public static final int common_view_line_one_px = 2130837783;
        public static final int common_view_user_default_avator = 2130837785;
        public static final int common_view_user_grade_middle_1 = 2130837786;
        public static final int common_view_user_grade_middle_2 = 2130837787;
        public static final int common_view_user_grade_middle_3 = 2130837788;
        public static final int common_view_user_grade_middle_4 = 2130837789;
        public static final int common_view_user_grade_middle_5 = 2130837790;
        public static final int common_view_user_grade_middle_jurylevel_2
                = 2130837791;
        public static final int common_view_user_grade_small_1 = 2130837792;
        public static final int common_view_user_grade_small_2 = 2130837793;
        public static final int common_view_user_grade_small_3 = 2130837794;
        public static final int common_view_user_grade_small_4 = 2130837795;
        public static final int common_view_user_grade_small_5 = 2130837796;
        public static final int common_view_user_grade_small_jurylevel_2 = 2130837797;
        public static final int common_view_corners_white_bg = 2130837774;
        public static final int common_view_ic_right_arrow = 2130837782;
        public static final int common_view_ellpistextview_arrow_icon = 2130837776;
        public static final int common_view_ellpistextview_arrow_up = 2130837777;
        public static final int common_view_ref_comment_reply = 2130837784;
        public static final int common_view_gallery_placeholder = 2130837780;
        public static final int common_view_gallery_image_load_failed = 2130837778;
        public static final int common_fragment_gallery_download = 2130837768;
        public static final int common_fragment_gallery_share = 2130837770;
        public static final int common_fragment_gallery_share_bg = 2130837771;
        public static final int common_fragment_gallery_home_back = 2130837769;
        public static final int commom_view_background_tab = 2130837767;
    }

    public static final class color {
        public static final int hex_aaaaaa = 2131624038;
        public static final int hex_ffffff = 2131624048;
        public static final int hex_666666 = 2131624035;
        public static final int hex_222222 = 2131624030;
        public static final int hex_cc000000 = 2131624041;
        public static final int hex_6633b5e5 = 2131624034;
    }

    public static final class id {
        public static final int title = 2131755087;
        public static final int text = 2131755083;
        public static final int toolbar = 2131755593;
        public static final int left = 2131755105;
        public static final int right = 2131755106;
        public static final int content = 2131755607;
        public static final int listview = 2131755614;
        public static final int share = 2131755598;
        public static final int container = 2131755591;
        public static final int film_still = 2131755610;
        public static final int net_error = 2131755611;
        public static final int dialog_image = 2131755605;
        public static final int center_horizontal = 2131755112;
        public static final int ref_content = 2131755604;
        public static final int ref_name = 2131755603;
        public static final int list_view_position = 2131755042;
        public static final int divider = 2131755612;
        public static final int arrow = 2131755608;
        public static final int tv_text = 2131755613;
        public static final int bottom_layout = 2131755594;
        public static final int back = 2131755597;
        public static final int toast_text = 2131755615;
        public static final int vp_still = 2131755592;
        public static final int Center = 2131755205;
        public static final int no_gravity = 2131755227;
        public static final int smallImage = 2131755609;
        public static final int title_bar = 2131755596;
        public static final int iv_save = 2131755595;
        public static final int Left = 2131755206;
        public static final int Right = 2131755207;
        public static final int dialog_text = 2131755606;
    }

    public static final class layout {
        public static final int common_view_gallery = 2130968682;
        public static final int common_fragment_gallery_image = 2130968674;
        public static final int common_view_gallery_image_error = 2130968683;
        public static final int common_view_popupwindow_listview = 2130968685;
        public static final int common_view_toast_text = 2130968688;
        public static final int common_view_dialog_progress_custom = 2130968680;
        public static final int common_view_popupwindow_listview_item = 2130968686;
        public static final int common_view_ellipsistextview = 2130968681;
        public static final int common_view_more_layout = 2130968684;
        public static final int common_fragment_gallery_toolbar = 2130968675;
        public static final int common_view_ref_view = 2130968687;
        public static final int common_activity_gallery = 2130968673;
    }

    public static final class attr {
        public static final int drarevel_common_view_maskDrawable = 2130772280;
        public static final int drarevel_common_view_errorholder = 2130772284;
        public static final int drarevel_common_view_borderColor = 2130772281;
        public static final int drarevel_common_view_border_thickness = 2130772282;
        public static final int drarevel_common_view_radius = 2130772285;
        public static final int drarevel_common_view_placeholder = 2130772283;
        public static final int drarevel_pstsUnderlineColor = 2130772607;
        public static final int drarevel_pstsDividerPadding = 2130772611;
        public static final int dividerHeight = 2130771981;
        public static final int drarevel_common_view_max_line = 2130772372;
        public static final int drarevel_pstsTextAllCaps = 2130772616;
        public static final int drarevel_pstsShouldExpand = 2130772615;
        public static final int drarevel_pstsScrollOffset = 2130772613;
        public static final int drarevel_common_view_arrow_align = 2130772373;
        public static final int drarevel_pstsDividerColor = 2130772608;
        public static final int drarevel_pstsTabBackground = 2130772614;
        public static final int drarevel_pstsTabPaddingLeftRight = 2130772612;
        public static final int drarevel_common_view_egvShouldExpand = 2130772374;
        public static final int drarevel_pstsDrawIndicator = 2130772618;
        public static final int drarevel_pstsUnderlineHeight = 2130772610;
        public static final int drarevel_common_view_multiline_gravity = 2130772445;
        public static final int drarevel_pstsIndicatorColor = 2130772605;
        public static final int drarevel_pstsIndicatorHeight = 2130772609;
        public static final int drarevel_selectedTabTextColor = 2130772617;
        public static final int drarevel_pstsDrawBgRes = 2130772619;
        public static final int drarevel_pstsIndicatorRes = 2130772606;
        public static final int drarevel_compact_user_placeholder = 2130772057;
        public static final int drarevel_compact_user_styler = 2130772058;
        public static final int drarevel_compat_save_img_folder_name = 2130772059;
    }

    public static final class string {
        public static final int common_fragment_gallery_image_transition = 2131361909;
        public static final int my_save_image_directory_name = 2131362687;
        public static final int news_comment_rely = 2131362718;
        public static final int reply_deleted = 2131362771;
    }

    public static final class style {
        public static final int drarevel_user_avator = 2131427837;
        public static final int InputDialog = 2131427599;
    }

    public static final class styleable {
        public static final int[] BezelImageView = {
                R.attr.drarevel_common_view_maskDrawable, R.attr.drarevel_common_view_borderColor,
                R.attr.drarevel_common_view_border_thickness, R.attr.drarevel_common_view_placeholder,
                R.attr.drarevel_common_view_errorholder, R.attr.drarevel_common_view_radius
        };
        public static final int BezelImageView_drarevel_common_view_maskDrawable = 0;
        public static final int BezelImageView_drarevel_common_view_errorholder = 4;
        public static final int BezelImageView_drarevel_common_view_borderColor = 1;
        public static final int BezelImageView_drarevel_common_view_border_thickness = 2;
        public static final int BezelImageView_drarevel_common_view_radius = 5;
        public static final int BezelImageView_drarevel_common_view_placeholder = 3;
        public static final int[] PagerSlidingTabStrip = {
                R.attr.drarevel_pstsIndicatorColor, R.attr.drarevel_pstsIndicatorRes, R.attr.drarevel_pstsUnderlineColor,
                R.attr.drarevel_pstsDividerColor, R.attr.drarevel_pstsIndicatorHeight, R.attr.drarevel_pstsUnderlineHeight,
                R.attr.drarevel_pstsDividerPadding, R.attr.drarevel_pstsTabPaddingLeftRight,
                R.attr.drarevel_pstsScrollOffset, R.attr.drarevel_pstsTabBackground, R.attr.drarevel_pstsShouldExpand,
                R.attr.drarevel_pstsTextAllCaps, R.attr.drarevel_selectedTabTextColor, R.attr.drarevel_pstsDrawIndicator,
                R.attr.drarevel_pstsDrawBgRes, 2130772620, 2130772621, 2130772622, 2130772623, 2130772624,
                2130772625, 2130772626, 2130772627, 2130772628, 2130772629, 2130772630, 2130772631, 2130772632,
                2130772633, 2130772634
        };
        public static final int PagerSlidingTabStrip_drarevel_pstsIndicatorColor = 0;
        public static final int PagerSlidingTabStrip_drarevel_pstsDividerColor = 3;
        public static final int PagerSlidingTabStrip_drarevel_pstsIndicatorRes = 1;
        public static final int PagerSlidingTabStrip_drarevel_pstsIndicatorHeight = 4;
        public static final int PagerSlidingTabStrip_drarevel_pstsUnderlineHeight = 5;
        public static final int PagerSlidingTabStrip_drarevel_pstsShouldExpand = 10;
        public static final int PagerSlidingTabStrip_drarevel_pstsDividerPadding = 6;
        public static final int PagerSlidingTabStrip_drarevel_pstsTabPaddingLeftRight = 7;
        public static final int PagerSlidingTabStrip_drarevel_selectedTabTextColor = 12;
        public static final int PagerSlidingTabStrip_drarevel_pstsDrawIndicator = 13;
        public static final int PagerSlidingTabStrip_drarevel_pstsUnderlineColor = 2;
        public static final int PagerSlidingTabStrip_drarevel_pstsScrollOffset = 8;
        public static final int PagerSlidingTabStrip_drarevel_pstsTextAllCaps = 11;
        public static final int PagerSlidingTabStrip_drarevel_pstsDrawBgRes = 14;
        public static final int PagerSlidingTabStrip_drarevel_pstsTabBackground = 9;
        public static final int[] LinearWrapLayout = {R.attr.drarevel_common_view_multiline_gravity};
        public static final int LinearWrapLayout_drarevel_common_view_multiline_gravity = 0;
        public static final int[] ExpandableGridView = {R.attr.drarevel_common_view_egvShouldExpand};
        public static final int ExpandableGridView_drarevel_common_view_egvShouldExpand = 0;
        public static final int[] EllipsisTextView = {
                android.R.attr.textSize, android.R.attr.textColor, android.R.attr.lineSpacingExtra,
                R.attr.drarevel_common_view_max_line, R.attr.drarevel_common_view_arrow_align
        };
        public static final int EllipsisTextView_android_textSize = 0;
        public static final int EllipsisTextView_android_lineSpacingExtra = 2;
        public static final int EllipsisTextView_drarevel_common_view_arrow_align = 4;
        public static final int EllipsisTextView_android_textColor = 1;
        public static final int EllipsisTextView_drarevel_common_view_max_line = 3;
    }
}
