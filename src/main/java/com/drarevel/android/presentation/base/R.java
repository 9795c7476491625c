package com.drarevel.android.presentation.base;

public final class R {
    public static final class attr {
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
        public static final int drarevel_base_component_share_app = 2130772053;
        public static final int drarevel_base_component_share_brand = 2130772054;
        public static final int drarevel_base_component_share_weibo = 2130772055;
        public static final int drarevel_base_component_wrap_with_refresh = 2130772056;
    }
    public static final class layout {
        public static final int drarevel_base_layout_params_holder = 2130968842;
        public static final int drarevel_base_load_more_tips_footer = 2130968843;
        public static final int drarevel_compat_empty_view = 2130968844;
        public static final int drarevel_compat_error_view = 2130968845;
        public static final int drarevel_compat_loading_view = 2130968846;
        public static final int drarevel_compat_pull_to_refresh_grid = 2130968847;
        public static final int drarevel_compat_pull_to_refresh_rc = 2130968848;
        public static final int drarevel_compat_pull_to_refresh_scrollview = 2130968849;
    }
}
