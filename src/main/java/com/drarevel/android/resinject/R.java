package com.drarevel.android.resinject;

public final class R {

    public static final class attr{
        public static final int movie_base_component_action_back_icon = 2130772071;
        public static final int movie_base_component_action_collect_icon_selector = 2130772072;
        public static final int movie_base_component_action_edit_icon = 2130772073;
        public static final int movie_base_component_action_share_icon = 2130772074;
        public static final int movie_base_component_page_empty = 2130772075;
        public static final int movie_base_component_page_error = 2130772076;
        public static final int movie_base_component_page_loading = 2130772077;
        public static final int movie_base_component_pull_to_refresh_gridview = 2130772078;
        public static final int movie_base_component_pull_to_refresh_listview = 2130772079;
        public static final int movie_base_component_pull_to_refresh_nestedscrollview = 2130772080;
        public static final int movie_base_component_pull_to_refresh_recyclerview = 2130772081;
        public static final int movie_base_component_pull_to_refresh_scrollview = 2130772082;


    }

}
