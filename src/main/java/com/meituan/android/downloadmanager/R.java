package com.meituan.android.downloadmanager;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131361849;

        public string() {
        }
    }

    public static final class layout {
        public static final int push_expandable_big_image_notification = 2130969218;
        public static final int push_expandable_big_text_notification = 2130969219;
        public static final int push_pure_pic_notification = 2130969220;

        public layout() {
        }
    }

    public static final class id {
        public static final int push_big_notification_icon2 = 2131757050;
        public static final int push_big_notification_title = 2131757053;
        public static final int push_big_bigview_defaultView = 2131757057;
        public static final int push_big_notification_date = 2131757052;
        public static final int push_big_defaultView = 2131757048;
        public static final int push_big_pic_default_Content = 2131757047;
        public static final int push_big_notification_content = 2131757054;
        public static final int push_pure_bigview_banner = 2131757059;
        public static final int push_big_notification = 2131757051;
        public static final int push_big_text_notification_area = 2131757055;
        public static final int push_pure_bigview_expanded = 2131757058;
        public static final int push_big_bigtext_defaultView = 2131757056;
        public static final int push_big_notification_icon = 2131757049;

        public id() {
        }
    }

    public static final class drawable {
        public static final int push_def_icon = 2130838637;

        public drawable() {
        }
    }
}
