package com.meituan.android.uptodate;

public final class R {

    public static final class attr {

        public static final int font = 2130772411;
        public static final int fontProviderAuthority = 2130772404;
        public static final int fontProviderCerts = 2130772407;
        public static final int fontProviderFetchStrategy = 2130772408;
        public static final int fontProviderFetchTimeout = 2130772409;
        public static final int fontProviderPackage = 2130772405;
        public static final int fontProviderQuery = 2130772406;
        public static final int fontStyle = 2130772410;
        public static final int fontWeight = 2130772412;
    }

    public static final class id {

        public static final int action0 = 2131757023;
        public static final int action_container = 2131757020;
        public static final int action_divider = 2131757027;
        public static final int action_image = 2131757021;
        public static final int action_text = 2131757022;
        public static final int actions = 2131757034;
        public static final int async = 2131755223;
        public static final int blocking = 2131755224;
        public static final int cancel_action = 2131757024;
        public static final int chronometer = 2131757031;
        public static final int end_padder = 2131757036;
        public static final int forever = 2131755225;
        public static final int icon = 2131755268;
        public static final int icon_group = 2131757035;
        public static final int info = 2131755764;
        public static final int italic = 2131755226;
        public static final int line1 = 2131755040;
        public static final int line3 = 2131755041;
        public static final int media_actions = 2131757026;
        public static final int normal = 2131755133;
        public static final int notification_background = 2131757032;
        public static final int notification_main_column = 2131757029;
        public static final int notification_main_column_container = 2131757028;
        public static final int right_icon = 2131757033;
        public static final int right_side = 2131757030;
        public static final int status_bar_latest_event_content = 2131757025;
        public static final int text = 2131755083;
        public static final int text2 = 2131755084;
        public static final int time = 2131755186;
        public static final int title = 2131755087;
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131558406;
        public static final int status_bar_notification_info_maxnum = 2131558410;
    }

    public static final class string {

        public static final int app_name = 2131361849;
        public static final int status_bar_notification_info_overflow = 2131361812;
        public static final int update_download_failed;
        public static final int update_download_timeout;
        public static final int update_install_failed;
        public static final int update_no_install_file;
        public static final int update_no_sdcard;
        public static final int update_success = 2131362958;

        static {
            update_download_failed = 2131362949;
            update_download_timeout = 2131362950;
            update_install_failed = 2131362955;
            update_no_install_file = 2131362956;
            update_no_sdcard = 2131362957;
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131427474;
        public static final int TextAppearance_Compat_Notification_Info = 2131427475;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427476;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427673;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427674;
        public static final int TextAppearance_Compat_Notification_Media = 2131427477;
        public static final int TextAppearance_Compat_Notification_Time = 2131427478;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427479;
        public static final int TextAppearance_Compat_Notification_Title = 2131427480;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427481;
        public static final int Widget_Compat_NotificationActionContainer = 2131427482;
        public static final int Widget_Compat_NotificationActionText = 2131427483;
    }

    public static final class layout {

        public static final int notification_action = 2130969197;
        public static final int notification_action_tombstone = 2130969198;
        public static final int notification_media_action = 2130969199;
        public static final int notification_media_cancel_action = 2130969200;
        public static final int notification_template_big_media = 2130969201;
        public static final int notification_template_big_media_custom = 2130969202;
        public static final int notification_template_big_media_narrow = 2130969203;
        public static final int notification_template_big_media_narrow_custom = 2130969204;
        public static final int notification_template_custom_big = 2130969205;
        public static final int notification_template_icon_group = 2130969206;
        public static final int notification_template_lines_media = 2130969207;
        public static final int notification_template_media = 2130969208;
        public static final int notification_template_media_custom = 2130969209;
        public static final int notification_template_part_chronometer = 2130969210;
        public static final int notification_template_part_time = 2130969211;
    }

    public static final class drawable {

        public static final int notification_action_background = 2130838586;
        public static final int notification_bg = 2130838587;
        public static final int notification_bg_low = 2130838588;
        public static final int notification_bg_low_normal = 2130838589;
        public static final int notification_bg_low_pressed = 2130838590;
        public static final int notification_bg_normal = 2130838591;
        public static final int notification_bg_normal_pressed = 2130838592;
        public static final int notification_icon_background = 2130838593;
        public static final int notification_template_icon_bg = 2130838874;
        public static final int notification_template_icon_low_bg = 2130838875;
        public static final int notification_tile_bg = 2130838594;
        public static final int notify_panel_notification_icon_bg = 2130838595;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131296357;
        public static final int compat_button_inset_vertical_material = 2131296358;
        public static final int compat_button_padding_horizontal_material = 2131296359;
        public static final int compat_button_padding_vertical_material = 2131296360;
        public static final int compat_control_corner_material = 2131296361;
        public static final int notification_action_icon_size = 2131296467;
        public static final int notification_action_text_size = 2131296468;
        public static final int notification_big_circle_margin = 2131296469;
        public static final int notification_content_margin_start = 2131296290;
        public static final int notification_large_icon_height = 2131296470;
        public static final int notification_large_icon_width = 2131296471;
        public static final int notification_main_column_padding_top = 2131296291;
        public static final int notification_media_narrow_margin = 2131296292;
        public static final int notification_right_icon_size = 2131296472;
        public static final int notification_right_side_padding_top = 2131296288;
        public static final int notification_small_icon_background_padding = 2131296473;
        public static final int notification_small_icon_size_as_large = 2131296474;
        public static final int notification_subtext_size = 2131296475;
        public static final int notification_top_pad = 2131296476;
        public static final int notification_top_pad_large_text = 2131296477;
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624265;
        public static final int notification_material_background_media_default_color = 2131624266;
        public static final int primary_text_default_material_dark = 2131624277;
        public static final int ripple_material_light = 2131624286;
        public static final int secondary_text_default_material_dark = 2131624290;
        public static final int secondary_text_default_material_light = 2131624291;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131492864;
    }

    public static final class styleable {

        public static final int[] FontFamily = {
                2130772404, 2130772405, 2130772406, 2130772407,
                2130772408, 2130772409
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
                2130772410, 2130772411, 2130772412
        };
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
    }

}
