package com.drarevel.android.adx;

public final class R {

    public static final class id {
        public static final int scroll = 0x7f100088;
        public static final int content_layout = 0x7f100147;

        /**
         * 第三方页面的标题
         */
        public static final int third_party_web_title = 0x7f10075e;
        public static final int third_party_web_homebutton = 0x7f10075b;
        public static final int third_party_web_closebotton = 0x7f10075c;
        public static final int third_party_web_actionbutton = 0x7f10075d;
        public static final int pbGuideWeb = 0x7f100760;
        public static final int third_party_web_home = 0x7f10075a;
    }

    public static final class layout {
        public static final int movie_third_party_web_actionbar_customview = 0x7f04022f;
        public static final int movie_topic_fragment = 0x7f040232;
        public static final int movie_activity_empty = 0x7f040120;
    }

    public static final class string {
        public static final int app_name = 0x7f0a0039;
    }

    public static final class array {
        public static final int movie_adx_chosefile_options = 0x7f0f0001;
    }

    public static final class style {
        public static final int movie_third_actionbar_container_style = 0x7f0b022a;
        public static final int movie_third_party_close_button_style = 0x7f0b022b;
        public static final int movie_third_party_home_button_style= 0x7f0b022c;
        public static final int movie_third_party_web_action_button= 0x7f0b022d;
        public static final int movie_third_party_web_title= 0x7f0b022e;
    }

    public static final class drawable {
        public static final int movie_myadvert_indicator_selected = 0x7f0203a5;
        public static final int movie_myadvert_indicator_unselected = 0x7f0203a6;
        public static final int movie_back = 0x7f020298;
        public static final int movie_transparent_black_selector = 0x7f020423;
        /**
         * 分享按钮
         */
        public static final int movie_ic_share = 0x7f02036f;
    }
}
